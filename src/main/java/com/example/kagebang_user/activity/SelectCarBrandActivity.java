/*
 * Lets the user pick a car brand and then a vehicle series, and reports the choice to the rest of
 * the app as EventBus events. initUI reads an optional typeId from the intent extras, wires the
 * views, then brandList fetches the brand list. A successful fetch fills allData, builds the
 * letter index on the right and the expandable brand list, with every group expanded. Tapping a
 * brand calls loadVehicleSeries, which fetches that brand's series and shows them in a reused
 * dialog; picking a series posts two events and closes the screen. The search key filters allData
 * into shownData, which the letter index uses to find groups.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.adapter.SelectCarBrandLeftAdapter;
import com.example.kagebang_user.bean.BrandListBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.LoadVehicleSeriesBean;
import com.example.kagebang_user.bean.event.SelectBrandIdEvent;
import com.example.kagebang_user.bean.event.Tab2BrandIdRefershEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.KeyBoardUtil;
import com.example.kagebang_user.view.SelectVehicleSeriesDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCarBrandActivity extends BaseActivityGet {

    private TextView tvRight;
    private EditText edSearch;
    private ExpandableListView elList;
    private RecyclerView rcyList;
    private ImageView ivClean;

    private SelectCarBrandLeftAdapter selectCarBrandLeftAdapter;
    private CommonRvAdapter mAdapter;

    private SelectVehicleSeriesDialog selectVehicleSeriesDialog;//选择车系Dialog

    /**
     * Brand name of the brand most recently tapped; the series dialog's click handler reads it
     * when the series is chosen, not when the dialog is built.
     */
    private String seriesNamePerant = "";
    /**
     * Optional filter from the intent extras; sent to the series request only when it is not
     * empty.
     */
    private String typeId;
    /**
     * Full brand list from the last successful brandList call, grouped by first name; search
     * always filters from this list, never from shownData.
     */
    private List<BrandListBean.ExtendBean.DataBean> allData = new ArrayList<>();
    /**
     * Groups currently in the expandable list; the letter index maps a tapped letter to a group
     * position in this list.
     */
    private List<BrandListBean.ExtendBean.DataBean> shownData = new ArrayList<>();

    /**
     * Binds views and installs every listener (back, the right-hand "全部" button, clear, search
     * key, text watcher); it must run before brandList, whose callback uses elList and rcyList.
     */
    private void findViews() {
        tvRight = findViewById(R.id.tvRight);
        elList = findViewById(R.id.elList);
        rcyList = findViewById(R.id.rcyList);

        // Consuming group clicks keeps every group expanded as set after each adapter change, so
        // the list cannot be collapsed.
        elList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //return true 不能向下展开二级
                return true;
            }
        });
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("选择品牌");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initRight(tvRight, "全部", new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                // An empty brand id with the title "全部" tells listeners that no brand filter
                // applies.
                EventBus.getDefault().post(new SelectBrandIdEvent(""));
                EventBus.getDefault().post(new Tab2BrandIdRefershEvent("", "全部"));
                finish();
            }
        });

        edSearch = findViewById(R.id.edSearch);
        ivClean = findViewById(R.id.ivClean);

        edSearch.setHint("搜索品牌");

        findViewById(R.id.ivClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.setText("");
                ivClean.setVisibility(View.GONE);
            }
        });

        //软件盘的搜索键
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    String key = edSearch.getText().toString().trim();
                    KeyBoardUtil.hideKeyboard(v);
                    // An empty or whitespace-only key restores the full list; if allData is empty
                    // the old adapter is left in place.
                    if (StringUtil.isEmpty(key)) {
                        elList.setVisibility(View.VISIBLE);
                        // shownData and allData become the same list object here, which is
                        // harmless because the search never changes allData.
                        shownData = allData;
                        if (allData.size() > 0) {
                            //设置adapter
                            selectCarBrandLeftAdapter = new SelectCarBrandLeftAdapter(allData, SelectCarBrandActivity.this,
                                    new SelectCarBrandLeftAdapter.Click() {
                                        @Override
                                        public void click(BrandListBean.ExtendBean.DataBean.ListBean listBean) {
                                            loadVehicleSeries(listBean);
                                        }
                                    });

                            elList.setAdapter(selectCarBrandLeftAdapter);

                            //关键步骤，展开所有子项
                            for (int i = 0; i < allData.size(); i++) {
                                elList.expandGroup(i);
                            }
                        }

                    } else {
                        elList.setVisibility(View.VISIBLE);
                        // Builds new groups instead of editing allData, so the full list survives
                        // for the next search. Example: group "A" with brands "AX" and "AY" and
                        // the key "X" gives a new group "A" holding only "AX".
                        List<BrandListBean.ExtendBean.DataBean> mDataBeans = new ArrayList<>();
                        for (int j = 0; j < allData.size(); j++) {
                            List<BrandListBean.ExtendBean.DataBean.ListBean> listBeans = allData.get(j).getList();
                            BrandListBean.ExtendBean.DataBean mDataBean = new BrandListBean.ExtendBean.DataBean();
                            mDataBean.setFirstName(allData.get(j).getFirstName());
                            // Groups with a null brand list are dropped from the result, as are
                            // groups where no brand matches.
                            if (listBeans != null) {
                                List<BrandListBean.ExtendBean.DataBean.ListBean> mListBeans = new ArrayList<>();
                                for (int i = 0; i < listBeans.size(); i++) {
                                    // Plain substring match on the trimmed key, case-sensitive,
                                    // with no pinyin or first-letter matching.
                                    if (listBeans.get(i).getBrand_name().contains(key)) {
                                        mListBeans.add(listBeans.get(i));
                                    }
                                }
                                if (mListBeans.size() > 0) {
                                    mDataBean.setList(mListBeans);
                                    mDataBeans.add(mDataBean);
                                }
                            }
                        }
                        shownData = mDataBeans;
                        if (mDataBeans.size() > 0) {
                            //设置adapter
                            selectCarBrandLeftAdapter = new SelectCarBrandLeftAdapter(mDataBeans, SelectCarBrandActivity.this,
                                    new SelectCarBrandLeftAdapter.Click() {
                                        @Override
                                        public void click(BrandListBean.ExtendBean.DataBean.ListBean listBean) {
                                            loadVehicleSeries(listBean);
                                        }
                                    });

                            elList.setAdapter(selectCarBrandLeftAdapter);

                            //关键步骤，展开所有子项
                            for (int i = 0; i < mDataBeans.size(); i++) {
                                elList.expandGroup(i);
                            }
                        } else {
                            elList.setVisibility(View.GONE);
                            ToastUtil.show(SelectCarBrandActivity.this, "暂无搜索到内容");
                            //设置adapter
                            selectCarBrandLeftAdapter = new SelectCarBrandLeftAdapter(mDataBeans, SelectCarBrandActivity.this,
                                    new SelectCarBrandLeftAdapter.Click() {
                                        @Override
                                        public void click(BrandListBean.ExtendBean.DataBean.ListBean listBean) {
                                        }
                                    });

                            elList.setAdapter(selectCarBrandLeftAdapter);

                        }


                    }

                    // Returning true consumes the search action; other IME actions fall through to
                    // the default handling.
                    return true;
                }
                return false;
            }
        });

        // Only toggles the clear icon; the filtering itself runs on the search key alone.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                if (!StringUtil.isEmpty(key)) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_brand;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Extras may be absent, in which case typeId stays null and loadVehicleSeries sends only
        // brandId.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            typeId = mBundle.getString("typeId");
        }
        findViews();

        // The fetch starts after findViews because its success callback writes into elList and
        // rcyList.
        brandList();
    }


    /**
     * 数据字典：品牌列表
     */
    private void brandList() {
        showWaitDialog();
        List<JsonBean> jsonBeans = new ArrayList<>();
        // The request carries no parameters; the wait dialog shown above is hidden in both
        // callbacks.
        HttpUtils.getBaseDataReturn(SelectCarBrandActivity.this, getOkHttp(), "buy/brandList", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String data) {
                hideWaitDialog();
                // The wait dialog is hidden before this check, so a null body leaves the screen
                // unchanged without a spinner.
                if (data == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Any code other than 200 shows the server's "msg" text; a body that is not
                    // valid JSON, or lacks "code" or "msg", is only logged.
                    if (jsonObject.getInt("code") == 200) {
                        BrandListBean brandListBean = HttpUtils.fromJson(data, BrandListBean.class);
                        // A missing extend or data section counts as a failed load, and the
                        // previous list stays on screen.
                        if (brandListBean == null || brandListBean.getExtend() == null || brandListBean.getExtend().getData() == null) {
                            ToastUtil.show(SelectCarBrandActivity.this, "加载数据失败！");
                            return;
                        }
                        if (allData == null) {
                            allData = new ArrayList<>();
                        }
                        // Clear plus addAll keeps the same allData object and replaces its
                        // contents, so a repeated load does not duplicate groups.
                        allData.clear();
                        allData.addAll(brandListBean.getExtend().getData());
                        List<BrandListBean.ExtendBean.DataBean> isList = brandListBean.getExtend().getData();
                        // An empty result leaves both lists without a new adapter and shows no
                        // message.
                        if (isList.size() > 0) {
                            // The letter index is built once from this full list and is not
                            // rebuilt by searches, so it can show letters that the filtered list
                            // lacks.
                            initRV(isList);
                            shownData = isList;

                            //设置adapter
                            selectCarBrandLeftAdapter = new SelectCarBrandLeftAdapter(isList, SelectCarBrandActivity.this,
                                    new SelectCarBrandLeftAdapter.Click() {
                                        @Override
                                        public void click(BrandListBean.ExtendBean.DataBean.ListBean listBean) {
                                            loadVehicleSeries(listBean);
                                        }
                                    });

                            elList.setAdapter(selectCarBrandLeftAdapter);

                            //关键步骤，展开所有子项
                            for (int i = 0; i < isList.size(); i++) {
                                elList.expandGroup(i);
                            }
                        }
                    } else {
                        ToastUtil.show(SelectCarBrandActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(SelectCarBrandActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    private void initRV(List<BrandListBean.ExtendBean.DataBean> list) {
        // Each row shows one group's first-name letter; the click scrolls the expandable list to
        // the matching group rather than using this row's position.
        mAdapter = new CommonRvAdapter<BrandListBean.ExtendBean.DataBean>(R.layout.item_select_car_brand_right) {
            @Override
            protected void convert(CommonViewHolder holder,
                                   final BrandListBean.ExtendBean.DataBean bean, final int position) {
                holder.setText(R.id.tvZm, StringUtil.getString(bean.getFirstName()));

                holder.getView(R.id.tvZm).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View view) {
                        if (elList != null) {
                            // position is the index of the letter in the list given to initRV, so
                            // the group is looked up by its first name in the list currently shown.
                            for (int i = 0; i < shownData.size(); i++) {
                                // If the filtered list has no group with this letter, the loop
                                // ends without a match and the list does not move.
                                if (StringUtil.getString(bean.getFirstName()).equals(StringUtil.getString(shownData.get(i).getFirstName()))) {
                                    elList.setSelectedGroup(i);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        };
        // The empty view's click listener does nothing, so tapping the empty state has no effect.
        mAdapter.setDefEmptyView(this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        // setNewData is called after the adapter is attached, so the rows show straight away.
        mAdapter.setNewData(list);
    }

    /**
     * 加载车系信息
     */
    private void loadVehicleSeries(BrandListBean.ExtendBean.DataBean.ListBean listBean) {
        // Stored before the request so the dialog's click handler can pass the parent brand name
        // with the chosen series.
        seriesNamePerant = listBean.getBrand_name();

        showWaitDialog();
        List<JsonBean> jsonBeans = new ArrayList<>();
        // brandId is always sent; typeId is added only when the launching screen supplied one.
        jsonBeans.add(new JsonBean("brandId", listBean.getBrand_id()));//品牌ID
        if (!StringUtil.isEmpty(typeId)) {
            jsonBeans.add(new JsonBean("typeId", typeId));
        }
        HttpUtils.getBaseDataReturn(SelectCarBrandActivity.this, getOkHttp(), "mine/loadVehicleSeries", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String data) {
                hideWaitDialog();
                if (data == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        LoadVehicleSeriesBean loadVehicleSeriesBean = HttpUtils.fromJson(data, LoadVehicleSeriesBean.class);
                        if (loadVehicleSeriesBean == null || loadVehicleSeriesBean.getExtend() == null || loadVehicleSeriesBean.getExtend().getData() == null) {
                            ToastUtil.show(SelectCarBrandActivity.this, "加载数据失败！");
                            return;
                        }
                        List<LoadVehicleSeriesBean.ExtendBean.DataBean> isList = loadVehicleSeriesBean.getExtend().getData();

                        // The dialog is created once and then refilled with setListBean for each
                        // later brand, so its listener is bound only once and reads
                        // seriesNamePerant when a series is clicked.
                        if (selectVehicleSeriesDialog == null) {
                            selectVehicleSeriesDialog = new SelectVehicleSeriesDialog(SelectCarBrandActivity.this, listBean, isList,
                                    new SelectVehicleSeriesDialog.ClickListener() {
                                        @Override
                                        public void click(LoadVehicleSeriesBean.ExtendBean.DataBean dataBean) {
                                            // Both events carry the chosen series id; the second
                                            // also carries the series name and its brand name,
                                            // then the screen closes.
                                            EventBus.getDefault().post(new SelectBrandIdEvent(dataBean.getSeriesId()));
                                            EventBus.getDefault().post(new Tab2BrandIdRefershEvent(dataBean.getSeriesId(), dataBean.getSeriesName(), seriesNamePerant));
                                            finish();
                                        }
                                    });
                        } else {
                            selectVehicleSeriesDialog.setListBean(listBean, isList);
                        }
                        // Shown only after a successful parse; failure paths show a toast and
                        // leave the dialog hidden.
                        selectVehicleSeriesDialog.show();


                    } else {
                        ToastUtil.show(SelectCarBrandActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Network failure shows the message, or an empty string through
                // StringUtil.getString, and hides the wait dialog.
                ToastUtil.show(SelectCarBrandActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

}
