/*
 * Shows a centred payment-confirmation dialog with a formatted price, a countdown and a toggleable
 * image, and reports button taps through a ClickListener. The constructor only stores the amount,
 * remaining time and listener. onCreate inflates the layout, sizes the window, looks up the views,
 * starts the countdown and wires the click handlers, so the views exist only after the dialog is
 * created.
 */
package com.example.kagebang_user.view.dialog;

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
import com.example.kagebang_user.view.TimeRunTextView;

public class ApplyShopPayDialog extends Dialog {
    private Activity context;
    private double price = 0;
    public TextView tvHint;
    private TextView tvBzjGz;
    private TextView tvPrice,tvLeft,tvRight;
    private String lilv = "";
    private String gz;
    private boolean isChangTitle = false ;
    private TimeRunTextView tvTime;
    private long difSecond;
    private LinearLayout llLayout;
    private boolean isClick;
    private ImageView ivImage;
    private ClickListener clickListener;

    /**
     * click comes from tvRight just before the dialog closes; bzjClick comes from tvBzjGz and
     * leaves the dialog open.
     */
    public interface ClickListener{
        public void click();
        public void bzjClick();
    }

    /**
     * Must run after setContentView, since before that the lookups find no views and the later
     * setters would throw.
     */
    private void findViews() {
        tvHint = findViewById(R.id.tvHint);
        tvPrice = findViewById(R.id.tvPrice);
        tvRight = findViewById(R.id.tvRight);
        tvLeft = findViewById(R.id.tvLeft);
        tvBzjGz = findViewById(R.id.tvBzjGz);
        ivImage = findViewById(R.id.ivImage);
        llLayout = findViewById(R.id.llLayout);
        tvTime = findViewById(R.id.tvTime);
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; time is kept as given
     * and checked only in onCreate.
     */
    public ApplyShopPayDialog(Context context, double money,long time,ClickListener listener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        clickListener = listener;
        price = money;
        difSecond = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_applyshop_pay);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from a dimension resource so the dialog keeps a fixed size across screens,
        // while height follows the content.
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_330);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViews();
        tvPrice .setText("¥"+ PlayerUtils.formatZero(price));
        // A negative time is raised to 1 (for example -30 becomes 1) before the countdown starts;
        // zero passes through unchanged.
        if (difSecond < 0 ){
            difSecond = 1l;
        }

        tvTime.startTime(difSecond,"2");

        tvTime.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
            @Override
            public void onTimeStart() {

            }

            @Override
            public void onTimeEnd() {
            }
        });
        tvRight .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is skipped, but the dialog still dismisses.
                if ( clickListener != null )
                    clickListener.click();
                dismiss();
            }
        });

        tvLeft .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvBzjGz .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( clickListener != null )
                    clickListener.bzjClick();
            }
        });


        llLayout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the icon; it starts false, so the first tap
                // shows ico_click_yd.
                isClick = !isClick;
                ivImage.setImageResource(isClick ? R.mipmap.ico_click_yd : R.mipmap.ico_click_yd_no);
            }
        });
    }


}
