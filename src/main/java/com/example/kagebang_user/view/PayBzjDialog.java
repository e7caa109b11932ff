/*
 * A full-width dialog anchored at the bottom that shows a balance and an amount to pay and lets
 * the user pick one of two rows. On pay it reports the pick as 0 or 1 to the caller's listener,
 * then closes. The choice lives in flag, which each row's click sets while swapping the two
 * selection icons.
 */
package com.example.kagebang_user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.lxtool.util.PlayerUtils;

public class PayBzjDialog extends Dialog {
	/**
	 * Chosen row: 0 for the first, 1 for the second; stays 0 until a row is tapped.
	 */
	private int flag = 0;
	private double price1 = 0, price2 = 0;
	private ImageView ivBack, ivImg1, ivImg2;
	private LinearLayout llLayout1, llLayout2;
	private TextView tvMoney, tvPay;
	private Activity context;
	private ClickListener clickListener;

	public PayBzjDialog(Context context, double price1, double price2, ClickListener clickListener) {
		super(context, R.style.BottomDialog);
		// The context has to be an Activity, or this cast throws ClassCastException.
		this.context = (Activity) context;
		this.clickListener = clickListener;
		this.price1 = price1;
		this.price2 = price2;
	}

	private void findViews() {
		ivBack = findViewById(R.id.ivBack);
		llLayout1 = findViewById(R.id.llLayout1);
		ivImg1 = findViewById(R.id.ivImg1);
		llLayout2 = findViewById(R.id.llLayout2);
		ivImg2 = findViewById(R.id.ivImg2);
		tvMoney = findViewById(R.id.tvMoney);
		tvPay = findViewById(R.id.tvPay);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay_bzj);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);

		findViews();

		// price1 goes into the balance line and price2 into the pay button, both formatted through
		// PlayerUtils.formatZero.
		tvMoney.setText("钱包(余额 ¥ " + PlayerUtils.formatZero(price1) + "）");
		tvPay.setText("立即支付  ¥ " + PlayerUtils.formatZero(price2));

		llLayout1.setOnClickListener(v -> {
			flag = 0;
			ivImg1.setImageResource(R.mipmap.ico_select_pay);
			ivImg2.setImageResource(R.drawable.bg_c5c5c5_circular_);
		});
		llLayout2.setOnClickListener(v -> {
			flag = 1;
			ivImg2.setImageResource(R.mipmap.ico_select_pay);
			ivImg1.setImageResource(R.drawable.bg_c5c5c5_circular_);
		});
		tvPay.setOnClickListener(v -> {
			if (clickListener != null) {
				// The listener runs before dismiss; with no listener the button only closes the
				// dialog.
				clickListener.click(flag);
			}
			dismiss();
		});
		ivBack.setOnClickListener(v -> dismiss());
	}

	/**
	 * 对话框点击事件
	 */
	public interface ClickListener {
		void click(int flag);
	}
}
