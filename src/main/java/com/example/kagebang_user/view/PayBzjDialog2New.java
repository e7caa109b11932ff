/*
 * Shows a centered confirmation dialog for paying a deposit. It fills a hint with the deposit
 * percentage and the amount, and lets the confirm button reach the caller only after the user has
 * ticked the agreement toggle. The three constructors only store values; the views are looked up
 * and wired in onCreate, which runs when the dialog is first shown. The ClickListener receives
 * click on confirmation and bzjClick when the rules link is tapped. The dialog dismisses itself
 * only on confirm or cancel.
 */
package com.example.kagebang_user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.lxtool.util.PlayerUtils;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

public class PayBzjDialog2New extends Dialog {

    /**
     * Must run after setContentView in onCreate. Before the dialog is shown every view field is
     * null, including the public tvHint.
     */
    private void findViews() {
        tvHint = ((TextView) this.findViewById(R.id.tvHint));
        tvPrice = ((TextView) this.findViewById(R.id.tvPrice));
        tvRight = ((TextView) this.findViewById(R.id.tvRight));
        tvLeft = ((TextView) this.findViewById(R.id.tvLeft));
        tvBzjGz = ((TextView) this.findViewById(R.id.tvBzjGz));
        ivImage = ((ImageView) this.findViewById(R.id.ivImage));
        llLayout = ((LinearLayout) this.findViewById(R.id.llLayout));
    }


    private Activity context;//上下文context
    private ClickListener clickListener;//点击事件
    private double price = 0.0;
    private String lilv = "";
    private String gz;
    /**
     * Agreement state flipped by each tap on llLayout. It starts false, so confirm is blocked
     * until the user has tapped the toggle once.
     */
    private boolean isClick;

    //构造函数，初始化变量
    public PayBzjDialog2New(Context context, double price, String lilv, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // Callers must pass an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.context = (Activity)context;
        this.clickListener = clickListener;
        this.price = price;
        this.lilv = lilv;
    }
    private boolean isChangTitle = false;
    public PayBzjDialog2New(Context context, double price, String lilv, ClickListener clickListener,boolean isChangTitle) {
        super(context, R.style.BottomDialog);
        this.context = (Activity)context;
        this.clickListener = clickListener;
        this.price = price;
        this.lilv = lilv;
        this.isChangTitle = isChangTitle;
    }

    public PayBzjDialog2New(Context context, double price, String lilv,String gz, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity)context;
        this.clickListener = clickListener;
        this.price = price;
        this.lilv = lilv;
        this.gz = gz;
    }


    /**
     *接口
     */
    public interface ClickListener {
         void click();
         void bzjClick();
        
    }

    public TextView tvHint;
    private TextView tvPrice;
    private TextView tvRight;
    private TextView tvLeft;
    private TextView tvBzjGz;
    private ImageView ivImage;
    private LinearLayout llLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_bzj2);
        Window window = this.getWindow(); //得到对话框窗口
        android.view.WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = (int) context.getResources().getDimension(R.dimen.dp_330);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        findViews();

        // A null or empty gz selects the general wording, otherwise the lease wording. Both insert
        // lilv exactly as given, so passing "5" shows 5%.
        if (StringUtil.isEmpty(gz)){

            tvHint.setText("为维护诚信交易环境，对等冻结各交易主体车辆报价" + lilv + "%的保证金，释放规则详见《保证金退缴规则》");
            tvBzjGz.setText("《保证金退缴规则》");
        }else {
            tvHint.setText("您本次交易须冻结租赁车辆报价" + lilv + "%的保证金，释放规则详见《保证金退缴规则》。");
            tvBzjGz.setText("《保证金退缴规则》");
        }

        tvPrice.setText("¥"+ PlayerUtils.formatZero(price));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An odd number of taps on llLayout leaves isClick true. Otherwise a toast names
                // the rules (gz itself when set) and the method returns without calling back or
                // dismissing.
                if (!isClick){
                    if (StringUtil.isEmpty(gz)){
                        ToastUtil.show(context,"请先阅读并同意《保证金退缴规则》");
                    }else {
                        ToastUtil.show(context,"请先阅读并同意" + gz);
                    }

                    return;
                }

                if (clickListener !=null){
                    clickListener.click();
                }
                dismiss();
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Does not dismiss, so the dialog stays up after bzjClick returns.
        tvBzjGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener !=null){
                    clickListener.bzjClick();
                }
            }
        });
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClick = !isClick;
                ivImage.setImageResource(isClick ?R.mipmap.ico_click_yd :R.mipmap.ico_click_yd_no );
            }
        });

        // Runs last so that it replaces whichever hint was written above. isChangTitle can only be
        // set by the constructor taking the boolean, and that constructor leaves gz null.
        if (isChangTitle){//修改标题

            tvHint.setText("\t\t\t\t为维护诚信交易环境，买卖双方须分别缴纳车辆报价" + lilv + "%的交易保证金,车辆不合适立即退还,点击《保证金退缴规则》查看详情");
        }
    }

}
