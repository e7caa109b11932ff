/*
 * Feeds a two-level expandable list of cities. Groups are entries of the given list and show their
 * first name, and children come from each entry's inner list and show the city name. Row views are
 * reused through holders kept in the view tag. Tapping a city row passes its bean to the Click
 * callback given at construction.
 */
package com.example.kagebang_user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.CityListBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.lxtool.util.StringUtil;

import java.util.List;

public class SelectCityAdapter extends BaseExpandableListAdapter {

    /**
     * Groups in display order, held as passed in; a null list gives zero groups, and each group's
     * getList() supplies its city rows.
     */
    private List<CityListBean.ExtendBean.DataBean> bean;
    private LayoutInflater inflater;
    private Context context;
    private Click click;

    public SelectCityAdapter(List<CityListBean.ExtendBean.DataBean> bean, Context context, Click click) {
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
        // The child count is the size of group i's inner city list.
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
        if (view == null) {
            // Group rows reuse the brand list's group layout, so both lists show their headers the
            // same way.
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
        // Holder lookups run only on first inflation; later binds read the holder back from the
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_city_left_two, null);
            holder = new LeagueHolder();
            holder.tvName = view.findViewById(R.id.tvName);
            holder.view = view.findViewById(R.id.view);
            holder.llLayout = view.findViewById(R.id.llLayout);
            view.setTag(holder);
        } else {
            holder = (LeagueHolder) view.getTag();
        }
        // Looked up on every bind because a recycled row may have held another city.
        CityListBean.ExtendBean.DataBean.ListBean listBean = bean.get(i).getList().get(i1);
        if (listBean != null) {
            holder.tvName.setText(StringUtil.getString(listBean.getName()));
        }
        // The listener is replaced on each bind so it captures the city this row shows now.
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
     * Callback through which the host receives the chosen city.
     */
    public interface Click {
        public void click(CityListBean.ExtendBean.DataBean.ListBean listBean);
    }


    class GroupHolder {
        TextView gi_name_text;
        View view;
    }

    /**
     * Caches the subviews of a city row; view is looked up but not read here.
     */
    class LeagueHolder {
        private TextView tvName;
        private View view;
        private LinearLayout llLayout;
    }
}
