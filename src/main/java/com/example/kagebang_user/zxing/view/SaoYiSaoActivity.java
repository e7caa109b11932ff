/*
 * Builds a screen whose scan button asks the system camera for a photo. onActivityResult takes the
 * small bitmap the camera returns in its extras, and decode turns its pixels into text with ZXing.
 * A non-null result is posted on the default EventBus as a ZXingFinishEvent, with the text as
 * orderId, and then the screen closes. A failed read only shows a toast, so the user can tap scan
 * again without leaving.
 */
package com.example.kagebang_user.zxing.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.event.ZXingFinishEvent;
import com.example.kagebang_user.fragment.TabFragment4;
import com.example.lxtool.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫: takes a picture of the viewing QR code with the camera and reads the order id from it,
 * then hands it to the mine tab as ZXingFinishEvent.
 */
public class SaoYiSaoActivity extends BaseActivityGet {
    /**
     * Request code that onActivityResult matches, so only this camera request is handled.
     */
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sao_yi_sao;
    }

    @Override
    protected void initUI() {
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("扫一扫");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No EXTRA_OUTPUT is given, so the camera app returns its picture as a thumbnail
                // Bitmap under the "data" extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        // A new scan lets the mine tab take one more result.
        TabFragment4.isZXingFinishEvent = true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, another request or an answer without extras ends here without a
        // message and leaves the screen open.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        String text = decode(bitmap);
        if (text == null) {
            ToastUtil.show(this, "未识别到二维码，请重新扫描");
            return;
        }
        // The event is posted before finish(), and the screen closes only after a successful read.
        ZXingFinishEvent event = new ZXingFinishEvent(true);
        event.orderId = text;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * The QR code's text, or null when the picture holds none.
     */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills one ARGB int per pixel, row by row with stride equal to width, which is
        // the layout RGBLuminanceSource expects; a 160x120 thumbnail gives 19200 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // MultiFormatReader.decode declares only NotFoundException, which is mapped to null,
            // the "no code" value the caller checks.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
