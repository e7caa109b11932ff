/*
 * Shows one lease application and lets the viewer act on it at each stage. initUI reads rentId,
 * flag and msgId from the intent, binds the views and calls rentDetail. rentDetail fetches the
 * detail, fills the header fields and passes status, flow status and node status to setState,
 * which builds the stage-specific cards inside llFk1 and llFk2. Approving (balance check, then
 * deposit payment), rejecting with a picked reason and uploading a lending voucher all end by
 * calling rentDetail again, as do countdown expiry and a SellQsZlHtEvent from EventBus. Rule pages
 * are fetched through tradingRules and cached in tradingRulesData for later link taps.
 */
package com.example.kagebang_user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.DpShDkEvent;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.RentDetailBean;
import com.example.kagebang_user.bean.SellQsZlHtEvent;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.ValidateAccountBalanceBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.dialog.PayBzjDialog2ZlDel;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BigDecimalUtil;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.lxtool.util.CallUtil;
import com.example.kagebang_user.util.LoadImgUtil;
import com.example.kagebang_user.util.MoneyUtil;
import com.example.kagebang_user.util.PayUtil;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.TimeDateUtil;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.lxtool.dialog.BaseHintDialog3;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.kagebang_user.view.MyLinearLayoutManager;
import com.example.kagebang_user.view.PayBzjDialog;
import com.example.kagebang_user.view.PayBzjDialog2;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.UpImgDialog;
import com.example.kagebang_user.view.banner.Banner;
import com.example.kagebang_user.view.banner.GlideImageLoader2;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order of setup matters. initUI registers with EventBus, binds every view field in findViews
 * and only then calls rentDetail, because setState and the network callbacks write straight into
 * those fields. onDestroy undoes the registration and stops the countdown.
 */
public class ZlDelActivity2 extends BaseActivityGet {
    private TextView tvRight, tvState, tvDjc, tvFqs, tvNll, tvName1, tvName2, tvZj, tvJzdj, tvJl, tvType, tvTime,
            tvBzj, tvTy, tvJj, tvFk, tvDkje1, tvDkje2, tvQyhwly, tvFq, tvZlddfkTime;
    private CommonRvAdapter mAdapter;
    private RecyclerView rcyList;
    private ImageView ivHead, ivPhone, ivDjs, ivJzZm, ivJzFm, ivDkjeHint;
    /**
     * One countdown view is shared by every waiting stage. setState restarts it with a different
     * deadline in seconds and sets a new listener each time, so the reload on expiry follows the
     * most recently started stage.
     */
    private TimeRunTextView tvDjs;
    /**
     * rentId is sent with every request this screen makes. msgId is optional and is forwarded only
     * to the detail request, and only when it is non-empty. Both come from the launching intent's
     * extras and stay null when the intent has no extras.
     */
    private String rentId, msgId;
    /**
     * When this is 1, the detail callback hands any application whose status is no longer 1 over
     * to ZlDelActivity and finishes this screen.
     */
    private int flag;
    private LinearLayout llDdTy, llJz, llJl, llJzdj, llBzj, llState, llFk, llFk1, llFk2, ll_DK,ll_appointment_days;
    private TextView tvXsgw, tvSeverName, tvZfzt, tvZxzt,tv_appointment_days,tv_agree_explan;
    /**
     * Order id of the first vehicle row. rentDetail captures it only for statuses 1, 2 and 4, and
     * agreeRentContract sends it with the approval.
     */
    private String orderId;

    private BaseHintDialog htDialog;
    private MyClickableSpan clickableSpan;
    private ForegroundColorSpan foregroundColorSpan;
    /**
     * style, clickableSpan and foregroundColorSpan are shared scratch objects. jygz and
     * setRentRulesLink each replace all three, so a span built by an earlier call stays on its own
     * TextView but is no longer reachable through these fields.
     */
    private SpannableStringBuilder style = null;

    private BaseHintDialog phoneDialog;

