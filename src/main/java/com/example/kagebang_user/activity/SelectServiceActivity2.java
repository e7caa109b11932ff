/*
 * Shows a paged list of rental service products for one vehicle, filtered by city and
 * qualification and ordered by at most one active sort column. initUI reads the vehicle and order
 * extras, wires the views, then fetches the filter criteria; only a successful criteria response
 * builds the qualification popup and requests the first list page. The fields cityName,
 * qualificationId, sortName, sort and page hold the shared filter state, and every trigger (sort
 * header tap, qualification pick, city event, pull refresh, load more) changes them and then calls
 * rentServiceList, which rebuilds the whole request from them. Responses for page 1 or lower
 * replace the list, and later pages are appended. EventBus events from other screens either close
 * this screen or change its city.
 */
package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.RentServiceCriteriaBean;
import com.example.kagebang_user.bean.RentServiceListBean;
import com.example.kagebang_user.bean.SelectServiceBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.SelectCityEvent3;
import com.example.kagebang_user.bean.event.UpZlgsEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BigDecimalUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.view.Star;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.springview.SpringView;
import com.example.lxtool.view.springview.container.DefaultFooter;
import com.example.lxtool.view.springview.container.DefaultHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择产品页面
 *
 */
public class SelectServiceActivity2 extends BaseActivityGet {

    /**
     * Read from the intent extras and forwarded to the search screen, the product detail screen
     * and every list request.
     */
    public String vehicleId;
    private TextView tvText1;
    private ImageView ivImg1;
    private TextView tvText2;
    private TextView tvText3;
    private TextView tvText4;
    private TextView tvText5;
    private LinearLayout llCity;
    private LinearLayout llLayout1;
    private ImageView ivImg2;
    private SpringView spList;
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    /**
     * Delays the pull-to-refresh reload by 2000 ms; onDestroy removes its callbacks so a pending
     * reload does not run after the screen is gone.
     */
    private final Handler refreshHandler = new Handler();
    private ImageView ivRight;
    private String cityName;
    private String shopName;
    private String sortName;
    /**
     * "1" while no sort column is active and "0" once selectTypeName activates one; it is sent
     * verbatim as the "sort" parameter.
     */
    private String sort = "1";
    /**
     * Pairs each sort header TextView with its label. findViews fills it in the order 额度, 费率, 管理费,
     * 期限, which fixes the index selectType uses.
     */
    private List<SelectServiceBean> selectServiceBeans = new ArrayList<>();
    /**
     * Next page to request. rentServiceList copies it into requestPage when it builds the request,
     * so a later change does not affect how that response is applied.
     */
    private int page = 1;
    /**
     * Taken from each successful list response and checked by load more before the page advances.
     */
    private boolean hasNextPage;
    /**
     * Province and city tree from the criteria response, read only by showPickerView.
     */
    private List<RentServiceCriteriaBean.ExtendBean.DataBean.CitySelectorListBean> citySelectorList;
    /**
     * Entries of the qualification popup; their check flags mark which one is selected.
     */
    private List<RentServiceCriteriaBean.ExtendBean.DataBean.QualificationListBean> qualificationList;
    /**
     * Stays null until the criteria response brings a non-empty qualificationList, so until then
     * tapping llLayout1 only swaps the arrow icon.
     */
    private PopupWindow yyzzPopupWindow;
    /**
     * Id of the picked qualification; the list request leaves it out while it is empty.
     */
    private String qualificationId;
    /**
     * Not used by this screen itself, only passed on to TjzlActivity.
     */
    private boolean isResetChooice;
    private String orderId;
    private String appointmentTime;

