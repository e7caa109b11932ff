/*
 * A centered confirmation dialog for a deposit that states the percentage lilv and the amount
 * price. The user must tick an agreement row before the confirm button reports click, and the
 * rules link reports bzjClick without closing. Whether gz is empty decides which hint and rules
 * title appear, and the isChangeTitle constructor replaces the default hint afterwards.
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
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

public class PayBzjDialog2 extends Dialog {
	private TextView tvHint, tvPrice, tvRight, tvLeft, tvBzjGz;
	private ImageView ivImage;
	private LinearLayout llLayout;
	private Activity context;
	private ClickListener clickListener;
	private double price = 0;
	private String lilv = "";
	/**
	 * Agreement tick state, false when the dialog opens; toggled by llLayout and checked by
	 * tvRight.
	 */
	private boolean isClick;
	/**
	 * Optional rule name: when empty, the default trade wording is used; otherwise the rental
	 * wording is used and gz appears in the reminder toast.
	 */
	private String gz;

	private Boolean isChangeTitle = false;

	private void findViews() {
		tvHint = findViewById(R.id.tvHint);
		tvPrice = findViewById(R.id.tvPrice);
		tvRight = findViewById(R.id.tvRight);
		tvLeft = findViewById(R.id.tvLeft);
		tvBzjGz = findViewById(R.id.tvBzjGz);
		ivImage = findViewById(R.id.ivImage);
		llLayout = findViewById(R.id.llLayout);
	}

	public PayBzjDialog2(Context context, double price, String lilv, ClickListener clickListener) {
		super(context, R.style.BottomDialog);
		this.context = (Activity) context;
		this.clickListener = clickListener;
		this.price = price;
		this.lilv = lilv;
	}

	public PayBzjDialog2(Context context, double price, String lilv, ClickListener clickListener, boolean isChangeTitle) {
		super(context, R.style.BottomDialog);
		this.context = (Activity) context;
		this.clickListener = clickListener;
		this.price = price;
		this.lilv = lilv;
		this.isChangeTitle = isChangeTitle;
	}

	public PayBzjDialog2(Context context, double price, String lilv, String gz, ClickListener clickListener) {
		super(context, R.style.BottomDialog);
		this.context = (Activity) context;
		this.clickListener = clickListener;
		this.price = price;
		this.lilv = lilv;
		this.gz = gz;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay_bzj2);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width comes from a dimension resource rather than the screen width, and the window is
		// centered.
		lp.width = (int) context.getResources().getDimension(R.dimen.dp_330);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);

		findViews();

		if (StringUtil.isEmpty(gz)) {
			// lilv is inserted as text before the percent sign, so lilv "5" reads as 5% of the
			// quoted price.
			tvHint.setText("为维护诚信交易环境，对等冻结各交易主体车辆报价" + lilv + "%的保证金，释放规则详见《交易规则》");
			tvBzjGz.setText("《交易规则》");
		} else {
			tvHint.setText("您本次交易须冻结租赁车辆报价" + lilv + "%的保证金，释放规则详见《保证金退缴规则》。");
			tvBzjGz.setText("《保证金退缴规则》");
		}
		tvPrice.setText("¥" + PlayerUtils.formatZero(price));

		tvRight.setOnClickListener(v -> {
			// Without the tick the confirm button only shows a toast naming the rules, and the
			// dialog stays open.
			if (!isClick) {
				if (StringUtil.isEmpty(gz))
					ToastUtil.show(context, "请先阅读并同意《交易规则》");
				else
					ToastUtil.show(context, "请先阅读并同意" + gz);
				return;
			}
			if (clickListener != null) {
				clickListener.click();
			}
			dismiss();
		});

		tvLeft.setOnClickListener(v -> dismiss());

		tvBzjGz.setOnClickListener(v -> {
			if (clickListener != null) {
				// The rules link doesn't dismiss, so the dialog is still open after the caller
				// shows the rules.
				clickListener.bzjClick();
			}
		});

		llLayout.setOnClickListener(v -> {
			isClick = !isClick;
			ivImage.setImageResource(isClick ? R.mipmap.ico_click_yd : R.mipmap.ico_click_yd_no);
		});

		// Runs after the other setup so this wording overrides the hint set above, and only when
		// gz is empty.
		if (isChangeTitle && StringUtil.isEmpty(gz)) {
			tvHint.setText("\t\t\t\t为维护诚信交易环境，买卖双方须分别缴纳车辆报价" + lilv + "%的交易保证金," +
					"车辆不合适立即退还,点击《交易规则》查看详情");
		}

	}

	/**
	 * 对话框点击事件
	 */
	public interface ClickListener {
		void click();

		void bzjClick();
	}
}
