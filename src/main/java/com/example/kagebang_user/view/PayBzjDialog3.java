/*
 * Shows a centered deposit confirmation dialog whose hint contains the percentage and whose amount
 * shows the raw price, with no agreement step. onCreate runs on first show: it sizes the window
 * and looks up the views. It wires confirm to ClickListener.click followed by dismissal, and
 * cancel to dismissal alone. The rules link calls bzjClick and leaves the dialog open.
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
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.ValidateAccountBalanceBean;

public class PayBzjDialog3 extends Dialog {

    private void findViews() {
        tvHint = ((TextView) this.findViewById(R.id.tvHint));
        tvPrice = ((TextView) this.findViewById(R.id.tvPrice));
        tvRight = ((TextView) this.findViewById(R.id.tvRight));
        tvLeft = ((TextView) this.findViewById(R.id.tvLeft));
        tvBzjGz = ((TextView) this.findViewById(R.id.tvBzjGz));
    }


    private Activity context;//上下文context
    private ClickListener clickListener;//点击事件
    private double price = 0.0;
    private double lilv = 0.0;
    private ValidateAccountBalanceBean.ExtendBean.DataBean dataBean;

    //构造函数，初始化变量
    public PayBzjDialog3(Context context, double price, double lilv, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // Requires an Activity; other Context types make this cast throw ClassCastException.
        this.context = (Activity)context;
        this.clickListener = clickListener;
        this.price = price;
        this.lilv = lilv;
    }

    /**
     *接口
     */
    public interface ClickListener {
        public void click();
        void bzjClick();
    }

    private TextView tvHint;
    private TextView tvPrice;
    private TextView tvRight;
    private TextView tvLeft;
    private TextView tvBzjGz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_bzj3);
        Window window = this.getWindow(); //得到对话框窗口
        android.view.WindowManager.LayoutParams wl = window.getAttributes();

        // Width is the dp_330 dimension converted to pixels and truncated to int; height wraps the
        // layout.
        wl.width = (int) context.getResources().getDimension(R.dimen.dp_330);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        findViews();

        // lilv is a double, so it prints with its decimal part: a rate of 5 appears as 5.0% in the
        // text.
        tvHint.setText("为维护诚信交易环境，对等冻结各交易主体车辆报价" + lilv + "%的保证金，释放规则详见《交易规则》");
        // price is concatenated without formatting, so 1200 shows as ¥1200.0.
        tvPrice.setText("¥"+price);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener !=null){
                    clickListener.click();
                }
                // The callback runs before dismiss, so the listener sees the dialog still showing.
                dismiss();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvBzjGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener !=null){
                    clickListener.bzjClick();
                }
            }
        });
    }

}
