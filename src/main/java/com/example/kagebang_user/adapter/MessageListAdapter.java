/*
 * Shows the message list in a RecyclerView, sorting each row into one of five view types by its
 * msg_type and msg_category. onCreateViewHolder inflates a layout per type, and onBindViewHolder
 * fills the views by holder class and wires click handlers. Those handlers either open an activity
 * with Bundle extras or call the server first. The list is handed in by setDatas, extended by
 * addData and emptied by removeAll, and each of these redraws the whole list. Vehicle-transfer
 * rows send accept or reject through cessionVehicle, which swaps in the bean the server returns;
 * lease rows go through rentDetail, which picks the screen from the fetched status.
 */
package com.example.kagebang_user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.SellCarActivity;
import com.example.kagebang_user.activity.SellCarDelActivity1;
import com.example.kagebang_user.activity.ZlDelActivity;
import com.example.kagebang_user.activity.ZlDelActivity2;
import com.example.kagebang_user.activity.newview.ApplyShopWebAtivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MessageListBean;
import com.example.kagebang_user.bean.RentDetailBean;
import com.example.kagebang_user.bean.newbean.message.CessionVehicleSubmitBean;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.mine.view.CouponShareWebActivity;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:消息列表的适配器
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds the very list passed to setDatas, since a Java assignment shares the reference.
     * addData and removeAll therefore change the caller's list too. It is null until setDatas
     * runs, and getItemCount then reports 0.
     */
    private List<MessageListBean.ExtendBean.DataBean.ListBean> datas;
    private Context context;
    /**
     * These codes pass from getItemViewType to onCreateViewHolder, so they must stay distinct.
     */
    private static final int XT_MESSAGE = 0;    //通知消息
    private static final int KC_MESSAGE = 1;    //卡片消息订单消息
    private static final int YHJ_MESSAGE = 2;    //优惠券发放消息
    private static final int ZR_MESSAGE=3;
    private static final int ZR_NIANSHEN=4;


    /**
     * The checks run in order and the first match wins. The first three need msg_type "通知" plus a
     * given category. The fourth catches any other "通知" and any "上架" category whatever the type.
     * Everything else becomes KC_MESSAGE. Examples: "通知"/"优惠券" gives 2, "订单"/"上架" gives 0, and
     * "订单"/"买车" gives 1. Moving the fourth check first would swallow the three notice categories.
     * Calling equals on the literal keeps null fields from throwing.
     */
    @Override
    public int getItemViewType(int position) {
        if ("通知".equals(datas.get(position).getMsg_type()) && "车源转让".equals(datas.get(position).getMsg_category())) {
            return ZR_MESSAGE;
        }
        if ("通知".equals(datas.get(position).getMsg_type()) && "认证".equals(datas.get(position).getMsg_category())) {
            return ZR_NIANSHEN;
        }
        if ("通知".equals(datas.get(position).getMsg_type()) && "优惠券".equals(datas.get(position).getMsg_category())) {
            return YHJ_MESSAGE;
        }

        if ("通知".equals(datas.get(position).getMsg_type()) || "上架".equals(datas.get(position).getMsg_category())) {
            return XT_MESSAGE;

        } else {

            return KC_MESSAGE;
        }

    }

    /**
     * The context is used for dialogs, image loading, toasts, the network check and starting
     * activities; inflation uses the parent's context instead.
     */
    public MessageListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the whole list and redraws every row; passing null leaves the list showing zero
     * rows.
     */
    public void setDatas(List<MessageListBean.ExtendBean.DataBean.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    /**
     * Null or empty input is ignored with no redraw. The new items are appended only when setDatas
     * has already supplied a list.
     */
    public void addData(List<MessageListBean.ExtendBean.DataBean.ListBean> list) {


        if (list == null || list.size() <= 0) {
            return;
        }
        if (datas != null) {
            datas.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Clears in place, so the list given to setDatas is emptied as well.
     */
    public void removeAll() {
        if (datas != null) {
            datas.clear();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Tests the types in the same order as getItemViewType, and any other value falls back to
        // KcHoldr. NSHolder and YhjHolder both inflate item_message_yhj, which is why the NSHolder
        // branch relabels the button and hides the image.
        return //车源转让消息
                viewType == ZR_MESSAGE ? new ZrHoldr(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_zr, viewGroup, false)) :
                        //认证消息
                        viewType == ZR_NIANSHEN ? new NSHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_yhj, viewGroup, false)) :
                        //优惠券消息
                        viewType == YHJ_MESSAGE ? new YhjHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_yhj, viewGroup, false)) :
                        viewType == XT_MESSAGE ? new XtHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_xt, viewGroup, false)) :

                                new KcHoldr(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_kc, viewGroup, false));

    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // A null entry returns before any view is touched.
        final MessageListBean.ExtendBean.DataBean.ListBean listBean = datas.get(position);
        if (listBean == null) {
            return;
        }

        // The transfer card shows business_time in two places and takes labels one, six and three.
        // Label five goes through PlayerUtils.yuanToWan with "万元" appended. The cover image is
        // drawn with the dp_4 dimension as its extra argument, and the avatar without one.
        if (viewHolder instanceof ZrHoldr) {
            ZrHoldr holdr = (ZrHoldr) viewHolder;
            holdr.tvTime.setText(StringUtil.getString(listBean.getBusiness_time()));
            holdr.tvFqTime.setText(StringUtil.getString(listBean.getBusiness_time()));
            holdr.tvName.setText(StringUtil.getString(listBean.getMsg_title()));
            holdr.tvSyr.setText("所有人 【"+StringUtil.getString(listBean.getNickname())+"】");
            holdr.tvYyTime.setText(StringUtil.getString(listBean.getMsg_content()));
            holdr.tvCyh.setText(StringUtil.getString(listBean.getVehicle_label_three()));
            holdr.tvLabelOne.setText(StringUtil.getString(listBean.getVehicle_label_one()));
            holdr.tvLabelTwo.setText(StringUtil.getString(listBean.vehicle_label_six));
            holdr.tvLabelFore.setText(PlayerUtils.yuanToWan(listBean.getVehicle_label_five())+"万元");
            ImageShow.showImgCircle(listBean.getCover_img_url(),context,holdr.ivImg,(int)context.getResources().getDimension(R.dimen.dp_4));
            ImageShow.showImgCircle(listBean.getAvatar_url(),context,holdr.ivHead);
            // The accept/reject area is hidden only when deal_status is 0. Both branches set
            // visibility, because a recycled holder keeps the last row's state.
            if(listBean.deal_status==0){
                holdr.llIsTy.setVisibility(View.GONE);
            }else{
                holdr.llIsTy.setVisibility(View.VISIBLE);
            }
            // Accepting and rejecting each ask for confirmation first, and only the dialog's
            // confirm button reaches cessionVehicle. Its reply goes to wherever this row's bean is
            // in the list by then.
            holdr.tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BaseHintDialog dialog = new BaseHintDialog(context, "提示", "确认同意该车辆转让申请？", "取消","确定", null
                            , new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                           cessionVehicle(true,position,listBean);
                        }

                    });
                    dialog.show();
                }
            });
            holdr.tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BaseHintDialog dialog = new BaseHintDialog(context, "提示", "确认拒绝该车辆转让申请？", "取消","确定", null
                            , new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            cessionVehicle(false,position,listBean);
                        }

                    });
                    dialog.show();
                }
            });

        } else if (viewHolder instanceof NSHolder) {
            // The shared coupon layout's button is relabelled "去查看" here, so the coupon branch
            // never needs to reset it.
            NSHolder holdr = (NSHolder) viewHolder;
            holdr.tvTime.setText(StringUtil.getString(listBean.getBusiness_time()));
            holdr.tvTitle.setText(StringUtil.getString(listBean.getMsg_title()));
            holdr.tvContent.setText(StringUtil.getString(listBean.getMsg_content()));
            holdr.tvLingQu.setText("去查看");
            // The null check allows a layout without an iv_imag view; when the view exists it is
            // hidden.
            if (holdr.iv_imag != null) {
                holdr.iv_imag.setVisibility(View.GONE);
            }
            holdr.tvLingQu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "年审认证");
                    // The page URL comes from formatting openShopDataPageH5Url with the stored
                    // memberId (empty string if absent) and "1". The row's msg_id is then appended
                    // as an msgId parameter.
                    bundle.putString("url", String.format(H5UrlContent.openShopDataPageH5Url,
                            SharedPreferencesUtil.getString("memberId","") + "", "1") + "&msgId=" + listBean.msg_id);


                    Intent intent = new Intent(context, ApplyShopWebAtivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof YhjHolder) {
            YhjHolder holdr = (YhjHolder) viewHolder;
            holdr.tvTime.setText(StringUtil.getString(listBean.getBusiness_time()));
            holdr.tvTitle.setText(StringUtil.getString(listBean.getMsg_title()));
            holdr.tvContent.setText(StringUtil.getString(listBean.getMsg_content()));
            holdr.tvLingQu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The link_url from the message is joined onto the MyEntity.IMG_URL prefix
                    // with no separator added.
                    bundle.putString("url", MyEntity.IMG_URL + listBean.link_url);
                    bundle.putString("title", listBean.getMsg_title());
                    Intent intent = new Intent(context, CouponShareWebActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else if (viewHolder instanceof XtHolder) {
            XtHolder holdr = (XtHolder) viewHolder;
            holdr.tvTime.setText(StringUtil.getString(listBean.getBusiness_time()));
            holdr.tvTitle.setText(StringUtil.getString(listBean.getMsg_title()));
            holdr.tvContent.setText(StringUtil.getString(listBean.getMsg_content()));
            // The whole row is clickable, but only "上架" rows act on a click; other notices do
            // nothing.
            holdr.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("上架".equals(datas.get(position).getMsg_category())) {  //查看上架车辆详情
                        Bundle bundle = new Bundle();
                        // The order_id is sent as the vehicleId, with addedStatus fixed at "4".
                        bundle.putString("vehicleId", listBean.getOrder_id());
                        bundle.putString("addedStatus", "4");
                        Intent intent = new Intent(context, SellCarDelActivity1.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                }
            });
        } else {


            // This branch covers every row that getItemViewType sent to KC_MESSAGE. The name shows
            // the nickname, and the card shows labels one, two, three and five.
            KcHoldr holdr = (KcHoldr) viewHolder;
            holdr.tvTime.setText(StringUtil.getString(listBean.getBusiness_time()));
            holdr.tvFqTime.setText(StringUtil.getString(listBean.getBusiness_time()));
            holdr.tvName.setText(StringUtil.getString(listBean.getNickname()));
            holdr.tvYyTime.setText(StringUtil.getString(listBean.getMsg_content()));
            holdr.tvLabelOne.setText(StringUtil.getString(listBean.getVehicle_label_one()));
            holdr.tvLabelTwo.setText(StringUtil.getString(listBean.getVehicle_label_two()));
            holdr.tvLabelThree.setText(StringUtil.getString(listBean.getVehicle_label_three()));
            holdr.tvLabelFore.setText(PlayerUtils.yuanToWan(listBean.getVehicle_label_five())+"万元");
            ImageShow.showImgCircle(listBean.getCover_img_url(),context,holdr.ivImg,(int)context.getResources().getDimension(R.dimen.dp_4));
            ImageShow.showImgCircle(listBean.getAvatar_url(),context,holdr.ivHead);
            // Only the categories "买车", "卖车" and "租赁" do anything; any other category falls to the
            // empty default.
            holdr.tvQkk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    switch (listBean.getMsg_category()) {
                        // The buy and sell cases differ only in the target activity; both pass
                        // msgId and orderId.
                        case "买车":   //去填写买车资料
                            bundle.putString("msgId", listBean.msg_id);
                            bundle.putString("orderId", listBean.getOrder_id());
                            Intent intent = new Intent(context, BuyCarActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        case "卖车":   //去填写卖车资料
                            bundle.putString("msgId", listBean.msg_id);
                            bundle.putString("orderId", listBean.getOrder_id());
                            Intent intent1 = new Intent(context, SellCarActivity.class);
                            intent1.putExtras(bundle);
                            context.startActivity(intent1);
                            break;
                        case "租赁":   //去填写租赁资料

                            // The lease screen is not opened directly. rentDetail fetches the
                            // application, using the row's order_id as rentId, and chooses the
                            // screen from the result.
                            rentDetail(listBean.getOrder_id(), listBean.msg_id);

                            break;
                        default:
                            break;
                    }

                }
            });
        }

    }




    @Override
    public int getItemCount() {
        // Returns 0 until setDatas supplies a list.
        return datas != null ? datas.size() : 0;
    }

    //车源转让同意或者拒绝
    private void cessionVehicle(final boolean isYes,final int postion,final MessageListBean.ExtendBean.DataBean.ListBean listBean){
        new UiTask() {
            // This is shared between onRun and onUiRun. It stays null when there is no network or
            // the request throws, and onUiRun then returns without updating anything.
            String string = null;
            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("msgId", listBean.msg_id);
                // The member id comes from SharedPreferences, defaulting to an empty string.
                basePost.putParam("currentMemberId", SharedPreferencesUtil.getString("memberId","") + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(context)) {
                        if(isYes)
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.acceptCessionVehicleUrl, basePost);
                        else
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.rejectCessionVehicleUrl, basePost);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onUiRun() {
                if (string == null) {
                    return;
                }
                try {
                    Log.d("fzw",string.toString());
                    JSONObject jsonObject = new JSONObject(string);
                    // A code of 200 counts as success; any other code shows the server's msg. If
                    // the code or msg key is missing, getInt or getString throws a JSONException,
                    // which is caught and only logged.
                    if (jsonObject.getInt("code") == 200) {
                        CessionVehicleSubmitBean bean = HttpUtils.fromJson(string.toString(), CessionVehicleSubmitBean.class);
                        ToastUtil.show(context, "操作成功");
                        // The success toast appears even when the body holds no bean; the row is
                        // replaced only when both bean and extend are present.
                        if (bean != null && bean.extend != null) {

                            if (datas == null) return;

                            // indexOf returns -1 once the bean has left the list, for example
                            // after removeAll, and then nothing is replaced.
                            int index = datas.indexOf(listBean);
                            if (index < 0) return;
                            // Swapping in extend.data and redrawing only this row lets the new
                            // deal_status decide whether the accept/reject area stays visible.
                            datas.set(index,bean.extend.data);
                            notifyItemChanged(index);
                        }

                    } else {

                        ToastUtil.show(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Looks up the order-card views once per holder so that onBindViewHolder only sets content.
     * tvQkk is the button whose click handler switches on the category.
     */
    class KcHoldr extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvFqTime;
        private TextView tvYyTime;
        private TextView tvQkk;
        private ImageView ivImg;
        private TextView tvLabelOne;
        private TextView tvLabelTwo;
        private TextView tvLabelThree;
        private TextView tvLabelFore;

        private LinearLayout llLayout;

        public KcHoldr(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvName = itemView.findViewById(R.id.tvName);
            tvFqTime = itemView.findViewById(R.id.tvFqTime);
            tvYyTime = itemView.findViewById(R.id.tvYyTime);
            tvQkk = itemView.findViewById(R.id.tvQkk);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvLabelOne = itemView.findViewById(R.id.tvLabelOne);
            tvLabelTwo = itemView.findViewById(R.id.tvLabelTwo);
            tvLabelThree = itemView.findViewById(R.id.tvLabelThree);
            tvLabelFore = itemView.findViewById(R.id.tvLabelFore);
            llLayout = itemView.findViewById(R.id.llLayout);
        }
    }

    /**
     * Plain notice card with three text fields; its click handler is attached to itemView itself.
     */
    class XtHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;

        public XtHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }


    /**
     * Coupon card, where tvLingQu opens CouponShareWebActivity.
     */
    class YhjHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        TextView tvLingQu;

        public YhjHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLingQu = itemView.findViewById(R.id.tvLingQu);
        }
    }

    /**
     * Uses the same ids as YhjHolder because both inflate item_message_yhj. iv_imag may come back
     * null, which is why the binder checks it.
     */
    class NSHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        TextView tvLingQu;
        ImageView iv_imag;

        public NSHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLingQu = itemView.findViewById(R.id.tvLingQu);
            iv_imag = itemView.findViewById(R.id.iv_imag);

        }
    }
    /**
     * Transfer card. tvYes and tvNo trigger the confirm dialogs, and llIsTy is the container
     * toggled by deal_status.
     */
    class ZrHoldr extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvSyr;
        private TextView tvFqTime;
        private TextView tvCyh;
        private TextView tvYyTime;
        private TextView tvQkk;
        private ImageView ivImg;
        private TextView tvLabelOne;
        private TextView tvLabelTwo;
        private TextView tvLabelThree;
        private TextView tvLabelFore;
        private TextView tvYes;
        private TextView tvNo;

        private LinearLayout llLayout;
        private LinearLayout llIsTy;

        public ZrHoldr(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvName = itemView.findViewById(R.id.tvName);
            tvSyr = itemView.findViewById(R.id.tvSyr);
            tvFqTime = itemView.findViewById(R.id.tvFqTime);
            tvCyh = itemView.findViewById(R.id.tvCyh);
            tvYyTime = itemView.findViewById(R.id.tvYyTime);
            tvQkk = itemView.findViewById(R.id.tvQkk);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvLabelOne = itemView.findViewById(R.id.tvLabelOne);
            tvLabelTwo = itemView.findViewById(R.id.tvLabelTwo);
            tvLabelThree = itemView.findViewById(R.id.tvLabelThree);
            tvLabelFore = itemView.findViewById(R.id.tvLabelFore);
            llLayout = itemView.findViewById(R.id.llLayout);
            llIsTy = itemView.findViewById(R.id.llIsTy);
            tvYes = itemView.findViewById(R.id.tvYes);
            tvNo = itemView.findViewById(R.id.tvNo);
        }
    }

    /**
     * Posts the rentId to mine/rentApplyDetailPageInfo through a new MyOkHttp instance. It opens a
     * lease screen only after a 200 reply that contains data.
     */
    private void rentDetail(final String rentId, final String msgId) {

        List<JsonBean> list = new ArrayList<>();
        JsonBean jsonBean = new JsonBean("rentId", rentId);
        list.add(jsonBean);
        HttpUtils.getBaseDataReturn(context, new MyOkHttp(), "mine/rentApplyDetailPageInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String response) {

                if (response == null) {
                    return;
                }
                Log.d("fzw----", "详情返回的2-" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getInt("code") == 200) {
                        RentDetailBean rentDetailBean = HttpUtils.fromJson(response, RentDetailBean.class);
                        // A missing bean, extend or data at any level stops with the "加载数据失败！"
                        // toast and opens nothing.
                        if (rentDetailBean == null || rentDetailBean.getExtend() == null || rentDetailBean.getExtend().getData() == null) {
                            ToastUtil.show(context, "加载数据失败！");
                            return;
                        }
                        RentDetailBean.ExtendBean.DataBean.RentInfoBean rentInfoBean = rentDetailBean.getExtend().getData().getRentInfo();
                        // A rentInfo with any status other than 1 opens ZlDelActivity. Status 1,
                        // or no rentInfo at all, opens ZlDelActivity2 with flag 1. For example,
                        // status 0 leads to ZlDelActivity and status 1 to ZlDelActivity2.
                        if (rentInfoBean != null && rentInfoBean.getStatus() != 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("msgId", msgId);
                            bundle.putString("rentId", rentId);
                            Intent intent = new Intent(context, ZlDelActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("msgId", msgId);
                            bundle.putString("rentId", rentId);
                            bundle.putInt("flag", 1);
                            Intent intent = new Intent(context, ZlDelActivity2.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                    } else {
                        ToastUtil.show(context, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(int statusCode, String error_msg) {

                // On failure the request's error message is shown as a toast, and no screen opens.
                ToastUtil.show(context, StringUtil.getString(error_msg));

            }
        });
    }


}
