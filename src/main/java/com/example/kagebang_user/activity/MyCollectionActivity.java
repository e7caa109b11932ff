/*
 * Shows the member's saved vehicles as a paged list loaded from mine/collectionList.
 * Pull-to-refresh reloads page one, and load-more appends the next page while the server reports
 * one. The title-bar right button switches a selection mode: the first press reveals a check box
 * on each row, and the second press joins the checked collection ids with semicolons and, after
 * confirmation, posts them to mine/deleteCollection through a UiTask before reloading page one.
 * The page and hasNextPage fields are shared by the refresh listener and the response callbacks,
 * and every row bind reads isShowCheckBox. An FhsyEvent received over EventBus closes the screen.
 */
package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.CollectionListBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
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

public class MyCollectionActivity extends BaseActivityGet {

    private TextView tvTitle;
    private TextView tvRight;
    private SpringView spList;
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter; //车辆列表适配器
    /**
     * The pending delayed refresh runnable is cleared in onDestroy, so a reload cannot start after
     * the screen is gone.
     */
    private final Handler refreshHandler = new Handler();

    /**
     * One-based page sent with each list request. It is reset to 1 on refresh and after a delete,
     * raised by load-more, and rolled back when that request fails.
     */
    private int page = 1;//页数
    /**
     * Set only from a successful response. It starts false, so load-more fetches nothing until the
     * first page has replied.
     */
    private boolean hasNextPage;//是否有下一页

    /**
     * Each bind shows or hides the row check boxes from this flag, so every change must be
     * followed by notifyDataSetChanged.
     */
    private boolean isShowCheckBox = false;
    private String selectId = "";//选择的收藏id
    /**
     * Count of checked rows in the last delete press. It decides whether the trailing separator is
     * trimmed before sending.
     */
    private int num = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {

    }

    /**
     * Registers for EventBus first, with a guard against registering twice. Then it wires the back
     * button, the adapter and the right button, and starts the first page load.
     */
    @Override
    protected void initUI() {
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        spList = findViewById(R.id.spList);
        rcyList = findViewById(R.id.rcyList);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle.setText("我的收藏");

        initRV();

        initRight(tvRight, "管理", new OnTvRightClick() {
            @Override
            public void click() {
                // The button's own text serves as the mode flag: 管理 means browsing and 删除 means
                // selection mode is showing.
                if ("管理".equals(tvRight.getText().toString())) {
                    tvRight.setText("删除");
                    isShowCheckBox = true;
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Both accumulators are reset before the scan, so ids from an earlier press
                    // are not counted again.
                    selectId = "";
                    num = 0;
                    List<CollectionListBean.ExtendBean.DataBean.ListBean> list = mAdapter.getData();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheck()) {
                                // Ids are appended with a trailing semicolon. Checked rows with
                                // ids 12 and 30 give 12;30; and a num of 2.
                                selectId += list.get(i).getCollection_id() + ";";
                                num += 1;
                            }
                        }
                    }
                    // When nothing is checked, the press leaves selection mode instead of asking,
                    // restoring 管理 and hiding the boxes.
                    if (!StringUtil.isEmpty(selectId)) {
                        new BaseHintDialog(MyCollectionActivity.this, "是否删除所选收藏?", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                String id = selectId;
                                // With one id the trailing semicolon is cut, so 12; becomes 12.
                                // With several, a string such as 12;30; is sent as built.
                                if (num == 1) id = selectId.substring(0, selectId.length() - 1);
                                deleteCollection(id);
                            }
                        }).show();
                    } else {
                        tvRight.setText("管理");
                        isShowCheckBox = false;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        collectionList();
    }