    /**
     * 初始化ui
     *
     */
    private void findViews() {
        tvText1 = findViewById(R.id.tvText1);
        ivImg1 = findViewById(R.id.ivImg1);
        tvText2 = findViewById(R.id.tvText2);
        tvText3 = findViewById(R.id.tvText3);
        tvText4 = findViewById(R.id.tvText4);
        tvText5 = findViewById(R.id.tvText5);
        llCity = findViewById(R.id.llCity);
        llLayout1 = findViewById(R.id.llLayout1);
        ivImg2 = findViewById(R.id.ivImg2);
        spList = findViewById(R.id.spList);
        rcyList = findViewById(R.id.rcyList);
        tvTitle = findViewById(R.id.tvTitle);
        ivRight = findViewById(R.id.ivRight);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts empty, so the first request sends an empty "sortName" together with sort "1".
        sortName = "";
        tvTitle.setText("选择租赁产品");

        selectServiceBeans.add(new SelectServiceBean(tvText2, "额度"));
        selectServiceBeans.add(new SelectServiceBean(tvText3, "费率"));
        selectServiceBeans.add(new SelectServiceBean(tvText4, "管理费"));
        selectServiceBeans.add(new SelectServiceBean(tvText5, "期限"));

        // Opens SelectCityActivity2 with type 8; the chosen city comes back as a SelectCityEvent3,
        // which selectCityEvent3 handles.
        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 8);
                gotoActBundle(SelectCityActivity2.class, bundle);
            }
        });

        // Each header keeps its on/off state as a Boolean tag. These starting tags are required
        // because the click handlers cast getTag() to boolean, and unboxing a null tag would
        // throw.
        tvText2.setTag(false);
        tvText3.setTag(false);
        tvText4.setTag(false);
        tvText5.setTag(false);

        tvText2.setTextColor(Color.parseColor("#ff5f5f5f"));
        tvText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this column's tag flips here. The other three columns are greyed, and
                // selectTypeName clears their tags.
                if (((boolean) tvText2.getTag())) {
                    tvText2.setTag(false);
                    selectTypeName(false, tvText2, "额度");
                } else {
                    tvText2.setTag(true);
                    selectTypeName(true, tvText2, "额度");
                }
                tvText3.setTextColor(Color.parseColor("#ff5f5f5f"));
                tvText4.setTextColor(Color.parseColor("#ff5f5f5f"));
                tvText5.setTextColor(Color.parseColor("#ff5f5f5f"));
            }
        });
        // Same toggle pattern as tvText2, with 费率 as the sort label.
        tvText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((boolean) tvText3.getTag())) {
                    tvText3.setTag(false);
                    selectTypeName(false, tvText3, "费率");
                } else {
                    tvText3.setTag(true);
                    selectTypeName(true, tvText3, "费率");
                }
                tvText2.setTextColor(Color.parseColor("#ff5f5f5f"));
                tvText4.setTextColor(Color.parseColor("#ff5f5f5f"));
                tvText5.setTextColor(Color.parseColor("#ff5f5f5f"));
            }
        });
        // Same toggle pattern, with 管理费 as the sort label.
        tvText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((boolean) tvText4.getTag())) {
                    tvText4.setTag(false);
                    selectTypeName(false, tvText4, "管理费");
                } else {
                    tvText4.setTag(true);
                    selectTypeName(true, tvText4, "管理费");
                }
                tvText3.setTextColor(Color.parseColor("#ff5f5f5f"));
                tvText2.setTextColor(Color.parseColor("#ff5f5f5f"));
                tvText5.setTextColor(Color.parseColor("#ff5f5f5f"));
            }
        });
        // Same toggle pattern, with 期限 as the sort label.
        tvText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((boolean) tvText5.getTag())) {
                    tvText5.setTag(false);
                    selectTypeName(false, tvText5, "期限");
                } else {
                    tvText5.setTag(true);
                    selectTypeName(true, tvText5, "期限");
                }
                tvText3.setTextColor(Color.parseColor("#ff5f5f5f"));
                tvText4.setTextColor(Color.parseColor("#ff5f5f5f"));
                tvText2.setTextColor(Color.parseColor("#ff5f5f5f"));
            }
        });

        // Dims the window to 0.7 alpha and drops the popup below this row; the popup's dismiss
        // listener in initYyzz restores alpha 1.0 and the down arrow.
        llLayout1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                ivImg2.setImageResource(R.mipmap.ico_sjt_hui_service);

                if (yyzzPopupWindow != null) {
                    PlayerUtils.setBackgroundAlpha(0.7f, SelectServiceActivity2.this);
                    yyzzPopupWindow.showAsDropDown(llLayout1, 0, 0);
                }
            }
        });

        // The search icon hands the same ids and the current cityName to
        // SearchServiceListActivity.
        initRight(ivRight, R.mipmap.ico_search_service, new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                Bundle bundle = new Bundle();
                bundle.putString("vehicleId", vehicleId);
                bundle.putString("orderId", orderId);
                bundle.putString("appointmentTime", appointmentTime);
                bundle.putString("cityName", cityName);
                gotoActBundle(SearchServiceListActivity.class, bundle);
            }
        });

        tvText4.setText("管理费");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // EventBus refuses a second registration of the same subscriber, so the check keeps a
        // repeated initUI from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without extras, vehicleId and orderId stay null and are then left out of the list
        // request, and appointmentTime is forwarded as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vehicleId = bundle.getString("vehicleId");
            orderId = bundle.getString("orderId");
            appointmentTime = bundle.getString("appointmentTime");
            isResetChooice = bundle.getBoolean("isResetChooice", false);
        }
        // The order matters: the request callbacks use mAdapter and spList, so the views and the
        // adapter must exist before rentServiceCriteria runs.
        findViews();
        initRV();
        rentServiceCriteria();
        setVisibilityKf();
    }

    private void initRV() {
        // Binds one product row. Numbers are joined to fixed text, so a loan of 7 shows as "最高7成"
        // and 12 installments as "最高12期".
        mAdapter = new CommonRvAdapter<RentServiceListBean.ExtendBean.DataBean.ListBean>(R.layout.item_select_service) {
            @Override
            protected void convert(CommonViewHolder holder, RentServiceListBean.ExtendBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tvLable, StringUtil.getString(bean.getQualification()));
                holder.setText(R.id.tvName, StringUtil.getString(bean.getService_name()));
                holder.setText(R.id.tvType, "(" + StringUtil.getString(bean.getRent_mode()) + ")");
                holder.setText(R.id.tvDjc, "最高" + StringUtil.getString(bean.getLoan() + "") + "成");
                holder.setText(R.id.tvFqs, "最高" + StringUtil.getString(bean.getStaging_number() + "") + "期");
                holder.setText(R.id.tvNll, PlayerUtils.formatZero(bean.getAnnual_rate()) + "%");
                holder.setText(R.id.tvGlf, "管理费：" + StringUtil.getString(BigDecimalUtil.format1(bean.getAnnual_cost(), 2) + "") + " 元/年," + StringUtil.getString(bean.getCollection_year() + "") + "年起收");
                holder.setText(R.id.tvHint, "三者责任险不低于" + StringUtil.getString(bean.getInsured_amount()+""));

                // A row tap opens TjzlActivity with the row's service_id and the ids this screen
                // received.
                holder.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleId", vehicleId);
                        bundle.putString("orderId", orderId);
                        bundle.putString("serviceId", bean.getService_id());
                        bundle.putString("appointmentTime", appointmentTime);
                        bundle.putBoolean("isResetChooice", isResetChooice);
                        gotoActBundle(TjzlActivity.class, bundle);
                    }
                });

                // Star and area are set visible on every bind because rows are recycled.
                holder.getView(R.id.star).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvarea).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvarea, StringUtil.getString(bean.region_full_name));

                // An empty score shows zero stars; otherwise the score string is parsed, so "4.5"
                // is passed to setMark as 4.5f.
                if (StringUtil.isEmpty(bean.score)) {
                    holder.setText(R.id.tvarea, StringUtil.getString(bean.region_full_name));
                    ((Star) holder.getView(R.id.star)).setMark(0f);
                } else {
                    ((Star) holder.getView(R.id.star)).setMark(Float.parseFloat(bean.score + ""));
                }
            }
        };

        // The empty view starts with error type 7, and rentServiceList switches it to 3 when a
        // first page comes back empty.
        mAdapter.setDefEmptyView(this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        mAdapter.setDefEmptyViewErrorType(7);

        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After 2 s the list is cleared, page goes back to 1 and a reload is sent.
                // onFinishFreshAndLoad runs as soon as the request is issued, not when its
                // response arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        rentServiceList();
                        spList.onFinishFreshAndLoad();
                    }

                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // The page only advances when the last response reported a next page; otherwise a
                // toast says there is no more data and page stays unchanged.
                if (hasNextPage) {
                    page++;
                    rentServiceList();
                } else {
                    ToastUtil.show(SelectServiceActivity2.this, "无更多数据");
                }
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }

    private void rentServiceCriteria() {
        List<JsonBean> list = new ArrayList<>();
        // memberId comes from SharedPreferences and defaults to an empty string.
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/rentServiceCriteria", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                // A null body is ignored without any message.
                if (result == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code field is checked on the raw JSON before the full bean parse; any
                    // code other than 200 shows the server's msg.
                    if (jsonObject.getInt("code") == 200) {
                        RentServiceCriteriaBean bean = HttpUtils.fromJson(result, RentServiceCriteriaBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(SelectServiceActivity2.this, "加载数据失败！");
                            return;
                        }
                        //城市列表
                        RentServiceCriteriaBean.ExtendBean.DataBean data = bean.getExtend().getData();
                        citySelectorList = data.getCitySelectorList();

                        //资质列表
                        qualificationList = data.getQualificationList();


                        // The popup and the first list page depend on this success path, so if the
                        // criteria call fails, the list stays empty until a refresh, sort tap or
                        // city event loads it.
                        initYyzz();
                        rentServiceList();
                    } else {
                        ToastUtil.show(SelectServiceActivity2.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(SelectServiceActivity2.this, StringUtil.getString(msg));
            }
        });
    }

    /**
     * Builds the request from the current filter state and applies the response according to the
     * page that was requested.
     */
    private void rentServiceList() {
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        // Copied so the response is applied by the page actually requested, even if page changes
        // while the call is running.
        final int requestPage = page;
        list.add(new JsonBean("page", "" + requestPage));
        list.add(new JsonBean("rows", MyEntity.ROWS + ""));

        // Optional filters are sent only when they are non-empty, while sortName and sort are
        // always sent.
        if (!StringUtil.isEmpty(cityName)) {
            list.add(new JsonBean("cityName", "" + cityName));
        }

        if (!StringUtil.isEmpty(vehicleId)) {
            list.add(new JsonBean("vehicleId", "" + vehicleId));
        }

        if (!StringUtil.isEmpty(shopName)) {
            list.add(new JsonBean("shopName", "" + shopName));
        }

        list.add(new JsonBean("sortName", "" + sortName));
        list.add(new JsonBean("sort", "" + sort));

        if (!StringUtil.isEmpty(qualificationId)) {
            list.add(new JsonBean("qualificationId", "" + qualificationId));
        }

        if (!StringUtil.isEmpty(orderId)) {
            list.add(new JsonBean("orderId", "" + orderId));
        }
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/rentServiceList", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                if (result == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        RentServiceListBean bean = HttpUtils.fromJson(result, RentServiceListBean.class);
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(SelectServiceActivity2.this, "加载数据失败！");
                            return;
                        }
                        // Updated even when the returned list is empty, which controls whether
                        // load more may continue.
                        hasNextPage = bean.getExtend().getData().isHasNextPage();

                        List<RentServiceListBean.ExtendBean.DataBean.ListBean> list = bean.getExtend().getData().getList();
                        // Later pages are appended. For example, a page-2 response with ten items
                        // adds ten rows, and an empty later page only shows a toast and leaves the
                        // list as it was.
                        if (requestPage > 1) {
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            // Page 1 or lower replaces the list. An empty result shows the type-3
                            // empty view and disables the spring view until a later first page
                            // brings data.
                            mAdapter.removeAll();
                            if (list != null && list.size() > 0) {
                                mAdapter.setNewData(list);
                                spList.setEnable(true);
                            } else {
                                mAdapter.setDefEmptyViewErrorType(3);
                                spList.setEnable(false);
                            }
                        }
                    } else {
                        ToastUtil.show(SelectServiceActivity2.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(SelectServiceActivity2.this, StringUtil.getString(msg));
            }
        });
    }

    /**
     * Clears the tags of the other headers only; the calling click handler greys their colours.
     * Example: tapping 费率 while 额度 is active flips tvText3's tag to true, clears 额度's tag, sets
     * sortName "费率" and sort "0", and reloads page 1.
     */
    private void selectTypeName(boolean is, TextView textView, String name) {
        for (SelectServiceBean b : selectServiceBeans) {
            if (b.getTextView() != textView) b.getTextView().setTag(false);
        }
        // Activating a header colours it blue and sends its label with sort "0"; deactivating it
        // greys it and goes back to an empty sortName with sort "1".
        if (is) {
            textView.setTextColor(Color.parseColor("#ff3598ff"));
            sortName = name;
            sort = "0";
        } else {
            textView.setTextColor(Color.parseColor("#ff5f5f5f"));
            sortName = "";
            sort = "1";
        }
        // The adapter is not cleared here, because the page-1 response path calls removeAll before
        // it sets the new data.
        page = 1;
        rentServiceList();
    }

    /**
     * Highlights the header at position, greys the others and takes sortName from its bean; sort
     * and the tags are left as they are. page becomes 0, and since requestPage 0 is not above 1,
     * the response replaces the list.
     */
    private void selectType(int position) {
        for (int i = 0; i < selectServiceBeans.size(); i++) {
            if (i == position) {
                selectServiceBeans.get(i).getTextView().setTextColor(Color.parseColor("#ff3598ff"));
                sortName = selectServiceBeans.get(i).getSortName();
            } else {
                selectServiceBeans.get(i).getTextView().setTextColor(Color.parseColor("#ff5f5f5f"));
            }
        }
        page = 0;
        rentServiceList();
    }

    private void initYyzz() {
        // Without qualifications no popup is built, and yyzzPopupWindow stays null.
        if (qualificationList == null || qualificationList.size() == 0) {
            return;
        }
        final View layCity = LayoutInflater.from(this).inflate(R.layout.layout_city, null, false);
        RecyclerView rcyCity = layCity.findViewById(R.id.rcyList);
        CommonRvAdapter<RentServiceCriteriaBean.ExtendBean.DataBean.QualificationListBean> mAdapterCity = new CommonRvAdapter<RentServiceCriteriaBean.ExtendBean.DataBean.QualificationListBean>(R.layout.item_city) {
            @Override
            protected void convert(CommonViewHolder holder, RentServiceCriteriaBean.ExtendBean.DataBean.QualificationListBean bean, int position) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                holder.setText(R.id.tvName, StringUtil.getString(bean.getQualification()));

                // The checked entry is drawn blue and the others grey.
                tvName.setTextColor(Color.parseColor(bean.isCheck() ? "#ff2f89ff" : "#ff545962"));

                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single selection: every flag is cleared before the tapped one is set,
                        // then notifyDataSetChanged redraws the colours.
                        for (int i = 0; i < qualificationList.size(); i++) {
                            qualificationList.get(i).setCheck(false);
                        }
                        qualificationList.get(position).setCheck(true);
                        notifyDataSetChanged();
                        yyzzPopupWindow.dismiss();
                        // Stores the picked id, resets page to 1 and reloads, so the first-page
                        // path replaces the current rows.
                        qualificationId = qualificationList.get(position).getId();
                        page = 1;
                        rentServiceList();
                    }
                });

            }
        };

        rcyCity.setLayoutManager(new LinearLayoutManager(this));
        rcyCity.setAdapter(mAdapterCity);
        mAdapterCity.setNewData(qualificationList);
        // A focusable popup with a background drawable is dismissed by touches outside it, and
        // dismissal runs the listener below.
        yyzzPopupWindow = new PopupWindow(layCity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        yyzzPopupWindow.setTouchable(true);
        // A fully transparent drawable, so the dimmed window shows around the popup.
        yyzzPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        yyzzPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivImg2.setImageResource(R.mipmap.ico_xjt_hui_service);
                PlayerUtils.setBackgroundAlpha(1.0f, SelectServiceActivity2.this);
            }
        });
    }

    /**
     * Filled lazily by showPickerView from citySelectorList; options2Items at index i holds the
     * city names of province i.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private void showPickerView() {
        // Built only while empty, so opening the picker again does not add the entries twice.
        if (options1Items.size() == 0 && citySelectorList != null) {
            for (int i = 0; i < citySelectorList.size(); i++) {
                options1Items.add(citySelectorList.get(i).getProvince());
            }
            for (int i = 0; i < citySelectorList.size(); i++) {
                ArrayList<String> strings = new ArrayList<>();
                for (int j = 0; j < citySelectorList.get(i).getCity().size(); j++) {
                    strings.add(citySelectorList.get(i).getCity().get(j).getCity());
                }
                options2Items.add(strings);
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1) : "";

                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                if (StringUtil.isEmpty(opt2tx)) {
                    cityName = opt1tx;
                    rentServiceList();
                } else {
                    cityName = opt2tx;
                    rentServiceList();
                }
                tvText1.setText(cityName);
            }
        })
                .setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        // Pending refresh runnables are dropped before the activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Unregistering here balances the guarded register in initUI.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and simply closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    /**
     * Closes this screen in the same way as FhsyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upZlgsEvent(UpZlgsEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent3(SelectCityEvent3 event) {
        // The event's full name becomes the filter sent to the server, and its address becomes the
        // label shown. The list is cleared and reloaded from page 1.
        if (event != null) {
            cityName = event.getFull_name();
            tvText1.setText(event.getAddress());
            mAdapter.removeAll();
            page = 1;
            rentServiceList();
        }
    }
}
