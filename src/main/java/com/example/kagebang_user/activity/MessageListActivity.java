/*
 * Shows a paged list of the member's messages loaded from "mine/messageList", with pull-to-refresh
 * and load-more through a SpringView. The page field is shared state: the first load, a refresh
 * and an ApplyShopWebRefreshEvent all reset it to 1 before calling messageList, while load-more
 * raises it only when the last response reported another page. Each request remembers its own
 * page, so page 1 replaces the adapter contents and toggles the empty view, while later pages
 * append. initUI binds views before building the list and requesting data, because both use those
 * views.
 */
package com.example.kagebang_user.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.adapter.MessageListAdapter;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MessageListBean;
import com.example.kagebang_user.bean.newevent.ApplyShopWebRefreshEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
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
 * Description：消息列表
 */
public class MessageListActivity extends BaseActivityGet {

    //SpringView
    private SpringView spList;
    //RecyclerView
    private RecyclerView rcyList;
    //LinearLayout
    private LinearLayout llNoData;
    //TextView
    private TextView tvTitle;

    /**
     * One-based page number sent with the next request; messageList reads it when building the
     * parameters.
     */
    private int page = 1;
    private MessageListAdapter mAdapter;
    /**
     * Runs the delayed pull-to-refresh reload; onDestroy clears its pending callbacks.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Set from each successful response and checked by onLoadmore. It starts false, so a load-more
     * before any data arrives only shows the no-more-data toast.
     */
    private boolean hasNextPage;

    private void findViews() {
        spList = findViewById(R.id.spList);
        rcyList = findViewById(R.id.rcyList);
        llNoData = findViewById(R.id.llNoData);
        tvTitle = findViewById(R.id.tvTitle);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("消息");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Must come first, since initRV and messageList use the views looked up here.
        findViews();
        initRV();
        messageList();
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRV() {
        mAdapter = new MessageListAdapter(this);

        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 2000 ms after the pull, and the header is closed inside the
                // same runnable, so it stays open for the delay rather than until the response
                // arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        messageList();
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // The page is raised before the request is sent; if that page fails, the callbacks
                // lower it again.
                if (hasNextPage) {
                    page += 1;
                    messageList();
                } else {
                    ToastUtil.show(MessageListActivity.this, "无更多数据");
                }
                // Called at once, not after the response, so the footer closes while the next page
                // is still loading.
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));
    }

    private void messageList() {
        List<JsonBean> jsonBeans = new ArrayList<>();
        jsonBeans.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        // Captured so the callback knows which page it answers even if page changes before it
        // returns, for example when a refresh resets it to 1.
        final int requestPage = page;
        jsonBeans.add(new JsonBean("page", requestPage + ""));
        jsonBeans.add(new JsonBean("rows", MyEntity.ROWS + ""));

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/messageList", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                if (result == null) return;
                Log.d("fzw-----", result.toString());
                try {
                    JSONObject jo = new JSONObject(result);
                    // Only code 200 counts as success; any other code shows the server's msg text.
                    if (jo.getInt("code") == 200) {
                        MessageListBean data = HttpUtils.fromJson(result, MessageListBean.class);
                        if (data == null || data.getExtend() == null || data.getExtend().getData() == null) {
                            ToastUtil.show(MessageListActivity.this, "加载数据失败！");
                            return;
                        }
                        // Updated before the list is checked, so an empty later page still records
                        // whether more pages exist.
                        hasNextPage = data.getExtend().getData().isHasNextPage();
                        List<MessageListBean.ExtendBean.DataBean.ListBean> list = data.getExtend().getData().getList();
                        // Later pages append; an empty later page keeps the current items and only
                        // shows a toast.
                        if (requestPage > 1) {
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            // The first page clears the adapter before filling it; an empty first
                            // page hides the list and shows llNoData instead.
                            mAdapter.removeAll();
                            if (list != null && list.size() > 0) {
                                mAdapter.setDatas(list);

                                spList.setEnable(true);
                                spList.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            } else {
                                spList.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Rolls back only if page still equals the failed page, so a refresh that
                        // reset it to 1 meanwhile is kept. For example, page 3 fails, page goes
                        // back to 2, and the next load-more asks for 3 again.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                        ToastUtil.show(MessageListActivity.this, jo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String eMsg) {
                // Same rollback as for a non-200 code, so a failed load-more can be retried.
                if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                ToastUtil.show(MessageListActivity.this, StringUtil.getString(eMsg));
            }
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageEvent(ApplyShopWebRefreshEvent event) {
        if (event == null) return;
        // Reloads from the first page, which replaces the list rather than appending to it.
        page = 1;
        messageList();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed refresh so it cannot reload after the activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
