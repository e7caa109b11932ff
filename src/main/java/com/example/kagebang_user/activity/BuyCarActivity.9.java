package com.example.kagebang_user.activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.PlatformAuditHistoryActivity;
import com.example.kagebang_user.bean.BuyOrderDetailBean;
import com.example.kagebang_user.bean.CarLcBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.orderdetail.ExtensionAppointInfoBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;
import com.example.kagebang_user.dialog.YanQiEditDialog;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.CallUtil;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.BaseHintDialog3;
import com.example.kagebang_user.view.banner.Banner;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {

    private BuyOrderDetailBean.ExtendBean.DataBean dataBean;
    private BuyOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;
    private LinearLayout llLayout9;
    private LinearLayout llLayout10;
    private Map<Integer, List<InterveneInfoDatilBean>> flowStatusMap;
    private BaseHintDialog3 baseHintDialog3;
    private LinearLayout llYqDetailItem;
    private View yqxqDetailView;


    private String vehicle_id;
    private String orderId;

    private BaseHintDialog sqYqDialog;

    private String rent_id = "";

    private String yqsj = "";

    private List<CarLcBean> carLcBeans = new ArrayList<>();
    private YanQiEditDialog editDialog;
    private String typeTime = "";
    private int stateValue;
    private TextView tvWy1;
    private TextView tvWy3;
    private TextView tvWy4;
    private TextView tvWy2;


    /**
     * Builds the platform-audit card for one flow status. A null map, a missing status or an empty
     * list adds nothing.
     */
    private void platformAuditDetails(int flow_status) {

        if (flowStatusMap==null){
            return;
        }
        if (flowStatusMap.get(flow_status)==null){
            return;
        }
        if (flowStatusMap.get(flow_status).size()>0){
            // Inflated against llLayout9 only for layout params (attach is false), then added to
            // llLayout10 below.
            final View inflate1 = LayoutInflater.from(this).inflate(R.layout.layout_gc_jysh, llLayout9, false);
            // Binds the tvWy1..tvWy4 fields to this card. It must run before any of them is set,
            // or the texts land on the previous card's views.
            findWyViews(inflate1);

            // Only the first audit record is shown here. With two or more, the link opens the full
            // history for this order and status.
            if (flowStatusMap.get(flow_status).size()>1){
                LinearLayout lllookmore = inflate1.findViewById(R.id.lllookmore);
                TextView tvLookMore = inflate1.findViewById(R.id.tvLookMore);
                lllookmore.setVisibility(View.VISIBLE);
                tvLookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent=new Intent();
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("flow_status",flow_status);
                        intent.setClass(BuyCarActivity.this, PlatformAuditHistoryActivity.class);
                        startActivity(intent);
                    }
                });
            }

            tvWy1.setText(StringUtil.getString(flowStatusMap.get(flow_status).get(0).after_result));

            // The refund wording depends on the first record's result text. A successful trade
            // says the deposit returns to the wallet; any other result shows the three-working-day
            // settlement notice.
            if (flowStatusMap.get(flow_status).get(0).after_result.contains("交易成功")){
                tvWy2.setText("保证金将自动返还至您的钱包,请注意查收");
            }else {
                kcyy(tvWy2, "平台将根据《交易规则》的相关规定在3个工作日内完成保证金的退缴及托管车款的支付，请留意您的APP钱包或“我的银行卡”账户收支明细", 1);
            }



            tvWy3.setText("审核时间:"+flowStatusMap.get(flow_status).get(0).oper_time);

            tvWy4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The service number comes from saved preferences. When none is stored, a
                    // toast is shown instead of the call dialog.
                    String phone = SharedPreferencesUtil.getString("phone_number", "");
                    if (!StringUtil.isEmpty(phone)) {
                        baseHintDialog3 = new BaseHintDialog3(BuyCarActivity.this, phone, new BaseHintDialog3.ClickListener() {
                            @Override
                            public void qxclick() {

                            }

                            @Override
                            public void click() {
                                CallUtil.callPhone(BuyCarActivity.this, phone);
                            }
                        });
                        baseHintDialog3.show();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, "暂无客服电话");
                    }


                }
            });


            // The image banner is shown only when breach image URLs are present and non-empty.
            if (interveneInfoBean.breach_img_urls!=null&&!"".equals(interveneInfoBean.breach_img_urls)){
                Banner ivBrPtsh = inflate1.findViewById(R.id.ivBrPtsh);
                ivBrPtsh.setVisibility(View.VISIBLE);
                setImgList(ivBrPtsh,interveneInfoBean.breach_img_urls);
            }
            llLayout10.addView(inflate1);
        }
    }


    /**
     * Collects the extension records for one pay type. 1 uses appointment extensions. 3 uses pay
     * extensions followed by lending extensions, in that order. 4 uses transfer extensions. Any
     * other value yields an empty list, which hides the detail view.
     */
    private void addYanQiLinearLayout(int payType) {

        // Without order data the detail view is left as it was.
        if (dataBean == null) return;
        List<ExtensionAppointInfoBean> extensionAppointInfoBeanList = new ArrayList<>();

        if (payType == 1) {  //预约延期
            if (dataBean.extensionAppointInfo != null) {
                extensionAppointInfoBeanList.addAll(dataBean.extensionAppointInfo);
            }
        } else if (payType == 3) {
            if (dataBean.extensionPayInfo != null) {
                extensionAppointInfoBeanList.addAll(dataBean.extensionPayInfo);
            }
            if (dataBean.extensionLendingInfo != null) {
                extensionAppointInfoBeanList.addAll(dataBean.extensionLendingInfo);
            }

        } else if (payType == 4) {
            if (dataBean.extensionTransferInfo != null) {
                extensionAppointInfoBeanList.addAll(dataBean.extensionTransferInfo);
            }
        }
        addYanQiDetail(extensionAppointInfoBeanList);
    }

    private void addYanQiDetail(List<ExtensionAppointInfoBean> extensionAppointInfoBeanList) {
        // An empty or null list hides the whole extension section instead of showing an empty
        // frame.
        if (extensionAppointInfoBeanList == null || extensionAppointInfoBeanList.size() == 0) {
            yqxqDetailView.setVisibility(View.GONE);
            return;
        } else {
            yqxqDetailView.setVisibility(View.VISIBLE);
            // Old rows are cleared before rebuilding, so repeated refreshes after an action do not
            // duplicate entries.
            llYqDetailItem.removeAllViews();
        }

        for (int i = 0; i < extensionAppointInfoBeanList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_buy_sell_yanqi_detail_item, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_time = view.findViewById(R.id.tv_time);

            // A null title shows as an empty string.
            String titile = extensionAppointInfoBeanList.get(i).title == null ? "" : extensionAppointInfoBeanList.get(i).title + "";
            tv_title.setText(titile);


            // The response time is preferred. The request time is used only when no response time
            // exists yet.
            if (extensionAppointInfoBeanList.get(i).respTime != null && !"".equals(extensionAppointInfoBeanList.get(i).respTime)) {
                tv_time.setText("操作时间：" + extensionAppointInfoBeanList.get(i).respTime);
            } else {
                tv_time.setText("操作时间：" + extensionAppointInfoBeanList.get(i).reqTime);
            }
            llYqDetailItem.addView(view);
        }
    }

    // Steps up to stateValue are highlighted; the step at index gets the progress icon.
    private void setStateValue(int index) {
        // Example: with stateValue = 2 and index = 2 on five steps, steps 0–2 turn blue, steps 3–4
        // stay grey, and step 2 also gets the progress icon.
        for (int i = 0; i < carLcBeans.size(); i++) {
            if (stateValue < i) {
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#b7b7b7"));
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#b7b7b7"));
            } else {
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_39a4ff);
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#39a4ff"));
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#5E6771"));
            }
        }
        // An index past the last step leaves the colouring as set above and adds no icon.
        if (carLcBeans.size() > index) {
            Log.d("buycar--setStateValue-num=", "" + index);
            carLcBeans.get(index).getTextNum().setTextColor(Color.parseColor("#ffffff"));
            carLcBeans.get(index).getTextNum().setBackgroundResource(R.mipmap.ico_jy_jingdu);
        }
    }

    private void initTimePickerView(View view, final String typeTime, final String title, final String cont) {
        List<String> time = new ArrayList<>();
        time.add("1");
        time.add("2");
        time.add("3");
        time.add("4");
        time.add("5");

        // Kept both in the field and in the captured parameter. The confirm handler reads the
        // captured one: "1" sends an appointment extension, anything else a pay extension.
        this.typeTime = typeTime;

        editDialog = new YanQiEditDialog(this);
        editDialog.setCancel();

        editDialog.setZhidaol(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected before parsing.
                if (TextUtils.isEmpty(editDialog.et_content.getText().toString())) {
                    ToastUtil.toastShow(BuyCarActivity.this, "请输入延期天数");
                    return;
                }
                // Compared as a double, so "0" and "0.0" are both rejected as zero days.
                if (Double.parseDouble((editDialog.et_content.getText().toString())) ==0){
                    ToastUtil.toastShow(BuyCarActivity.this, "输入延期天数不能为0");
                    return;
                }
                // Stored before the confirm dialog opens, because the request methods read yqsj
                // when they build their parameters.
                yqsj = editDialog.et_content.getText().toString();

                editDialog.dismiss();

                // The day count is confirmed in a second dialog. The text tells the user the other
                // party must agree before the extension applies.
                sqYqDialog = new BaseHintDialog(BuyCarActivity.this, "提示信息", "确认" + title + StringUtil.getString(yqsj) + "天" + cont + "?\n需等待对方同意才能延期", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        if ("1".equals(typeTime)) { //提车预约
                            initiateExtensionAppointUrl();
                        } else {
                            initiateExtensionPay();
                        }
                        sqYqDialog.dismiss();
                    }
                });
                sqYqDialog.show();
            }
        });

        editDialog.show();
    }

    /**
     * Requests an appointment extension of yqsj days for this order.
     */
    private void initiateExtensionAppointUrl() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost param = new BasePost();
                param.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                param.putParam("orderId", "" + orderId);
                param.putParam("extensionAppointDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        // If there is no network or the call throws, string stays null, and
                        // onUiRun only hides the wait dialog.
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionAppointUrl, param);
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
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");

                    // On code 200 the order detail is reloaded so the page reflects the new
                    // extension state. Any other code shows the server message.
                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Requests a payment extension of yqsj days. The flow is the same as the appointment extension
     * except for the URL and parameter name.
     */
    private void initiateExtensionPay() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost param = new BasePost();
                param.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                param.putParam("orderId", "" + orderId);
                param.putParam("extensionPayDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionPayUrl, param);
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
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");

                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Answers the other party's lending extension request identified by renId. true agrees and
     * false rejects.
     */
    private void extensionLending(boolean isExtensionLend, final String renId) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost param = new BasePost();
                param.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                param.putParam("orderId", "" + orderId);
                param.putParam("rentId", "" + renId);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        // The same parameters go to either endpoint; only the URL differs.
                        if (isExtensionLend) {
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.agreeExtensionLendingUrl, param);
                        } else {
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.rejectExtensionLendingUrl, param);
                        }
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
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");

                    // Success reloads the order detail so the answered request no longer shows as
                    // pending.
                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Answers the other party's appointment extension. true agrees and false rejects. No rent id
     * is sent.
     */
    private void extensionAppoint(boolean isExtensionLend) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost param = new BasePost();
                param.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                param.putParam("orderId", "" + orderId);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        if (isExtensionLend) {
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.agreeExtensionAppointUrl, param);
                        } else {
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.rejectExtensionAppointUrl, param);
                        }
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
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");

                    if (code == 200) {
                        ToastUtil.show(BuyCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Checks the vehicle can be booked before the balance check runs.
     */
    private void validateArrowBooking() {
        showWaitDialog();
        List<JsonBean> args = new ArrayList<>();
        args.add(new JsonBean("vehicleId", "" + vehicle_id));

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/validateArrowBooking", args, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String returnData) {
                hideWaitDialog();
                if (returnData == null) return;
                Log.d("buycar", returnData.toString());

                try {
                    JSONObject json = new JSONObject(returnData);
                    int code2 = json.getInt("code");
                    // Only code 200 moves on to the balance check with the vehicle, rent and order
                    // ids.
                    if (code2 == 200) {
                        checkBalance(BuyCarActivity.this, vehicle_id, rent_id, orderId);
                    } else if (code2 == 121) {
                        BaseHintDialog2 hintDialog2 = new BaseHintDialog2(BuyCarActivity.this, "提示", "" + json.getString("msg"), new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {
                            }
                        });
                        hintDialog2.show();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String returnData) {
                // On failure the wait dialog is hidden after the message is shown.
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(returnData));
                hideWaitDialog();
            }
        });

    }


}
