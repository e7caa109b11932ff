/*
 * Asks the user to pay a deposit: it shows the price and the percentage rate, offers two rule
 * links, and has cancel and confirm actions. The constructors store the values; onCreate builds
 * the texts and wires the clicks. Confirm depends on an agreement toggle. The llLayout row flips
 * isClick and its checkbox image, and tvRight only calls ClickListener.click and dismisses while
 * isClick is true. The rule links call bzjClick or jygzClick without closing the dialog.
 */
package com.example.kagebang_user.dialog;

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

public class PayBzjDialog2ZlDel extends Dialog {
    private TextView tvHint, tvPrice, tvLeft, tvRight, tvBzjGz, tvJygz;
    private double price = 0.0;
    private String lilv = "";
    private String gz;
    private ClickListener clickListener;
    private Activity context;
    private ImageView ivImage;
    private LinearLayout llLayout;
    /**
     * Agreement state, false for each new instance. onCreate runs once per instance, so the value
     * survives a dismiss and a later show of the same object.
     */
    private boolean isClick;

    private void findViews() {
        tvHint = findViewById(R.id.tvHint);
        tvPrice = findViewById(R.id.tvPrice);
        tvRight = findViewById(R.id.tvRight);
        tvLeft = findViewById(R.id.tvLeft);
        tvBzjGz = findViewById(R.id.tvBzjGz);
        ivImage = findViewById(R.id.ivImage);
        llLayout = findViewById(R.id.llLayout);
        tvJygz = findViewById(R.id.tvJygz);
    }


    public PayBzjDialog2ZlDel(Context context, double price, String lilv, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // Both constructors cast the Context to Activity, and the toast later receives it. A
        // non-Activity context fails here with ClassCastException.
        this.context = (Activity) context;
        this.clickListener = clickListener;
        this.price = price;
        this.lilv = lilv;
    }

    public PayBzjDialog2ZlDel(Context context, double price, String lilv, String gz, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.clickListener = clickListener;
        this.price = price;
        this.lilv = lilv;
        this.gz = gz;
    }

    public interface ClickListener {//接口定义
        void click();

        void bzjClick();

        void jygzClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_bzj2_zldel);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDimension(R.dimen.dp_330));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        findViews();
        // gz only selects between the two hint sentences and is never displayed. lilv is inserted
        // as the percentage, so lilv "10" yields ...报价10%的交易保证金.... The leading tabs indent the
        // paragraph.
        if(StringUtil.isEmpty(gz)){
            tvHint.setText("\t\t\t\t为维护诚信交易环境，买卖双方须分别缴纳车辆报价"+lilv+"%的交易保证金,车辆不合适立即退还,点击《交易规则》查看详情");
        }else{
            tvHint.setText("\t\t\t\t为维护诚信交易环境，本次交易须缴纳车辆报价"+lilv+"%的交易保证金,点击《交易规则》查看详情");
        }
        // The link label is overwritten here regardless of the text set in the layout.
        tvBzjGz.setText("《租赁规则》");
        tvPrice.setText("¥" + PlayerUtils.formatZero(price));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the agreement is not toggled on, a toast asks the user to read and accept
                // both rules. The dialog stays open and no callback runs.
                if (!isClick) {
                    ToastUtil.show(context, "请先阅读并同意《租赁规则》、《交易规则》");
                    return;
                }
                if (clickListener != null) {
                    clickListener.click();
                }
                dismiss();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without notifying clickListener.
                dismiss();
            }
        });
        tvBzjGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.bzjClick();
                }
            }
        });
        tvJygz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.jygzClick();
                }
            }
        });
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts the agreement and swaps the icon to match, so two taps return
                // to the unchecked state.
                isClick = !isClick;
                ivImage.setImageResource(isClick ? R.mipmap.ico_click_yd : R.mipmap.ico_click_yd_no);
            }
        });
    }
}
