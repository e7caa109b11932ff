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
import com.example.kagebang_user.bean.CarLcBean;
import com.example.kagebang_user.bean.SellOrderDetailBean;
import com.example.kagebang_user.bean.orderdetail.ExtensionAppointInfoBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;
import com.example.kagebang_user.dialog.YanQiEditDialog;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.CallUtil;
import com.example.kagebang_user.view.BaseHintDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order screen that builds the platform audit card, the progress steps and the extension records
 * from dataBean, and sends extension requests. Every request answered with code 200 reloads the
 * order detail.
 */
public class SellCarActivity extends BaseActivityGet implements View.OnClickListener {

    private BaseHintDialog3 baseHintDialog3;
    private SellOrderDetailBean.ExtendBean.DataBean dataBean;
    private SellOrderDetailBean.ExtendBean.DataBean.InterveneInfoBean interveneInfoBean;
    private LinearLayout llLayout10;
    private LinearLayout llLayout9;
    private String orderId;
    private int stateValue;
    private TextView tvWy1;
    private TextView tvWy2;
    private TextView tvWy3;
    private TextView tvWy4;
    private List<CarLcBean> carLcBeans = new ArrayList<>();

    private View yqxqDetailView;

    private LinearLayout llYqDetailItem;

    private List<Integer> intFlowStatusList;

    //不同类型平台审核信息的集合
    private Map<Integer, List<InterveneInfoDatilBean>> flowStatusMap;



    private void addYanQiLinearLayout(int data_num) {
        // When no order is loaded yet, the extension block is left as it is.
        if (dataBean == null) {
            return;
        }
        List<ExtensionAppointInfoBean> mDataList = new ArrayList<>();
        // data_num picks which extension records are listed: 1 gives appointment records, 3 gives
        // payment records followed by pickup records, and 4 gives transfer records. Any other
        // value yields an empty list, which hides the block.
        if (data_num == 1) {
            //发起预约
            if (dataBean.extensionAppointInfo != null) {
                mDataList.addAll(dataBean.extensionAppointInfo);
            }
        } else if (data_num == 3) {
            //付车款
            if (dataBean.extensionPayInfo != null) {
                mDataList.addAll(dataBean.extensionPayInfo);
            }
            //提车
            if (dataBean.extensionLendingInfo != null) {
                mDataList.addAll(dataBean.extensionLendingInfo);
            }
        } else if (data_num == 4) {
            //过户
            if (dataBean.extensionTransferInfo != null) {
                mDataList.addAll(dataBean.extensionTransferInfo);
            }
        }
        addYanQiDetail(mDataList);
    }

    /**
     * 按照flow_status的值 分组 放到对应的键值对里
     */
    private void getFlowStatusMap() {
        // With no data the earlier grouping is kept. If none was ever built, flowStatusMap stays
        // null and platformAuditDetails returns at once.
        if (dataBean == null || dataBean.interveneInfoList == null) {
            return;
        }
        if (intFlowStatusList == null) {
            intFlowStatusList = new ArrayList<>();
        }
        // Both collections are cleared on every call, so reloading the order replaces the groups
        // instead of adding to them.
        intFlowStatusList.clear();
        if (flowStatusMap == null) {
            flowStatusMap = new HashMap<>();
        }
        flowStatusMap.clear();

        //取出列表里所有的flowStatus的值
        for (int i = 0; i < dataBean.interveneInfoList.size(); i++) {
            // Keys are collected in first-seen order without duplicates. For example, statuses 2,
            // 5, 2, 3 give keys 2, 5, 3 with groups of sizes 2, 1 and 1.
            if (!intFlowStatusList.contains(dataBean.interveneInfoList.get(i).flow_status)) {
                intFlowStatusList.add(dataBean.interveneInfoList.get(i).flow_status);
            }
        }

        for (int i = 0; i < intFlowStatusList.size(); i++) {
            List<InterveneInfoDatilBean> mLst = new ArrayList<>();
            for (int k = 0; k < dataBean.interveneInfoList.size(); k++) {
                // An entry joins a group when its flow_status matches the key. Each group keeps
                // the order its entries had in interveneInfoList.
                if (intFlowStatusList.get(i) == dataBean.interveneInfoList.get(k).flow_status) {
                    mLst.add(dataBean.interveneInfoList.get(k));
                }
            }
            flowStatusMap.put(intFlowStatusList.get(i), mLst);
        }
    }


