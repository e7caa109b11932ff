/*
 * Collects a list of image paths in a centred dialog and passes them to a caller-supplied listener
 * when the confirm TextView is tapped. onCreate inflates the layout, sizes the window, looks up
 * the views, then builds a four-column grid backed by YjfkImageAdapter. Tapping a grid item calls
 * SelectPhotoUtil.photo with 99, and the caller feeds the chosen paths back through addData.
 * Deleting an item removes it from the same urls list the adapter shows. The setters and addData
 * rely on views and the adapter that exist only after onCreate has run.
 */
package com.example.kagebang_user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.adapter.YjfkImageAdapter;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.SelectPhotoUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UpImgDialog extends Dialog {
    private Activity context;
    private ClickListener clickListener;
    private TextView tvQueDing, tv_title;
    private YjfkImageAdapter photoImageAdapter;
    private List<String> urls = new ArrayList<>();
    private RecyclerView rcyList;
    private String titleContent;

    public UpImgDialog(Context cont, ClickListener clickListener) {
        super(cont, R.style.BottomDialog);
        this.context = (Activity) cont;
        this.clickListener = clickListener;
    }
    public UpImgDialog(Context cont, String titleContent, ClickListener clickListener) {
        super(cont, R.style.BottomDialog);
        this.context = (Activity) cont;
        this.clickListener = clickListener;
        this.titleContent = titleContent;
    }
    /**
     * Has no effect before onCreate, since tv_title is still null then. Use the three-argument
     * constructor to set a title ahead of showing the dialog.
     */
    public void setTitle(String title){
        if(title!=null && tv_title!=null){
            tv_title.setText(title);
        }
    }

    public void setQueDing(String title){
        if(title!=null && tvQueDing!=null){
            tvQueDing.setText(title);
        }
    }
    private void findViews() {
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        tvQueDing = (TextView) findViewById(R.id.tvQueDing);
        tv_title = (TextView) findViewById(R.id.tv_title);
        if(!TextUtils.isEmpty(titleContent)){
            tv_title.setText(titleContent);
        }
    }


    public interface ClickListener {
        void click(List<String> strings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up_img);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The integer expression is positive for any screen width of 1 or more (1*3/2 = 1), so the
        // width is skipped only when the reported width is zero or negative.
        if (PlayerUtils.getScreenWidth(context) * 3 / 2 > 0) {
            lp.width = (int) context.getResources().getDimension(R.dimen.dp_270);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        findViews();


        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // With an empty list the dialog stays open and only a toast appears. With no
                    // listener it closes without checking the list at all.
                    if (urls == null || urls.size() == 0) {
                        ToastUtil.show(context, "请选择图片");
                        return;
                    }
                    clickListener.click(urls);
                }
                dismiss();
            }
        });


        CustomGridManager manager = new CustomGridManager(context, 4, 1, false);


        photoImageAdapter = new YjfkImageAdapter(context, new YjfkImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SelectPhotoUtil.photo(context, 99);
            }

            @Override
            public void delete(int position) {
                // The position is used directly as the index into urls, so it has to match the
                // order that the adapter received through setList.
                urls.remove(position);
                photoImageAdapter.notifyDataSetChanged();

            }
        });

        photoImageAdapter.setFlag(1);
        photoImageAdapter.setSelectMax(99);
        rcyList.setLayoutManager(manager);
        rcyList.setAdapter(photoImageAdapter);
    }



    /**
     * Calling either addData before onCreate adds the path but then throws, because
     * photoImageAdapter is still null.
     */
    public void addData(String s) {
        urls.add(s);
        photoImageAdapter.setList(urls);
    }

    public void addData(List<String> urls) {
        this.urls.addAll(urls);
        photoImageAdapter.setList(this.urls);
    }
}
