/*
 * Runs the withdrawal screen. It loads the member's bank cards and available balance from
 * mine/withdrawMoneyPageInfo, preselects the first card, and lets the user enter an amount with at
 * most two decimals. The withdraw button checks the card, the amount and the balance in turn, then
 * asks for a payment password in a bottom sheet and posts mine/withdrawMoney. Card choices and
 * added cards arrive through EventBus, so the activity registers in initUI before loading and
 * unregisters in onDestroy. After a successful withdrawal it reloads the page data, broadcasts
 * TxSussessEvent and opens TxSuccessActivity, which can close this screen again through FhsyEvent.
 */
package com.example.kagebang_user.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.WithdrawMoneyPageInfoBean;
import com.example.kagebang_user.bean.event.AddBrankEvent;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.SelectBankEvent;
import com.example.kagebang_user.bean.event.TxSussessEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.TxGzDialog;
import com.example.kagebang_user.view.password.widget.PayPasswordView;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TxActivity extends BaseActivityGet {
    private TextView tvNum, tvPrice, tvAll, tvTx;
    private ImageView ivRight;
    private TxGzDialog txGzDialog;
    /**
     * Cards from the last page-info load. This is null until a load succeeds, and the withdraw
     * button refuses to go on while it is null or empty.
     */
    private List<WithdrawMoneyPageInfoBean.ExtendBean.DataBean.BankListBean> bankListBeans;
    private EditText edPrice;
    /**
     * Balance text exactly as the server sent it. The all button, the balance label and the
     * upper-bound check use it, the last one through Double.parseDouble.
     */
    private String availableBalance = "";//余额
    /**
     * Id of the card sent with the withdrawal. A load sets it to the first card and
     * SelectBankEvent replaces it; empty means no card has been chosen yet.
     */
    private String bankId = "";
    // 限制金额最多两位小数，首位输入"."时补成"0."
    private InputFilter lengthFilter = new InputFilter() {
        // Android calls this before each edit with the typed text (source) and the current content
        // (dest). Returning null accepts the edit as typed, an empty string rejects it, and any
        // other string replaces it.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                String[] str = dest.toString().split("\\.");

                // Two decimals are already present, so an insertion is blocked only when the
                // cursor is within the last two characters. With dest "12.34", dstart 5 or 3 gives
                // 0 or 2, both under 3, so the edit is rejected; dstart 2 (before the dot) gives
                // 3, so digits can still go into the integer part.
                if (str.length > 1 && str[1].length() == 2) {
                    if (dest.length() - dstart < 3) {
                        return "";
                    }
                }
            } else if (source.equals(".")) {
                // There is no dot yet, so a typed '.' is refused if it would leave more than two
                // digits after it. With dest "12345", a cursor at 2 leaves 3 trailing digits and
                // is rejected; a cursor at 3 leaves 2 and is accepted.
                if (dest.length() - dend > 2) {
                    return "";
                }
            }

            return null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tx;
    }

    @Override
    protected void initData() {

    }


    /**
     * Binds the views and wires the click handlers; initUI calls it once, before the first load.
     */
    private void findViews() {
        tvTitle = findViewById(R.id.tvTitle);
        ivRight = findViewById(R.id.ivRight);
        tvTitle.setText("提现");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right icon opens the rules dialog. The dialog is built on first use and reused after
        // that; onDestroy dismisses it and drops the reference.
        initRight(ivRight, R.mipmap.ico_ht_right, new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                if (txGzDialog == null) {
                    txGzDialog = new TxGzDialog(TxActivity.this);
                }
                txGzDialog.show();
            }
        });
        tvNum = findViewById(R.id.tvNum);
        edPrice = findViewById(R.id.edPrice);
        // setFilters replaces any filters set in the layout, so the two-decimal rule is the only
        // input filter on this field.
        edPrice.setFilters(new InputFilter[]{lengthFilter});
        tvPrice = findViewById(R.id.tvPrice);
        tvAll = findViewById(R.id.tvAll);
        tvTx = findViewById(R.id.tvTx);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the whole balance. setText passes through the same
                // two-decimal filter as typed input.
                edPrice.setText(StringUtil.getString(availableBalance));
            }
        });

        tvNum.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // The chosen card comes back as a SelectBankEvent, which selectBankEvent handles.
                gotoAct(SelectBankActivity.class);
            }
        });
        tvTx.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // The checks run in order and stop at the first failure with a toast: cards
                // loaded, card chosen, amount present, no leading or trailing dot, non-zero, and
                // within the balance.
                if (bankListBeans == null || bankListBeans.size() == 0) {
                    ToastUtil.show(TxActivity.this, "暂未绑定银行卡,请先添加银行卡");
                    return;
                }
                if (StringUtil.isEmpty(bankId)) {
                    ToastUtil.show(TxActivity.this, "请选择银行卡");
                    return;
                }
                if (StringUtil.isEmpty(edPrice.getText().toString())) {
                    ToastUtil.show(TxActivity.this, "请输入提现金额");
                    return;
                }
                // A trailing dot such as "5." is rejected here even though parseDouble would
                // accept it.
                if (edPrice.getText().toString().startsWith(".") || edPrice.getText().toString().endsWith(".")) {
                    ToastUtil.show(TxActivity.this, "请输入正确的金额");
                    return;
                }
                double price = Double.parseDouble(edPrice.getText().toString());
                if (price == 0) {
                    ToastUtil.show(TxActivity.this, "请输入正确的金额");
                    return;
                }
                // With a balance of "100.00", an amount of 100.01 is refused and 100 passes.
                if (price > Double.parseDouble(availableBalance)) {
                    ToastUtil.show(TxActivity.this, "超出可提现金额");
                    return;
                }
                // Each tap builds a new password view and sheet. Only wc, which delivers the
                // entered password, starts a withdrawal; dis just closes the sheet.
                PayPasswordView payPasswordView = new PayPasswordView(TxActivity.this);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(TxActivity.this);
                bottomSheetDialog.setContentView(payPasswordView);
                payPasswordView.setClickLister(new PayPasswordView.ClickLister() {
                    @Override
                    public void wc(String password) {
                        bottomSheetDialog.dismiss();
                        //提现
                        withdrawMoney(password);
                    }

                    @Override
                    public void dis() {
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.show();
            }
        });
    }

    @Override
    protected void initUI() {
        // Registration comes before the first load so that card events posted from other screens
        // are received. The isRegistered check avoids a second register, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(TxActivity.this)) {
            EventBus.getDefault().register(TxActivity.this);
        }
        findViews();
        withdrawMoneyPageInfo();
    }

    /**
     * Loads asynchronously through the callback form of HttpUtils. It runs on start, after a card
     * is added and after each successful withdrawal; each successful response overwrites the
     * amount and the balance.
     */
    private void withdrawMoneyPageInfo() {
        List<JsonBean> paramposts = new ArrayList<>();
        paramposts.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/withdrawMoneyPageInfo", paramposts, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // A null body is ignored, and the screen keeps its current values.
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonRoot = new JSONObject(response);
                    int code = jsonRoot.getInt("code");
                    if (code == 200) {
                        WithdrawMoneyPageInfoBean withdrawMoneyPageInfoBean = HttpUtils.fromJson(response, WithdrawMoneyPageInfoBean.class);
                        // If any level of extend/data is missing, the earlier card, amount and
                        // balance stay as they were.
                        if (withdrawMoneyPageInfoBean == null || withdrawMoneyPageInfoBean.getExtend() == null || withdrawMoneyPageInfoBean.getExtend().getData() == null) {
                            ToastUtil.show(TxActivity.this, "加载数据失败！");
                            return;
                        }
                        WithdrawMoneyPageInfoBean.ExtendBean.DataBean data = withdrawMoneyPageInfoBean.getExtend().getData();
                        bankListBeans = data.getBankList();
                        if (bankListBeans != null && bankListBeans.size() > 0) {
                            // The first card is preselected, which overwrites any card chosen
                            // earlier.
                            bankId = bankListBeans.get(0).getBank_id();
                            String str = "";
                            String bank_name = StringUtil.getString(bankListBeans.get(0).getBank_name());
                            String card_no = StringUtil.getString(bankListBeans.get(0).getCard_no());
                            // Numbers shorter than 7 digits are shown in full. Longer ones keep
                            // the first 3 and last 4 digits: for a 16-digit number the loop builds
                            // 9 stars, and replace(3, 12, ...) swaps out the 9 middle digits, so
                            // the length stays 16.
                            if (card_no.length() < 7) {
                                tvNum.setText(bank_name + "(" + StringUtil.getString(bankListBeans.get(0).getCard_no()) + ")");
                            } else {
                                for (int i = 0; i < card_no.length() - 7; i++) {
                                    str += "*";
                                }
                                StringBuilder stringBuilder = new StringBuilder(card_no);
                                stringBuilder.replace(3, card_no.length() - 4, str);
                                tvNum.setText(bank_name + "(" + stringBuilder + ")");
                            }

                        } else {
                            // bankId keeps its previous value here, but the withdraw button still
                            // refuses because bankListBeans is empty.
                            tvNum.setText("暂无银行卡,点击选择添加");
                        }
                        //重置提现金额
                        edPrice.setText("");
                        // This stays empty until the first successful load. Until then the all
                        // button fills an empty field.
                        availableBalance = data.getAvailableBalance();
                        tvPrice.setText("余额" + availableBalance);


                    } else {
                        ToastUtil.show(TxActivity.this, jsonRoot.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // The response text is shown as the error message.
                ToastUtil.show(TxActivity.this, StringUtil.getString(response));
            }
        });
    }

    /**
     * Posts the withdrawal with the card id, the payment password and the amount text as typed.
     * onUiRun hides the wait dialog first on every path.
     */
    private void withdrawMoney(String presentationPassword) {
        showWaitDialog();
        new UiTask() {
            String result = null;

            @Override
            public void onRun() {
                BasePost postParams = new BasePost();
                postParams.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                postParams.putParam("bankId", "" + bankId);
                // The amount is read from the field when the request is sent, not taken from the
                // price parsed during validation.
                postParams.putParam("amount", "" + edPrice.getText().toString());
                postParams.putParam("presentationPassword", "" + presentationPassword);
                try {
                    // When offline, result stays null and onUiRun only hides the wait dialog. A
                    // thrown request leaves "", which onUiRun reports as a failure.
                    if (NetworkUtil.getNetWorkStatus(TxActivity.this)) {
                        result = HttpUtils.getBaseDataReturn("mine/withdrawMoney", postParams);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "";
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonRoot = new JSONObject(result);
                    int code = jsonRoot.getInt("code");
                    // On success the page reloads, which clears the amount and refreshes the
                    // balance once the reply comes back. TxSussessEvent goes to the other
                    // subscribers, and the success screen opens on top.
                    if (code == 200) {
                        withdrawMoneyPageInfo();
                        EventBus.getDefault().post(new TxSussessEvent());
                        gotoAct(TxSuccessActivity.class);
                    } else {
                        ToastUtil.show(TxActivity.this, jsonRoot.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached for any body that cannot be parsed as JSON or that lacks code.
                    ToastUtil.show(TxActivity.this, "提现失败,请稍后重试");
                }
            }
        }.execute();
    }

    /**
     * Runs on the main thread because it updates tvNum. It masks the card the same way as the page
     * load: under 7 digits in full, otherwise the first 3 and last 4 with stars between.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBankEvent(SelectBankEvent selectBankEvent) {
        if (selectBankEvent != null) {
            bankId = selectBankEvent.getBank_id();
            String str = "";
            String bank_name = StringUtil.getString(selectBankEvent.getBank_name());
            String card_no = StringUtil.getString(selectBankEvent.getCard_no());
            if (card_no.length() < 7) {
                tvNum.setText(bank_name + "(" + StringUtil.getString(selectBankEvent.getCard_no()) + ")");
            } else {
                for (int i = 0; i < card_no.length() - 7; i++) {
                    str += "*";
                }
                StringBuilder stringBuilder = new StringBuilder(card_no);
                stringBuilder.replace(3, card_no.length() - 4, str);
                tvNum.setText(bank_name + "(" + stringBuilder + ")");
            }

        }
    }

    /**
     * Reloads cards and balance after a card is added. The reload also preselects the first card
     * and clears the amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBrankEvent(AddBrankEvent event) {
        if (event != null) {
            withdrawMoneyPageInfo();
        }
    }

    /**
     * TxSuccessActivity posts this when the user leaves it, so this form closes as well instead of
     * reappearing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    /**
     * Unregisters so that EventBus keeps no reference to a destroyed activity, and dismisses the
     * rules dialog if it was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (txGzDialog != null) {
            txGzDialog.dismiss();
            txGzDialog = null;
        }
    }
}
