package com.example.kagebang_user.activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.CarLcBean;
import com.example.kagebang_user.bean.ContactPageInfoBean;
import com.example.kagebang_user.bean.HtInfoBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.PreviewVehicleContractBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.QrhtxxDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购车流程
 */
public class BuyCarActivity extends BaseActivityGet implements View.OnClickListener {
    /**
     * orderId goes into every order request made here. pay_type is only handed to the contract
     * dialog when it is first built.
     */
    private String orderId, pay_type;
    private int category;

    /**
     * These are the step labels in display order. setState indexes this list, so its order must
     * match the step numbers passed to setState.
     */
    private List<CarLcBean> carLcBeans = new ArrayList<>();
    /**
     * This is created on the first contract info response and then kept for the life of the
     * activity.
     */
    private QrhtxxDialog qrhtxxDialog;





    /**
     * 取消交易申请
     */
    private void cancelDealApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when there is no network or the request throws. onUiRun then only
            // hides the wait dialog.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                // memberId falls back to "" when nothing is stored, so the request is still sent
                // with an empty member id.
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/cancelDealApply", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // The dialog is hidden before the null check so the wait dialog closes on every
                // path, including the offline one.
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        // On success the order detail is requested again through buyOrderDetail. A
                        // failure code only shows the server message and leaves the page as it is.
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }




    /**
     * 获取合同信息并弹出确认合同信息弹窗
     */
    private void contactPageInfo() {
        showWaitDialog();
        List<JsonBean> jsonBeanList = new ArrayList<>();
        jsonBeanList.add(new JsonBean("orderId", "" + orderId));
        // This uses the callback form of the request, so onSuccess and onFailure together must
        // hide the wait dialog shown above.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/contactPageInfo", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String response) {
                hideWaitDialog();
                if (response == null) {
                    return;
                }
                try {
                    Log.d("fzw", response.toString());
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("code") == 200) {
                        ContactPageInfoBean  contactPageInfoBean = HttpUtils.fromJson(response, ContactPageInfoBean.class);
                        // Any missing level of the response ends here without a message. The wait
                        // dialog is already hidden at this point.
                        if (contactPageInfoBean == null ||contactPageInfoBean.getExtend() == null || contactPageInfoBean.getExtend().getData() == null) {
                            return;
                        }

                        ContactPageInfoBean.ExtendBean.DataBean dataBean = contactPageInfoBean.getExtend().getData();

                        // The dialog is built only on the first successful response and after that
                        // is only re-shown. The order id, data and pay type it holds therefore all
                        // come from that first response. A later response with different data does
                        // not replace them.
                        if (qrhtxxDialog != null) {
                            qrhtxxDialog.show();
                        } else {
                            qrhtxxDialog = new QrhtxxDialog(BuyCarActivity.this, orderId,dataBean, new QrhtxxDialog.ClickListener() {
                                @Override
                                public void click(final int category, final String transactionAmount, final String paymentNumber, final String vehicleDeliveryNumber, final String earnestMoney, final String includeInsurance, final String includeCardFee, final String vins, final String attachmentStatus, final String productId,final String affiliateVins) {
                                    // When includeStatus is true, the preview starts only from the
                                    // hint dialog's confirm click, so the buyer sees the
                                    // no-transfer notice first. This flag is read from the
                                    // response the dialog was built with.
                                    if (contactPageInfoBean.getExtend().getData().includeStatus) {
                                        new BaseHintDialog(BuyCarActivity.this, "提示", "该车辆不可过户，需挂靠在原车主名下,点击'确定'可查看合同信息", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                previewVehicleContract(category, transactionAmount, paymentNumber, vehicleDeliveryNumber, earnestMoney, includeInsurance, includeCardFee, vins, attachmentStatus, productId,affiliateVins);
                                            }
                                        }).show();
                                    } else {
                                        previewVehicleContract(category, transactionAmount, paymentNumber, vehicleDeliveryNumber, earnestMoney, includeInsurance, includeCardFee, vins, attachmentStatus, productId,affiliateVins);
                                    }
                                }

                                @Override
                                public void deleteClick(String flagId) {
                                    // A successful delete requests contract info again. That
                                    // re-shows the dialog that already exists rather than building
                                    // a new one.
                                    deleteOtherVehicle(flagId);
                                }
                            });
                            // The pay type is set once, before the first show. Later calls keep
                            // the value set here.
                            qrhtxxDialog.setPayType(pay_type);
                            qrhtxxDialog.show();
                        }
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The dialog is also hidden on failure, so it never stays open after a failed
                // request.
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }


    /**
     * 预览合同
     */
    private void previewVehicleContract(final int category, final String transactionAmount, final String paymentNumber, final String vehicleDeliveryNumber, final String earnestMoney, final String includeInsurance, final String includeCardFee, final String vins, final String attachmentStatus, final String productId, final String affiliateVins) {
        // All arguments come from the contract dialog's click. orderId is taken from the activity.
        showWaitDialog();
        List<JsonBean> jsonBeanList = new ArrayList<>();
        jsonBeanList.add(new JsonBean("orderId", "" + orderId));
        jsonBeanList.add(new JsonBean("transactionAmount", "" + transactionAmount));
        jsonBeanList.add(new JsonBean("paymentNumber", "" + paymentNumber));
        jsonBeanList.add(new JsonBean("vehicleDeliveryNumber", "" + vehicleDeliveryNumber));
        jsonBeanList.add(new JsonBean("earnestMoney", "" + earnestMoney));
        jsonBeanList.add(new JsonBean("attachmentStatus", "" + attachmentStatus));
        // Category 0 sends the chosen vins and the card fee flag, and forces includeInsurance to
        // "0". Any other category sends empty vins, card fee "0" and the insurance flag from the
        // dialog. For example, category 1 with includeCardFee "1" still sends includeCardFee "0".
        if (category == 0) {
            jsonBeanList.add(new JsonBean("vins", "" + vins));
            jsonBeanList.add(new JsonBean("includeCardFee", "" + includeCardFee));
            jsonBeanList.add(new JsonBean("includeInsurance", "0"));
        } else {
            jsonBeanList.add(new JsonBean("vins", ""));
            jsonBeanList.add(new JsonBean("includeCardFee", "0"));
            jsonBeanList.add(new JsonBean("includeInsurance", "" + includeInsurance));
        }

        // productId is sent only when attachmentStatus is exactly "1". Any other value, null
        // included, leaves it out.
        if ("1".equals(attachmentStatus)) {
            jsonBeanList.add(new JsonBean("productId", "" + productId));
        }

        // Without this check the concatenation would send the text "null". A null value leaves the
        // parameter out instead.
        if (affiliateVins != null) {
            jsonBeanList.add(new JsonBean("affiliateVins", "" + affiliateVins));
        }

        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/previewVehicleContract", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, final String response) {
                hideWaitDialog();
                if (response == null) {
                    return;
                }
                Log.d("fzw", response.toString());
                try {
                    final JSONObject obj = new JSONObject(response);
                    int code1 = obj.getInt("code");
                    // Code 200 opens the contract directly. Code 121 first shows the server
                    // message and opens the contract only on confirm. Any other code just shows
                    // the message.
                    if (code1 == 200) {
                        final PreviewVehicleContractBean previewVehicleContractBean = HttpUtils.fromJson(response, PreviewVehicleContractBean.class);
                        if (previewVehicleContractBean == null || previewVehicleContractBean.getExtend() == null || previewVehicleContractBean.getExtend().getData() == null) {
                            return;
                        }

                        //读取SD卡读写权限（也可以使用包含读写权限的权限组）
                        AndPermission.with(BuyCarActivity.this)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(java.util.List<String> permissions) {
                                        // HtInfoBean carries neither productId nor affiliateVins.
                                        // productId travels as its own extra below, and
                                        // affiliateVins is not passed on to the next screen.
                                        HtInfoBean htInfoBean=new HtInfoBean(category, transactionAmount, paymentNumber, vehicleDeliveryNumber, earnestMoney, includeInsurance, includeCardFee, vins, attachmentStatus);
                                        Bundle bundle = new Bundle();
                                        // The contract URL is the data field of the preview
                                        // response.
                                        bundle.putString("url", StringUtil.getString(previewVehicleContractBean.getExtend().getData()));
                                        bundle.putString("title", "购车合同");
                                        bundle.putString("orderId", orderId);
                                        bundle.putParcelable("htInfoBean",htInfoBean);
                                        bundle.putString("productId", productId);
                                        gotoActBundle(WebActivity5.class, bundle);
                                    }
                                }).onDenied(new Action() {
                            @Override
                            public void onAction(java.util.List<String> permissions) {
                                Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                // The URI names this package, so the settings screen opens on this
                                // app's own details page, where the storage permission can be
                                // granted.
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        }).start();

                    } else if (code1 == 121) {
                        new BaseHintDialog(BuyCarActivity.this, "提示", "" + obj.getString("msg"), "取消", "确定", null, new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                // The response is parsed again here because the bean from the 200
                                // branch is out of scope. A missing data field makes the confirm
                                // click do nothing.
                                final PreviewVehicleContractBean  previewVehicleContractBean  = HttpUtils.fromJson(response, PreviewVehicleContractBean.class);
                                if (previewVehicleContractBean == null ||previewVehicleContractBean.getExtend() == null || previewVehicleContractBean.getExtend().getData() == null) {
                                    return;
                                }
                                //读取SD卡读写权限（也可以使用包含读写权限的权限组）
                                AndPermission.with(BuyCarActivity.this)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .onGranted(new Action() {
                                            @Override
                                            public void onAction(java.util.List<String> permissions) {
                                                HtInfoBean htInfoBean=new HtInfoBean(category, transactionAmount, paymentNumber, vehicleDeliveryNumber, earnestMoney, includeInsurance, includeCardFee, vins, attachmentStatus);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", StringUtil.getString(previewVehicleContractBean.getExtend().getData()));
                                                bundle.putString("title", "购车合同");
                                                bundle.putString("orderId", orderId);
                                                bundle.putParcelable("htInfoBean",htInfoBean);
                                                bundle.putString("productId", productId);
                                                gotoActBundle(WebActivity5.class, bundle);
                                            }
                                        }).onDenied(new Action() {
                                    @Override
                                    public void onAction(java.util.List<String> permissions) {
                                        Toast.makeText(BuyCarActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                }).start();
                            }
                        }).show();

                    } else {

                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(BuyCarActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });

    }



    /**
     * 删除资料
     */
    private void deleteOtherVehicle(final String flagId) {
        showWaitDialog();
        new UiTask() {
            // This follows the same rule as the other tasks: null means no request was made or the
            // request threw.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // Only the flag id is sent. This request carries neither orderId nor memberId.
                basePost.putParam("flagId", flagId);
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/deleteOtherVehicle", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "删除成功");
                        // After a delete, contract info is fetched again rather than order detail,
                        // so the user stays in the contract dialog flow.
                        contactPageInfo();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }



    /**
     * 取消申请
     */
    private void cancelApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when offline or on an exception, and onUiRun then returns silently.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/cancelApply", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }



    /**
     * 取消看车预约申请
     */
    private void cancelAppointApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when offline or on an exception, and onUiRun then returns silently.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/cancelAppointApply", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 拒绝看车时间
     */
    private void rejectAppointApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when offline or on an exception, and onUiRun then returns silently.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/rejectAppointApply", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 接受看车时间
     */
    private void acceptAppointApply() {
        showWaitDialog();
        new UiTask() {
            // This stays null when offline or on an exception, and onUiRun then returns silently.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("orderId", orderId);
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                try {
                    if (NetworkUtil.getNetWorkStatus(BuyCarActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("buy/acceptAppointApply", basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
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
                    JSONObject obj = new JSONObject(string);
                    if (obj.getInt("code") == 200) {
                        ToastUtil.show(BuyCarActivity.this, "提交成功");
                        buyOrderDetail();
                    } else {
                        ToastUtil.show(BuyCarActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }



    /**
     * label状态
     *
     * @param n 当前步骤的下标
     */
    private void setState(int n) {
        // Steps before n are drawn as done, step n as current, and those after it as pending. For
        // example, with 5 steps and n = 2, indices 0 and 1 are blue, 2 is highlighted, and 3 and 4
        // are grey. A negative n greys every step. An n at or past the list size marks every step
        // done.
        for (int i = 0; i < carLcBeans.size(); i++) {
            if (i == n) {
                // Current step: a white number on the progress icon.
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#ffffff"));
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.mipmap.ico_jy_jingdu);
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#5E6771"));

            } else if (i < n) {
                // Done step: a blue number in a blue-ringed circle.
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_39a4ff);
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#39a4ff"));
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#5E6771"));
            } else {
                // Pending step: grey number, grey ring and grey label.
                carLcBeans.get(i).getTextNum().setTextColor(Color.parseColor("#b7b7b7"));
                carLcBeans.get(i).getTextNum().setBackgroundResource(R.drawable.bg_ffffff_circular_d9d9d9);
                carLcBeans.get(i).getTextState().setTextColor(Color.parseColor("#b7b7b7"));
            }
        }
    }
}
