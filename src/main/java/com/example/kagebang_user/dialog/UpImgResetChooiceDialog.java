/*
 * Centred dialog that lets the user collect image paths in a four-column grid and hands them to a
 * ClickListener on confirm. Tapping a grid item opens SelectPhonoDialog, which starts the
 * PictureSelector camera or gallery with request code 666. The result goes to the host Activity,
 * so the dialog only gains images when the caller passes them to addData. The urls list is the
 * shared state: addData appends to it and hands it to the adapter, the adapter's delete callback
 * removes from it, and the confirm button reads it. The views and the adapter exist only after
 * onCreate, so the setters for title, button text and data depend on the dialog having been shown.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.adapter.YjfkImageAdapter;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.view.CustomGridManager;
import com.example.kagebang_user.view.SelectPhonoDialog;
import com.example.lxtool.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

public class UpImgResetChooiceDialog extends Dialog {

    private Activity context;
    private ClickListener clickListener;


    /**
     * Before onCreate tv_title is still null, so a title passed at that point is silently dropped.
     */
    public void setTitle(String title) {
        if(title != null&&tv_title != null){
            tv_title.setText(title);
        }
    }


    public void setQueDing(String str) {
        if(str != null&&tvQueDing != null){
            tvQueDing.setText(str);
        }
    }

    private RecyclerView rcyList;
    private TextView tvQueDing;
    private TextView tv_title;



    private void findViews() {
        rcyList = findViewById(R.id.rcyList);
        tvQueDing = findViewById(R.id.tvQueDing);
        tv_title = findViewById(R.id.tv_title);
    }

    public UpImgResetChooiceDialog(Context context, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        // The context must be an Activity, or the cast throws ClassCastException; the same
        // Activity is later passed to PictureSelector.create.
        this.context = (Activity) context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up_img);
        Window window = this.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // The fixed dp_270 width applies whenever the screen width times 3/2 is positive;
        // otherwise the window keeps its default width.
        if (PlayerUtils.getScreenWidth(context) * 3 / 2 > 0) {
            lp.width = (int) context.getResources().getDimension(R.dimen.dp_270);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //弹框的高自适应
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViews();
        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // With a listener, an empty list shows a toast and returns without dismissing,
                    // so the user can still add images. With no listener, the dialog simply
                    // closes.
                    if(urls == null || urls.size() == 0){
                        ToastUtil.show(context,"请选择图片");
                        return;
                    }
                    clickListener.click(urls);
                }
                UpImgResetChooiceDialog.this.dismiss();
            }
        });
        final CustomGridManager gridLayoutManager = new CustomGridManager(context, 4, GridLayoutManager.VERTICAL, false);
        photoImageAdapter = new YjfkImageAdapter(context, new YjfkImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                SelectPhonoDialog photoActionDialog = new SelectPhonoDialog(context, new SelectPhonoDialog.ClickListener() {

                    @Override
                    public void click(int type) {
                        // Type 1 opens the camera; any other type opens the gallery, which allows
                        // up to 99 picks. Both load previews through the Glide engine.
                        if (type == 1) {
                            PictureSelector.create(context)
                                    .openCamera(PictureMimeType.ofImage())      //拍照

                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .forResult(666);
                        } else {
                            // 进入相册
                            PictureSelector.create(context)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(99)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(666);

                        }
                    }
                });
                photoActionDialog.show();
            }

            @Override
            public void delete(int position) {
                // The position must be a valid index into urls, or remove throws
                // IndexOutOfBoundsException.
                urls.remove(position);
                photoImageAdapter.notifyDataSetChanged();

            }
        });
        photoImageAdapter.setFlag(1);
        photoImageAdapter.setSelectMax(99);
        rcyList.setLayoutManager(gridLayoutManager);
        rcyList.setAdapter(photoImageAdapter);
    }




    public interface ClickListener {
        public void click(List<String> urls);
    }


    private List<String> urls = new ArrayList<>();


    private YjfkImageAdapter photoImageAdapter;


    /**
     * Throws NullPointerException if called before onCreate, because photoImageAdapter is only
     * created there.
     */
    public void addData(String url) {
        urls.add(url);
        photoImageAdapter.setList(urls);
    }


    /**
     * Appends every element of the given list; a null list makes addAll throw
     * NullPointerException.
     */
    public void addData(List<String> urls) {
        this.urls.addAll(urls);
        photoImageAdapter.setList(this.urls);
    }

    public void addDataImage(List<String> urls) {
        if (urls == null || photoImageAdapter == null) {

        } else {
        }

    }


}
