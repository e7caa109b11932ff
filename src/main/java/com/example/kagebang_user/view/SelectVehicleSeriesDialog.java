/*
 * Shows a right-side panel, two thirds of the screen wide and full height, that lists one brand's
 * series in a RecyclerView below a header with the brand's name and logo. The constructor only
 * stores the brand and the list. onCreate sizes the window and then builds the adapter, the header
 * and the rows. Tapping a row hands that row's series bean to the ClickListener and closes the
 * panel. setListBean refreshes the header and rows of a panel that has already been created, for
 * another brand.
 */
package com.example.kagebang_user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.BrandListBean;
import com.example.kagebang_user.bean.LoadVehicleSeriesBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectVehicleSeriesDialog extends Dialog {

    private Activity context;
    private ClickListener clickListener;
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    /**
     * The brand and series list captured at construction, read only by initRV when the dialog is
     * first created.
     */
    private BrandListBean.ExtendBean.DataBean.ListBean listBean;
    private List<LoadVehicleSeriesBean.ExtendBean.DataBean> data;

    public SelectVehicleSeriesDialog(Context context, BrandListBean.ExtendBean.DataBean.ListBean listBean, List<LoadVehicleSeriesBean.ExtendBean.DataBean> data,ClickListener clickListener) {
        super(context, R.style.DialogRight);
        // The caller must pass an Activity or this cast throws ClassCastException; the Activity
        // supplies the screen size, resources and image loading context.
        this.context = (Activity) context;
        this.clickListener = clickListener;
        this.listBean = listBean;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_vehicle_series);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Division happens before doubling, so a 1080 px screen gives 360 * 2 = 720 px, and a 1081
        // px screen also gives 720.
        attributes.width = (PlayerUtils.getScreenWidth(context) / 3 * 2);
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.RIGHT;
        window.setAttributes(attributes);

        rcyList = findViewById(R.id.rcyList);
        initRV();
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<LoadVehicleSeriesBean.ExtendBean.DataBean>(R.layout.item_select_vehicle_series) {
            @Override
            protected void convert(CommonViewHolder holder, LoadVehicleSeriesBean.ExtendBean.DataBean bean, int position) {

                holder.setText(R.id.tvName, StringUtil.getString(bean.getSeriesName()));
                // The corner radius is dp_4 converted to pixels and truncated to int.
                ImageShow.showImgCircle(bean.getCoverImgUrl(), context, holder.getView(R.id.ivImg), ((int) context.getResources().getDimension(R.dimen.dp_4)));

                holder.getView(R.id.clLayout).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View view) {
                        // With no listener a tap does nothing and the panel stays open; otherwise
                        // the bean is reported before the dialog closes.
                        if (clickListener != null) {
                            clickListener.click(bean);
                            dismiss();
                        }
                    }
                });
            }
        };

        // Inflated with no parent, so the adapter's header container supplies the layout params.
        // The header views are kept in fields so setListBean can update them later.
        RelativeLayout viewHead = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_select_vehicle_series_head, null);
        findHeadViews(viewHead);

        tvBrandName.setText(StringUtil.getString(listBean.getBrand_name()));
        ImageShow.showImgCircle(listBean.getBrand_logo(), context, ivBrandImg, ((int) context.getResources().getDimension(R.dimen.dp_4)));

        mAdapter.addHeaderView(viewHead, null);
        mAdapter.setDefEmptyView(context);
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(context));
        rcyList.setAdapter(mAdapter);

        // A null or empty list leaves the adapter without data, so the default empty view set
        // above shows.
        if (data != null && data.size() > 0) {
            mAdapter.setNewData(data);
        }
    }

    private ImageView ivBrandImg;
    private TextView tvBrandName;

    private void findHeadViews(RelativeLayout headView) {
        ivBrandImg = headView.findViewById(R.id.ivBrandImg);
        tvBrandName = headView.findViewById(R.id.tvBrandName);
    }


    /**
     * Depends on onCreate having already run, because tvBrandName, ivBrandImg and mAdapter are
     * assigned only there. The listBean and data fields are not replaced.
     */
    public void setListBean(BrandListBean.ExtendBean.DataBean.ListBean listBean ,List<LoadVehicleSeriesBean.ExtendBean.DataBean> data) {

        tvBrandName.setText(StringUtil.getString(listBean.getBrand_name()));
        ImageShow.showImgCircle(listBean.getBrand_logo(), context, ivBrandImg, ((int) context.getResources().getDimension(R.dimen.dp_4)));


        if (data != null && data.size() > 0) {
            mAdapter.setNewData(data);
        }else {
            // A fresh empty list clears the previous brand's rows, whereas initRV just skips the
            // call.
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Receives the series bean of the tapped row.
     */
    public interface ClickListener {
        void click(LoadVehicleSeriesBean.ExtendBean.DataBean seriesBean);
    }
}
