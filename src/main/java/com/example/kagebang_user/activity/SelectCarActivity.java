/*
 * Lets the user pick extra vehicles for the order whose "orderId" arrives in the intent extras,
 * then submit them. Vehicles are loaded page by page from "buy/otherVehicleList" into a
 * pull-to-refresh list, and each row flips a check flag stored in its bean. The add button joins
 * the checked vehicle ids with ";" and asks for confirmation. It then posts the ids to
 * "buy/confirmOtherVehicles" through a UiTask and, on code 200, posts SelectCarEvent and closes.
 * page and hasNextPage are shared between the refresh/load-more listener and the response
 * callback.
 */
package com.example.kagebang_user.activity;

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
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.OtherVehicleListBean;
import com.example.kagebang_user.bean.event.SelectCarEvent;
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
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCarActivity extends BaseActivityGet {


    private TextView tvTitle;
    /**
     * 视图
     */
    private RecyclerView rcyList;
    /**
     * 数据
     */
    private CommonRvAdapter mAdapter;
    /**
     * Delays the pull-to-refresh reload. onDestroy removes its pending callbacks so a queued
     * refresh cannot run after the screen is gone.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * The page number starts at 1. Load-more increments it, a failed later page rolls it back, and
     * refresh resets it.
     */
    private int page = 1;
    /**
     * Rebuilt on every add click, with a trailing ";" after each id.
     */
    private String selectId = "";
    /**
     * Stays null when there are no extras; the requests then send it through orderId + "", which
     * gives the text "null".
     */
    private String orderId;

    private SpringView spList;
    /**
     * Taken from the last successful response; it decides whether load-more requests another page.
     */
    private boolean hasNextPage;
    private TextView tvAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }


    @Override
    protected void initUI() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        spList = (SpringView) findViewById(R.id.spList);
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked ids 12 and 15 build "12;15;". The dialog's confirm strips the last
                // character and sends "12;15".
                selectId = "";
                List<OtherVehicleListBean.ExtendBean.DataBean.ListBean> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isCheck()) {
                            selectId = selectId + data.get(i).getVehicle_id() + ";";
                        }
                    }
                }
                if (!StringUtil.isEmpty(selectId)) {
                    new BaseHintDialog(SelectCarActivity.this, "是否添加所选车辆?", new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {

                            confirmOtherVehicles(selectId.substring(0, selectId.length() - 1));
                        }
                    }).show();
                } else {
                    ToastUtil.show(SelectCarActivity.this, "您还未选择");
                }
            }
        });

        tvAdd.setVisibility(View.VISIBLE);
        //设置UI的显示
        tvTitle.setText("请选择商品");
        // orderId must be read before otherVehicleList runs, because the first request sends it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
        }
        initRV();
        otherVehicleList();
    }

    /**
     * 初始化列表视图
     */
    private void initRV() {
        mAdapter = new CommonRvAdapter<OtherVehicleListBean.ExtendBean.DataBean.ListBean>(R.layout.item_select_car) {

            @Override
            protected void convert(CommonViewHolder holder, OtherVehicleListBean.ExtendBean.DataBean.ListBean data, int position) {
                ImageView ivCheam = (ImageView) holder.getView(R.id.ivCheak);
                LinearLayout llCheck = (LinearLayout) holder.getView(R.id.llCheck);
                ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
                ImageView ivXc = (ImageView) holder.getView(R.id.ivXc);
                // A category of 0 shows the ivXc badge; any other value hides it.
                if (data.getCategory() == 0) {
                    ivXc.setVisibility(View.VISIBLE);
                } else {
                    ivXc.setVisibility(View.GONE);
                }
                ImageShow.showImgCircle(data.getCover_img_url(), BaseActivity.context, ivImg, (int) BaseActivity.context.getResources().getDimension(R.dimen.dp_4));

                holder.setText(R.id.tvName, StringUtil.getString(data.getVehicle_title()));
                holder.setText(R.id.tvContext, StringUtil.getString(data.getVehicle_label()));
                // The price goes through PlayerUtils.yuanToWan and gets the "万" suffix appended.
                holder.setText(R.id.tvPrice, PlayerUtils.yuanToWan(data.getPrice() + "") + "万");
                if (data.isCheck()) {
                    ivCheam.setImageResource(R.mipmap.ico_xz_sc);
                } else {
                    ivCheam.setImageResource(R.drawable.bg_ff939393_circular_);
                }
                llCheck.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View view) {
                        // The selection lives only in the bean. notifyItemChanged redraws just
                        // this row. A refresh that replaces the beans discards all checks.
                        data.setCheck(!data.isCheck());
                        notifyItemChanged(position);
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
        // The empty view starts with type 7 and is switched to 3 when the first page comes back
        // empty.
        mAdapter.setDefEmptyViewErrorType(7);
        /**
         * 设置刷新和加载
         */
        spList.setType(SpringView.Type.FOLLOW);
        //监听
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After a 2-second delay the list is cleared, page is reset to 1 and page 1 is
                // requested. The refresh animation is ended right away rather than when the
                // response arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        otherVehicleList();
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // With no next page, only a toast is shown. The load animation is finished in both
                // cases.
                if (hasNextPage) {
                    page++;
                    otherVehicleList();
                } else {
                    ToastUtil.show(SelectCarActivity.this, "无更多数据");
                }
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取其他车辆
     */
    private void otherVehicleList() {
        List<JsonBean> paramsList = new ArrayList<>();
        paramsList.add(new JsonBean("orderId", orderId + ""));
        // requestPage pins the page this request belongs to, because page may change before the
        // callback runs.
        final int requestPage = page;
        paramsList.add(new JsonBean("page", requestPage + ""));
        paramsList.add(new JsonBean("rows", MyEntity.ROWS + ""));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/otherVehicleList", paramsList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String data) {
                if (data == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        OtherVehicleListBean itemBean = HttpUtils.fromJson(data, OtherVehicleListBean.class);
                        if (itemBean == null || itemBean.getExtend() == null || itemBean.getExtend().getData() == null) {
                            ToastUtil.show(SelectCarActivity.this, "加载数据失败！");
                            return;
                        }
                        // hasNextPage is updated on every successful response, including responses
                        // for the first page.
                        hasNextPage = itemBean.getExtend().getData().isHasNextPage();
                        List<OtherVehicleListBean.ExtendBean.DataBean.ListBean> dataBeanList = itemBean.getExtend().getData().getList();
                        // Later pages are appended, and an empty later page only shows a toast.
                        // Page 1 replaces all rows; if it is empty, the empty view switches to
                        // type 3 and SpringView is turned off with setEnable(false).
                        if (requestPage > 1) {
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                mAdapter.addData(dataBeanList);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            mAdapter.removeAll();
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                mAdapter.setNewData(dataBeanList);
                                spList.setEnable(true);
                            } else {
                                mAdapter.setDefEmptyViewErrorType(3);

                                spList.setEnable(false);
                            }
                        }

                    } else {
                        // Rolls back only if no newer load has moved page. For example, if page 3
                        // fails while page is still 3, page returns to 2 so the next load-more
                        // asks for 3 again.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                        ToastUtil.show(SelectCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                ToastUtil.show(SelectCarActivity.this, StringUtil.getString(errorMsg));
            }
        });
    }

    /**
     * The wait dialog shown here is hidden first thing in onUiRun, so every outcome closes it. The
     * string field carries the response from onRun to onUiRun.
     */
    private void confirmOtherVehicles(String selectId) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("memberId", SharedPreferencesUtil.getString("memberId", ""));
                post.putParam("vehicleIds", selectId + "");
                post.putParam("orderId", orderId + "");
                try {
                    // With no network or on any exception, string stays null and onUiRun only
                    // hides the dialog.
                    if (NetworkUtil.getNetWorkStatus(SelectCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/confirmOtherVehicles", post);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int status = jsonObject.getInt("code");
                    if (status == 200) {
                        // Listeners get SelectCarEvent before the screen finishes. Other non-200
                        // codes keep the screen open and show the server's message.
                        EventBus.getDefault().post(new SelectCarEvent());
                        finish();
                    } else {
                        ToastUtil.show(SelectCarActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        // Pending delayed refreshes are removed before super.onDestroy runs.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
