/*
 * Shows the sale detail of one vehicle, picked by the vehicleId and addedStatus extras, and lets
 * the seller act on it. initUI wires the views, reads the extras and calls orderDetailInSale,
 * whose reply fills the car card, sets which controls show for the status, and feeds the
 * appointment list whose rows each start a countdown. Each overflow-menu action goes through
 * validateArrowBooking, which asks the server first and only then opens a pull-off confirmation,
 * the price screen, the label editor or the transfer dialog. A draggable floating button snaps to
 * a screen edge and opens a stored web page on tap. Posted PriceUploadEvent and JsyyEvent reload
 * the detail, and onDestroy unregisters, dismisses windows and stops the timers.
 */
package com.example.kagebang_user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.CarEditLabelActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.OrderDetailInSaleBean;
import com.example.kagebang_user.bean.event.JsyyEvent;
import com.example.kagebang_user.bean.event.PriceUploadEvent;
import com.example.kagebang_user.bean.event.XjclEvent;
import com.example.kagebang_user.bean.newbean.mine.SellingLabelPageInfoBean;
import com.example.kagebang_user.dialog.YanQiEditDialog;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.MyLinearLayoutManager;
import com.example.kagebang_user.view.TimeRunTextView;
import com.example.kagebang_user.view.XjclWindow;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//卖车详情
public class SellCarDelActivity1 extends BaseActivityGet {

    /**
     * Floating button the user can drag; a release at the exact spot of the press is treated as a
     * tap and opens the page at the stored service_url.
     */
    private ImageView ivKf;
    /**
     * Touch point inside ivKf at ACTION_DOWN; because MotionEvent X and Y are relative to the
     * touched view, each ACTION_MOVE measures the finger's drift from this point and shifts the
     * view by it.
     */
    private float downX;
    private float downY;
    /**
     * Position of ivKf when the press began, compared with its position on release.
     */
    private float downViewX = 0;
    private float downViewY = 0;
    private ImageView ivRight;
    private TextView tvRight;
    /**
     * Overflow menu, built on the first tap of ivRight and reused afterwards; dismissed and
     * cleared in onDestroy.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the latest notice dialog raised from a server reply so onDestroy can dismiss it; each
     * new notice replaces the reference.
     */
    private BaseHintDialog2 baseHintDialog3;
    /**
     * Both come from the launching intent's extras; vehicleId keys every request, and addedStatus
     * alone decides the status layout, so reloading the detail never changes which status branch
     * runs.
     */
    private String vehicleId;
    private String addedStatus;
    private TextView tvState;
    private ConstraintLayout clCar;
    private ImageView ivImg;
    private TextView tvName;
    private TextView tvContext;
    private TextView tvNum;
    private TextView tvAddress;
    private TextView tvPrice;
    private LinearLayout llLayout;
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    /**
     * Every countdown bound by the adapter is appended here so onDestroy can stop them all.
     */
    private List<TimeRunTextView> timeRunTextViews = new ArrayList<>();
    /**
     * Set by each successful detail load and null until then, which keeps the car card from
     * opening a car page before data arrives.
     */
    private OrderDetailInSaleBean.ExtendBean.DataBean.BaseInfoBean baseInfo;


