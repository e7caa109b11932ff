/*
 * Shows the member's saved bank cards and hands the tapped card back through a SelectBankEvent
 * before closing. On start it registers with EventBus, builds the adapter and fetches
 * "mine/bankList" for the stored memberId. A non-empty result shows the list frame; an empty one
 * shows the standalone add-bank row instead. Both add-bank entry points, the standalone row and
 * the list footer, first call "buy/validateCertificationStatus" and open the add-card screen only
 * when the server answers "0"; otherwise they offer the certification screen. Any AddBrankEvent
 * triggers a refetch, and the EventBus registration is dropped in onDestroy.
 */
package com.example.kagebang_user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.BankList;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.ValidateCertificationStatusBean;
import com.example.kagebang_user.bean.event.AddBrankEvent;
import com.example.kagebang_user.bean.event.SelectBankEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;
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

public class SelectBankActivity extends BaseActivityGet {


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
     * flList and llAddBank act as alternatives: bankList shows the list frame when cards exist and
     * the add-bank row when there are none, never both.
     */
    private FrameLayout flList;
    private LinearLayout llAddBank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bank;
    }


    @Override
    protected void initUI() {
        // The isRegistered guard keeps a repeated initUI from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        flList = (FrameLayout) findViewById(R.id.flList);
        llAddBank = (LinearLayout) findViewById(R.id.llAddBank);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adding a card goes through the certification check instead of opening the add screen
        // directly.
        llAddBank.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                validateCertificationStatus();
            }
        });
        //设置UI的显示
        tvTitle.setText("选择银行卡");
        // initRV must run before bankList, because the response callback writes into mAdapter.
        initRV();
        bankList();
    }

    /**
     * 初始化列表视图
     */
    private void initRV() {
        // Each row shows a short badge taken from the bank name, the full name and a masked card
        // number; tapping the row returns the card.
        mAdapter = new CommonRvAdapter<BankList.ExtendBean.DataBean>(R.layout.item_my_wallet2) {

            @Override
            protected void convert(CommonViewHolder holder, BankList.ExtendBean.DataBean data, int position) {
                String bank_name = data.getBank_name();
                // An empty name gives the badge whatever StringUtil.getString returns for it.
                // Names longer than two characters are cut to their first two, so a four-character
                // name shows only its first two characters.
                if (StringUtil.isEmpty(bank_name)) {
                    holder.setText(R.id.tvName1, StringUtil.getString(data.getBank_name()));
                } else {
                    if (bank_name != null && bank_name.length() > 2)
                        holder.setText(R.id.tvName1, bank_name.substring(0, 2));
                    if (bank_name != null && bank_name.length() <= 2)
                        holder.setText(R.id.tvName1, bank_name);
                }

                holder.setText(R.id.tvName2, StringUtil.getString(bank_name));
                // Card numbers of 7 or more characters keep the first 3 and last 4 characters and
                // star the middle. For example, 16 digits give 9 stars, so "6222021234567890"
                // becomes "622*********7890". A 7-character number gets zero stars and stays
                // unchanged.
                String card_no = StringUtil.getString(data.getCard_no());
                if (card_no.length() < 7) {
                    holder.setText(R.id.tvNum, StringUtil.getString(data.getCard_no()));
                } else {
                    String xx = "";
                    for (int i = 0; i < card_no.length() - 7; i++) {
                        xx = xx + "*";
                    }
                    StringBuilder s1 = new StringBuilder(card_no);
                    s1.replace(3, card_no.length() - 4, xx);
                    holder.setText(R.id.tvNum, s1);
                }
                // The event carries the unmasked card number from the bean, not the starred text
                // shown in the row.
                holder.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View view) {
                        /**
                         * 发送通知
                         */
                        EventBus.getDefault().post(new SelectBankEvent(data.getOwner(), data.getCard_no(), data.getBank_id(), data.getBank_name()));
                        finish();
                    }
                });


            }
        };
        // The head layout is inflated without a parent and then added as a footer, so its add-bank
        // row sits below the cards.
        RelativeLayout item_head = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_my_wallet2_head, null);
        findHeadViews(item_head);

        mAdapter.addFooterView(item_head);
        // The default empty view gets a no-op click listener, so tapping it does nothing.
        mAdapter.setDefEmptyView(this);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(mAdapter);
    }

    private void findHeadViews(View item_head) {
        item_head.findViewById(R.id.llAddBank).setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                validateCertificationStatus();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void bankList() {
        List<JsonBean> paramsList = new ArrayList<>();
        // The memberId comes from SharedPreferences; if it was never saved, an empty string is
        // sent.
        paramsList.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/bankList", paramsList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String data) {
                // A null body is dropped silently, with no toast.
                if (data == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        BankList itemBean = HttpUtils.fromJson(data, BankList.class);
                        // A missing extend or data node counts as a load failure. An empty list is
                        // a valid answer and is handled below.
                        if (itemBean == null || itemBean.getExtend() == null || itemBean.getExtend().getData() == null) {
                            ToastUtil.show(SelectBankActivity.this, "加载数据失败！");
                            return;
                        }

                        List<BankList.ExtendBean.DataBean> dataBeanList = itemBean.getExtend().getData();

                        // Clearing first means a refetch after AddBrankEvent leaves no stale rows,
                        // even when the new list is empty.
                        mAdapter.removeAll();

                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            mAdapter.setNewData(dataBeanList);

                            flList.setVisibility(View.VISIBLE);

                            llAddBank.setVisibility(View.GONE);
                        } else {
                            llAddBank.setVisibility(View.VISIBLE);

                            flList.setVisibility(View.GONE);
                        }
                    } else {
                        // For any code other than 200, the server's "msg" text is shown as is.
                        ToastUtil.show(SelectBankActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the screen keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                ToastUtil.show(SelectBankActivity.this, StringUtil.getString(errorMsg));
            }
        });
    }

    /**
     * 验证是否实名认证
     */
    public void validateCertificationStatus() {
        List<JsonBean> paramsList = new ArrayList<>();
        paramsList.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "") + ""));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/validateCertificationStatus", paramsList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String data) {
                if (data == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ValidateCertificationStatusBean itemBean = HttpUtils.fromJson(data, ValidateCertificationStatusBean.class);
                        if (itemBean == null || itemBean.getExtend() == null) {
                            ToastUtil.show(SelectBankActivity.this, "加载数据失败！");
                            return;
                        }
                        // Only the exact string "0" opens AddBrankActivity. Any other value,
                        // including null, shows the dialog, and its confirm button opens
                        // SmrzActivity.
                        if ("0".equals(itemBean.getExtend().getData())) {
                            gotoAct(AddBrankActivity.class);
                        } else {
                            new BaseHintDialog(SelectBankActivity.this, "您还未实名认证,无法验证是否添加本人持有的银行卡,是否前往实名认证?",
                                    new BaseHintDialog.ClickListener() {
                                        @Override
                                        public void click() {
                                            gotoAct(SmrzActivity.class);
                                        }
                                    }).show();

                        }
                    } else {
                        ToastUtil.show(SelectBankActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, String errorMsg) {
                ToastUtil.show(SelectBankActivity.this, StringUtil.getString(errorMsg));
            }
        });
    }


    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddBrankEvent(AddBrankEvent event) {
        // The event's contents are not read; any non-null AddBrankEvent just reloads the list.
        if (event != null) {
            bankList();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister mirrors the guarded register in initUI, so this screen stops receiving
        // events once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
