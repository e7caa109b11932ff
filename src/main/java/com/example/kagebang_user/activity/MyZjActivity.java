/*
 * Shows the member's history of viewed vehicles, loaded page by page from "mine/tracksList", with
 * pull-to-refresh, load-more and a manage mode for deleting chosen entries. initUI wires the
 * views, builds the adapter in initRV and requests the first page. collectionList replaces or
 * extends the adapter data and updates page and hasNextPage, which the SpringView listener reads
 * before loading more. The right title button flips isShowCheckBox, which every row bind reads to
 * show its checkbox. A confirmed deletion goes through deleteTrack, which reloads page 1 on
 * success, and a posted FhsyEvent closes the screen.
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
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.TracksListBean;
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

/**
 * 我的足迹
 */
public class MyZjActivity extends BaseActivityGet {
    private TextView tvTitle,tvRight;
    private SpringView spList;
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    /**
     * Main-thread handler for the delayed refresh; onDestroy clears it so a pending refresh cannot
     * run against a destroyed screen.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Page number of the next request; load-more raises it, and refresh and successful deletes
     * reset it to 1.
     */
    private int page = 1;
    /**
     * Taken from the last successful response; load-more only requests another page while this is
     * true.
     */
    private boolean hasNextPage;
    /**
     * Read by every row in convert to decide whether its checkbox column is shown.
     */
    private boolean isShowCheckBox = false;
    /**
     * Checked track ids, each followed by ";", rebuilt on every press of the delete button.
     */
    private String selectId = "";
    /**
     * Count of ids in selectId, used to decide whether the trailing ";" is stripped before
     * sending.
     */
    private int num = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initUI() {
        // The guard avoids a second register call if initUI runs while this instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvRight = findViewById(R.id.tvRight);
        spList = findViewById(R.id.spList);
        rcyList = findViewById(R.id.rcyList);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("我的足迹");

        initRV();

        // The button works as a two-state toggle keyed on its own text: "管理" enters selection
        // mode, and any other text means the press is a delete request.
        initRight(tvRight, "管理", new OnTvRightClick() {
            @Override
            public void click() {
                if ("管理".equals(tvRight.getText().toString())) {
                    tvRight.setText("删除");
                    isShowCheckBox = true;
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Selection is recollected from the adapter's check flags each time, so rows
                    // ticked and then unticked are left out.
                    selectId = "";
                    num = 0;
                    List<TracksListBean.ExtendBean.DataBean.ListBean> data = mAdapter.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isCheck()) {
                                selectId = selectId + data.get(i).getTrack_id() + ";";
                                num++;
                            }
                        }
                    }

                    // Only a non-empty selection opens the confirm dialog; the request is sent
                    // only when the dialog's click listener fires.
                    if (!StringUtil.isEmpty(selectId)) {
                        BaseHintDialog.ClickListener clickListener = new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                // With one checked row "12;" is sent as "12", while two rows are
                                // sent as "12;34;" with the final separator kept.
                                deleteTrack(num == 1 ? selectId.substring(0, selectId.length() - 1) : selectId);
                            }
                        };
                        BaseHintDialog dialog = new BaseHintDialog(MyZjActivity.this, "是否删除所选足迹?", clickListener);
                        dialog.show();
                    } else {
                        // Pressing delete with nothing ticked just returns to browse mode and
                        // hides the checkboxes.
                        tvRight.setText("管理");
                        isShowCheckBox = false;
                        mAdapter.notifyDataSetChanged();
                    }

                }

            }
        });

        // Loads page 1 once the adapter and listeners exist, since the response handler writes
        // into mAdapter and spList.
        collectionList();
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<TracksListBean.ExtendBean.DataBean.ListBean>(R.layout.item_my_collection) {
            @Override
            protected void convert(CommonViewHolder holder, TracksListBean.ExtendBean.DataBean.ListBean bean, int position) {
                ImageView ivCheak = holder.getView(R.id.ivCheak);
                ImageView ivImg = holder.getView(R.id.ivImg);
                ImageView ivXc = holder.getView(R.id.ivXc);
                View viewYy = holder.getView(R.id.viewYy);
                TextView tvYy = holder.getView(R.id.tvYy);
                LinearLayout llBq = holder.getView(R.id.llBq);
                LinearLayout llCheck = holder.getView(R.id.llCheck);

                // Row views are recycled, so these are reset to hidden on every bind rather than
                // only for particular rows.
                viewYy.setVisibility(View.GONE);
                tvYy.setVisibility(View.GONE);
                ivXc.setVisibility(View.GONE);

                String cover_img_url = bean.getCover_img_url();
                ImageShow.showImgCircle(cover_img_url, MyZjActivity.this, ivImg, (int) getResources().getDimension(R.dimen.dp_4));
                holder.setText(R.id.tvName, StringUtil.getString(bean.getVehicle_title()));
                holder.setText(R.id.tvPrice, PlayerUtils.yuanToWan("" + bean.getPrice()) + "万");

                // Category 0 rows show the product date; any other category shows licence year and
                // mileage.
                if (bean.getCategory() == 0) {//新车
                    holder.setText(R.id.tvContext, StringUtil.getString(bean.getProduct_date()));
                } else {//二手车
                    boolean is_accident = bean.getIs_accident();
                    // Mileage is divided by 10000 for display, so 35000 becomes 3.5 and the text
                    // reads "2019年 / 3.5万公里" for licence year 2019.
                    double apparent_mileage =  bean.getApparent_mileage()/10000.00;
                    int license_year = bean.getLicence_year();
                    holder.setText(R.id.tvContext, "" + license_year + "年 / " + apparent_mileage + "万公里");
                }

                // Labels are added dynamically, so a recycled row must drop the previous item's
                // labels before new ones are inflated.
                llBq.removeAllViews();

                List<TracksListBean.ExtendBean.DataBean.ListBean.VehicleLabelBean> labelBean = bean.getVehicle_label();
                if (labelBean != null && bean.getVehicle_label().size() > 0) {
                    for (int i = 0; i < bean.getVehicle_label().size(); i++) {
                        View bqView = View.inflate(mContext, R.layout.item_car_bq, null);
                        TextView tvBq = bqView.findViewById(R.id.tvBq);
                        tvBq.setText(StringUtil.getString(bean.getVehicle_label().get(i).getLabel_name()));
                        // Labels alternate between two background and text color pairs: index 0,
                        // 2, 4 use the second pair below, index 1, 3 the first.
                        if (i % 2 == 1) {
                            tvBq.setBackgroundResource(R.drawable.shape_bg_ffeaf4ff_2_line_ffeaf4ff);
                            tvBq.setTextColor(Color.parseColor("#ff3995fe"));
                        } else {
                            tvBq.setBackgroundResource(R.drawable.shape_bg_ff6536_2_line_ffeaf4ff);
                            tvBq.setTextColor(Color.parseColor("#FF6536"));
                        }
                        llBq.addView(bqView);
                    }
                }

                // Checkbox visibility follows the screen-wide mode, so toggling the mode needs
                // notifyDataSetChanged to rebind every row.
                llCheck.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);

                if(bean.isCheck()){
                    ivCheak.setImageResource(R.mipmap.ico_xz_sc);
                }else{
                    ivCheak.setImageResource(R.drawable.bg_ff939393_circular_);
                }

                llCheck.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        // The check flag lives on the data bean, so it survives recycling and is
                        // what the delete button later scans.
                        bean.setCheck(!bean.isCheck());
                        notifyItemChanged(position);
                    }
                });


                // Tapping a row opens the new-car or used-car detail screen by category, passing
                // category, vehicleId and typeId.
                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

        // Sets the empty view's initial error type; an empty first page later switches it to type
        // 3.
        mAdapter.setDefEmptyViewErrorType(7);


        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 2 seconds after the pull, clearing the list and restarting from
                // page 1; the refresh indicator is finished at that point, not when the response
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
                // When no next page exists, page is not advanced and the user only sees a
                // no-more-data toast.
                if (hasNextPage) {
                    page++;
                    collectionList();
                } else {
                    ToastUtil.show(MyZjActivity.this, "无更多数据");
                }
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }


    /**
     * Requests one page of history for the stored memberId, MyEntity.ROWS rows per page, and
     * merges the result into the adapter according to which page was asked for.
     */
    private void collectionList() {
        List<JsonBean> jsonBeans = new ArrayList<>();
        jsonBeans.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        // The page is captured at request time because page may change before the response
        // arrives; the handlers compare against this copy.
        final int requestPage = page;
        jsonBeans.add(new JsonBean("page", "" + requestPage));
        jsonBeans.add(new JsonBean("rows", "" + MyEntity.ROWS));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tracksList", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int position, String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("code") == 200) {
                        TracksListBean listBean = HttpUtils.fromJson(result, TracksListBean.class);
                        if (listBean == null || listBean.getExtend() == null || listBean.getExtend().getData() == null) {
                            ToastUtil.show(MyZjActivity.this, "加载数据失败！");
                            return;
                        }
                        hasNextPage = listBean.getExtend().getData().isHasNextPage();
                        List<TracksListBean.ExtendBean.DataBean.ListBean> list = listBean.getExtend().getData().getList();

                        // Later pages are appended; page 1 replaces the whole list, and an empty
                        // page 1 shows the empty view and disables pull gestures.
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
                                mAdapter.setDefEmptyViewErrorType(3);
                                // Disabling SpringView on an empty first page also blocks
                                // pull-to-refresh until a later page-1 load enables it again.
                                spList.setEnable(false);
                            }
                        }

                    } else {
                        // A failed load-more undoes the page increment, e.g. requesting page 3 and
                        // failing leaves page at 2, but only if no newer request has changed page
                        // since.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                        ToastUtil.show(MyZjActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int position, String result) {
                // Same rollback as a non-200 response, so the next load-more retries the page that
                // failed.
                if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                ToastUtil.show(MyZjActivity.this, StringUtil.getString(result));
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the joined track ids to "mine/deleteTrack" off the UI thread inside a UiTask, then
     * handles the reply in onUiRun with the wait dialog closed first.
     */
    private void deleteTrack(final String collectionIds) {
        showWaitDialog();
        new UiTask() {
            // Stays null when offline, and onUiRun then only closes the wait dialog. A thrown
            // request leaves "", which onUiRun reports as a failure.
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("memberId", SharedPreferencesUtil.getString("memberId", ""));
                post.putParam("trackIds", "" + collectionIds);

                try {

                    // The network check and request run in onRun; the reply is parsed only in
                    // onUiRun, which updates views and the adapter.
                    if (NetworkUtil.getNetWorkStatus(MyZjActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/deleteTrack", post);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    string = "";
                }
            }


            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(MyZjActivity.this, "删除成功!");
                        // Reloading page 1 refreshes the list, and the page-1 branch of
                        // collectionList clears the adapter before setting new data.
                        page = 1;
                        collectionList();
                    } else {
                        ToastUtil.show(MyZjActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(MyZjActivity.this, "删除失败");
                }

            }
        }.execute();
    }


    /**
     * Any posted FhsyEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed refresh before teardown so it does not touch the adapter or
        // SpringView after destruction.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // 注销eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
