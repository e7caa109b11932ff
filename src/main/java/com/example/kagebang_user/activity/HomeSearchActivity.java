/*
 * Implements a vehicle-search screen that takes a keyword, records it in a comma-separated search
 * history kept in SharedPreferences, and hands it to another tab through EventBus before closing.
 * Submitting from the keyboard and tapping a history tag follow the same path: store or read the
 * keyword, hide the keyboard, optionally post MainSwitchTab2Event, then post Tab2SearchEvent and
 * finish. The history tags are rebuilt by setTagFlowLayout whenever the history may have changed.
 * A paged result list is also wired up: pull-to-refresh and load-more on the SpringView call
 * vehicleSearch, which fills the adapter and shares the page and hasNextPage fields with those
 * callbacks.
 */
package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.VehicleSearchBean;
import com.example.kagebang_user.bean.event.MainSwitchTab2Event;
import com.example.kagebang_user.bean.event.Tab2SearchEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.KeyBoardUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.flowLayout.FlowLayout;
import com.example.lxtool.view.flowLayout.TagAdapter;
import com.example.lxtool.view.flowLayout.TagFlowLayout;
import com.example.lxtool.view.springview.SpringView;
import com.example.lxtool.view.springview.container.DefaultFooter;
import com.example.lxtool.view.springview.container.DefaultHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold the state shared by the editor, the history tags and the paging callbacks
 * of vehicleSearch.
 */
public class HomeSearchActivity extends BaseActivityGet {

    private LinearLayout llHistory;
    private EditText edSearch;
    private ImageView ivClean;
    private ImageView ivLjx;
    private TagFlowLayout tagFlowLayout;
    private RecyclerView rcyList;
    private SpringView spList;
    private CommonRvAdapter mAdapter;
    /**
     * Created when the activity is constructed, so it posts to the main thread's looper; onDestroy
     * removes its pending callbacks.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Holds the keyword last submitted from the editor or chosen from a tag, and is sent as the
     * searchContent request parameter.
     */
    private String searchContent = "";
    private String regionCode = "";
    /**
     * A 1-based page number: refresh resets it to 1, load-more increments it, and a failed later
     * page rolls it back.
     */
    private int page = 1;
    /**
     * Taken from the last successful response; it starts false, so load-more before any result
     * only shows the no-more-data toast.
     */
    private boolean hasNextPage;
    private String category = "";
    /**
     * Read from the launching intent; when true, a tab-switch event is posted before the search
     * event.
     */
    private boolean isHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    private void findViews() {
        llHistory = (LinearLayout) findViewById(R.id.llHistory);
        edSearch = (EditText) findViewById(R.id.edSearch);
        ivClean = (ImageView) findViewById(R.id.ivClean);
        ivLjx = (ImageView) findViewById(R.id.ivLjx);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tagFlowLayout);
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        spList = (SpringView) findViewById(R.id.spList);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("搜索");

        ivLjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.saveString(MyEntity.SEARCH_HISTORY, "");
                //清空历史记录
                tagFlowLayout.setVisibility(View.GONE);
            }
        });

        // Only the IME search action is consumed (returns true); other actions return false so the
        // default editor handling still runs.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = edSearch.getText().toString();
                    if (StringUtil.isEmpty(searchContent)) {
                        ToastUtil.show(HomeSearchActivity.this, "请输入关键字");
                    } else {
                        saveSearchHistory(searchContent);
                        //隐藏键盘
                        KeyBoardUtil.hideKeyboard(edSearch);
                        // Posting MainSwitchTab2Event before Tab2SearchEvent means the tab switch
                        // is requested before the keyword is delivered.
                        if (isHome)
                            EventBus.getDefault().post(new MainSwitchTab2Event());
                        EventBus.getDefault().post(new Tab2SearchEvent(searchContent));
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clearing the text also hides the result list and brings back the history, rebuilding the
        // tags from the stored history.
        findViewById(R.id.ivClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.setText("");
                spList.setVisibility(View.GONE);
                llHistory.setVisibility(View.VISIBLE);
                setTagFlowLayout();
            }
        });
        // Pull and load-more stay disabled until a first page of results arrives in vehicleSearch.
        spList.setEnable(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {

        // Extras are optional; without them regionCode and category stay "" and isHome stays
        // false, and all three are still sent or checked later.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            regionCode = extras.getString("regionCode", "");
            regionCode = StringUtil.getString(regionCode);
            category = extras.getString("category", "");
            isHome = extras.getBoolean("isHome", false);
        }
        findViews();
        initRV();
        edSearch.setHint("输入车型关键词，如：4.2米、危险品、飞翼...");
        // Keeps the clear icon's visibility in step with the text: visible for any non-empty text,
        // gone when empty.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtil.isEmpty(s.toString())) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 设置数据，这里需要判断一下是否有搜索历史记录，没有历史记录，就整个搜索历史显示栏隐藏
         */

        setTagFlowLayout();
    }

    private void initRV() {
        // Binds one search result row; holders are reused, so every view whose state depends on
        // the item is reset or set on each bind.
        mAdapter = new CommonRvAdapter<VehicleSearchBean.ExtendBean.DataBean.ListBean>(R.layout.item_home_search) {
            @Override
            protected void convert(CommonViewHolder vh, VehicleSearchBean.ExtendBean.DataBean.ListBean item, int position) {
                ImageView ivImg = vh.getView(R.id.ivImg);
                ImageView ivXc = vh.getView(R.id.ivXc);
                View viewYy = vh.getView(R.id.viewYy);
                TextView tvYy = vh.getView(R.id.tvYy);
                TextView tvNum = vh.getView(R.id.tvNum);
                LinearLayout llBq = vh.getView(R.id.llBq);

                // These three views are hidden on every bind and nothing below shows them again.
                viewYy.setVisibility(View.GONE);
                tvYy.setVisibility(View.GONE);
                ivXc.setVisibility(View.GONE);

                // The dp_4 dimension is converted to whole pixels by the int cast before it is
                // passed to the image loader.
                ImageShow.showImgCircle(item.getCover_img_url(), HomeSearchActivity.this, ivImg, (int) HomeSearchActivity.this.getResources().getDimension(R.dimen.dp_4));
                vh.setText(R.id.tvName, StringUtil.getString(item.getVehicle_title()));
                vh.setText(R.id.tvPrice, PlayerUtils.yuanToWan(item.getPrice() + "") + "万");

                // Category 0 rows show product date and source number; any other category shows
                // licence year and mileage.
                if (item.getCategory() == 0) {//新车
                    vh.setText(R.id.tvContext, StringUtil.getString(item.getProduct_date()));
                    tvNum.setVisibility(View.VISIBLE);
                    // An empty source number is shown as "无" rather than an empty label.
                    if (StringUtil.isEmpty(item.getSource_no())) {
                        vh.setText(R.id.tvNum, "车源号: 无");
                    } else {
                        vh.setText(R.id.tvNum, "车源号: " + StringUtil.getString(item.getSource_no()));
                    }
                } else {//二手车
                    if (item.getIs_accident() == 1) {
                    }
                    // Mileage is divided by 10000.0 to show units of 万公里, for example 35000
                    // becomes 3.5.
                    double mileage = item.getApparent_mileage() / 10000.0;
                    vh.setText(R.id.tvContext, item.getLicence_year() + "年 / " + mileage + "万公里");
                }

                // Labels from an earlier bind are removed first; without this a recycled row would
                // keep adding label views.
                llBq.removeAllViews();
                if (item.getVehicle_label() != null && item.getVehicle_label().size() > 0) {
                    for (int i = 0; i < item.getVehicle_label().size(); i++) {
                        View inflate = View.inflate(mContext, R.layout.item_car_bq, null);
                        TextView tvBq = (TextView) inflate.findViewById(R.id.tvBq);
                        tvBq.setText(StringUtil.getString(item.getVehicle_label().get(i).getLabel_name()));
                        // Labels alternate between two style pairs by index: 0, 2 and 4 use the
                        // orange pair and 1, 3 and 5 the blue pair.
                        if (i % 2 == 1) {
                            tvBq.setBackgroundResource(R.drawable.shape_bg_ffeaf4ff_2_line_ffeaf4ff);
                            tvBq.setTextColor(Color.parseColor("#ff3995fe"));
                        } else {
                            tvBq.setBackgroundResource(R.drawable.shape_bg_ff6536_2_line_ffeaf4ff);
                            tvBq.setTextColor(Color.parseColor("#FF6536"));
                        }
                        llBq.addView(inflate);
                    }
                }
                // These locals capture the bound item's values for the click listener; this local
                // category shadows the field of the same name.
                int category = item.getCategory();
                String vehicle_id = item.getVehicle_id();
                String type_id = item.getType_id();

                vh.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("category", category);
                        bundle.putString("vehicleId", vehicle_id);
                        bundle.putString("typeId", type_id);
                        // Category 0 opens NewCarActivity and any other value opens
                        // OldCarActivity, with the same bundle keys.
                        if (category == 0) {
                            gotoActBundle(NewCarActivity.class, bundle);
                        } else {
                            gotoActBundle(OldCarActivity.class, bundle);
                        }
                    }
                });
            }
        };
        mAdapter.setDefEmptyView(this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        // The empty view starts with error type 7; vehicleSearch switches it to type 3 when a
        // first page comes back empty.
        mAdapter.setDefEmptyViewErrorType(7);
        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs after a 2000 ms delay, clearing the adapter and restarting from
                // page 1.
                refreshHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        vehicleSearch();
                        // The spring view is finished right after the request is sent, not when
                        // the response arrives.
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000L);
            }

            @Override
            public void onLoadmore() {
                // Paging depends on hasNextPage from the previous response; page is raised before
                // the request so vehicleSearch reads the new value.
                if (hasNextPage) {
                    page++;
                    vehicleSearch();
                } else {
                    ToastUtil.show(HomeSearchActivity.this, "无更多数据");
                }
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }

    /**
     * Sends keyword, region, page, page size and category to home/vehicleSearch; the reply either
     * appends data (later pages) or replaces the list (page 1).
     */
    private void vehicleSearch() {
        List<JsonBean> beans = new ArrayList<>();
        beans.add(new JsonBean("searchContent", searchContent));
        beans.add(new JsonBean("regionCode", regionCode + ""));
        // The page is copied at send time, so the callbacks can tell which page this reply belongs
        // to even if page changes meanwhile.
        final int requestPage = page;
        beans.add(new JsonBean("page", requestPage + ""));
        beans.add(new JsonBean("rows", MyEntity.ROWS + ""));
        beans.add(new JsonBean("category", category + ""));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "home/vehicleSearch", beans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String json) {
                if (json == null)
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code2 = jsonObject.getInt("code");
                    if (code2 == 200) {
                        VehicleSearchBean bean = HttpUtils.fromJson(json, VehicleSearchBean.class);
                        // A code of 200 without extend or data is treated as a load failure and
                        // leaves the list and page untouched.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(HomeSearchActivity.this, "加载数据失败！");
                            return;
                        }
                        hasNextPage = bean.getExtend().getData().isHasNextPage();
                        List<VehicleSearchBean.ExtendBean.DataBean.ListBean> list = bean.getExtend().getData().getList();
                        //分页加载数据
                        if (requestPage > 1) {
                            // A later page with no items leaves the list as it is and only shows a
                            // toast.
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            // For page 1 the list is cleared first; results enable pull and
                            // load-more and hide the history, while no results disable them and
                            // show the history again.
                            mAdapter.removeAll();
                            if (list != null && list.size() > 0) {
                                mAdapter.setNewData(list);
                                spList.setEnable(true);
                                llHistory.setVisibility(View.GONE);
                            } else {
                                mAdapter.setDefEmptyViewErrorType(3);
                                spList.setEnable(false);
                                llHistory.setVisibility(View.VISIBLE);
                                ToastUtils.showShort("暂无搜索结果");
                            }
                        }
                        // The tags are rebuilt after every successful response so the history view
                        // matches the stored history.
                        setTagFlowLayout();
                    } else {
                        // A failed later page puts page back, for example from 3 to 2, so the next
                        // load-more asks for page 3 again; this is skipped if page has moved since
                        // the request.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                        String msg = jsonObject.getString("msg");
                        ToastUtil.show(HomeSearchActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Same rollback as for a non-200 code, so a network failure on a later page does
                // not skip that page.
                if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                ToastUtil.show(HomeSearchActivity.this, StringUtil.getString(msg));
            }
        });
    }


    //将关键字存入SharedPreferences
    public static void saveSearchHistory(String content) {
        //第一次取数据一定为空
        String longhistory = SharedPreferencesUtil.getString(MyEntity.SEARCH_HISTORY, "");
        // split drops trailing empty strings, so "a,b," reads back as a and b; a keyword that
        // itself contains a comma reads back as several entries.
        String[] tmpHistory = longhistory.split(",");//保存的时候我们保存成一个字符串，读取的时候需要切割来遍历
        // Copied into an ArrayList because the list from Arrays.asList cannot grow or shrink.
        List<String> history = new ArrayList<>(Arrays.asList(tmpHistory));
        if (history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                if (content.equals(history.get(i))) {//搜索内容在在历史记录中存在,则删除历史中的内容，并将之添加到最前面
                    history.remove(i);
                    break;
                }
            }
            // After any duplicate is removed the keyword goes first, so repeating a search moves
            // it to the front instead of storing it twice.
            history.add(0, content);//添加搜索的内容
            //限定集合长度
            if (history.size() > 8) {
                // At most one entry is added per call, so dropping the single last entry keeps the
                // stored history at eight entries at most.
                history.remove(history.size() - 1);//移除最后一个
            }
            //集合转字符串，以便保存
            StringBuilder sb = new StringBuilder();
            // Each entry is written with a trailing comma, for example "b,a,", which split on the
            // next read turns back into the same list.
            for (int i = 0; i < history.size(); i++) {
                sb.append(history.get(i) + ",");
            }
            //保存到SharedPreference,方便下次启动App时,取出上次记录
            SharedPreferencesUtil.saveString(MyEntity.SEARCH_HISTORY, sb.toString());
        } else {//第一次保存记录
            SharedPreferencesUtil.saveString(MyEntity.SEARCH_HISTORY, content + ",");
        }
    }

    public static List<String> getSearchHistory() {
        String longhistory = SharedPreferencesUtil.getString(MyEntity.SEARCH_HISTORY, "");
        List<String> history = new ArrayList<>();
        // Null or empty storage yields an empty list; a value made only of commas splits into a
        // single empty string, and that case is cleared below.
        if (longhistory != null && !"".equals(longhistory)) {//需要先判空
            String[] tmpHistory = longhistory.split(",");
            history = new ArrayList<>(Arrays.asList(tmpHistory));
            //清空后arr.length==1
            if (history.size() == 1 && history.get(0).equals(""))
                history.clear();
        }
        return history;
    }

    /**
     * 在View显示之后，并没有去更新ListView，而是去更新TagFlowLayout（更新方法和ListView类似）
     */
    private void setTagFlowLayout() {
        // Each call to getSearchHistory reads preferences again, so the tags always reflect the
        // latest saved history.
        if (getSearchHistory() != null && getSearchHistory().size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(this);
            tagFlowLayout.setAdapter(new TagAdapter<String>(getSearchHistory()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated without attaching to the layout, so the flow layout
                    // adds it itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_search_tv, tagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }

                @Override
                public boolean setSelected(int position, String t) {
                    return t.equals("Android");//设置默认选中项（效果就是变颜色）
                }
            });

            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The history is read again and indexed by the tapped position, which lines up
                    // with the adapter only while the history is unchanged since the tags were
                    // built.
                    if (getSearchHistory() != null && getSearchHistory().size() > 0) {
                        edSearch.setText(getSearchHistory().get(position));
                        // The cursor is put at the end of the chosen keyword before the screen
                        // closes.
                        edSearch.setSelection(getSearchHistory().get(position).length());
                        searchContent = getSearchHistory().get(position);
                        KeyBoardUtil.hideKeyboard(edSearch);
                        if (isHome)
                            EventBus.getDefault().post(new MainSwitchTab2Event());
                        EventBus.getDefault().post(new Tab2SearchEvent(searchContent));
                        finish();
                    }
                    return true;
                }
            });
        } else {//没有搜索历史记录，就隐藏搜索栏
            tagFlowLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Removes a pending delayed refresh so it cannot run against the adapter and views after
        // the activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