    /**
     * 平台审核信息
     */
    private void platformAuditDetails(int flow_status) {
        if (flowStatusMap == null) {
            return;
        }
        if (flowStatusMap.get(flow_status) == null) {
            return;
        }
        if (flowStatusMap.get(flow_status).size()> 0) {
            View child = LayoutInflater.from(this).inflate(R.layout.layout_gc_jysh, llLayout9, false);
            // This must run before the setText calls below, because it points tvWy1 to tvWy4 at
            // views inside this new child.
            findWyViews(child);
            // Only the group's first entry is shown on the card. The "look more" link appears only
            // when the group holds two or more entries, and it passes orderId and this flow_status
            // to the history screen.
            if (flowStatusMap.get(flow_status).size() > 1) {
                LinearLayout lllookmore = child.findViewById(R.id.lllookmore);
                TextView tvLookMore = child.findViewById(R.id.tvLookMore);
                lllookmore.setVisibility(View.VISIBLE);
                tvLookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("flow_status", flow_status);
                        intent.setClass(SellCarActivity.this, PlatformAuditHistoryActivity.class);
                        startActivity(intent);
                    }
                });
            }

            tvWy1.setText(StringUtil.getString(flowStatusMap.get(flow_status).get(0).after_result));

            // The wording in tvWy2 depends on whether the first entry's after_result contains the
            // success phrase.
            if (flowStatusMap.get(flow_status).get(0).after_result.contains("交易成功")){
                //如果交易成功
                tvWy2.setText("保证金将自动返还至您的钱包,请注意查收");
            }else {
                kcyy(tvWy2, "平台将根据《交易规则》的相关规定在3个工作日内完成保证金的退缴及托管车款的支付，请留意您的APP钱包或“我的银行卡”账户收支明细", 1);
            }

            tvWy3.setText("审核时间:" + flowStatusMap.get(flow_status).get(0).oper_time);
            tvWy4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number is read when the button is tapped, not when the card is
                    // built. An empty value shows a toast instead of the call dialog.
                    String phone = SharedPreferencesUtil.getString("phone_number", "");
                    if (!StringUtil.isEmpty(phone)) {
                        baseHintDialog3 = new BaseHintDialog3(SellCarActivity.this, phone, new BaseHintDialog3.ClickListener() {
                            @Override
                            public void click() {
                                CallUtil.callPhone(SellCarActivity.this, phone);
                            }

                            @Override
                            public void qxclick() {

                            }
                        });
                        baseHintDialog3.show();
                    } else {
                        ToastUtil.show(SellCarActivity.this, "暂无客服电话");
                    }
                }
            });
            // The image banner is shown only when breach_img_urls is neither null nor empty.
            if (interveneInfoBean.breach_img_urls != null && !"".equals(interveneInfoBean.breach_img_urls)) {
                Banner banner = child.findViewById(R.id.ivBrPtsh);
                banner.setVisibility(View.VISIBLE);
                setImgList(banner, interveneInfoBean.breach_img_urls);
            }
            llLayout10.addView(child);
        }
    }


    /**
     * 选择 展期 详情
     *
     */
    private void addYanQiDetail(List<ExtensionAppointInfoBean> mDataList) {
        // A null or empty list hides the whole extension block.
        if (mDataList == null || mDataList.size() == 0) {
            yqxqDetailView.setVisibility(View.GONE);
            return;
        }
        yqxqDetailView.setVisibility(View.VISIBLE);
        // Old rows are removed first, so each call shows only the list it was given.
        llYqDetailItem.removeAllViews();
        for (int i = 0; i < mDataList.size(); i++) {
            View view = LayoutInflater.from(SellCarActivity.this).inflate(R.layout.layout_buy_sell_yanqi_detail_item, null);
            TextView mTitle = view.findViewById(R.id.tv_title);
            TextView mTime = view.findViewById(R.id.tv_time);
            mTitle.setText((mDataList.get(i).title == null ? "" : "" + mDataList.get(i).title));
            //操作时间 有些是 respTime 有些是 reqTime
            if (mDataList.get(i).respTime == null || "".equals(mDataList.get(i).respTime)) {
                mTime.setText("操作时间：" + mDataList.get(i).reqTime);
            } else {
                mTime.setText("操作时间：" + mDataList.get(i).respTime);
            }
            llYqDetailItem.addView(view);
        }
    }


    /**
     * 设置 里程数据
     */
    private void setStateValue(int num) {
        for (int i = 0; i < carLcBeans.size(); i++) {
            // Steps up to and including stateValue are drawn as reached and later ones in grey.
            // For example, stateValue 2 with five steps colours steps 0 to 2 blue and steps 3 to 4
            // grey.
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
        // The current-step marker goes on index num, which is set apart from stateValue. An index
        // past the end leaves the marker off.
        if (carLcBeans.size() > num) {
            Log.d("fzw--setStateValue-num=", "" + num);
            carLcBeans.get(num).getTextNum().setTextColor(Color.parseColor("#ffffff"));
            carLcBeans.get(num).getTextNum().setBackgroundResource(R.mipmap.ico_jy_jingdu);
        }
    }

    /**
     * Sends agree or reject for an extension appointment on this order.
     */
    private void extensionAppoint(boolean data_num) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("orderId", "" + orderId);
                try {
                    // When the device is offline or the request throws, string stays null and
                    // onUiRun only closes the wait dialog.
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        // true sends the agree request and false sends the reject request.
                        if (data_num) {
                            //同意展期
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.agreeExtensionAppointUrl, basePost);
                        } else {
                            //不同意展期
                            string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.rejectExtensionAppointUrl, basePost);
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
                if (string == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    // Only code 200 counts as success, and the order detail is then reloaded so
                    // the screen shows the new state. Any other code shows the server's msg.
                    if (json.getInt("code") == 200) {
                        ToastUtil.show(SellCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 选择时间
     *
     * 展期用的
     */
    private BaseHintDialog sqYqDialog;
    private YanQiEditDialog editDialog;

    private String yqsj = "";
    private String typeTime = "";

    /**
     * data_num chooses the request sent after confirmation. name and action only fill in the
     * confirmation text.
     */
    private void initTimePickerView(View v, String data_num, final String name, final String action) {
        ArrayList<String> options2Items = new ArrayList<>();
        options2Items.add("1");
        options2Items.add("2");
        options2Items.add("3");
        options2Items.add("4");
        options2Items.add("5");
        typeTime = data_num;
        editDialog = new YanQiEditDialog(SellCarActivity.this);
        editDialog.setCancel();
        editDialog.setZhidaol(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(editDialog.et_content.getText().toString())){
                    ToastUtil.toastShow(SellCarActivity.this, "请输入延期天数");
                    return;
                }
                // The entry is parsed as a double, so both "0" and "0.0" are refused.
                if(Double.parseDouble(editDialog.et_content.getText().toString())==0){
                    ToastUtil.toastShow(SellCarActivity.this, "输入延期天数不能为0");
                    return;
                }
                // yqsj is set only after both checks pass. The request methods read this field, so
                // it holds the days for whichever request is confirmed.
                yqsj = editDialog.et_content.getText().toString();
                editDialog.dismiss();
                sqYqDialog = new BaseHintDialog(SellCarActivity.this, "提示信息", "确认" + name + StringUtil.getString(yqsj) + "天" + action + "?\n" + "需等待对方同意才能延期", "取消", "确定",
                        null, () -> {
                    // "1" starts an appointment extension. Every other value starts a transfer
                    // extension.
                    if("1".equals(data_num)){
                        initiateExtensionAppointUrl();
                    }else{
                        initiateExtensionTransferU();
                    }
                    sqYqDialog.dismiss();
                }
                );
                sqYqDialog.show();
            }
        });
        editDialog.show();
    }


    /**
     * 发起展期托管车款
     */
    private void initiateExtensionTransferU() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                // String concatenation turns a null orderId into the text "null".
                basePost.putParam("orderId", "" + orderId);
                // The days are sent under extensionTransferDays here and under
                // extensionAppointDays in the appointment request.
                basePost.putParam("extensionTransferDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionTransferUrl, basePost);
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
                        ToastUtil.show(SellCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * 发起展期预约
     */
    private void initiateExtensionAppointUrl() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("orderId", "" + orderId);
                // The days come from yqsj as last set by the dialog.
                basePost.putParam("extensionAppointDays", "" + yqsj);
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.initiateExtensionAppointUrl, basePost);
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
                        ToastUtil.show(SellCarActivity.this, "操作成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(SellCarActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_car;
    }

}