    private void initRV() {
        // Binds one collection row: cover image, title, price, a context line, colored labels, the
        // check state and the click targets.
        mAdapter = new CommonRvAdapter<CollectionListBean.ExtendBean.DataBean.ListBean>(R.layout.item_my_collection) {
            @Override
            protected void convert(CommonViewHolder helper, final CollectionListBean.ExtendBean.DataBean.ListBean bean, final int position) {
                ImageView cheakImage = helper.getView(R.id.ivCheak);
                ImageView img = helper.getView(R.id.ivImg);
                ImageView ivXc = helper.getView(R.id.ivXc);
                View viewYy = helper.getView(R.id.viewYy);
                TextView tvYy = helper.getView(R.id.tvYy);
                LinearLayout llBq = helper.getView(R.id.llBq);
                LinearLayout llCheck = helper.getView(R.id.llCheck);

                // These views are hidden on every bind because rows are recycled, and nothing in
                // this binder shows them again.
                viewYy.setVisibility(View.GONE);
                tvYy.setVisibility(View.GONE);
                ivXc.setVisibility(View.GONE);

                ImageShow.showImgCircle(bean.getCover_img_url(), MyCollectionActivity.this, img, (int) getResources().getDimension(R.dimen.dp_4));
                helper.setText(R.id.tvName, StringUtil.getString(bean.getVehicle_title()));
                //price 			    车/价格
                helper.setText(R.id.tvPrice, PlayerUtils.yuanToWan("" + bean.getPrice()) + "万");

                // Category 0 rows show the product date and open NewCarActivity. Any other
                // category shows licence year and mileage and opens OldCarActivity.
                if (bean.getCategory() == 0) {
                    helper.setText(R.id.tvContext, StringUtil.getString(bean.getProduct_date()));
                } else {
                    bean.getIs_accident();
                    // Mileage is divided by 10000.0 to display in 万公里, so an apparent mileage of
                    // 35000 shows as 3.5.
                    double hzlc = bean.getApparent_mileage() / 10000.0;
                    helper.setText(R.id.tvContext, bean.getLicence_year() + "年 / " + hzlc + "万公里");
                }

                // A recycled row may still hold the labels of another vehicle, so they are cleared
                // before inflating one view per label.
                llBq.removeAllViews();
                if (bean.getVehicle_label() != null && bean.getVehicle_label().size() > 0) {
                    for (int i = 0; i < bean.getVehicle_label().size(); i++) {
                        View viewBq = View.inflate(mContext, R.layout.item_car_bq, null);
                        TextView tvBq = viewBq.findViewById(R.id.tvBq);
                        tvBq.setText(StringUtil.getString(bean.getVehicle_label().get(i).getLabel_name()));
                        // Colors alternate by position. Even indexes get the FF6536 background and
                        // text, and odd indexes get the 3995fe pair.
                        if (i % 2 == 1) {
                            tvBq.setBackgroundResource(R.drawable.shape_bg_ffeaf4ff_2_line_ffeaf4ff);
                            tvBq.setTextColor(Color.parseColor("#ff3995fe"));
                        } else {
                            tvBq.setBackgroundResource(R.drawable.shape_bg_ff6536_2_line_ffeaf4ff);
                            tvBq.setTextColor(Color.parseColor("#FF6536"));
                        }
                        llBq.addView(viewBq);
                    }
                }

                llCheck.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
                if (bean.isCheck()) {
                    cheakImage.setImageResource(R.mipmap.ico_xz_sc);
                } else {
                    cheakImage.setImageResource(R.drawable.bg_ff939393_circular_);
                }
                // Flips the check flag on the bean itself, so the choice survives rebinding, and
                // redraws only the position captured at bind time.
                llCheck.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        bean.setCheck(!bean.isCheck());
                        notifyItemChanged(position);
                    }
                });

