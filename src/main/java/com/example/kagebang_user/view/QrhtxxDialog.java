/*
 * Shows a centered confirmation dialog for a car purchase contract and collects the price, payment
 * days, delivery days, deposit, option flags, per-vehicle frame numbers (VINs) and trailer VINs,
 * then passes them as strings to a ClickListener. The caller builds it with a DataBean, sets the
 * pay type, and shows it. onCreate binds the views, fills the vehicle RecyclerView and decides
 * which option rows appear. Changing a vehicle count goes to the server first, and the list and
 * price hint change only after a success code. An attachment product chosen in another activity
 * comes back through an EventBus event, and a recognised VIN comes back through
 * setCheJiaHaoEditText.
 */
package com.example.kagebang_user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.SelectCarActivity;
import com.example.kagebang_user.activity.newview.AffiliatedProductsDialogActivity;
import com.example.kagebang_user.bean.ContactPageInfoBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.event.AffiliatedProductsDialogEventBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.SelectPhotoUtil;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom-style dialog whose confirm button checks every input in a fixed order, stops at the first
 * failure with a toast, and otherwise calls the listener and dismisses.
 */
public class QrhtxxDialog extends Dialog {

    /**
     * Kept as an Activity because the dialog starts activities and opens photo selection from it;
     * the constructor cast throws if a non-Activity context is passed.
     */
    private Activity context;
    private ClickListener clickListener;
    private EditText etPrice;
    private EditText etFkTime;
    private EditText etJfTime;
    private EditText etDj;

    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    private List<ContactPageInfoBean.ExtendBean.DataBean.VehicleListBean> vehicleList;
    private LinearLayout llLayout1;
    /**
     * State of the first checkbox row (price includes plate fee or insurance); it is sent twice in
     * the click callback, as ch and t.
     */
    private boolean isCheck;
    private ImageView ivCheak1;
    private TextView tvText1;
    private LinearLayout llLayout2;
    /**
     * True only while an attachment product is selected; it is set by the event handler and
     * cleared when the row is tapped again.
     */
    private boolean isCheck2;
    private ImageView ivCheak2;
    private TextView tvText2;
    private LinearLayout llHb;
    private TextView tvQueDing;
    private TextView tvCancel;
    private int vehicleDeliveryNumber;//交车期
    private int paymentNumber;//付款期
    /**
     * Taken from the first vehicle in the list; 0 turns on the mandatory per-vehicle VIN rows and
     * the VIN checks on confirm.
     */
    private int category;

    private LinearLayout llGkcp;
    private TextView tvGkcpMc;//挂靠产品名称
    private TextView tvGkcpXz;//挂靠产品选中变更
    private boolean isGuaKao; //判断是否需要挂靠


    private TextView tvDkfs;//付款方式
    private ContactPageInfoBean.ExtendBean.DataBean dataBean;
    /**
     * Must be set before the dialog is first shown, because onCreate reads it to label the payment
     * row and to decide whether the attachment row can appear.
     */
    private String pay_type;

    /**
     * Empty while no attachment product is chosen; filled from the event item's id and reset to ""
     * on uncheck.
     */
    private String productId = "";//挂靠产品的id

    private String orderId; //跳转红包列表要用到的订单ID

    private LinearLayout guaKaoLyout;//挂车框
    private ImageView ivGuaKaoCheak;//挂车图标
    private TextView tvGuaKao; //挂车文字
    private LinearLayout guaKaoContentLyout;//挂车内容框
    /**
     * Number of trailer VIN rows to build. It comes from the first vehicle's count before counts
     * are reset to 1, or it is forced to 1 when category is 1.
     */
    private int hanGuaCheNum;//含挂车数量
    private boolean isGuaKaoCheck;//挂车图标是否选中
    /**
     * Rebuilt on every confirm as "VIN;VIN;", with the last ";" cut off before it is sent, so two
     * trailers give "X;Y".
     */
    private String affiliateVins;//关联车架号

