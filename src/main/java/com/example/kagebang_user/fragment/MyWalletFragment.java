/*
 * Shows a wallet screen: a header with the available balance and buttons that open CzActivity and
 * TxActivity, above a RecyclerView of records loaded from the mine/myWallet endpoint. initUI
 * registers with EventBus, binds views and builds the adapter with its header. It must do this
 * before calling myWallet, because the callback writes into the header's tvPrice and the adapter.
 * The no_passwd value saved by each successful load decides what a tap on the TxActivity button
 * does. SetPassWordEvent, PayEvent and TxSussessEvent each start a fresh load, and onDestroy
 * unregisters and dismisses the cached dialog.
 */
package com.example.kagebang_user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.CzActivity;
import com.example.kagebang_user.activity.SfyzActivity;
import com.example.kagebang_user.activity.TxActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MyWalletBean;
import com.example.kagebang_user.bean.event.PayEvent;
import com.example.kagebang_user.bean.event.SetPassWordEvent;
import com.example.kagebang_user.bean.event.TxSussessEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.view.SetPassWordHintDialog;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletFragment extends BaseFragmentGet {
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    private TextView tvPrice, tvCz, tvTx;
    /**
     * Copied from baseInfo on each successful load and null until then, so a tap on tvTx before
     * the first response opens TxActivity directly.
     */
    private String no_passwd;
    /**
     * Created on the first tap that needs it and reused for later taps; dismissed and released in
     * onDestroy.
     */
    private SetPassWordHintDialog setPassWordHintDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_wallet1;
    }

    @Override
    public void initUI(View parent, Bundle savedInstanceState) {
        // The isRegistered check stops a repeated initUI from registering this fragment twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews(parent);
        initRV();
        myWallet();
    }

    private void findViews(View parent) {
        rcyList = parent.findViewById(R.id.rcyList);
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<MyWalletBean.ExtendBean.DataBean.RecordListBean>(R.layout.item_my_wallet1) {
            @Override
            protected void convert(CommonViewHolder holder, MyWalletBean.ExtendBean.DataBean.RecordListBean bean, int position) {
                final TextView tvNum = holder.getView(R.id.tvNum);
                final TextView tvPrice = holder.getView(R.id.tvPrice);
                holder.setText(R.id.tvName, StringUtil.getString(bean.getDesp()));
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                // record has a source number.
                if (StringUtil.isEmpty(bean.getSource_no())) {
                    tvNum.setVisibility(View.INVISIBLE);
                } else {
                    tvNum.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvNum, "订单编号" + StringUtil.getString(bean.getSource_no()));
                }
                holder.setText(R.id.tvTime, StringUtil.getString(bean.getRecharge_time()));
                // Concatenating with an empty string makes the result a String whatever type
                // formatZero returns.
                String price = "" + PlayerUtils.formatZero(bean.getAmount());
                holder.setText(R.id.tvPrice, price);
                // The colour is chosen from the formatted text: "50" (no minus sign) gets #FF6536
                // and "-50" gets #3293FE; an empty string also gets #FF6536.
                if (StringUtil.isEmpty(price) || !price.contains("-")) {
                    tvPrice.setTextColor(Color.parseColor("#FF6536"));
                } else {
                    tvPrice.setTextColor(Color.parseColor("#3293FE"));
                }
            }
        };
        // Inflated with a null parent, so no parent supplies layout params here; the view is then
        // handed to the adapter as its header.
        RelativeLayout headerView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_my_wallet1_head, null);
        findHeadViews(headerView);
        mAdapter.addHeaderView(headerView, null);

        mAdapter.setDefEmptyView(getContext());
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyList.setAdapter(mAdapter);
    }

    private void findHeadViews(View headerView) {
        tvPrice = headerView.findViewById(R.id.tvPrice);
        tvCz = headerView.findViewById(R.id.tvCz);
        tvTx = headerView.findViewById(R.id.tvTx);

        tvTx.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // A no_passwd of "0" shows the hint dialog, whose confirm opens SfyzActivity; any
                // other value, including null, opens TxActivity.
                if ("0".equals(no_passwd)) {
                    if (setPassWordHintDialog == null) {
                        setPassWordHintDialog = new SetPassWordHintDialog(getContext(), new SetPassWordHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                gotoAct(SfyzActivity.class);
                            }
                        });
                    }
                    setPassWordHintDialog.show();
                } else {
                    gotoAct(TxActivity.class);
                }
            }
        });
        tvCz.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                gotoAct(CzActivity.class);
            }
        });
    }

    private void myWallet() {
        List<JsonBean> params = new ArrayList<>();
        params.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "mine/myWallet", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int tag, String string) {
                // A null body is ignored and the screen keeps what it showed before.
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // getInt here and getString below throw JSONException when the key is missing;
                    // the catch only prints it.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        MyWalletBean bean = HttpUtils.fromJson(string, MyWalletBean.class);
                        // If any level of extend.data.baseInfo is missing, the load stops with a
                        // toast before any view is touched, leaving the old balance, list and
                        // no_passwd in place.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null ||
                                bean.getExtend().getData().getBaseInfo() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        MyWalletBean.ExtendBean.DataBean.BaseInfoBean baseInfo = bean.getExtend().getData().getBaseInfo();//基本信息
                        // An empty balance is shown as ¥ 0.
                        if (!StringUtil.isEmpty(baseInfo.getAvailable_balance())) {
                            tvPrice.setText("¥ " + baseInfo.getAvailable_balance());
                        } else {
                            tvPrice.setText("¥ " + "0");
                        }

                        List<MyWalletBean.ExtendBean.DataBean.RecordListBean> recordList = bean.getExtend().getData().getRecordList();//充值列表
                        // Clearing first means a response with no records empties the list instead
                        // of keeping rows from the previous load.
                        mAdapter.removeAll();
                        if (recordList != null && recordList.size() > 0) {
                            mAdapter.setNewData(recordList);
                        }

                        no_passwd = baseInfo.getNo_passwd();
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int tag, String string) {
                ToastUtil.show(getContext(), StringUtil.getString(string));
            }
        });
    }

    /**
     * Runs on the main thread because myWallet's result updates views; each of the three event
     * types simply reloads the wallet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPassWordEvent(SetPassWordEvent event) {
        if (event != null) {
            myWallet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event != null) {
            myWallet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void txSussessEvent(TxSussessEvent event) {
        if (event != null) {
            myWallet();
        }
    }

    /**
     * Pairs with the registration in initUI; the dialog is dismissed and dropped so it does not
     * outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (setPassWordHintDialog != null) {
            setPassWordHintDialog.dismiss();
            setPassWordHintDialog = null;
        }
    }
}
