/*
 * Shows picked images in a RecyclerView followed by an add tile, which appears only while there
 * are fewer paths than selectMax. setList stores the paths and also builds LocalMedia copies in
 * list2 for PictureSelector's full-screen preview. When flag is 0, these copies get
 * MyEntity.IMG_URL in front of each path. Taps on the add tile and on delete icons only report an
 * adapter position to OnItemClickListener; the adapter does not change list itself on those taps.
 * flag must be set before setList because setList reads it while building the preview paths.
 */
package com.example.kagebang_user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.util.image.GlideEngine;
import com.example.kagebang_user.util.image.ImageShow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class YjfkImageAdapter extends RecyclerView.Adapter<YjfkImageAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    /**
     * Image paths, one picture item each; the add tile, when shown, sits after them.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Preview entries rebuilt from list in setList, in the same order, so a picture's position
     * also indexes its preview.
     */
    private List<LocalMedia> list2 = new ArrayList<>();
    /**
     * Once list holds this many paths, getItemCount drops the add tile.
     */
    private int selectMax = 9;
    private Context mContext;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Only read and written through its accessors here.
     */
    private boolean addVideo = false;
    /**
     * 0 means paths are relative to MyEntity.IMG_URL and thumbnails load through ImageShow; any
     * other value means paths are used as they are and load through Glide.
     */
    private int flag;

    public YjfkImageAdapter(Context context, OnItemClickListener mItemClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mItemClickListener = mItemClickListener;
    }

    public boolean isAddVideo() {
        return addVideo;
    }

    public void setAddVideo(boolean addVideo) {
        this.addVideo = addVideo;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(final List<String> list) {
        // A null argument becomes an empty list so getItemCount and isShowAddItem can call size().
        this.list = list != null ? list : new ArrayList<String>();
        if (list != null) {
            if (list.size() > 0) {
                list2.clear();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    // flag is read now, so a later setFlag does not rewrite preview paths already
                    // built.
                    if (flag == 0) {
                        localMedia.setPath(MyEntity.IMG_URL + list.get(i));
                    } else {
                        localMedia.setPath(list.get(i));
                    }
                    list2.add(localMedia);
                }
            }
        }
        // Rebinds every item, which also adds or removes the add tile as the count crosses
        // selectMax.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three paths give 4 items and index 3 is the add tile; nine paths give
        // 9 items and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public YjfkImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use one layout; onBindViewHolder reconfigures the same two ImageViews
        // for each type.
        View view = mInflater.inflate(R.layout.item_yjfk_img, parent, false);
        return new ViewHolder(view);
    }

    // The "add" tile sits right after the last picture
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final YjfkImageAdapter.ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            // INVISIBLE rather than GONE hides the delete icon on the add tile but keeps its space
            // in the layout.
            holder.mImg.setImageResource(R.mipmap.icon_paycer_upload_default);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            // Made visible again here because a reused holder may have been the add tile before.
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the position; the host decides what to remove and passes the
                    // new list to setList.
                    mItemClickListener.delete(position);
                }
            });

            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a preview of list2 at the tapped index; mContext must be an Activity
                    // or the cast throws.
                    PictureSelector.create((Activity) mContext).themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, list2);
                }
            });
            // Loads the thumbnail according to the same flag rule setList used for the preview
            // paths.
            if (flag == 0) {
                ImageShow.showImg(list.get(position), mContext, holder.mImg);
            } else {
                Glide.with(mContext).load(list.get(position)).into(holder.mImg);
            }

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.ivSelect);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        }
    }

    /**
     * onItemClick fires for the add tile and delete for a picture's delete icon, each with the
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void delete(int position);
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Affects thumbnails at the next bind and preview paths at the next setList.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }
}