                // Passes category, vehicleId and typeId to whichever detail screen matches the
                // category.
                helper.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("category", bean.getCategory());
                        bundle.putString("vehicleId", bean.getVehicle_id());
                        bundle.putString("typeId", bean.getType_id());
                        if (bean.getCategory() == 0) {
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
            public void onClick(View view) {
            }
        });

        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        // Sets the empty view's error type before any data arrives. An empty first page later
        // switches it to 3.
        mAdapter.setDefEmptyViewErrorType(7);

        //频幕控件，上拉下拉
        spList.setType(SpringView.Type.FOLLOW);
        //设置监听
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay, the list is cleared and page 1 is requested.
                // onFinishFreshAndLoad runs right after the request starts, not when its reply
                // arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        collectionList();

                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // Raises page only when the last reply reported another page. Otherwise it just
                // shows 无更多数据.
                if (hasNextPage) {
                    page = page + 1;
                    collectionList();
                } else {
                    ToastUtil.show(MyCollectionActivity.this, "无更多数据");
                }

                spList.onFinishFreshAndLoad();
            }
        });

        //设置头
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }

    /**
     * 我的收藏列表
     */
    private void collectionList() {
        // Builds the request from the stored memberId, the current page and MyEntity.ROWS as the
        // page size.
        List<JsonBean> params = new ArrayList<>();
        params.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        // Captured so the callback knows which page this reply belongs to, even if a refresh or
        // load-more has changed page in the meantime.
        final int requestPage = page;
        params.add(new JsonBean("page", requestPage + ""));
        params.add(new JsonBean("rows", MyEntity.ROWS + ""));
        HttpUtils.getBaseDataReturn(MyCollectionActivity.this, getOkHttp(), "mine/collectionList", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String string) {
                // A null body is ignored, and page is left unchanged in that case.
                if (string == null) return;
                try {
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    if (code == 200) {
                        CollectionListBean collectionListBean = HttpUtils.fromJson(string, CollectionListBean.class);
                        if (collectionListBean != null && collectionListBean.getExtend() != null && collectionListBean.getExtend().getData() != null) {
                            hasNextPage = collectionListBean.getExtend().getData().isHasNextPage();

                            List<CollectionListBean.ExtendBean.DataBean.ListBean> list = collectionListBean.getExtend().getData().getList();
                            // Later pages are appended. Page 1 replaces the whole list, which is
                            // how refreshes and post-delete reloads drop removed rows.
                            if (requestPage > 1) {
                                if (list != null && list.size() > 0) {
                                    mAdapter.addData(list);
                                } else {
                                    ToastUtils.showShort("未获取到数据");
                                }
                            } else {
                                mAdapter.removeAll();
                                if (list != null && list.size() > 0) {
                                    mAdapter.setNewData(list);
                                    spList.setEnable(true);
                                } else {
                                    // For an empty first page, the empty view is switched and the
                                    // SpringView is disabled. It is re-enabled only when a later
                                    // first page has items.
                                    mAdapter.setDefEmptyViewErrorType(3);
                                    spList.setEnable(false);
                                }
                            }
                        } else {
                            ToastUtil.show(MyCollectionActivity.this, "加载数据失败！");
                        }
                    } else {
                        // Undoes the load-more increment only if no newer request has moved page
                        // since. A failed request for page 3 returns page to 2, so the next
                        // load-more asks for 3 again.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                        ToastUtil.show(MyCollectionActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The same rollback applies on a transport failure, and the error message is shown
                // through StringUtil.getString.
                if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                ToastUtil.show(MyCollectionActivity.this, StringUtil.getString(error_msg));
            }
        });
    }

    /**
     * Shows the wait dialog, then runs the deletion in a UiTask. onRun checks connectivity and
     * makes the call, storing the raw reply in response; onUiRun hides the dialog and handles that
     * reply.
     */
    private void deleteCollection(final String collectionIds) {
        this.showWaitDialog();
        new UiTask() {
            // Stays null when the device is offline or the call throws, which onUiRun treats as
            // nothing to handle.
            String response = null;

            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("memberId", SharedPreferencesUtil.getString("memberId", ""));
                post.putParam("collectionIds", collectionIds + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(MyCollectionActivity.this)) {
                        response = HttpUtils.getBaseDataReturn("mine/deleteCollection", post);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onUiRun() {
                MyCollectionActivity.this.hideWaitDialog();
                // The dialog is hidden before this check, so an offline or failed call still
                // clears it and leaves the list untouched.
                if (response == null) return;

                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(MyCollectionActivity.this, "删除成功!");

                        // Reloading from page 1 makes collectionList clear and repopulate the
                        // adapter, so the deleted rows disappear. The right button keeps its 删除
                        // text.
                        page = 1;
                        collectionList();
                    } else {
                        ToastUtil.show(MyCollectionActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }
    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any refresh runnable still waiting in its 2000 ms delay, so it cannot touch the
        // adapter or views after destruction.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

        // Unregisters so EventBus no longer holds this activity or delivers FhsyEvent to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