    /**
     * Looks up the views and installs the car card click; tvRight starts hidden and is shown later
     * only for status "4".
     */
    private void findViews() {
        tvState = findViewById(R.id.tvState);
        ivImg = findViewById(R.id.ivImg);
        tvName = findViewById(R.id.tvName);
        tvContext = findViewById(R.id.tvContext);
        tvNum = findViewById(R.id.tvNum);
        tvPrice = findViewById(R.id.tvPrice);
        tvAddress = findViewById(R.id.tvAddress);
        tvRight = findViewById(R.id.tvRight);
        llLayout = findViewById(R.id.llLayout);
        rcyList = findViewById(R.id.rcyList);
        ivKf = findViewById(R.id.ivKf);
        ivRight = findViewById(R.id.ivRight);
        clCar = findViewById(R.id.clCar);
        clCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card opens a car page only after the detail has loaded and only for status
                // "0" or "1"; category 0 picks NewCarActivity, any other value OldCarActivity, and
                // both receive category, vehicleId and typeId.
                if (baseInfo != null && ("0".equals(addedStatus) || "1".equals(addedStatus))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("category", baseInfo.getCategory());
                    bundle.putString("vehicleId", baseInfo.getVehicle_id());
                    bundle.putString("typeId", baseInfo.getType_id());
                    if (baseInfo.getCategory() == 0) {
                        gotoActBundle(NewCarActivity.class, bundle);
                    } else {
                        gotoActBundle(OldCarActivity.class, bundle);
                    }
                }
            }
        });
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seel_car_del1;
    }

    protected void initData() {
    }

    /**
     * Order matters here: the extras must be read before orderDetailInSale sends vehicleId, and
     * initRV must create mAdapter before the reply's callback uses it.
     */
    @Override
    protected void initUI() {

        // Guarded so a repeated call does not register twice; the two subscriber methods below
        // reload the detail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        findViews();
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("卖车详情");

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initRight(ivRight, R.mipmap.ico_chht_white, new OnTvRightClick() {
            @Override
            public void click() {
                // The menu is built once; the callback's position maps straight to the
                // validateArrowBooking flag, 0 to 3, and any other position only dismisses the
                // menu.
                if (popupWindow == null) {
                    popupWindow = XjclWindow.initPopupWindowNew(SellCarDelActivity1.this, 1, "下架车辆", new XjclWindow.SeletDate() {
                        @Override
                        public void select(int position) {
                            if (position == 0) {
                                validateArrowBooking(0);
                            } else if (position == 1) {
                                validateArrowBooking(1);
                            } else if (position == 2) {
                                validateArrowBooking(2);
                            } else if (position == 3) {
                                validateArrowBooking(3);
                            }

                            popupWindow.dismiss();
                        }
                    });
                }
                // The window drops below ivRight, shifted right by the dp_11 dimension, and then
                // the activity background alpha is set to 0.5.
                popupWindow.showAsDropDown(ivRight, (int) (getResources().getDimension(R.dimen.dp_11)), 0);
                PlayerUtils.setBackgroundAlpha(0.5f, SellCarDelActivity1.this);
            }
        });
        initRight(tvRight, "上架", new OnTvRightClick() {
            @Override
            public void click() {
                gotoAct(SellingCarsActivity.class);
            }
        });

        // Without extras both fields stay null; a null addedStatus then falls to the final else
        // branch when the reply is handled.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vehicleId = bundle.getString("vehicleId");
            addedStatus = bundle.getString("addedStatus");
        }

        KfClick();

        initRV();
        orderDetailInSale();
    }

    /**
     * Binds each appointment as a row with order number, countdown, buyer avatar and name, viewing
     * window, deposit and payment type; tapping a row opens SellCarActivity with that row's
     * order_id.
     */
    private void initRV() {
        mAdapter = new CommonRvAdapter<OrderDetailInSaleBean.ExtendBean.DataBean.AppointmentInfoListBean>(R.layout.item_yy_see_car) {
            @Override
            protected void convert(CommonViewHolder holder, OrderDetailInSaleBean.ExtendBean.DataBean.AppointmentInfoListBean bean, int i) {

                TextView tvNo = ((TextView) (holder.getView(R.id.tvOrderNo)));
                // Rows with an empty order number show a placeholder label instead of the number.
                if (StringUtil.isEmpty(bean.getOrderNo())) {
                    tvNo.setText("订单编号：暂无单号");
                } else {
                    tvNo.setText("订单编号：" + bean.getOrderNo());
                }

                TimeRunTextView tvTimer = ((TimeRunTextView) (holder.getView(R.id.tvDjs)));
                // Each bind appends the timer and starts it from dif_second_accept with the second
                // argument "1"; the end and start callbacks do nothing.
                timeRunTextViews.add(tvTimer);
                tvTimer.startTime(bean.getDif_second_accept(), "1");
                tvTimer.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                    @Override
                    public void onTimeEnd() {

                    }

                    @Override
                    public void onTimeStart() {

                    }
                });

                ImageShow.showImgCircle(bean.getAvatar_url(), context, ((ImageView) (holder.getView(R.id.ivImg))));
                holder.setText(R.id.tvName, StringUtil.getString(bean.getNickname()));
                holder.setText(R.id.tvTime, StringUtil.getString(bean.getAppoint_start_time()));

                //1.:按天 0:按小时
                // 看车时长
                if (bean.getFlow_status() == 1) {
                    // For example an appointment_days of 3 renders "3天内"; any other flow_status
                    // shows appointment_time followed by " 前".
                    holder.setText(R.id.tvKcsj, bean.getAppointment_days() + "天内");
                } else {
                    holder.setText(R.id.tvKcsj, bean.getAppointment_time() + " 前");
                }


                // The deposit is shown as returned after the currency sign, so 500 renders "¥
                // 500".
                holder.setText(R.id.tvBzj, "¥ " + bean.getDeposit());
                // 付款方式
                holder.setText(R.id.tvFkfs, StringUtil.getString(bean.getPay_type()));
                holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", bean.getOrder_id());
                        gotoActBundle(SellCarActivity.class, bundle);
                    }
                });


            }
        };
        mAdapter.setDefEmptyView(context);
        // Tapping the empty view does nothing.
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(SellCarDelActivity1.this);
        // Scrolling is switched off on this layout manager, so the list itself does not scroll.
        mLayoutManager.setScrollEnabled(false);
        rcyList.setLayoutManager(mLayoutManager);
        rcyList.setAdapter(mAdapter);


    }


    /**
     * Loads the sale detail for vehicleId and rebuilds the screen; it runs at start, after a
     * pull-off, and on both EventBus events. Non-200 codes toast the server's msg.
     */
    private void orderDetailInSale() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("vehicleId", vehicleId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "sell/orderDetailInSale", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
                hideWaitDialog();
                // A null result returns silently and leaves the previous content on screen.
                if (result == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // getInt throws JSONException when code is absent; the catch only logs it,
                    // after the wait dialog is already hidden.
                    int code = json.getInt("code");
                    if (code == 200) {
                        OrderDetailInSaleBean bean = HttpUtils.fromJson(result, OrderDetailInSaleBean.class);
                        // Missing extend or data counts as a failure even with code 200, so
                        // baseInfo keeps its earlier value.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(SellCarDelActivity1.this, "加载数据失败！");
                            return;
                        }

                        OrderDetailInSaleBean.ExtendBean.DataBean data = bean.getExtend().getData();
                        baseInfo = data.getBaseInfo();

                        if (baseInfo != null) {

                            // Cover image with corners sized by dp_4; labels one to three go
                            // through StringUtil.getString, while label four, shown as the price,
                            // is set directly.
                            ImageShow.showImgCircle(
                                    baseInfo.getCover_img_url(),
                                    SellCarDelActivity1.this,
                                    ivImg,
                                    (int) (getResources().getDimension(R.dimen.dp_4))
                            );
                            tvName.setText(StringUtil.getString(baseInfo.getVehicle_label_one()));
                            tvPrice.setText(baseInfo.getVehicle_label_four());
                            tvContext.setText(StringUtil.getString(baseInfo.getVehicle_label_two()));
                            tvNum.setText(StringUtil.getString(baseInfo.getVehicle_label_three()));
                            tvAddress.setText(StringUtil.getString(baseInfo.getAppointment_address()));
                        }


                        // Reset first so that after any reload only status "4" shows the listing
                        // button.
                        tvRight.setVisibility(View.GONE);
                        // 售卖状态：1已下架，2待检测，3、4待上架
                        if ("0".equals(addedStatus)) {
                            ivKf.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.GONE);
                            llLayout.setVisibility(View.VISIBLE);
                            ivRight.setVisibility(View.VISIBLE);
                        } else if ("1".equals(addedStatus)) {
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setText("已下架");
                            llLayout.setVisibility(View.GONE);
                            ivRight.setVisibility(View.GONE);
                        } else if ("2".equals(addedStatus)) {
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setText("待检测");
                            llLayout.setVisibility(View.GONE);
                            ivRight.setVisibility(View.GONE);
                        } else if ("3".equals(addedStatus) || "4".equals(addedStatus)) {
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setText("待上架");
                            llLayout.setVisibility(View.GONE);
                            ivRight.setVisibility(View.GONE);
                            if ("4".equals(addedStatus)) {
                                tvRight.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivKf.setVisibility(View.VISIBLE);
                            tvState.setVisibility(View.GONE);
                            llLayout.setVisibility(View.GONE);
                            ivRight.setVisibility(View.GONE);
                        }


                        // This block runs after the status block and sets llLayout again from the
                        // list alone: a non-empty list shows it even for statuses that hid it, and
                        // an empty list hides it even for status "0".
                        List<OrderDetailInSaleBean.ExtendBean.DataBean.AppointmentInfoListBean>
                                appointmentInfoList = data.getAppointmentInfoList();
                        // The tracked timers are reset before the adapter is emptied so the list
                        // follows the newly bound rows.
                        timeRunTextViews.clear();
                        mAdapter.removeAll();
                        if (appointmentInfoList != null && appointmentInfoList.size() > 0) {
                            mAdapter.setNewData(appointmentInfoList);
                            rcyList.setVisibility(View.VISIBLE);
                            llLayout.setVisibility(View.VISIBLE);
                        } else {
                            rcyList.setVisibility(View.GONE);
                            llLayout.setVisibility(View.GONE);
                        }


                    } else {
                        ToastUtil.show(SellCarDelActivity1.this, json.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String failReason) {
                // A transport failure toasts the reason and hides the wait dialog.
                ToastUtil.show(SellCarDelActivity1.this, StringUtil.getString(failReason));
                hideWaitDialog();
            }
        });
    }

    /**
     * Asks the server whether the vehicle may change before any menu action. Code 200 runs the
     * action chosen by flag: 0 confirms a pull-off, 1 opens UpPriceActivity, 2 loads the label
     * editor, 3 opens the transfer dialog. Code 121 shows a blocking notice worded for the same
     * flag; other codes toast msg.
     */
    private void validateArrowBooking(int flag) {
        // 车辆下架之前校验
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        // Concatenating with "" turns a null id into the text "null".
        list.add(new JsonBean("vehicleId", vehicleId + ""));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/validateArrowBooking", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 200) {
                        if (flag == 0) {
                            BaseHintDialog dialog = new BaseHintDialog(SellCarDelActivity1.this, "是否下架车辆?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    // Only the confirm button calls pullOffVehicle; closing the
                                    // dialog otherwise does nothing.
                                    pullOffVehicle(vehicleId);
                                }
                            });
                            dialog.show();
                        } else if (flag == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleId", vehicleId);
                            gotoActBundle(UpPriceActivity.class, bundle);
                        } else if (flag == 2) {
                            sellingLabelPageInfo();
                        } else if (flag == 3) {
                            showZhuangRangDialog();
                        }
                    } else if (code == 121) {// 有交易正在进行
                        // Each notice's button only closes it; the blocked action is not retried.
                        if (flag == 0) {
                            baseHintDialog3 = new BaseHintDialog2(SellCarDelActivity1.this, "提示", "有交易正在进行不可下架车辆", new BaseHintDialog2.ClickListener() {
                                @Override
                                public void click() {
                                }
                            });
                            baseHintDialog3.show();
                        } else if (flag == 1) {
                            baseHintDialog3 = new BaseHintDialog2(SellCarDelActivity1.this, "提示", "有交易正在进行不可编辑价格", new BaseHintDialog2.ClickListener() {
                                @Override
                                public void click() {
                                }
                            });
                            baseHintDialog3.show();
                        } else if (flag == 2) {
                            baseHintDialog3 = new BaseHintDialog2(SellCarDelActivity1.this, "提示", "有交易正在进行不可编辑标签", new BaseHintDialog2.ClickListener() {
                                @Override
                                public void click() {
                                }
                            });
                            baseHintDialog3.show();
                        } else if (flag == 3) {
                            baseHintDialog3 = new BaseHintDialog2(SellCarDelActivity1.this, "提示", "有交易正在进行不可车源转让", new BaseHintDialog2.ClickListener() {
                                @Override
                                public void click() {
                                }
                            });
                            baseHintDialog3.show();
                        }
                    } else {
                        ToastUtil.show(SellCarDelActivity1.this, json.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String failReason) {
                ToastUtil.show(SellCarDelActivity1.this, StringUtil.getString(failReason));
                hideWaitDialog();
            }
        });
    }

    /**
     * Makes ivKf draggable within the display size, read once when the listener is installed, and
     * snaps it to the nearer side on release.
     */
    private void KfClick() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        ivKf.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x;
                float y;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        // The button's X and Y at press time are what the release compares
                        // against to tell a tap from a drag.
                        downViewX = ivKf.getX();
                        downViewY = ivKf.getY();
                        // Returning true from ACTION_DOWN keeps the following MOVE and UP events
                        // coming to this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Since ivKf moves with the finger and event coordinates are relative to
                        // it, this is the drift since the last reposition, not since the press.
                        float moveX = event.getX() - downX;
                        float moveY = event.getY() - downY;

                        float viewX = ivKf.getX();
                        float viewY = ivKf.getY();
                        int viewWidth = ivKf.getWidth();
                        int viewHeight = ivKf.getHeight();

                        x = viewX + moveX;
                        y = viewY + moveY;
                        // Clamp example: width 1080, viewWidth 120 and x 1000 give 1000 + 120 >
                        // 1080, so X becomes 960; an x of -5 becomes 0. The vertical clamp uses
                        // the full display height the same way.
                        if (x + viewWidth > width) {
                            ivKf.setX(width - viewWidth);
                        } else if (x <= 0) {
                            ivKf.setX(0);
                        } else {
                            ivKf.setX(x);
                        }

                        if (y + viewHeight > height) {
                            ivKf.setY(height - viewHeight);
                        } else if (y <= 0) {
                            ivKf.setY(0);
                        } else {
                            ivKf.setY(y);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Read before snapping, so the tap test compares the dragged position
                        // rather than the snapped one.
                        float x1 = ivKf.getX();
                        int screenWidth = outMetrics.widthPixels;
                        // 吸附到屏幕左右边缘
                        int w = screenWidth / 2;

                        // Snap example: width 1080 makes w 540; for a 120-pixel view an X of 700
                        // moves to 1080 - 120 - 15 = 945, and an X of 540 or less moves to 15.
                        if (ivKf.getX() > w) {
                            ivKf.setX(screenWidth - ivKf.getWidth() - 15);
                        } else {
                            ivKf.setX(screenWidth - screenWidth + 15);
                        }

                        // 抬起的时候判断是否在移动
                        if (downViewX == x1 && downViewY == ivKf.getY()) {
                            // A tap opens WebActivity only when a non-empty service_url is stored;
                            // a tap returns false and a drag returns true.
                            String service_url = SharedPreferencesUtil.getString("service_url", "");
                            if (!StringUtil.isEmpty(service_url)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "在线客服");
                                bundle.putString("url", service_url);
                                gotoActBundle(WebActivity.class, bundle);
                            }
                            return false;
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Sends the pull-off through UiTask: onRun performs the request and stores the raw reply in
     * string, then onUiRun parses it. string stays null when offline or when the request throws,
     * and onUiRun then only hides the wait dialog.
     */
    private void pullOffVehicle(String vehicleId) {
        showWaitDialog();
        //下架车辆
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("vehicleId", vehicleId + "");
                try {
                    // Offline, the request is skipped and a toast is shown from onRun, leaving
                    // string null.
                    if (NetworkUtil.getNetWorkStatus(SellCarDelActivity1.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/pullOffVehicle", post);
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
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    if (code == 200) {

                        // On success the detail reloads, XjclEvent is posted for other
                        // subscribers, and the notice's button closes this screen.
                        orderDetailInSale();
                        EventBus.getDefault().post(new XjclEvent());
                        baseHintDialog3 = new BaseHintDialog2(SellCarDelActivity1.this, "提示", "车辆已下架", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {
                                finish();
                            }
                        });
                        baseHintDialog3.show();
                    } else {
                        ToastUtil.show(SellCarDelActivity1.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }.execute();
    }

    /**
     * Any posted PriceUploadEvent reloads the detail on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PriceUploadEvent(PriceUploadEvent event) {
        orderDetailInSale();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        if (baseHintDialog3 != null) {
            baseHintDialog3.dismiss();
            baseHintDialog3 = null;
        }


        if (timeRunTextViews != null) {
            for (int i = 0; i < timeRunTextViews.size(); i++) {
                timeRunTextViews.get(i).stopTime();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsyyEvent(JsyyEvent event) {
        if (event != null) {
            orderDetailInSale();
        }
    }

    // 标签编辑页
    private void sellingLabelPageInfo() {
        // Fetches the label page data and passes typeName, the selected labels and all labels to
        // CarEditLabelActivity; missing extend or data toasts a load failure instead.
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("vehicleId", vehicleId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), InterfaceUrlContent.sellingLabelPageInfoUrl, list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int id, String result) {
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    Log.d("fzw", result.toString());
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 200) {
                        SellingLabelPageInfoBean bean = HttpUtils.fromJson(result, SellingLabelPageInfoBean.class);
                        if (bean == null || bean.extend == null || bean.extend.data == null) {
                            ToastUtil.show(SellCarDelActivity1.this, "加载数据失败！");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleId", vehicleId);
                        bundle.putString("typeName", bean.extend.data.typeName);
                        // These casts throw ClassCastException if the runtime list type does not
                        // implement Serializable.
                        bundle.putSerializable("selectList", (Serializable) bean.extend.data.selectedVehicleLabel);
                        bundle.putSerializable("list", (Serializable) bean.extend.data.allVehicleLabel);
                        gotoActBundle(CarEditLabelActivity.class, bundle);
                    } else {
                        ToastUtil.show(SellCarDelActivity1.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String failReason) {
                ToastUtil.show(SellCarDelActivity1.this, StringUtil.getString(failReason));
                hideWaitDialog();
            }
        });
    }

    /**
     * Collects the receiving account's phone number; an empty entry toasts and keeps the input
     * open, otherwise the input closes and a confirmation quoting the number calls cessionVehicle.
     */
    private void showZhuangRangDialog() {
        YanQiEditDialog dialog = new YanQiEditDialog(SellCarDelActivity1.this);
        dialog.setCancel();
        dialog.setVisibilityGone();
        dialog.setEtContentHint("请输入手机号码");
        dialog.setEtContentHintTypeNubmer();
        dialog.setBtnTitle("请输入接收车源的账号");
        dialog.setZhidaol(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(dialog.getContent())) {
                    ToastUtil.show(SellCarDelActivity1.this, "请输入手机号码");
                    return;
                }

                BaseHintDialog dialog1 = new BaseHintDialog(
                        SellCarDelActivity1.this,
                        "提示",
                        "确认将车辆转让给账号" + dialog.getContent() + "？\n需等待对方同意才能转让成功",
                        "取消",
                        "确定",
                        null,
                        new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                // The number is read again from the closed input dialog at confirm
                                // time, so it matches the text quoted in the prompt.
                                cessionVehicle(dialog.getContent());
                            }
                        }
                );
                dialog.dismiss();
                dialog1.show();
            }
        });
        dialog.show();
    }

    /**
     * Sends the transfer request with vehicleId and mobile through UiTask in the same way as
     * pullOffVehicle; code 200 toasts, posts XjclEvent and closes the screen at once, and other
     * codes toast msg.
     */
    private void cessionVehicle(String mobile) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("vehicleId", vehicleId);
                post.putParam("mobile", mobile);
                try {
                    if (NetworkUtil.getNetWorkStatus(SellCarDelActivity1.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.cessionVehicleUrl, post);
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
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(SellCarDelActivity1.this, "申请成功");
                        EventBus.getDefault().post(new XjclEvent());
                        finish();
                    } else {
                        ToastUtil.show(SellCarDelActivity1.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }.execute();
    }

}
