/*
 * Backs a plain list of test order nodes with the platform's one-line row layout, reusing rows
 * passed back as convertView. Each row shows its node's name and, when tapped, starts an activity
 * with the node's id as orderId. setBuy chooses which of the two activities opens, and the flag is
 * read at tap time, so changing it later also affects rows already on screen.
 */
package com.example.kagebang_user.adapter.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.SellCarActivity;
import com.example.kagebang_user.activity.test.TestDetailBean;

import java.util.List;

/**
 * List of the test order-flow nodes: one row per node label. Tapping a row opens that node's
 * order (its id as "orderId") in BuyCarActivity when isBuy, else in SellCarActivity.
 */
public class TestBuyDetailAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<TestDetailBean> list;
    /**
     * False until setBuy is called, so taps open SellCarActivity by default.
     */
    private boolean isBuy;

    public TestBuyDetailAdapter(Activity activity, List<TestDetailBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final TestDetailBean bean = list.get(position);
        TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(bean.name);
        // A new listener is set on every bind, so a reused row never keeps the previous node's id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", bean.id);
                Intent intent = new Intent(activity, isBuy ? BuyCarActivity.class : SellCarActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