    /**
     * Holds the first entry of the trading-rules list. It is null until tradingRules succeeds, and
     * every rules link checks it to decide whether to open the page directly or fetch the rules
     * first.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;

    private PayBzjDialog payBzjDialog;
    private PayBzjDialog2ZlDel payBzjDialog2ZlDel;
    private PayBzjDialog2 payBzjDialog2;

    private BaseHintDialog3 baseHintDialog3;
    private BaseHintDialog2 baseHintDialog2;
    private UpImgDialog upImgDialog;
    /**
     * The loan amount written in Chinese capital numerals. It is computed once per detail load and
     * copied into each lending card, and it stays "" when the response has no loan amount.
     */
    private String money = "";
    /**
     * Index 0 holds the licence front and index 1 the back, matching the positions the two preview
     * click handlers pass to LoadImgUtil.
     */
    private List<String> images = new ArrayList<>();//驾证正反面
    /**
     * The whole list is replaced from each detail response. showPop feeds it to the picker and
     * maps the picked index back to a string.
     */
    private List<String> rejectRentReasonList = new ArrayList<>();//拒绝租赁申请原因
    /**
     * The picker callback sets this immediately before submitRentApprove(2) puts it into the
     * request.
     */
    private String rejectRentReasonStr = ""; //拒绝租赁申请原因
    private SpannableString spannableString;
    /**
     * Account details printed into the lending cards. Each card checks for null, so a response
     * without bank info leaves the account text as the layout defines it.
     */
    private RentDetailBean.ExtendBean.DataBean.BankInfoBean bankInfoBean; //店铺账户信息
    /**
     * Latest rent info from rentDetail, null until the first detail load succeeds. Most click
     * handlers read this field when tapped instead of capturing it, so they act on the data from
     * the most recent refresh.
     */
    private RentDetailBean.ExtendBean.DataBean.RentInfoBean rentInfoBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 909 are handled, and only while an upload dialog exists to
        // receive them; without the dialog the picked images are dropped.
        if (requestCode == 909) {
            if (resultCode == RESULT_OK) {
                // Each picked item contributes its real path when one is reported and its plain
                // path otherwise. Three picks therefore always add exactly three strings to the
                // dialog, in the order picked.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0 && upImgDialog != null) {
                    List<String> datas = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getRealPath() != null && !"".equals(selectList.get(i).getRealPath())) {
                            datas.add(selectList.get(i).getRealPath());
                        } else {
                            datas.add(selectList.get(i).getPath());
                        }
                    }
                    upImgDialog.addData(datas);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dk_del;
    }

    @Override
    protected void initData() {

    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber is registered
     * twice.
     */
    @Override
    protected void initUI() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvZlddfkTime = findViewById(R.id.tv_ZlddfkTime);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        tvTitle.setText("租赁详情");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The contract button does nothing before the first detail load and shows a toast when
        // there is no contract URL. The confirm dialog is built once, but its callback reads
        // rentInfoBean when tapped, so it always downloads the current contract. The file is named
        // after the contract number followed by "租赁合同".
        initRight(tvRight, "合同", new OnTvRightClick() {
            @Override
            public void click() {
                if (rentInfoBean == null) {
                    return;
                }
                if (StringUtil.isEmpty(rentInfoBean.getRent_contract_url())) {
                    ToastUtil.show(ZlDelActivity2.this, "暂无合同数据");
                    return;
                }
                if (htDialog == null) {
                    htDialog = new BaseHintDialog(ZlDelActivity2.this, "合同需下载才能查看,是否下载?", new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            // Storage read and write permissions are requested each time the user
                            // confirms. Granting starts the download; refusing shows a toast and
                            // opens this app's system details page, adding FLAG_ACTIVITY_NEW_TASK
                            // to the intent.
                            AndPermission.with(ZlDelActivity2.this)
                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                    .onGranted(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            download(rentInfoBean.getRent_contract_url(), StringUtil.getString(rentInfoBean.getContract_no()) + "租赁合同");
                                        }
                                    })
                                    .onDenied(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            Toast.makeText(ZlDelActivity2.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                            Uri packageUri = Uri.parse("package:" + getPackageName());
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    }).start();
                        }
                    });
                }
                htDialog.show();
            }
        });

        // Missing extras leave rentId and msgId null and flag at 0, so the redirect check in
        // rentDetail is skipped.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rentId = bundle.getString("rentId");
            flag = bundle.getInt("flag");
            msgId = bundle.getString("msgId");
        }

        // findViews must bind every field before rentDetail runs, because its callback and
        // setState write into those fields.
        findViews();
        rentDetail();
        setVisibilityKf();
    }

    /**
     * Binds the views and wires the handlers that do not depend on loaded data. Handlers that need
     * the response, such as the phone button and the stage buttons, are attached in rentDetail and
     * setState.
     */
    private void findViews() {
        ll_appointment_days = findViewById(R.id.ll_appointment_days);
        tv_appointment_days = findViewById(R.id.tv_appointment_days);
        tv_agree_explan = findViewById(R.id.tv_agree_explan);
        tvXsgw = findViewById(R.id.tvXsgw);
        llState = findViewById(R.id.llState);
        tvState = findViewById(R.id.tvState);
        ivDjs = findViewById(R.id.ivDjs);
        tvDjs = findViewById(R.id.tvDjs);
        ivHead = findViewById(R.id.ivHead);
        tvName1 = findViewById(R.id.tvName1);
        tvTime = findViewById(R.id.tvTime);
        ivPhone = findViewById(R.id.ivPhone);
        tvSeverName = findViewById(R.id.tvSeverName);
        tvDjc = findViewById(R.id.tvDjc);
        tvFqs = findViewById(R.id.tvFqs);
        tvDkje1 = findViewById(R.id.tvDkje1);
        tvNll = findViewById(R.id.tvNll);

        tvName2 = findViewById(R.id.tvName2);
        tvZj = findViewById(R.id.tvZj);
        tvJzdj = findViewById(R.id.tvJzdj);
        tvJl = findViewById(R.id.tvJl);
        tvType = findViewById(R.id.tvType);
        tvQyhwly = findViewById(R.id.tvQyhwly);
        tvDkje2 = findViewById(R.id.tvDkje2);
        tvFq = findViewById(R.id.tvFq);

        llJz = findViewById(R.id.llJz);
        ivJzZm = findViewById(R.id.ivJzZm);
        ivDkjeHint = findViewById(R.id.ivDkjeHint);
        ivJzFm = findViewById(R.id.ivJzFm);

        llDdTy = findViewById(R.id.llDdTy);
        tvTy = findViewById(R.id.tvTy);
        tvJj = findViewById(R.id.tvJj);

        llBzj = findViewById(R.id.llBzj);
        tvBzj = findViewById(R.id.tvBzj);

        llFk = findViewById(R.id.llFk);
        tvFk = findViewById(R.id.tvFk);

        llFk1 = findViewById(R.id.llFk1);
        llFk2 = findViewById(R.id.llFk2);

        llJzdj = findViewById(R.id.llJzdj);
        llJl = findViewById(R.id.llJl);

        rcyList = findViewById(R.id.rcyList);

        tvZfzt = findViewById(R.id.tvZfzt);
        tvZxzt = findViewById(R.id.tvZxzt);

        // A new rule dialog is built on every tap and stored in baseHintDialog2, so onDestroy can
        // dismiss whichever one was opened last.
        ivDkjeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseHintDialog2 = new BaseHintDialog2(ZlDelActivity2.this, "租赁金额规则", "租赁金额为实际成交价百分比得出具体金额", new BaseHintDialog2.ClickListener() {
                    @Override
                    public void click() {

                    }
                });
                baseHintDialog2.show();
            }
        });
        // The licence previews open the shared images list at index 0 (front) or 1 (back). Taps
        // are ignored until rentDetail has added the URLs.
        ivJzZm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.size() > 0) {
                    LoadImgUtil.loadImg(ZlDelActivity2.this, images, 0);
                }
            }
        });
        ivJzFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.size() > 0) {
                    LoadImgUtil.loadImg(ZlDelActivity2.this, images, 1);
                }
            }
        });

        ll_DK = findViewById(R.id.ll_DK);
    }

    /**
     * Posts rentId, plus msgId when present, to mine/rentApplyDetailPageInfo. The success path
     * rebuilds the whole screen and the failure path only shows the message. Both callbacks hide
     * the wait dialog shown here, so every caller (initUI, countdown expiry, the event handler and
     * successful submissions) gets the same full refresh.
     */
    private void rentDetail() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("rentId", rentId));
        if (!TextUtils.isEmpty(msgId)) {
            list.add(new JsonBean("msgId", msgId));
        }

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/rentApplyDetailPageInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int status, String data) {
                hideWaitDialog();
                // A null body ends the callback after the wait dialog is hidden; the previous
                // screen content is left as it was.
                if (data == null) return;
                Log.d("rent----", "详情返回的2-" + data.toString());
                try {
                    JSONObject json = new JSONObject(data);
                    // Only a response with code 200 rebuilds the screen; any other code shows the
                    // server message and leaves the current content.
                    if (json.getInt("code") == 200) {
                        // Before rebuilding, every stage section is hidden and llFk1 and llFk2 are
                        // emptied, because setState appends freshly inflated cards. Without this,
                        // each reload would stack another copy under the previous one.
                        llJzdj.setVisibility(View.GONE);
                        llJl.setVisibility(View.GONE);
                        llJz.setVisibility(View.GONE);
                        llDdTy.setVisibility(View.GONE);
                        llBzj.setVisibility(View.GONE);
                        llFk.setVisibility(View.GONE);

                        llFk1.setVisibility(View.GONE);
                        llFk1.removeAllViews();

                        llFk2.setVisibility(View.GONE);
                        llFk2.removeAllViews();

                        RentDetailBean rentDetailBean = HttpUtils.fromJson(data, RentDetailBean.class);
                        // If the Gson mapping or any nested level is missing, the user gets a
                        // failure toast and the sections stay hidden from the reset above.
                        if (rentDetailBean == null || rentDetailBean.getExtend() == null || rentDetailBean.getExtend().getData() == null) {
                            ToastUtil.show(ZlDelActivity2.this, "加载数据失败！");
                            return;
                        }

                        RentDetailBean.ExtendBean.DataBean dataBean = rentDetailBean.getExtend().getData();
                        if (rejectRentReasonList == null) {
                            rejectRentReasonList = new ArrayList<>();
                        }
                        // The reject reasons are replaced, not merged, so the picker always
                        // reflects the latest response.
                        rejectRentReasonList.clear();
                        rejectRentReasonList.addAll(dataBean.rejectRentReasonList);

                        rentInfoBean = dataBean.getRentInfo();
                        // With flag 1 this screen is only for applications still waiting for
                        // review (status 1); anything else opens ZlDelActivity with the same
                        // rentId and finishes this screen.
                        if (flag == 1 && rentInfoBean.getStatus() != 1) {
                            Bundle b1 = new Bundle();
                            b1.putString("rentId", rentId);
                            gotoActBundle(ZlDelActivity.class, b1);
                            finish();
                        }

                        bankInfoBean = dataBean.getBankInfo();
                        if (rentInfoBean != null) {
                            //原户租赁展示预约天数
                            if ("原户租赁".equals(rentInfoBean.getRent_mode())) {
                                // The appointment rows appear only for rent mode "原户租赁" with a
                                // non-empty appointmentDays. A value of "7" is shown as "7天内".
                                if (!TextUtils.isEmpty(dataBean.appointmentDays)) {
                                    ll_appointment_days.setVisibility(View.VISIBLE);
                                    tv_agree_explan.setVisibility(View.VISIBLE);
                                    tv_appointment_days.setText(dataBean.appointmentDays + "天内");
                                }
                            }
                            // The deadline text appears only when TimeDateUtil.startTime of the
                            // remaining seconds exceeds 47. payment_deadline_second is treated as
                            // seconds remaining: adding it to the current epoch seconds gives the
                            // absolute moment, so 7200 remaining formats as two hours from now.
                            long sSecond = TimeDateUtil.startTime(rentInfoBean.payment_deadline_second);
                            //付款截止时间大于47时才显示
                            if (sSecond > 47L) {
                                tvZlddfkTime.setVisibility(View.VISIBLE);
                                long temp = new Date().getTime() / 1000 + rentInfoBean.payment_deadline_second;  //秒
                                tvZlddfkTime.setText("租赁订单付款截止时间:" + TimeDateUtil.getMTime(temp));
                            }

                            // Housing and credit status are written only when present, so a null
                            // keeps whatever text the view already had.
                            if (rentInfoBean.housing_situation != null) {
                                tvZfzt.setText("" + rentInfoBean.housing_situation);
                            }

                            if (rentInfoBean.credit_status != null) {
                                tvZxzt.setText("" + rentInfoBean.credit_status);
                            }

                            List<RentDetailBean.ExtendBean.DataBean.VehicleInfoBean> vehicleInfoBeans = dataBean.getVehicleInfo();
                            int status1 = rentInfoBean.getStatus();
                            // The vehicle list is shown only for statuses 1, 2 and 4. Only then
                            // can orderId be taken from the first row, and agreeRentContract
                            // depends on that value.
                            if (status1 == 1 || status1 == 2 || status1 == 4) {
                                rcyList.setVisibility(View.VISIBLE);
                                if (vehicleInfoBeans != null && vehicleInfoBeans.size() > 0) {
                                    initCarList(vehicleInfoBeans);
                                    orderId = vehicleInfoBeans.get(0).getOrder_id();
                                }
                            } else {
                                rcyList.setVisibility(View.GONE);
                            }

                            ImageShow.showImgCircle(rentInfoBean.getAvatar_url(), ZlDelActivity2.this, ivHead);
                            tvName1.setText(StringUtil.getString(rentInfoBean.getNickname()));
                            tvTime.setText(StringUtil.getString(rentInfoBean.getInitiation_time()));
                            // The phone button calls the number stored under "phone_number" in
                            // shared preferences, not a number from the response. The confirm
                            // dialog is created on the first tap with that number and reused
                            // afterwards, so later changes to the stored number do not reach it.
                            ivPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String phone = SharedPreferencesUtil.getString("phone_number", "");
                                    if (!StringUtil.isEmpty(phone)) {
                                        if (phoneDialog == null) {
                                            phoneDialog = new BaseHintDialog(ZlDelActivity2.this, phone + "", new BaseHintDialog.ClickListener() {
                                                @Override
                                                public void click() {
                                                    CallUtil.callPhone(ZlDelActivity2.this, phone);
                                                }
                                            });
                                        }
                                        phoneDialog.show();
                                    } else {
                                        ToastUtil.show(ZlDelActivity2.this, "暂无客服电话");
                                    }
                                }
                            });
                            String text = "(" + StringUtil.getString(rentInfoBean.getRent_mode()) + "  管理费：每年¥"
                                + StringUtil.getString("" + rentInfoBean.getAnnual_cost()) + " / " + StringUtil.getString(
                                rentInfoBean.getCollection_year() + "") + "年起收)";
                            spannableString = new SpannableString(StringUtil.getString(rentInfoBean.getService_name()) + text);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B8BBC0")),
                                    StringUtil.getString(rentInfoBean.getService_name()).length(),
                                    StringUtil.getString(rentInfoBean.getService_name()).length() + text.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // tvSeverName shows only the fee part: the annual cost passed through
                            // PlayerUtils.formatZero and the collection year. An annual cost of
                            // 3000 with a collection year of 2 gives "( 管理费：每年¥" +
                            // formatZero(3000) + " / 2年起收)".
                            tvSeverName.setText("( 管理费：每年¥" + PlayerUtils.formatZero(rentInfoBean.getAnnual_cost())
                                + " / " + (StringUtil.getString("" + rentInfoBean.getCollection_year())) + "年起收)");
                            // Loan ratio and instalment count get unit suffixes, so loan 7 shows
                            // "7成" and 12 instalments show "12期"; the loan amount gets an
                            // approximate prefix and the 万 unit.
                            tvDjc.setText(StringUtil.getString("" + rentInfoBean.getLoan()) + "成");
                            tvFqs.setText(StringUtil.getString("" + rentInfoBean.getStaging_number()) + "期");
                            tvNll.setText(PlayerUtils.formatZero(rentInfoBean.getAnnual_rate()) + "%");
                            tvDkje1.setText("金额≈" + StringUtil.getString("" + rentInfoBean.getLoan_amount()) + "万");

                            tvType.setText(StringUtil.getString(rentInfoBean.getRent_mode()));
                            tvName2.setText(StringUtil.getString(rentInfoBean.getDebtor()));

                            tvZj.setText(StringUtil.getString(rentInfoBean.getSelf_driving()));
                            // Licence level and driving age appear only when self-driving is "是".
                            // Driving age is normalised: "3" becomes "3年", "3年" stays as it is,
                            // and an empty value clears the text.
                            if ("是".equals(rentInfoBean.getSelf_driving())) {
                                tvJzdj.setText(StringUtil.getString(rentInfoBean.getLicense_level()));
                                if (StringUtil.isEmpty(rentInfoBean.getDriving_age())) {
                                    tvJl.setText("");
                                } else if (rentInfoBean.getDriving_age().contains("年")) {
                                    tvJl.setText(StringUtil.getString(rentInfoBean.getDriving_age()));
                                } else {
                                    tvJl.setText(StringUtil.getString(rentInfoBean.getDriving_age()) + "年");
                                }
                                llJzdj.setVisibility(View.VISIBLE);
                                llJl.setVisibility(View.VISIBLE);
                            } else {
                                llJzdj.setVisibility(View.GONE);
                                llJl.setVisibility(View.GONE);
                            }
                            tvQyhwly.setText(StringUtil.getString(rentInfoBean.getMaterial_resource()));
                            tvDkje2.setText("≈" + StringUtil.getString("" + rentInfoBean.getLoan_amount()) + "万");
                            tvFq.setText(rentInfoBean.getStaging_number() + "期");

                            ImageShow.showImg(rentInfoBean.getLicense_positive_url(), ZlDelActivity2.this, ivJzZm);
                            ImageShow.showImg(rentInfoBean.getLicense_back_url(), ZlDelActivity2.this, ivJzFm);
                            // These two appends give the preview handlers their index 0 and 1
                            // entries.
                            images.add(rentInfoBean.getLicense_positive_url());
                            images.add(rentInfoBean.getLicense_back_url());

                            tvBzj.setText("¥ " + StringUtil.getString(BigDecimalUtil.format1(rentInfoBean.getCredit_margin(), 2)));

                            // money is derived from the loan amount in units of 万. "12.5万" loses
                            // its last character, parses to 12.5, is multiplied by 10000 to
                            // 125000.0, and "125000.0" goes to MoneyUtil.toChinese. A value
                            // without 万, such as "8", parses directly to 8 and becomes 80000.0.
                            if (!StringUtil.isEmpty(rentInfoBean.getLoan_amount())) {
                                double v = 0;
                                if (rentInfoBean.getLoan_amount().contains("万")) {
                                    v = Double.parseDouble(rentInfoBean.getLoan_amount().substring(0, rentInfoBean.getLoan_amount().length() - 1));
                                } else {
                                    v = Double.parseDouble(rentInfoBean.getLoan_amount());
                                }
                                v = v * 10000;
                                money = MoneyUtil.toChinese(v + "");
                            }
                            // The status bar and countdown are hidden here so that setState can
                            // re-show them only for the stages that wait on someone.
                            llState.setVisibility(View.GONE);
                            tvState.setVisibility(View.GONE);
                            tvDjs.setVisibility(View.GONE);
                            ivDjs.setVisibility(View.GONE);

                            // Every stage card is built from the three status values of this
                            // response, after the header fields above are filled.
                            setState(rentInfoBean.getStatus(), rentInfoBean.getFlow_status(), rentInfoBean.getNode_status());
                        }
                    } else {
                        ToastUtil.show(ZlDelActivity2.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                // On failure the message is shown and the screen keeps its previous content.
                ToastUtil.show(ZlDelActivity2.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Builds the stage-specific cards. It relies on rentDetail having emptied llFk1 and llFk2 and,
     * in most branches, on rentInfoBean being non-null. The deposit row is hidden for statuses 1
     * to 4 and shown for 0, 5 and above, and negatives: status 3 hides it, status 0 or 7 shows it.
     */
    private void setState(int status, int flowStatus, int node_status) {
        if (status <= 4 && status != 0) {
            llBzj.setVisibility(View.GONE);
        } else {
            llBzj.setVisibility(View.VISIBLE);
        }
        // Statuses 0 to 9 each have a branch. Any other value adds no cards, so only the deposit
        // row decided above changes.
        switch (status) {
            case 0://已放款
            case 8://放款证明审核中
            case 9://放款证明审核未通过
            {
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("放款");

                // Cards are inflated against their container without attaching, so the explicit
                // addView at the end of the branch attaches each one exactly once.
                View view0 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                TextView tvText1 = view0.findViewById(R.id.tvText1);
                LinearLayout llLayoutFk1 = view0.findViewById(R.id.llLayoutFk1);
                TextView tvtext2 = view0.findViewById(R.id.tvText2);
                TextView tvText3 = view0.findViewById(R.id.tvText3);
                TextView tvText5 = view0.findViewById(R.id.tvText5);
                TextView tvText6 = view0.findViewById(R.id.tvText6);
                TextView tvText7 = view0.findViewById(R.id.tvText7);
                ImageView ivYfk = view0.findViewById(R.id.ivYfk);
                View viewLine = view0.findViewById(R.id.viewLine);
                Banner ivFkpz = view0.findViewById(R.id.ivFkpz);
                TextView tvText8 = view0.findViewById(R.id.tvText8);
                TextView tvSc = view0.findViewById(R.id.tvSc);

                // The orange span starts at index 16, right after the 16-character prefix, and
                // ends at 17 plus the amount's length so the trailing 万 is included. For "12.5"
                // the span covers indices 16 to 20, which is "12.5万".
                spannableString = new SpannableString("买卖双方已达成交易 最终成交价：" + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "") + "万");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6536")), 16, 17 + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "").length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvText1.setText(spannableString);
                /*不显示租赁放款*/
                llLayoutFk1.setVisibility(View.GONE);
                if (bankInfoBean != null) {
                    tvText3.setText("账户名称:" + StringUtil.getString(bankInfoBean.getAccount_name()) + "\n"
                            + "账号:" + StringUtil.getString(bankInfoBean.getAccount_number()) + "\n"
                            + "开户行:" + StringUtil.getString(bankInfoBean.getAccount_bank()));
                }
                tvText5.setText(rentInfoBean.getLoan_amount() + "万");
                tvText6.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                tvText7.setText(StringUtil.getString(money));
                viewLine.setVisibility(View.VISIBLE);
                // Rent mode "原户租赁" needs no lending voucher, so the voucher banner is hidden and a
                // fixed note is shown instead. Other modes load the voucher images into the
                // banner, and the status branches below then overwrite and re-show tvText8.
                if ("原户租赁".equals(rentInfoBean.getRent_mode())) {
                    ivFkpz.setVisibility(View.GONE);
                    tvText8.setVisibility(View.VISIBLE);
                    tvText8.setText("原户租赁无需放款");
                    tvText8.setVisibility(View.VISIBLE);
                    ivFkpz.setVisibility(View.GONE);
                } else {
                    ivFkpz.setVisibility(View.VISIBLE);

                    tvText8.setVisibility(View.GONE);
                    setImgList(ivFkpz, rentInfoBean.getLending_voucher_img_url());

                    tvText8.setText("凭证上传时间：" + rentInfoBean.getLending_time());
                }

                //放款时间
                if (TimeDateUtil.startTime(rentInfoBean.payment_deadline_second) > 47L) {
                    // The lending card shows the absolute payment deadline under the same rule as
                    // the header: more than 47 from startTime, current epoch seconds plus the
                    // remaining seconds.
                    TextView tvShiJian = view0.findViewById(R.id.tvFanKuanShiJian);
                    tvShiJian.setVisibility(View.VISIBLE);
                    long temp = new Date().getTime() / 1000 + rentInfoBean.payment_deadline_second;  //秒
                    tvShiJian.setText("" + TimeDateUtil.getTime(temp));
                }
                llFk1.addView(view0);
                llFk1.setVisibility(View.VISIBLE);

                // The second card, under llFk2, carries the status-specific result text for 0, 8
                // and 9.
                View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint3, llFk2, false);
                TextView tvText21 = view2.findViewById(R.id.tvText1);
                TextView tvText22 = view2.findViewById(R.id.tvText2);
                TextView tvText23 = view2.findViewById(R.id.tvText3);
                TextView tvSc1 = view2.findViewById(R.id.tvSc);
                // For status 0 the result card shows completion. A flow status below 6 gets a
                // plain waiting note; 6 or above gets the linked rules hint from jygz. Flow status
                // 5, for example, shows the plain text.
                if (status == 0) {
                    if ("原户租赁".equals(rentInfoBean.getRent_mode())) {
                        tvText21.setVisibility(View.GONE);
                    }
                    tvText21.setText("您已放款  交易完成");

                    tvText22.setVisibility(View.GONE);
                    if (flowStatus < 6) {
                        tvText23.setText("等待交易交车完成保证金扣除服务费后自动释放至app钱包内请查收");
                    } else {
                        jygz(tvText23, MyEntity.BzjThHint);
                    }
                    ivYfk.setVisibility(View.VISIBLE);

                    // For status 0 tvText8 is re-shown with the approval time, replacing the
                    // upload time set earlier in this branch.
                    if (tvText8 != null) {
                        tvText8.setVisibility(View.VISIBLE);
                        tvText8.setText("凭证审核通过时间：" + rentInfoBean.payment_approve_time);
                    }
                } else if (status == 8) {
                    tvText21.setText("等待平台审核放款凭证");
                    tvText22.setVisibility(View.INVISIBLE);
                    tvText23.setVisibility(View.GONE);
                    ivYfk.setVisibility(View.GONE);

                    if (tvText8 != null) {
                        tvText8.setVisibility(View.VISIBLE);
                        tvText8.setText("凭证上传时间：" + rentInfoBean.getLending_time());
                    }

                } else if (status == 9) {
                    if (tvText8 != null) {
                        tvText8.setVisibility(View.VISIBLE);
                        tvText8.setText("凭证上传时间：" + rentInfoBean.getLending_time());
                    }

                    tvText21.setText("放款凭证平台审核未通过");
                    tvText22.setVisibility(View.INVISIBLE);
                    tvText23.setVisibility(View.GONE);
                    ivYfk.setVisibility(View.GONE);

                    tvSc1.setVisibility(View.VISIBLE);
                    tvSc1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upLoad();
                        }
                    });
                }

                llFk2.addView(view2);
                llFk2.setVisibility(View.VISIBLE);
                break;
            }
            // Status 1 waits for this user's review. It starts a countdown from
            // oper_deadline_dif_second that reloads the detail on expiry and shows the licence
            // images. Approve starts validateAccountBalance; reject asks for confirmation and then
            // opens the reason picker.
            case 1://等待审核
            {
                llState.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                tvDjs.setVisibility(View.VISIBLE);
                ivDjs.setVisibility(View.VISIBLE);

                tvState.setText("等待您审核");
                if (rentInfoBean != null) {
                    // Every countdown in this method passes the deadline in seconds and "1" to
                    // startTime, and sets a listener whose only work is to reload the detail when
                    // time runs out.
                    tvDjs.startTime(rentInfoBean.getOper_deadline_dif_second(), "1");
                    tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                        @Override
                        public void onTimeStart() {

                        }

                        @Override
                        public void onTimeEnd() {
                            rentDetail();
                        }
                    });
                }

                llJz.setVisibility(View.VISIBLE);

                llDdTy.setVisibility(View.VISIBLE);
                tvTy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validateAccountBalance();
                    }
                });
                tvJj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new BaseHintDialog(ZlDelActivity2.this, "确认拒绝当前租赁申请?", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                showPop(ll_DK);
                            }
                        }).show();
                    }
                });
                break;
            }
            // Statuses 2 to 4 all show a review-result card built from layout_dk_shjg. Status 2
            // prints the shop review time and also hides tvXsgw.
            case 2://店铺审核结果未通过
            {
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("审核结果");

                View view3 = LayoutInflater.from(this).inflate(R.layout.layout_dk_shjg, llFk1, false);
                TextView tvText31 = view3.findViewById(R.id.tvText1);
                TextView tvText32 = view3.findViewById(R.id.tvText2);

                tvText31.setText("店铺审核未通过 ");
                if (rentInfoBean != null) {
                    tvText32.setText("审核时间：" + StringUtil.getString(rentInfoBean.getSeller_approve_time()));
                }

                llFk1.setVisibility(View.VISIBLE);
                llFk1.addView(view3);
                tvXsgw.setVisibility(View.GONE);
                break;
            }
            // Status 3 has no time to show, so both lines of the card are fixed text.
            case 3://平台审核中
            {
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("审核结果");

                View view33 = LayoutInflater.from(this).inflate(R.layout.layout_dk_shjg, llFk1, false);
                TextView tvText331 = view33.findViewById(R.id.tvText1);
                TextView tvText332 = view33.findViewById(R.id.tvText2);

                tvText331.setText("平台审核中");
                tvText332.setText("店铺审核通过,等待平台审核");

                llFk1.setVisibility(View.VISIBLE);
                llFk1.addView(view33);
                break;
            }
            // Status 4 mirrors status 2 but prints the platform review time.
            case 4://平台审核未通过
            {
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("审核结果");

                View view4 = LayoutInflater.from(this).inflate(R.layout.layout_dk_shjg, llFk1, false);
                TextView tvText41 = view4.findViewById(R.id.tvText1);
                TextView tvText42 = view4.findViewById(R.id.tvText2);
                tvText41.setText("平台审核未通过");
                if (rentInfoBean != null) {
                    tvText42.setText("审核时间：" + StringUtil.getString(rentInfoBean.getPlatform_approve_time()));
                }
                llFk1.setVisibility(View.VISIBLE);
                llFk1.addView(view4);
                break;
            }
            // Status 5 is split by flow status. Below 4, pdState decides between a failed trade
            // and the contract-signing stage; exactly 4 splits on node status between waiting for
            // lending and waiting for the down payment; above 4 always waits for lending.
            case 5:
            {
                if (flowStatus < 4) {
                    // pdState true means the trade failed. For example, flow 2 with node 7 shows
                    // the failed-trade card and the linked rules hint, while flow 3 with node 4
                    // falls through to the signing branch.
                    if (pdState(flowStatus, node_status)) {//交易失效
                        llFk.setVisibility(View.VISIBLE);
                        tvFk.setText("放款");

                        View view = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                        TextView tvText1 = view.findViewById(R.id.tvText1);
                        LinearLayout llLayoutFk1 = view.findViewById(R.id.llLayoutFk1);
                        TextView tvtext2 = view.findViewById(R.id.tvText2);
                        TextView tvText3 = view.findViewById(R.id.tvText3);
                        TextView tvText5 = view.findViewById(R.id.tvText5);
                        TextView tvText6 = view.findViewById(R.id.tvText6);
                        TextView tvText7 = view.findViewById(R.id.tvText7);
                        ImageView ivYfk = view.findViewById(R.id.ivYfk);
                        View viewLine = view.findViewById(R.id.viewLine);
                        TextView tvText8 = view.findViewById(R.id.tvText8);
                        TextView tvSc = view.findViewById(R.id.tvSc);

                        tvText1.setText("买卖双方未达成交易  贷款申请失效");
                        tvText1.setTextColor(Color.parseColor("#2F88FF"));
                        /*不显示租赁放款*/
                        llLayoutFk1.setVisibility(View.GONE);
                        tvText3.setVisibility(View.GONE);
                        tvText5.setText(rentInfoBean.getLoan_amount() + "万");
                        tvText7.setText(StringUtil.getString(money));
                        llFk1.addView(view);
                        llFk1.setVisibility(View.VISIBLE);

                        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint1, llFk2, false);
                        TextView tvText21 = view2.findViewById(R.id.tvText1);
                        TextView tvText22 = view2.findViewById(R.id.tvText2);
                        TextView tvText23 = view2.findViewById(R.id.tvText3);
                        tvText21.setText("买卖双方未达成交易  贷款申请失效");
                        tvText22.setVisibility(View.GONE);
                        jygz(tvText23, MyEntity.BzjThHint);
                        llFk2.addView(view2);
                        llFk2.setVisibility(View.VISIBLE);
                        break;
                    } else {//签署租赁合同阶段
                        llFk.setVisibility(View.VISIBLE);
                        tvFk.setText("放款");

                        View view = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                        TextView tvText1 = view.findViewById(R.id.tvText1);
                        LinearLayout llLayoutFk1 = view.findViewById(R.id.llLayoutFk1);
                        TextView tvtext2 = view.findViewById(R.id.tvText2);
                        TextView tvText3 = view.findViewById(R.id.tvText3);
                        TextView tvText5 = view.findViewById(R.id.tvText5);
                        TextView tvText6 = view.findViewById(R.id.tvText6);
                        TextView tvText7 = view.findViewById(R.id.tvText7);
                        ImageView ivYfk = view.findViewById(R.id.ivYfk);
                        View viewLine = view.findViewById(R.id.viewLine);
                        TextView tvText8 = view.findViewById(R.id.tvText8);
                        TextView tvSc = view.findViewById(R.id.tvSc);
                        tvSc.setVisibility(View.GONE);
                        tvText1.setTextColor(Color.parseColor("#2F88FF"));
                        llLayoutFk1.setVisibility(View.GONE);
                        tvText3.setVisibility(View.GONE);
                        tvText5.setText(rentInfoBean.getLoan_amount() + "万");
                        tvText6.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                        tvText7.setText(StringUtil.getString(money));
                        if (flowStatus == 3 && node_status == 4) {
                            tvText1.setText("等待买家签署租赁合同");
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);
                            tvState.setText("等待买家签署租赁合同");
                            if (rentInfoBean != null) {
                                tvDjs.startTime(rentInfoBean.getSecond_party_deadline_second(), "1");
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        rentDetail();
                                    }
                                });
                            }
                        } else if (flowStatus == 3 && node_status == 5) {
                            tvText1.setText("买家拒绝签署租赁合同" + MyEntity.JyHint);
                        } else if (flowStatus == 3 && node_status == 6) {
                            llState.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvDjs.setVisibility(View.VISIBLE);
                            ivDjs.setVisibility(View.VISIBLE);

                            tvState.setText("等待您签署租赁合同");
                            if (rentInfoBean != null) {
                                tvDjs.startTime(rentInfoBean.getFirst_party_deadline_second(), "1");
                                tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                    @Override
                                    public void onTimeStart() {

                                    }

                                    @Override
                                    public void onTimeEnd() {
                                        rentDetail();
                                    }
                                });
                            }
                            tvText1.setText("等待您签署租赁合同(租赁合同已通过短信下发至您当前账号的手机号)");
                        } else if (flowStatus == 3 && node_status == 7) {
                            tvText1.setText("您拒绝签署租赁合同" + MyEntity.JyHint);
                        } else if (flowStatus == 3 && node_status == 9) {
                            tvText1.setText("买家逾期未签署租赁合同" + MyEntity.JyHint);
                        } else if (flowStatus == 3 && node_status == 11) {
                            tvText1.setText("您逾期未签署租赁合同" + MyEntity.JyHint);
                        } else {//等待买卖双方达成交易
                            tvText1.setText("等待买卖双方达成交易...");
                            if (tvText5 != null) {
                                tvText5.setText("≈" + rentInfoBean.getLoan_amount() + "万");
                            }
                        }
                        llFk1.addView(view);
                        llFk1.setVisibility(View.VISIBLE);
                    }
                } else if (flowStatus == 4) {
                    // With flow status 4, node status 6 or above, except 8 and 9, waits for this
                    // user to lend: it shows the bank account, the lending deadline, a countdown
                    // from dif_second and the voucher upload button. Node 7 takes this branch;
                    // node 8, 9 or 5 falls to the down-payment card.
                    if (node_status >= 6 && node_status != 8 && node_status != 9) {//等待放款
                        llState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvDjs.setVisibility(View.VISIBLE);
                        ivDjs.setVisibility(View.VISIBLE);

                        tvState.setText("等待您放款");
                        if (rentInfoBean != null) {
                            tvDjs.startTime(rentInfoBean.getDif_second(), "1");
                            tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                                @Override
                                public void onTimeStart() {

                                }

                                @Override
                                public void onTimeEnd() {
                                    rentDetail();
                                }
                            });
                        }
                        llFk.setVisibility(View.VISIBLE);
                        tvFk.setText("放款");

                        View view = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                        TextView tvText1 = view.findViewById(R.id.tvText1);
                        LinearLayout llLayoutFk1 = view.findViewById(R.id.llLayoutFk1);
                        TextView tvtext2 = view.findViewById(R.id.tvText2);
                        TextView tvText3 = view.findViewById(R.id.tvText3);
                        TextView tvText5 = view.findViewById(R.id.tvText5);
                        TextView tvText6 = view.findViewById(R.id.tvText6);
                        TextView tvText7 = view.findViewById(R.id.tvText7);
                        ImageView ivYfk = view.findViewById(R.id.ivYfk);
                        View viewLine = view.findViewById(R.id.viewLine);
                        TextView tvText8 = view.findViewById(R.id.tvText8);
                        TextView tvSc = view.findViewById(R.id.tvSc);

                        spannableString = new SpannableString("买卖双方已达成交易 最终成交价：" + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "") + "万");
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6536")), 16, 17 + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "").length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvText1.setText(spannableString);
                        tvtext2.setText("请放款至指定账户 放款截止时间：" + StringUtil.getString(rentInfoBean.getLending_deadline_time()));
                        if (bankInfoBean != null) {
                            tvText3.setText("账户名称:" + StringUtil.getString(bankInfoBean.getAccount_name()) + "\n"
                                + "账号:" + StringUtil.getString(bankInfoBean.getAccount_number()) + "\n"
                                + "开户行:" + StringUtil.getString(bankInfoBean.getAccount_bank()));
                        }

                        tvText5.setText(rentInfoBean.getLoan_amount() + "万");
                        tvText6.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                        tvText7.setText(StringUtil.getString(money));
                        viewLine.setVisibility(View.VISIBLE);
                        tvSc.setVisibility(View.VISIBLE);
                        tvSc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                upLoad();
                            }
                        });

                        llFk1.addView(view);
                        llFk1.setVisibility(View.VISIBLE);
                    } else {//等待买家支付首付款

                        llFk.setVisibility(View.VISIBLE);
                        tvFk.setText("放款");

                        View view = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                        TextView tvText1 = view.findViewById(R.id.tvText1);
                        LinearLayout llLayoutFk1 = view.findViewById(R.id.llLayoutFk1);
                        TextView tvtext2 = view.findViewById(R.id.tvText2);
                        TextView tvText3 = view.findViewById(R.id.tvText3);
                        TextView tvText5 = view.findViewById(R.id.tvText5);
                        TextView tvText6 = view.findViewById(R.id.tvText6);
                        TextView tvText7 = view.findViewById(R.id.tvText7);
                        ImageView ivYfk = view.findViewById(R.id.ivYfk);
                        View viewLine = view.findViewById(R.id.viewLine);
                        TextView tvText8 = view.findViewById(R.id.tvText8);
                        TextView tvSc = view.findViewById(R.id.tvSc);

                        tvText1.setText("等待买家支付首付款...");
                        tvText1.setTextColor(Color.parseColor("#2F88FF"));
                        llLayoutFk1.setVisibility(View.GONE);
                        tvText3.setVisibility(View.GONE);
                        tvText5.setText(rentInfoBean.getLoan_amount() + "万");
                        tvText6.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                        tvText7.setText(StringUtil.getString(money));

                        llFk1.addView(view);
                        llFk1.setVisibility(View.VISIBLE);
                    }
                } else {//等待放款
                    llState.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    ivDjs.setVisibility(View.VISIBLE);

                    tvState.setText("等待您放款");
                    if (rentInfoBean != null) {
                        tvDjs.startTime(rentInfoBean.getDif_second(), "1");
                        tvDjs.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                            @Override
                            public void onTimeStart() {

                            }

                            @Override
                            public void onTimeEnd() {
                                rentDetail();
                            }
                        });
                    }
                    llFk.setVisibility(View.VISIBLE);
                    tvFk.setText("放款");

                    View view = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                    TextView tvText1 = view.findViewById(R.id.tvText1);
                    LinearLayout llLayoutFk1 = view.findViewById(R.id.llLayoutFk1);
                    TextView tvtext2 = view.findViewById(R.id.tvText2);
                    TextView tvText3 = view.findViewById(R.id.tvText3);
                    TextView tvText5 = view.findViewById(R.id.tvText5);
                    TextView tvText6 = view.findViewById(R.id.tvText6);
                    TextView tvText7 = view.findViewById(R.id.tvText7);
                    ImageView ivYfk = view.findViewById(R.id.ivYfk);
                    View viewLine = view.findViewById(R.id.viewLine);
                    TextView tvText8 = view.findViewById(R.id.tvText8);
                    TextView tvSc = view.findViewById(R.id.tvSc);

                    spannableString = new SpannableString("买卖双方已达成交易 最终成交价：" + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "") + "万");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6536")), 16, 17 + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "").length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvText1.setText(spannableString);
                    tvtext2.setText("请放款至指定账户 放款截止时间：" + StringUtil.getString(rentInfoBean.getLending_deadline_time()));

                    if (bankInfoBean != null) {
                        tvText3.setText("账户名称:" + StringUtil.getString(bankInfoBean.getAccount_name()) + "\n"
                            + "账号:" + StringUtil.getString(bankInfoBean.getAccount_number()) + "\n"
                            + "开户行:" + StringUtil.getString(bankInfoBean.getAccount_bank()));
                    }

                    tvText5.setText(rentInfoBean.getLoan_amount() + "万");
                    tvText6.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                    tvText7.setText(StringUtil.getString(money));
                    viewLine.setVisibility(View.VISIBLE);
                    tvSc.setVisibility(View.VISIBLE);
                    tvSc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upLoad();
                        }
                    });
                    llFk1.addView(view);
                    llFk1.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Status 6 means the lending deadline passed. The lending card shows the default
            // message and the account details; the second card explains the penalty with a
            // tappable rules link and offers an appeal by phone.
            case 6://放款已逾期
            {
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("放款");

                View view6 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                TextView tvText1 = view6.findViewById(R.id.tvText1);
                LinearLayout llLayoutFk1 = view6.findViewById(R.id.llLayoutFk1);
                TextView tvtext2 = view6.findViewById(R.id.tvText2);
                TextView tvText3 = view6.findViewById(R.id.tvText3);
                TextView tvText5 = view6.findViewById(R.id.tvText5);
                TextView tvText6 = view6.findViewById(R.id.tvText6);
                TextView tvText7 = view6.findViewById(R.id.tvText7);
                ImageView ivYfk = view6.findViewById(R.id.ivYfk);
                View viewLine = view6.findViewById(R.id.viewLine);
                TextView tvText8 = view6.findViewById(R.id.tvText8);
                TextView tvSc = view6.findViewById(R.id.tvSc);

                spannableString = new SpannableString("买卖双方已达成交易 最终成交价：" + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "") + "万");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6536")), 16, 17 + PlayerUtils.yuanToWan(rentInfoBean.getTransaction_amount() + "").length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvText1.setText(spannableString);
                tvtext2.setText("您已违约  未在时限内支付车款");
                if (bankInfoBean != null) {
                    tvText3.setText("账户名称:" + StringUtil.getString(bankInfoBean.getAccount_name()) + "\n"
                        + "账号:" + StringUtil.getString(bankInfoBean.getAccount_number()) + "\n"
                        + "开户行:" + StringUtil.getString(bankInfoBean.getAccount_bank()));
                }
                tvText5.setText(rentInfoBean.getLoan_amount() + "万");
                tvText6.setText("(" + StringUtil.getString(rentInfoBean.getLoan() + "") + "成)");
                tvText7.setText(StringUtil.getString(money));

                View view62 = LayoutInflater.from(this).inflate(R.layout.layout_buy_wy, llFk2, false);
                TextView tvText621 = view62.findViewById(R.id.tvText1);
                TextView tvText622 = view62.findViewById(R.id.tvText2);
                TextView tvText623 = view62.findViewById(R.id.tvText3);

                tvText621.setText("您已违约  未在时限内放款");
                tvText621.setTextColor(Color.parseColor("#FF6536"));
                // The text must keep "《租赁规则》" at indices 2 to 7, because setRentRulesLink links
                // that fixed range.
                setRentRulesLink(tvText622, "根据《租赁规则》需在买卖双方签订合同后指定时限内支付贷款，将罚没保证金至另一方钱包 结束交易！");

                // The appeal line calls the number stored under "phone_number". A new dialog is
                // built on each tap and kept in baseHintDialog3 only so onDestroy can dismiss it.
                // Without a stored number only a toast appears.
                tvText623.setText("违约界定有误 我要申诉");
                tvText623.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String phone = SharedPreferencesUtil.getString("phone_number", "");
                        if (!StringUtil.isEmpty(phone)) {
                            baseHintDialog3 = new BaseHintDialog3(ZlDelActivity2.this, phone, new BaseHintDialog3.ClickListener() {
                                @Override
                                public void click() {
                                    CallUtil.callPhone(ZlDelActivity2.this, phone);
                                }

                                @Override
                                public void qxclick() {

                                }
                            });
                            baseHintDialog3.show();
                        } else {
                            ToastUtil.show(ZlDelActivity2.this, "暂无客服电话");
                        }
                    }
                });

                llFk2.addView(view62);
                llFk2.setVisibility(View.VISIBLE);
                break;
            }
            // Status 7 is a failed trade. It shows the same two cards as the failed branch of
            // status 5, including the rules hint linked through jygz.
            case 7://交易未达成
            {
                llFk.setVisibility(View.VISIBLE);
                tvFk.setText("放款");

                View view7 = LayoutInflater.from(this).inflate(R.layout.layout_fk, llFk1, false);
                TextView tvText12 = view7.findViewById(R.id.tvText1);
                LinearLayout llLayoutFk2 = view7.findViewById(R.id.llLayoutFk1);
                TextView tvText22 = view7.findViewById(R.id.tvText2);
                TextView tvText32 = view7.findViewById(R.id.tvText3);
                TextView tvText52 = view7.findViewById(R.id.tvText5);
                TextView tvText62 = view7.findViewById(R.id.tvText6);
                TextView tvText72 = view7.findViewById(R.id.tvText7);
                ImageView ivYfk2 = view7.findViewById(R.id.ivYfk);
                View viewLine2 = view7.findViewById(R.id.viewLine);
                TextView tvText82 = view7.findViewById(R.id.tvText8);
                TextView tvSc2 = view7.findViewById(R.id.tvSc);

                tvText12.setText("买卖双方未达成交易  贷款申请失效");
                tvText12.setTextColor(Color.parseColor("#2F88FF"));
                llLayoutFk2.setVisibility(View.GONE);
                tvText32.setVisibility(View.GONE);
                tvText52.setText(rentInfoBean.getLoan_amount() + "万");
                tvText72.setText(StringUtil.getString(money));

                llFk1.addView(view7);
                llFk1.setVisibility(View.VISIBLE);

                View view72 = LayoutInflater.from(this).inflate(R.layout.layout_buy_hint1, llFk2, false);
                TextView tvText721 = view72.findViewById(R.id.tvText1);
                TextView tvText722 = view72.findViewById(R.id.tvText2);
                TextView tvText723 = view72.findViewById(R.id.tvText3);

                tvText721.setText("买卖双方未达成交易  贷款申请失效");
                tvText722.setVisibility(View.GONE);
                jygz(tvText723, MyEntity.BzjThHint);
                llFk2.addView(view72);
                llFk2.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Makes characters 2 to 7 of s tappable and orange. In "根据《租赁规则》..." that range is "《租赁规则》",
     * which the end index 8 closes. The movement method is needed for ClickableSpan taps to be
     * delivered. A tap opens the cached rules page or fetches the rules with selector 3. s must be
     * at least 8 characters long, or setSpan throws.
     */
    private void setRentRulesLink(TextView tvSc, final String s) {
        style = new SpannableStringBuilder();
        style.append(s);

        clickableSpan = new MyClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getService_rules_url());
                    bundle.putString("title", "租赁规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules(3);
                }
            }
        });
        style.setSpan(clickableSpan, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSc.setText(style);
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6536"));
        style.setSpan(foregroundColorSpan, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSc.setMovementMethod(LinkMovementMethod.getInstance());
        tvSc.setText(style);
    }

    /**
     * Same pattern as setRentRulesLink, but characters 5 to 10 of s are linked and a tap opens the
     * trading-rules page, fetching with selector 2 when nothing is cached. Callers pass
     * MyEntity.BzjThHint, which must be at least 11 characters long for setSpan to accept the
     * range.
     */
    private void jygz(TextView tvSc, String s) {
        style = new SpannableStringBuilder();
        style.append(s);

        clickableSpan = new MyClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                    bundle.putString("title", "交易规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules(2);
                }
            }
        });
        style.setSpan(clickableSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSc.setText(style);
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6536"));
        style.setSpan(foregroundColorSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSc.setMovementMethod(LinkMovementMethod.getInstance());
        tvSc.setText(style);
    }

    /**
     * Voucher upload is refused once dif_second is zero or negative, matching the lending
     * countdown. Otherwise a fresh upload dialog is opened each time; onActivityResult feeds it
     * picked images, and its confirm callback passes the chosen paths to singlePicUpload.
     */
    private void upLoad() {
        if (rentInfoBean != null) {
            if (rentInfoBean.getDif_second() <= 0) {
                ToastUtil.show(ZlDelActivity2.this, "放款时间已截止，无法上传放款凭证");
                return;
            }
            upImgDialog = new UpImgDialog(this, new UpImgDialog.ClickListener() {
                @Override
                public void click(List<String> bitmapList) {
                    singlePicUpload(bitmapList);
                }
            });
            upImgDialog.show();
        }
    }

    /**
     * Two-phase task: onRun compresses each path with BitmapUtil, sends them all in one multipart
     * request to mine/multiPicUpload and leaves the raw response in string; onUiRun hides the wait
     * dialog and parses it. A missing network or an exception leaves string null, and then onUiRun
     * stops silently.
     */
    private void singlePicUpload(final List<String> urls) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost p = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity2.this)) {
                        List<FileParam> files = new ArrayList<>();
                        for (int i = 0; i < urls.size(); i++) {
                            files.add(new FileParam("", null, BitmapUtil.compressImage(urls.get(i))));
                        }
                        string = HttpUtils.getUploadFiles("mine/multiPicUpload", p, files);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        AvatarPicUploadBean avatarPicUploadBean = HttpUtils.fromJson(string, AvatarPicUploadBean.class);
                        if (avatarPicUploadBean == null || avatarPicUploadBean.getExtend() == null) {
                            return;
                        }

                        // The upload reply's extend data string is passed unchanged to
                        // submitLendingVoucher as the voucher image URL value; an empty value
                        // stops the chain without a message.
                        String data = avatarPicUploadBean.getExtend().getData();
                        if (!StringUtil.isEmpty(data)) {
                            submitLendingVoucher(data);
                        }
                    } else {
                        ToastUtil.show(ZlDelActivity2.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Sends rentId and the uploaded image URL value to mine/submitLendingVoucher. Success shows a
     * toast and reloads the detail, so a status-8 or status-9 card replaces the upload button;
     * failure shows the server message.
     */
    private void submitLendingVoucher(final String transferVoucherImgUrl) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost p = new BasePost();
                p.putParam("rentId", rentId);
                p.putParam("lendingVoucherImgUrl", transferVoucherImgUrl);
                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity2.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/submitLendingVoucher", p);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        ToastUtil.show(ZlDelActivity2.this, "提交成功");
                        rentDetail();
                    } else {
                        ToastUtil.show(ZlDelActivity2.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Runs when the viewer approves a status-1 application. It asks mine/validateAccountBalance
     * whether the wallet covers the deposit and opens PayBzjDialog2ZlDel with the required deposit
     * and its proportion. Rent mode "原户租赁" passes an empty rules-link label; other modes pass the
     * deposit-rules label.
     */
    private void validateAccountBalance() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost p = new BasePost();
                p.putParam("rentId", rentId);
                p.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity2.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/validateAccountBalance", p);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    if (code == 200) {
                        ValidateAccountBalanceBean validateAccountBalanceBean = HttpUtils.fromJson(string, ValidateAccountBalanceBean.class);
                        if (validateAccountBalanceBean == null || validateAccountBalanceBean.getExtend() == null || validateAccountBalanceBean.getExtend().getData() == null) {
                            ToastUtil.show(ZlDelActivity2.this, "加载数据失败！");
                            return;
                        }

                        final ValidateAccountBalanceBean.ExtendBean.DataBean dataBean = validateAccountBalanceBean.getExtend().getData();
                        // Code 200 with amountStatus 0 means the balance is enough, so confirming
                        // the dialog goes straight to submitRentApprove(5), which becomes
                        // agreeRentContract.
                        if (dataBean.getAmountStatus() == 0) {
                            payBzjDialog2ZlDel = new PayBzjDialog2ZlDel(ZlDelActivity2.this, dataBean.getCreditMargin(),
                                "" + dataBean.getCreditMarginProportion(),
                                rentInfoBean != null && "原户租赁".equals(rentInfoBean.getRent_mode()) ? "" : "《保证金退缴规则》", new PayBzjDialog2ZlDel.ClickListener() {
                                @Override
                                public void click() {
                                    submitRentApprove(5);
                                }

                                @Override
                                public void jygzClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                        bundle.putString("title", "交易规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(2);
                                    }
                                }

                                @Override
                                public void bzjClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getService_rules_url());
                                        bundle.putString("title", "租赁规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(3);
                                    }
                                }
                            });
                            payBzjDialog2ZlDel.show();
                        } else {
                            payBzjDialog2ZlDel = new PayBzjDialog2ZlDel(ZlDelActivity2.this, dataBean.getCreditMargin(),
                                "" + dataBean.getCreditMarginProportion(),
                                rentInfoBean != null && "原户租赁".equals(rentInfoBean.getRent_mode()) ? "" : "《保证金退缴规则》", new PayBzjDialog2ZlDel.ClickListener() {
                                @Override
                                public void click() {
                                    payBzjDialog = new PayBzjDialog(ZlDelActivity2.this, dataBean.getAvailableBalance(), dataBean.getRechargeAmount(),
                                        new PayBzjDialog.ClickListener() {
                                        @Override
                                        public void click(int resourceType) {
                                            addCredit(resourceType, dataBean.getRechargeAmount() + "");
                                        }
                                    });
                                    payBzjDialog.show();
                                }

                                @Override
                                public void jygzClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                        bundle.putString("title", "交易规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(2);
                                    }
                                }

                                @Override
                                public void bzjClick() {
                                    if (tradingRulesData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", tradingRulesData.getService_rules_url());
                                        bundle.putString("title", "租赁规则");
                                        gotoActBundle(WebActivity.class, bundle);
                                    } else {
                                        tradingRules(3);
                                    }
                                }
                            });
                            payBzjDialog2ZlDel.show();
                        }
                    }else if(code == 121){
                        ValidateAccountBalanceBean validateAccountBalanceBean = HttpUtils.fromJson(string, ValidateAccountBalanceBean.class);
                        if (validateAccountBalanceBean == null || validateAccountBalanceBean.getExtend() == null || validateAccountBalanceBean.getExtend().getData() == null) {
                            ToastUtil.show(ZlDelActivity2.this, "加载数据失败！");
                            return;
                        }
                        final ValidateAccountBalanceBean.ExtendBean.DataBean dataBean = validateAccountBalanceBean.getExtend().getData();
                        payBzjDialog2ZlDel = new PayBzjDialog2ZlDel(ZlDelActivity2.this, dataBean.getCreditMargin(),
                                "" + dataBean.getCreditMarginProportion(),
                                rentInfoBean != null && "原户租赁".equals(rentInfoBean.getRent_mode()) ? "" : "《保证金退缴规则》", new PayBzjDialog2ZlDel.ClickListener() {
                            @Override
                            public void click() {
                                payBzjDialog = new PayBzjDialog(ZlDelActivity2.this, dataBean.getAvailableBalance(), dataBean.getRechargeAmount(),
                                        new PayBzjDialog.ClickListener() {
                                            @Override
                                            public void click(int resourceType) {
                                                addCredit(resourceType, dataBean.getRechargeAmount() + "");
                                            }
                                        });
                                payBzjDialog.show();
                            }

                            @Override
                            public void jygzClick() {
                                if (tradingRulesData != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                    bundle.putString("title", "交易规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else {
                                    tradingRules(2);
                                }
                            }

                            @Override
                            public void bzjClick() {
                                if (tradingRulesData != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", tradingRulesData.getService_rules_url());
                                    bundle.putString("title", "租赁规则");
                                    gotoActBundle(WebActivity.class, bundle);
                                } else {
                                    tradingRules(3);
                                }
                            }
                        });
                        payBzjDialog2ZlDel.show();
                    } else {
                        ToastUtil.show(ZlDelActivity2.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * Fetches the rules list, caches its first entry and opens one page by selector: 0 deposit
     * return rules, 1 loan offer, 2 trading rules, 3 lease rules, any other value trading rules.
     * The parameter shadows the flag field, so inside this method flag is only the page selector.
     * An empty list caches nothing and opens nothing.
     */
    private void tradingRules(final int flag) {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int status, String data) {
                hideWaitDialog();
                if (data == null) return;
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getInt("code") == 200) {
                        TradingRulesBean tradingRulesBean = HttpUtils.fromJson(data, TradingRulesBean.class);
                        if (tradingRulesBean != null && tradingRulesBean.getExtend() != null && tradingRulesBean.getExtend().getData() != null && tradingRulesBean.getExtend().getData().size() > 0) {
                            tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
                            Bundle bundle = new Bundle();
                            if (flag == 0) {
                                bundle.putString("url", tradingRulesData.getDeposit_return_rules_url());
                                bundle.putString("title", "保证金退缴规则");
                                gotoActBundle(WebActivity.class, bundle);
                            } else if (flag == 1) {
                                bundle.putString("url", tradingRulesData.getLoan_rules_url());
                                bundle.putString("title", "贷款要约");
                                gotoActBundle(WebActivity.class, bundle);
                            } else if (flag == 2) {
                                bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                bundle.putString("title", "交易规则");
                                gotoActBundle(WebActivity.class, bundle);
                            } else if (flag == 3) {
                                bundle.putString("url", tradingRulesData.getService_rules_url());
                                bundle.putString("title", "租赁规则");
                                gotoActBundle(WebActivity.class, bundle);
                            } else {
                                bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                bundle.putString("title", "交易规则");
                                gotoActBundle(WebActivity.class, bundle);
                            }
                        }
                    } else {
                        ToastUtil.show(ZlDelActivity2.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                ToastUtil.show(ZlDelActivity2.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Starts a deposit top-up through buy/addCredit with the member id, the payment type and the
     * amount. On code 200 the reply is mapped according to resourceType and handed to PayUtil.
     */
    private void addCredit(final int resourceType, final String credit) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost p = new BasePost();
                p.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                p.putParam("resourceType", resourceType + "");
                p.putParam("desp", "保证金充值");
                p.putParam("credit", credit);
                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity2.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/addCredit", p);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        // resourceType 0 takes the WeChat path: the nested payment object is
                        // serialised back to JSON with Gson and passed with its appid to
                        // PayUtil.doWXPay. If any level is missing, no payment starts.
                        if (resourceType == 0) {
                            WeiXinBean.ExtendBean.DataBeanX.DataBean dataBean = null;
                            WeiXinBean weiXinBean = HttpUtils.fromJson(string, WeiXinBean.class);
                            if (weiXinBean != null && weiXinBean.getExtend() != null && weiXinBean.getExtend().getData() != null && weiXinBean.getExtend().getData().getData() != null) {
                                dataBean = weiXinBean.getExtend().getData().getData();
                                String json1 = new Gson().toJson(dataBean, WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                                PayUtil.doWXPay(ZlDelActivity2.this, 0, json1, dataBean.getAppid());
                            }

                        } else {
                            // Every other resourceType is treated as Alipay: the extend data from
                            // the reply goes to PayUtil.doAlipay.
                            AlipayBean alipayBean = HttpUtils.fromJson(string, AlipayBean.class);
                            if (alipayBean != null && alipayBean.getExtend() != null && alipayBean.getExtend().getData() != null) {
                                AlipayBean.ExtendBean extend = alipayBean.getExtend();
                                PayUtil.doAlipay(ZlDelActivity2.this, 0, extend.getData());
                            }
                        }

                    } else {
                        ToastUtil.show(ZlDelActivity2.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Status 5 (approve) is sent to agreeRentContract instead, so this request is only made for
     * other statuses; the only caller here is the reject picker, with 2. It posts member id,
     * rentId, the status and rejectRentReasonStr.
     */
    private void submitRentApprove(final int status1) {
        if (status1 == 5) {
            agreeRentContract();
            return;
        }
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost p = new BasePost();
                p.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                p.putParam("rentId", rentId + "");
                p.putParam("status", status1 + "");
                p.putParam("rejectRentReason", rejectRentReasonStr + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity2.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/submitRentApprove", p);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        ToastUtil.show(ZlDelActivity2.this, "操作成功");
                        // DpShDkEvent is posted for other subscribers before this screen reloads
                        // or navigates away.
                        EventBus.getDefault().post(new DpShDkEvent());
                        if (status1 == 5) {
                            if ("原户租赁".equals(rentInfoBean.getRent_mode())) {
                                if (rentInfoBean != null && !StringUtil.isEmpty(rentInfoBean.getOrder_id())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", rentInfoBean.getOrder_id());
                                    gotoActBundle(SellCarActivity.class, bundle);
                                    finish();
                                } else {
                                    rentDetail();
                                }
                            } else {
                                rentDetail();
                            }
                        } else {
                            rentDetail();
                        }
                    } else {
                        ToastUtil.show(ZlDelActivity2.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Approves through mine/agreeRentContract, sending rentId and the orderId captured from the
     * first vehicle row. On success, rent mode "原户租赁" with an order id moves to SellCarActivity
     * for that order and finishes this screen; every other case reloads the detail.
     */
    private void agreeRentContract() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost p = new BasePost();
                p.putParam("memberId", SharedPreferencesUtil.getString("memberId", "") + "");
                p.putParam("rentId", "" + rentId);  //租赁ID
                p.putParam("orderId", orderId + ""); //订单ID
                try {
                    if (NetworkUtil.getNetWorkStatus(ZlDelActivity2.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/agreeRentContract", p);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        ToastUtil.show(ZlDelActivity2.this, "操作成功");
                        EventBus.getDefault().post(new DpShDkEvent());
                        if ("原户租赁".equals(rentInfoBean.getRent_mode())) {
                            if (rentInfoBean != null && !StringUtil.isEmpty(rentInfoBean.getOrder_id())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", rentInfoBean.getOrder_id());
                                gotoActBundle(SellCarActivity.class, bundle);
                                finish();
                            } else {
                                rentDetail();
                            }
                        } else {
                            rentDetail();
                        }
                    } else {
                        ToastUtil.show(ZlDelActivity2.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Shows the reject reasons in a single-column OptionsPickerView. The picked row's index
     * selects the reason string, which is stored before submitRentApprove(2) is called. Picking
     * the second row gives options1 = 1 and rejectRentReasonList.get(1).
     */
    private void showPop(View v) {
        if (rejectRentReasonList == null) {
            return;
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (rejectRentReasonList == null) {
                    return;
                }

                rejectRentReasonStr = rejectRentReasonList.get(options1);
                submitRentApprove(2);
            }
        })
        .setTitleText("")
        .setDividerColor(getResources().getColor(R.color.cp_color_gray_light))
        .setCancelColor(getResources().getColor(R.color.c_9))
        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
        .setContentTextSize(20);

        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(rejectRentReasonList);
        pickerView.show();
    }


    /**
     * The adapter is created and attached once, then only receives new data. Repeated detail loads
     * replace the rows instead of building a new adapter and layout manager.
     */
    private void initCarList(final List<RentDetailBean.ExtendBean.DataBean.VehicleInfoBean> list) {
        if (mAdapter == null) {
            mAdapter = new CommonRvAdapter<RentDetailBean.ExtendBean.DataBean.VehicleInfoBean>(R.layout.item_dk_car_del) {
                @Override
                protected void convert(CommonViewHolder holder, final RentDetailBean.ExtendBean.DataBean.VehicleInfoBean item, int position) {
                    ImageView ivXc = holder.getView(R.id.ivXc);
                    ImageShow.showImgCircle(item.getCover_img_url(), ZlDelActivity2.this, (ImageView) holder.getView(R.id.ivImg), (int) getResources().getDimension(R.dimen.dp_4));
                    // Category 0 shows the ivXc badge and opens NewCarActivity on tap; any other
                    // category hides it and opens OldCarActivity. Both receive category, vehicle
                    // id and type id.
                    ivXc.setVisibility(item.getCategory() == 0 ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tvCarName, StringUtil.getString(item.getVehicle_label_one()));
                    holder.setText(R.id.tvCarPrice, StringUtil.getString(item.getVehicle_label_four()));
                    holder.setText(R.id.tvCarName, StringUtil.getString(item.getVehicle_label_one()));
                    holder.getView(R.id.clLayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("category", item.getCategory());
                            bundle.putString("vehicleId", item.getVehicle_id());
                            bundle.putString("typeId", item.getType_id());
                            if (item.getCategory() == 0) {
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

            // Scrolling of the list is switched off through setScrollEnabled(false), leaving
            // scrolling to the surrounding screen layout.
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
            layoutManager.setScrollEnabled(false);
            rcyList.setLayoutManager(layoutManager);
            rcyList.setAdapter(mAdapter);
        }

        // setNewData replaces the previous rows with the vehicles from this response.
        mAdapter.setNewData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog field is dismissed and cleared if set, so nothing stays attached to the
        // finished window.
        if (payBzjDialog != null) {
            payBzjDialog.dismiss();
            payBzjDialog = null;
        }
        if (payBzjDialog2 != null) {
            payBzjDialog2.dismiss();
            payBzjDialog2 = null;
        }
        if (baseHintDialog3 != null) {
            baseHintDialog3.dismiss();
            baseHintDialog3 = null;
        }
        if (baseHintDialog2 != null) {
            baseHintDialog2.dismiss();
            baseHintDialog2 = null;
        }

        if (htDialog != null) {
            htDialog.dismiss();
            htDialog = null;
        }

        if (phoneDialog != null) {
            phoneDialog.dismiss();
            phoneDialog = null;
        }
        // Unregistering here balances the guarded registration in initUI, so a destroyed screen
        // receives no more SellQsZlHtEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stopping the countdown keeps a late expiry from calling rentDetail after the screen is
        // destroyed.
        tvDjs.stopTime();
    }

    // 刷新详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(SellQsZlHtEvent event) {
        // Delivered on the main thread, as the annotation requests, so the full reload can touch
        // the views directly.
        rentDetail();
    }

    /**
     * Returns true for the flow and node combinations treated as a failed trade: flow 1 with node
     * 2; flow 2 with node 3, 6, 7, 8, 9 or 11; and flow 3 with node 2. Every other pair, such as
     * flow 2 with node 4, gives false.
     */
    private boolean pdState(int flowStatus, int nodeStatus) {
        if (flowStatus == 1 && nodeStatus == 2) {
            return true;
        } else if (flowStatus == 2 && (nodeStatus == 3 || nodeStatus == 6 || nodeStatus == 7 || nodeStatus == 8 || nodeStatus == 9 || nodeStatus == 11)) {
            return true;
        } else if (flowStatus == 3 && nodeStatus == 2) {
            return true;
        } else {
            return false;
        }
    }

    // 轮播图片
    private void setImgList(Banner banner, String imgStr) {
        // A null voucher string leaves the banner unconfigured and without a click listener.
        if (imgStr == null) return;
        final List<String> imgList = new ArrayList<>();
        final List<LocalMedia> imgsources = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        // The voucher string is a ";"-separated list, so "a.jpg;b.jpg" yields two banner pages and
        // two preview entries. The banner gets the raw paths, while the preview entries get
        // MyEntity.IMG_URL prepended. One blank title is added per image so the title list matches
        // the image list.
        if (imgStr.contains(";")) {
            String[] split = imgStr.split(";");
            for (int i = 0; i < split.length; i++) {
                imgList.add(split[i]);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(MyEntity.IMG_URL + split[i]);
                imgsources.add(localMedia);

                titleList.add("");
            }
        } else {
            imgList.add(imgStr);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(MyEntity.IMG_URL + imgStr);
            imgsources.add(localMedia);

            titleList.add("");
        }

        //设置banner样式
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        //设置图片集合
        banner.setImages(imgList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置banner标题集合（与图片对应）
        banner.setBannerTitles(titleList);
        // Titles are hidden and auto-play is off, so the pages change only when swiped.
        banner.setShowTitle(false);
        banner.isAutoPlay(false);

        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        //设置点击事件，点击后预览大图
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A tap opens the full-size preview at the same position, using the prefixed paths
                // built above; download is turned off in the preview.
                PictureSelector.create(ZlDelActivity2.this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, imgsources);
            }
        });
    }

    /**
     * Saves the contract as name + ".pdf" in MyEntity.HtDir. Only an empty or null URL is refused,
     * with a toast.
     */
    private void download(final String url, String name) {
        if (!"".equals(url) && url != null) {
            String url2 = "";
            File fileDir = new File(MyEntity.HtDir);
            // mkdir creates only the last directory level, so the parent of HtDir must already
            // exist.
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            // Relative contract paths get MyEntity.IMG_URL prepended; anything starting with
            // "http" is used as given.
            if (!url.startsWith("http")) {
                url2 = MyEntity.IMG_URL + url;
            } else {
                url2 = url;
            }
            final File file = new File(MyEntity.HtDir + name + ".pdf");
            // An older file with the same name is deleted first, so each download replaces the
            // earlier copy.
            if (file.exists()) {
                file.delete();
            }
            // The request is tagged with this activity. onStart shows the wait dialog, and both
            // onFinish and onFailure hide it.
            getOkHttp().download().url(url2).filePath(MyEntity.HtDir + name + ".pdf").tag(this).enqueue(new DownloadResponseHandler() {
                @Override
                public void onStart(long totalBytes) {
                    showWaitDialog();
                    ToastUtil.show(ZlDelActivity2.this, "正在下载");
                }

                @Override
                public void onFinish(File downloadFile) {
                    hideWaitDialog();
                    // On success a new dialog, kept in baseHintDialog2 for onDestroy, tells the
                    // user where the saved file can be found.
                    baseHintDialog2 = new BaseHintDialog2(ZlDelActivity2.this, "下载成功", "请前往手机\"文件管理/易租合同文件\"里查看", new BaseHintDialog2.ClickListener() {
                        @Override
                        public void click() {

                        }
                    });
                    baseHintDialog2.show();
                }

                @Override
                public void onProgress(long progress, long total) {
                }

                @Override
                public void onFailure(String error_msg) {
                    // On failure the wait dialog is hidden and the download library's error
                    // message is shown.
                    hideWaitDialog();
                    ToastUtil.show(ZlDelActivity2.this, error_msg);
                }
            });
        } else {
            ToastUtil.show(ZlDelActivity2.this, "未获取到合同下载链接");
        }
    }
}