    /**
     * Copies the payment and delivery day limits and the vehicle list out of dataBean, so dataBean
     * must be non-null; the same list object is later changed in place (counts, VINs).
     */
    public QrhtxxDialog(Context context, String orderId, ContactPageInfoBean.ExtendBean.DataBean dataBean, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.clickListener = clickListener;
        this.dataBean = dataBean;
        this.paymentNumber = dataBean.getPaymentNumber();
        this.vehicleDeliveryNumber = dataBean.getVehicleDeliveryNumber();
        this.vehicleList = dataBean.getVehicleList();
        this.orderId = orderId;
    }

    /**
     * Binds the views from dialog_qrhtxx; it has to run after setContentView. The attachment
     * product detail row starts hidden until a product is chosen.
     */
    private void findViews() {
        llGkcp = findViewById(R.id.llGkcp);
        tvGkcpMc = findViewById(R.id.tvGkcpMc);
        tvGkcpXz = findViewById(R.id.tvGkcpXz);

        llGkcp.setVisibility(View.GONE);

        rcyList = findViewById(R.id.rcyList);
        etPrice = findViewById(R.id.etPrice);
        etFkTime = findViewById(R.id.etFkTime);
        etJfTime = findViewById(R.id.etJfTime);
        etDj = findViewById(R.id.etDj);
        llLayout1 = findViewById(R.id.llLayout1);
        ivCheak1 = findViewById(R.id.ivCheak1);
        tvText1 = findViewById(R.id.tvText1);
        llLayout2 = findViewById(R.id.llLayout2);
        ivCheak2 = findViewById(R.id.ivCheak2);
        tvText2 = findViewById(R.id.tvText2);
        llHb = findViewById(R.id.llHb);
        tvQueDing = findViewById(R.id.tvQueDing);
        tvCancel = findViewById(R.id.tvCancel);
        tvDkfs = findViewById(R.id.tvDkfs);

        guaKaoLyout = findViewById(R.id.guaKaoLyout);
        ivGuaKaoCheak = findViewById(R.id.ivGuaKaoCheak);
        tvGuaKao = findViewById(R.id.tvGuaKao);
        guaKaoContentLyout = findViewById(R.id.guaKaoContentLyout);

    }

    /**
     * Call before show(): onCreate reads pay_type only once, and a later call changes no view.
     */
    public void setPayType(String pay_type) {
        this.pay_type = pay_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is sized from dimension resources (330 by 550 dp) and centered, overriding
        // the bottom style's placement.
        setContentView(R.layout.dialog_qrhtxx);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.dp_330);
        params.height = (int) context.getResources().getDimension(R.dimen.dp_550);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        findViews();

        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //车架号必填
                if (category == 0) {
                    // Row EditTexts have no watcher that writes back to the beans, so their text
                    // has to be gathered into each bean's cjh here before the checks below read
                    // it.
                    getLinerlayoutData();
                    //获取车架号
                    for (int v = 0; v < vehicleList.size(); v++) {
                        // Only category-0 vehicles need VINs; other rows are skipped.
                        if (vehicleList.get(v).getCategory() != 0) continue;
                        if (StringUtil.isEmpty(vehicleList.get(v).getCjh())) {
                            ToastUtil.show(context, "请输入完整车架号");
                            return;
                        }

                        // Full-width commas are turned into ASCII commas so the split count works,
                        // and the trailing comma added by getLinerlayoutData is dropped. For
                        // example, "A，B," becomes "A,B".
                        String cjhs = vehicleList.get(v).getCjh().replace("，", ",");
                        if (vehicleList.get(v).getCjh().endsWith(",")) {
                            cjhs = cjhs.substring(0, cjhs.length() - 1);
                        }
                        if (StringUtil.isEmpty(cjhs)) {
                            ToastUtil.show(context, "请输入完整车架号");
                            return;
                        }

                        //分隔的数据是否等于数量 不符合就不提交
                        if (getNum(cjhs) != vehicleList.get(v).getNum()) {
                            ToastUtil.show(context, "第" + (v + 1) + "项车辆车架号数量不符,请核对后提交");
                            return;
                        }

                    }
                }

