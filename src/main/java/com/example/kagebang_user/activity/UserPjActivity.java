/*
 * Shows the paged list of user reviews for the shop named by the "shopId" extra, with
 * pull-to-refresh and load-more. initUI reads the extra, sets up the adapter and SpringView
 * through initRV, and requests the first page through appraiseListOfShop. The page counter is
 * shared by the refresh and load-more listeners and by the request callback. Refresh resets it to
 * 1, load-more advances it only while hasNextPage is true, and a failed page after the first is
 * rolled back. Page 1 replaces the list; later pages are appended to it.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AppraiseListOfShopBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.Star;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.springview.SpringView;
import com.example.lxtool.view.springview.container.DefaultFooter;
import com.example.lxtool.view.springview.container.DefaultHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//用户评价
public class UserPjActivity extends BaseActivityGet {
    /**
     * 1-based number of the page last requested; appraiseListOfShop rolls it back when a later
     * page fails.
     */
    private int page = 1;
    //标题
    private TextView tvTitle, tvAdd;
    private SpringView spList;
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    /**
     * Holds the delayed refresh runnable; onDestroy clears it so it cannot run after the screen is
     * gone.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Set from each successful reply. It is false until the first reply arrives, so load-more
     * before then only shows "无更多数据".
     */
    private boolean hasNextPage;
    private String shopId;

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

        tvTitle.setText("用户评价");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
        }
        initRV();

        appraiseListOfShop();
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<AppraiseListOfShopBean.ExtendBean.DataBean.ListBean>(R.layout.item_pj) {
            @Override
            protected void convert(final CommonViewHolder holder, final AppraiseListOfShopBean.ExtendBean.DataBean.ListBean d, int pos) {
                holder.setText(R.id.tvName, StringUtil.getString(d.getNickname()));
                holder.setText(R.id.tvComment, StringUtil.getString(d.getAppraise_content()+""));
                holder.setText(R.id.tvTime, StringUtil.getString(d.getAppraise_date()+""));
                Star star = (Star) holder.getView(R.id.star);
                if (StringUtil.isEmpty(d.getScore())){
                    star.setMark(0);
                    holder.setText(R.id.tvPf, "0");
                }else {
                    star.setMark(Float.parseFloat(d.getScore()+""));
                    holder.setText(R.id.tvPf, d.getScore());
                }

                ImageShow.showImgCircle(d.getAvatar_url(),UserPjActivity.this,(ImageView) holder.getView(R.id.ivImg));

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
        mAdapter.setDefEmptyViewErrorType(7);

        spList.setType(SpringView.Type.FOLLOW);
        spList.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // The refresh waits 2000 ms, then clears the rows, resets page to 1 and sends a
                // new request. The spring view is released right after the request is sent, not
                // when the reply arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.removeAll();
                        page = 1;
                        appraiseListOfShop();
                        spList.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // hasNextPage comes from the last successful reply, so page only grows when the
                // server reported more rows.
                if (hasNextPage) {
                    page += 1;
                    appraiseListOfShop();
                } else {
                    ToastUtil.show(UserPjActivity.this, "无更多数据");
                }
                spList.onFinishFreshAndLoad();
            }
        });
        spList.setHeader(new DefaultHeader(this));
        spList.setFooter(new DefaultFooter(this));


    }


    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    /**
     * 获取店铺评价列表
     */
    private void appraiseListOfShop() {
        List<JsonBean> myJM = new ArrayList<>();
        myJM.add(new JsonBean("shopId", shopId));
        // The page is captured here so the callback uses the page this request asked for, even if
        // page changed in the meantime.
        final int requestPage = page;
        myJM.add(new JsonBean("page", requestPage + ""));
        myJM.add(new JsonBean("rows", MyEntity.ROWS + ""));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/appraiseListOfShop", myJM, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String data) {
                if (data == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getInt("code") == 200) {
                        AppraiseListOfShopBean bean = HttpUtils.fromJson(data, AppraiseListOfShopBean.class);

                        // A 200 reply without extend or data is reported with a toast and leaves
                        // the list and page unchanged.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(UserPjActivity.this, "加载数据失败！");
                            return;
                        }

                        hasNextPage = bean.getExtend().getData().isHasNextPage();
                        List<AppraiseListOfShopBean.ExtendBean.DataBean.ListBean> l = bean.getExtend().getData().getList();

                        // Later pages are appended; an empty later page only shows a toast.
                        if (requestPage > 1) {
                            if (l != null && l.size() > 0) {
                                mAdapter.addData(l);
                            } else {
                                ToastUtils.showShort("未获取到数据");
                            }
                        } else {
                            // The first page replaces everything. With no rows, the empty view
                            // switches to type 3 and pull gestures are disabled; a non-empty first
                            // page enables them again.
                            mAdapter.removeAll();
                            if (l != null && l.size() > 0) {
                                mAdapter.setNewData(l);
                                spList.setEnable(true);
                            } else {
                                mAdapter.setDefEmptyViewErrorType(3);
                                spList.setEnable(false);
                            }
                        }
                    } else {
                        // Rolls the counter back for a failed later page, but only if no newer
                        // load has changed it. A failure on page 3 sets page to 2, so the next
                        // load-more asks for page 3 again. Page 1 is never rolled back.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                        ToastUtil.show(UserPjActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks code or msg is only logged, with no toast
                    // and no rollback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String e) {
                // Applies the same rollback for a transport failure, then shows the error text.
                if (requestPage > 1 && page == requestPage) page = requestPage - 1;
                ToastUtil.show(UserPjActivity.this, StringUtil.getString(e));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed refresh before the activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
