/*
 * Feeds a two-level expandable list of car brands. Each group is one entry of the given list and
 * shows its first name, and each child is one brand from that entry's inner list and shows the
 * brand name and logo. Row views are inflated once, and their subviews are kept in holder objects
 * stored in the view tag for reuse. Tapping a child row hands that brand's bean to the Click
 * callback given at construction.
 */
package com.example.kagebang_user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.BrandListBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.lxtool.util.StringUtil;

import java.util.List;

public class SelectCarBrandLeftAdapter extends BaseExpandableListAdapter {

    /**
     * Groups in display order, held as passed in; each group's getList() supplies its children,
     * and a null list gives zero groups.
     */
    private List<BrandListBean.ExtendBean.DataBean> bean;
    private LayoutInflater inflater;
    private Context context;
    private Click click;

    public SelectCarBrandLeftAdapter(List<BrandListBean.ExtendBean.DataBean> bean, Context context, Click click) {
        this.bean = bean;
        this.context = context;
        this.click = click;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return (bean == null) ? 0 : bean.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is the size of group i's inner brand list.
        return (bean == null) ? 0 : bean.get(i).getList().size();
    }

    @Override
    public Object getGroup(int i) {
        return (bean == null) ? 0 : bean.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return bean.get(i).getList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child ids depend only on the child index (index 2 gives 6 in every group), and
        // hasStableIds reports false.
        return i1 * 3;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpand, View view, ViewGroup viewGroup) {
        GroupHolder holder;
        // A recycled view already carries its GroupHolder in its tag, so findViewById runs only
        // when a row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_car_brand_left_first, null);
            holder = new GroupHolder();
            holder.gi_name_text = view.findViewById(R.id.tv);
            holder.view = view.findViewById(R.id.view);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        holder.gi_name_text.setText(StringUtil.getString(bean.get(i).getFirstName()));
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean si_expand, View view, ViewGroup viewGroup) {
        LeagueHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_car_brand_left_two, null);
            holder = new LeagueHolder();
            holder.ivImg = view.findViewById(R.id.ivImg);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.view = view.findViewById(R.id.view);
            holder.llLayout = view.findViewById(R.id.llLayout);
            view.setTag(holder);
        } else {
            holder = (LeagueHolder) view.getTag();
        }
        // The bean is looked up again on every bind because a recycled row may have shown another
        // brand before.
        BrandListBean.ExtendBean.DataBean.ListBean listBean = bean.get(i).getList().get(i1);
        if (listBean != null) {
            holder.tvName.setText(StringUtil.getString(listBean.getBrand_name()));
            // The dp_4 dimension, converted to pixels and truncated to an int, is passed as the
            // last argument to the logo loader.
            ImageShow.showCarImgCircle(StringUtil.getString(listBean.getBrand_logo()), context, holder.ivImg, (int) context.getResources().getDimension(R.dimen.dp_4));
        }
        // A new listener replaces the old one on each bind, so a reused row reports the brand it
        // shows now.
        holder.llLayout.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // Nothing is sent when no callback was given or the row's bean is null.
                if (click != null) {
                    if (listBean != null) {
                        click.click(listBean);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Callback through which the host receives the tapped brand.
     */
    public interface Click {
        public void click(BrandListBean.ExtendBean.DataBean.ListBean listBean);
    }


    class GroupHolder {
        TextView gi_name_text;
        View view;
    }

    /**
     * Caches the subviews of a brand row; view is looked up but not read here.
     */
    class LeagueHolder {
        private ImageView ivImg;
        private TextView tvName;
        private View view;
        private LinearLayout llLayout;
    }
}