                if (StringUtil.isEmpty(etPrice.getText().toString())) {
                    ToastUtil.show(context, "请输入金额");
                    return;
                }

                // A leading or trailing dot is rejected, so ".5" and "5." both fail while "5.5"
                // passes.
                if (etPrice.getText().toString().startsWith(".") || etPrice.getText().toString().
                        endsWith(".")) {
                    ToastUtil.show(context, "请输入正确的金额");
                    return;
                }

                if (StringUtil.isEmpty(etFkTime.getText().toString())) {
                    ToastUtil.show(context, "请输入付款天数");
                    return;
                }

                // The entry is compared with the server limit. With paymentNumber 30, an entry of
                // 45 shows "must not exceed 30 days".
                if (Integer.parseInt(etFkTime.getText().toString()) > paymentNumber) {
                    ToastUtil.show(context, "付款天数不得大于" + paymentNumber + "天");
                    return;
                }

                if (StringUtil.isEmpty(etJfTime.getText().toString())) {
                    ToastUtil.show(context, "请输入交车天数");
                    return;
                }

                if (Integer.parseInt(etJfTime.getText().toString()) > vehicleDeliveryNumber) {
                    ToastUtil.show(context, "交车天数不得大于" + vehicleDeliveryNumber + "天");
                    return;
                }
                // The deposit may be empty (it then becomes "0" below), but a leading or trailing
                // dot is rejected, as it is for the price.
                if (etDj.getText().toString().startsWith(".") || etDj.getText().toString().
                        endsWith(".")) {
                    ToastUtil.show(context, "请输入正确的定金金额");
                    return;
                }

               //判断含挂车的车架号
                if(getGuaKaoContentlayout()){
                    Toast.makeText(context, "请输入含挂车下面的车架号", Toast.LENGTH_SHORT).show();
                    return;
                }
                //去掉末尾的分号
                if(affiliateVins != null && !"".equals(affiliateVins)){
                    affiliateVins = affiliateVins.substring(0, affiliateVins.length()-1);
                }

                if (clickListener != null) {

                    String dj = StringUtil.isEmpty(etDj.getText().toString()) ? "0" : etDj.getText().toString();
                    String ch = isCheck ? "1" : "0";
                    String t = isCheck ? "1" : "0";
                    String ch1 = isCheck2 ? "1" : "0";
                    String cjhs = "";
                    if (category == 0) {
                        // A single vehicle with one unit sends its string without the trailing ",".
                        // Otherwise each vehicle's string is followed by ";", and both comma forms
                        // also become ";".
                        if (vehicleList.size() == 1 && vehicleList.get(0).getNum() == 1) {
                            cjhs = stripTrailingComma(vehicleList.get(0).getCjh());
                        } else {
                            for (int i = 0; i < vehicleList.size(); i++) {
                                cjhs += stripTrailingComma(vehicleList.get(i).getCjh()) + ";";
                            }
                            cjhs = cjhs.replace(",", ";");
                            cjhs = cjhs.replace("，", ";");
                        }
                    }

                    // Arguments in order: category, price, payment days, delivery days, deposit,
                    // plate/insurance flag twice, VIN string, attachment flag, product id, trailer
                    // VINs. Validation failures return earlier, so this call and dismiss happen
                    // only after every check passes.
                    clickListener.click(category, etPrice.getText().toString(),
                            etFkTime.getText().toString(), etJfTime.getText().toString(), dj, ch, t, cjhs, ch1, productId,affiliateVins);
                }
                dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Opens SelectCarActivity with this order's id.
        llHb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(context, SelectCarActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        llLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCheck = !isCheck;
                // The same checked icon and grey circle drawable are used for every checkbox-style
                // row in this dialog.
                ivCheak1.setImageResource(isCheck ? R.mipmap.ico_xz_sc : R.drawable.bg_676767_circular_);
            }
        });

        //挂靠产品
        llLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //挂靠产品不可勾选时不处理
                if (dataBean.getAttachmentStatus() != 1) return;
                if (isCheck2) {
                    llGkcp.setVisibility(View.GONE);
                    isCheck2 = false;
                    productId = "";
                    ivCheak2.setImageResource(R.drawable.bg_676767_circular_);
                } else {
                    if (dataBean != null && dataBean.getVehicleList() != null && dataBean.getVehicleList().size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("vehicleId", dataBean.getVehicleList().get(0).getVehicle_id());
                        intent.setClass(context, AffiliatedProductsDialogActivity.class);
                        context.startActivity(intent);
                    }
                }

            }
        });

        // Has to run after findViews and after pay_type is set, since it fills the list and sets
        // up the checkbox, attachment and trailer rows.
        initRV();

        if (tvDkfs != null) {
            tvDkfs.setText("付款方式：" + pay_type);
        }

        // Registration is guarded here and in onStart so that the dialog is subscribed only once;
        // onStop unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Receives the product picked in the attachment activity on the main thread; it marks the row
     * checked, shows the product name and stores its id for the confirm callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(AffiliatedProductsDialogEventBean eventBean) {
        if (eventBean != null && eventBean.item != null) {
            isCheck2 = true;
            llGkcp.setVisibility(View.VISIBLE);
            ivCheak2.setImageResource(R.mipmap.ico_xz_sc);
            tvGkcpMc.setText(eventBean.item.qualification + "");
            productId = eventBean.item.id + "";
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering when the dialog stops means events posted while it is closed are not delivered
     * to it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sets up the vehicle adapter and its row binding, loads the data, and then configures the
     * checkbox, attachment and trailer rows from dataBean.
     */
    private void initRV() {
        mAdapter = new CommonRvAdapter<ContactPageInfoBean.ExtendBean.DataBean.VehicleListBean>(R.layout.item_ht_car_new) {
            @Override
            protected void convert(CommonViewHolder holder, ContactPageInfoBean.ExtendBean.DataBean.VehicleListBean bean, int position) {
                ImageView ivImg = holder.getView(R.id.ivImg);
                ImageView ivXc = holder.getView(R.id.ivXc);
                TextView tvNum = holder.getView(R.id.tvNum);
                ImageView ivDelete = holder.getView(R.id.ivDelete);
                ImageView ivJian = holder.getView(R.id.ivJian);
                ImageView ivJia = holder.getView(R.id.ivJia);
                LinearLayout llJj = holder.getView(R.id.llJj);
                EditText etCjh = holder.getView(R.id.etCjh);
                // The VIN input, the count buttons and the extra icon appear only for category-0
                // vehicles.
                int pff = bean.getCategory() == 0 ? View.VISIBLE : View.GONE;
                ivXc.setVisibility(pff);
                llJj.setVisibility(pff);
                etCjh.setVisibility(pff);
                ImageShow.showImgCircle(bean.getCover_img_url(), context, ivImg, (int) context.getResources().getDimension(R.dimen.dp_4));
                holder.setText(R.id.tvName, StringUtil.getString(bean.getVehicle_title()));
                holder.setText(R.id.tvContext, StringUtil.getString(bean.getVehicle_label()));
                holder.setText(R.id.tvPrice, PlayerUtils.yuanToWan("" + bean.getPrice()) + "万");
                tvNum.setText(bean.getNum() + "");
                // A recycled holder keeps the previous bean's watcher under this tag. It is
                // removed before setText, and the new one is added after it, so filling the field
                // neither writes into another bean nor triggers setCjh.
                Object oldWatcher = etCjh.getTag(R.id.etCjh);
                if (oldWatcher instanceof TextWatcher) {
                    etCjh.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                etCjh.setText(StringUtil.getString(bean.getCjh()));
                TextWatcher cjhWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        bean.setCjh(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                etCjh.addTextChangedListener(cjhWatcher);
                etCjh.setTag(R.id.etCjh, cjhWatcher);

                // For category 0 the single VIN field is hidden again and replaced by one EditText
                // row per unit in lvCjh, kept in step with the count by setLinerlayout.
                if (bean.getCategory() == 0) {

                    if (bean.cheJiHaoList == null) {
                        bean.cheJiHaoList = new String[bean.getNum()];
                    }

                    etCjh.setVisibility(View.GONE);
                    LinearLayout lvCjh = holder.getView(R.id.lvCjh);
                    lvCjh.setVisibility(View.VISIBLE);
                    setLinerlayout(lvCjh, position, bean.getNum(), bean);
                    Log.d("qrht-----", "进来了");

                }

                // The first vehicle can never be deleted; INVISIBLE rather than GONE keeps its
                // space in the row layout.
                if (position != 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickListener != null) {
                                new BaseHintDialog(context, "是否删除车辆?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        clickListener.deleteClick(bean.getFlag_id());
                                    }
                                }).show();
                            }
                        }
                    });
                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                }

                ivJian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At count 1 the minus button offers deletion instead (never for the first
                        // vehicle). Above 1 it asks the server for count minus one.
                        if (bean.getNum() == 1) {
                            if (position != 0) {
                                new BaseHintDialog(context, "是否删除车辆?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        clickListener.deleteClick(bean.getFlag_id());
                                    }
                                }).show();
                            }
                        } else {
                            fluctuateVehicleNumber(position, bean.getFlag_id(), bean.getResource_type(), bean.getNum() - 1);
                        }
                    }
                });

                ivJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fluctuateVehicleNumber(position, bean.getFlag_id(), bean.getResource_type(), bean.getNum() + 1);
                    }
                });

            }
        };
        // Scrolling is turned off, so the list sits inside the dialog's own layout and does not
        // scroll on its own.
        mAdapter.setDefEmptyView(context);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(context);
        myLinearLayoutManager.setScrollEnabled(false);
        rcyList.setLayoutManager(myLinearLayoutManager);
        rcyList.setAdapter(mAdapter);

        if (vehicleList != null && vehicleList.size() > 0) {
            // The first vehicle's original count is saved as the trailer row count before every
            // count is reset to 1.
            hanGuaCheNum = vehicleList.get(0).getNum();
            for (int i = 0; i < vehicleList.size(); i++) {
                vehicleList.get(i).setNum(1);
            }

            mAdapter.setNewData(vehicleList);
            category = vehicleList.get(0).getCategory();

            if (category == 0) {
                tvText1.setText("勾选即表示同意价含上牌费");
                ivCheak1.setVisibility(View.VISIBLE);
            } else {
                tvText1.setText("价含保险费");
                ivCheak1.setVisibility(View.VISIBLE);
            }

            // Fills the price hint with the total for the counts just reset to 1.
            getPrice();
        }

        //付款方式
        if ("全款购车".equals(pay_type)) {
            if (dataBean.getAttachmentStatus() == 0) {
                ivCheak2.setVisibility(View.GONE);
                tvText2.setText("不可勾选挂靠(不勾选则视为不挂靠，须自行核查拟落户区域准迁政策，避免落户受限风险)");
                llLayout2.setVisibility(View.GONE);
            } else {
                ivCheak2.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("同意挂靠(勾选即表示同意。不勾选则视为不挂靠，须自行核查拟落户区域准迁政策，避免落户受限风险)");
                spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.sp_14)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体大小
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置字体加粗
                tvText2.setText(spannableString);
                isGuaKao = true;
                if (dataBean.shopStatus) {
                    if (dataBean.includeAttachmentStatus) {
                        isGuaKao = true;
                    }
                }
                // When includeStatus is true the attachment row is hidden; otherwise it is shown.
                if (dataBean.includeStatus) {
                    isGuaKao = false;
                }

                if (isGuaKao) {
                    llLayout2.setVisibility(View.VISIBLE);
                } else {
                    llLayout2.setVisibility(View.GONE);
                }
            }
        } else {
            ivCheak2.setVisibility(View.GONE);
            tvText2.setText("不可勾选挂靠");
            llLayout2.setVisibility(View.GONE);
        }

        if ("全款购车".equals(pay_type) && dataBean.getAttachmentStatus() == 1) {
            ContactPageInfoBean.ExtendBean.DataBean.SelectedProductBean selectedProduct = dataBean.selectedProduct;
        }

        // Trailer VIN rows are built once here. Tapping the trailer row toggles their box, and
        // only while the box is visible are its rows required and sent on confirm.
        if (dataBean.includeTrailerStatus) {
            guaKaoLyout.setVisibility(View.VISIBLE);
            if(category == 1){
                hanGuaCheNum = 1;//一车一策，默认挂车数量为1
            }
            setGuaKaoLinerlayout();//设置挂车框
            guaKaoLyout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //动态显示隐藏车架号框
                    isGuaKaoCheck = !isGuaKaoCheck;
                    ivGuaKaoCheak.setImageResource(isGuaKaoCheck ? R.mipmap.ico_xz_sc : R.drawable.bg_676767_circular_);
                    if(isGuaKaoCheck){
                        guaKaoContentLyout.setVisibility(View.VISIBLE);
                    }else{
                        guaKaoContentLyout.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * 设置车架号个数
     *
     * @param linearLayout
     * @param num
     */
    private void setLinerlayout(LinearLayout linearLayout, int position, int num, ContactPageInfoBean.ExtendBean.DataBean.VehicleListBean bean) {
        if (mLineayMap.get(position) == null) {

            for (int i = 0; i < num; i++) {
                View cjhView = LayoutInflater.from(context).inflate(R.layout.item_ht_car_edit, null);
                EditText et_ = cjhView.findViewById(R.id.et_);
                ImageView iv_ = cjhView.findViewById(R.id.iv_);

                iv_.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        // Remembers which field the photo result should fill, then opens photo
                        // selection with request code 500; setCheJiaHaoEditText writes the result
                        // into this field.
                        et_new = et_;
                        SelectPhotoUtil.photoResult(context, 500);
                    }
                });

                et_.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                linearLayout.addView(cjhView);
            }
            mLineayMap.put(position, linearLayout);
        } else {
            LinearLayout linearLayout1 = mLineayMap.get(position);
            Log.d("qrht------num-", "" + num);
            Log.d("qrht------getChildCount=", "" + linearLayout1.getChildCount());
            if (linearLayout1.getChildCount() > num) {
                linearLayout1.removeViewAt(linearLayout1.getChildCount() - 1);
            } else if (linearLayout1.getChildCount() < num) {
                int pf = num - linearLayout1.getChildCount();

                for (int i = 0; i < pf; i++) {
                    View cjhView = LayoutInflater.from(context).inflate(R.layout.item_ht_car_edit, null);
                    EditText et_ = cjhView.findViewById(R.id.et_);
                    ImageView iv_ = cjhView.findViewById(R.id.iv_);
                    iv_.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onMyClickClick(View v) {
                            et_new = et_;
                            SelectPhotoUtil.photoResult(context, 500);
                        }
                    });

                    et_.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    linearLayout1.addView(cjhView);
                }
            }

            // The same container is still bound, so the cached rows are already on screen and
            // nothing is copied.
            if (linearLayout1 == linearLayout) return;
            linearLayout.removeAllViews();
            for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                EditText etx = linearLayout1.getChildAt(i).findViewById(R.id.et_);
                View cjhView = LayoutInflater.from(context).inflate(R.layout.item_ht_car_edit, null);
                EditText et_ = cjhView.findViewById(R.id.et_);
                ImageView iv_ = cjhView.findViewById(R.id.iv_);
                et_.setText(etx.getText().toString().trim() + "");
                iv_.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        et_new = et_;
                        SelectPhotoUtil.photoResult(context, 500);
                    }
                });
                linearLayout.addView(cjhView);
            }
            mLineayMap.put(position, linearLayout);
        }
    }

    /**
     * Adapter position mapped to the LinearLayout holding that vehicle's VIN rows;
     * getLinerlayoutData reads the typed VINs from here, not from the beans.
     */
    private Map<Integer, LinearLayout> mLineayMap = new HashMap<>();

    public void traversalView(ViewGroup viewGroup) {
        // 获取子 View 的数量
        int count = viewGroup.getChildCount();
        // 遍历每个子 View
        for (int i = 0; i < count; i++) {
            viewGroup.getChildAt(i);
        }
    }

    /**
     * The VIN field whose photo icon was tapped most recently; it stays null until an icon is
     * tapped, and until then a recognition result is ignored.
     */
    private EditText et_new;

    /**
     * Fills the field chosen by the last photo-icon tap with a recognised VIN; with no tap yet it
     * does nothing.
     */
    public void setCheJiaHaoEditText(String cjh) {
        if (et_new != null) {
            et_new.setText(cjh);
        }
    }

    //取出所有输入的数据
    public void getLinerlayoutData() {
        // For each vehicle index that has cached rows, joins the trimmed non-empty texts, each
        // followed by ",", into the bean's cjh. Rows "A", "", "B" give "A,B,", and empty rows are
        // skipped, so the count check on confirm catches them.
        if (mLineayMap == null) return;

        for (int i = 0; i < vehicleList.size(); i++) {
            if (mLineayMap.get(i) != null) {
                int pr = mLineayMap.get(i).getChildCount();
                int etnum = pr;

                String cjh = "";
                for (int f = 0; f < etnum; f++) {
                    EditText etx = mLineayMap.get(i).getChildAt(f).findViewById(R.id.et_);
                    if (!TextUtils.isEmpty(etx.getText().toString().trim()))
                        cjh += etx.getText().toString().trim() + ",";
                }

                vehicleList.get(i).setCjh(cjh);
            }
        }
    }

    /**
     * Does the same joining for one container and one bean: trimmed non-empty texts, each followed
     * by a comma.
     */
    public void getLinerlayout(LinearLayout linearLayout, ContactPageInfoBean.ExtendBean.DataBean.VehicleListBean bean) {
        int pr = linearLayout.getChildCount();
        int etnum = pr;

        String cjh = "";
        for (int f = 0; f < etnum; f++) {
            EditText etx = linearLayout.getChildAt(f).findViewById(R.id.et_);
            if (!TextUtils.isEmpty(etx.getText().toString().trim()))
                cjh += etx.getText().toString().trim() + ",";
        }

        bean.setCjh(cjh);
    }

    /**
     * Replaces the limits and the list, resets every count to 1 and refreshes the price hint. It
     * has to be called after the dialog is created, because the day fields used for the hints are
     * bound only in onCreate.
     */
    public void setVehicleList(int paymentNumber, int vehicleDeliveryNumber, List<ContactPageInfoBean.ExtendBean.DataBean.VehicleListBean> vehicleList) {
        this.paymentNumber = paymentNumber;
        this.vehicleDeliveryNumber = vehicleDeliveryNumber;
        this.vehicleList = vehicleList;
        if (mAdapter != null && vehicleList != null) {
            for (int i = 0; i < vehicleList.size(); i++) {
                vehicleList.get(i).setNum(1);
            }

            mAdapter.setNewData(vehicleList);
            getPrice();
        }
        etJfTime.setHint(vehicleDeliveryNumber + "");
        etFkTime.setHint(paymentNumber + "");
    }

    //计算价格
    private void getPrice() {
        if (vehicleList != null) {
            double priceTotal = 0;
            for (int i = 0; i < vehicleList.size(); i++) {
                priceTotal += vehicleList.get(i).getPrice() * vehicleList.get(i).getNum();
            }
            DecimalFormat df = new DecimalFormat("0.00");
            etPrice.setHint(df.format(priceTotal));
        }
    }

    //更改车辆数量
    private void fluctuateVehicleNumber(int position, String flagId, String resourceType, int number) {
        List<JsonBean> strings = new ArrayList<>();
        strings.add(new JsonBean("flagId", flagId + ""));
        strings.add(new JsonBean("resourceType", resourceType + ""));
        strings.add(new JsonBean("number", number + ""));

        HttpUtils.getBaseDataReturn(context, new MyOkHttp(), "buy/fluctuateVehicleNumber",
                strings, new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int statusCode, String result) {
                        if (result == null) return;
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getInt("code") == 200) {
                                vehicleList.get(position).setNum(number);
                                if (mAdapter != null) {
                                    // Rebinding the row makes setLinerlayout add or remove VIN
                                    // rows to match the new count.
                                    mAdapter.notifyItemChanged(position);
                                }

                                getPrice();
                            } else {
                                ToastUtil.show(context, obj.getString("msg"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.show(context, StringUtil.getString(error_msg));
                    }
                });
    }

    /**
     * Receives the confirmed contract values as strings in the order used by the confirm button,
     * and a vehicle's flag id when deletion is confirmed.
     */
    public interface ClickListener {
        void click(int category, String s1, String s2, String s3, String s4, String ch, String t, String s6, String ch1, String productId, String s7);

        void deleteClick(String flage_id);
    }

    //按逗号分隔统计车架号个数
    private int getNum(String s) {
        String[] split = s.split(",");
        return split.length;
    }

    /**
     * Removes one trailing ASCII comma ("A,B," becomes "A,B") and returns null unchanged.
     */
    private String stripTrailingComma(String s) {
        return s != null && s.endsWith(",") ? s.substring(0, s.length() - 1) : s;
    }


    //设置含挂车的车架号
    private void setGuaKaoLinerlayout() {
        // Builds hanGuaCheNum VIN rows with the photo icon shown; a count below 1 builds nothing.
        if (hanGuaCheNum < 1) return;
        if (guaKaoContentLyout == null) return;

        for (int i = 0; i < hanGuaCheNum; i++) {
            View cjhView = LayoutInflater.from(context).inflate(R.layout.item_ht_car_edit, null);
            EditText et_ = cjhView.findViewById(R.id.et_);
            ImageView iv_ = cjhView.findViewById(R.id.iv_);
            iv_.setVisibility(View.VISIBLE);

            iv_.setOnClickListener(new OnMyClickListener() {
                @Override
                public void onMyClickClick(View v) {
                    et_new = et_;
                    SelectPhotoUtil.photoResult(context, 500);
                }
            });

            guaKaoContentLyout.addView(cjhView);
        }
    }

    //获取含挂车的车架号，判断数据是否填写完全，如果没有，提示
    /**
     * 如果框没有显示则直接返回false
     * 如果框显示则判断内容是否填写完整，true为有未填写的车架号
     */
    private boolean getGuaKaoContentlayout() {
        // Reset on every call so that repeated confirm taps do not add to earlier VINs. On an
        // empty row it returns true at once, leaving a partial string that the caller does not
        // send.
        affiliateVins = "";
        if(guaKaoContentLyout == null) return false;
        if(guaKaoContentLyout.getVisibility() == View.GONE) return false;

        int pr = guaKaoContentLyout.getChildCount();
        int etnum = pr;
        for (int f = 0; f < etnum; f++) {
            EditText etx = guaKaoContentLyout.getChildAt(f).findViewById(R.id.et_);
            if (TextUtils.isEmpty(etx.getText().toString().trim())){
                return true;
            }
            affiliateVins += etx.getText().toString().trim()+";";
        }

        return false;
    }
}
