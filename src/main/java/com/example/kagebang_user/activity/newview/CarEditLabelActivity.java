/*
 * Lets the user choose sale labels for one vehicle from a tag grid and submit them. initUI reads
 * the full label list and the current selection from the intent extras. It preselects the current
 * labels by name and builds the tag adapter. The confirm button turns the selected positions into
 * a semicolon-joined id string and a list of names, and rejects conflicting or missing transfer
 * and trailer labels. After a confirm dialog, modifySellingLabel posts the ids with vehicleId and
 * finishes the screen on a 200 reply.
 */
package com.example.kagebang_user.activity.newview;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.bean.newbean.mine.SellingLabelPageInfoBean;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.flowLayout.FlowLayout;
import com.example.lxtool.view.flowLayout.TagAdapter;
import com.example.lxtool.view.flowLayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// 编辑标签
public class CarEditLabelActivity extends BaseActivityGet {

    private TextView tvRight;
    private BaseHintDialog baseHintDialog;

    /**
     * Full label list from the "list" extra; positions reported by tagBq are indexes into this
     * list, so mVals must keep the same order.
     */
    private List<SellingLabelPageInfoBean.SelectedVehicleLabelItem> items;
    private List<SellingLabelPageInfoBean.SelectedVehicleLabelItem> selectItems;
    /**
     * Label names in items order, used as the adapter's data.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * Names of the labels already chosen, taken from the "selectList" extra; preselection and
     * initial highlighting match on label_name, not label_id.
     */
    private List<String> selectVals = new ArrayList<>();
    /**
     * Indexes into items whose name is in selectVals; with duplicate names, every matching
     * position is preselected.
     */
    private Set<Integer> setSelect = new HashSet<>();
    /**
     * Built as each id followed by ";" (ids 5 and 9 give "5;9;"), and the trailing separator is
     * dropped only when the request is sent.
     */
    private String classifyIds;
    private List<String> classifyStrs;
    private TagFlowLayout tagBq;
    private String typeName;
    private String vehicleId;
    /**
     * Created anew each time the trailer label is selected.
     */
    private BaseHintDialog2 guaCheHintDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_edit_label;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        tagBq = findViewById(R.id.tagBq);

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("编辑标签");
        tvRight = findViewById(R.id.tvRight);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initRight(tvRight, "确定", new OnTvRightClick() {
            @Override
            public void click() {

                Set<Integer> selectedList = tagBq.getSelectedList();
                if (selectedList.size() == 0) {
                    ToastUtil.show(CarEditLabelActivity.this, "请选择标签");
                } else {

                    // Reset on every tap so ids from an earlier confirm attempt are not carried
                    // over.
                    classifyIds = "";

                    if (classifyStrs == null) {
                        classifyStrs = new ArrayList<>();
                    }
                    classifyStrs.clear();
                    Iterator<Integer> iterator2 = selectedList.iterator();
                    while (iterator2.hasNext()) {
                        Integer next = iterator2.next();

                        // Only positions are reported, so both the id and the name are looked up
                        // in items by index.
                        classifyIds += items.get(next).label_id + ";";
                        classifyStrs.add(items.get(next).label_name);
                    }

                    // The checks run in this order and only the first failing one shows a message;
                    // for typeName "牵引车", exactly one of the two trailer labels must be picked.
                    if (classifyStrs.contains("可过户") && classifyStrs.contains("不可过户")) {
                        ToastUtil.show(CarEditLabelActivity.this, "不可同时选择可过户和不可过户");
                    } else if (classifyStrs.contains("含挂车") && classifyStrs.contains("不含挂车")) {
                        Toast.makeText(CarEditLabelActivity.this, "不可同时选择含挂车和不含挂车", Toast.LENGTH_SHORT).show();
                    } else if ("牵引车".equals(typeName) && !classifyStrs.contains("含挂车") && !classifyStrs.contains("不含挂车")) {
                        Toast.makeText(CarEditLabelActivity.this, "含挂车和不含挂车标签须选择其中一个", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is built once and reused, but its callback reads the
                        // classifyIds field when clicked, so it always sends the latest selection.
                        if (baseHintDialog == null) {
                            baseHintDialog = new BaseHintDialog(CarEditLabelActivity.this, "确定编辑标签？", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    // Cuts the final ";" ("5;9;" becomes "5;9"); the string is
                                    // never empty here because at least one label was selected.
                                    modifySellingLabel(classifyIds.substring(0, classifyIds.length() - 1));
                                }
                            });
                        }
                        baseHintDialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected void initUI() {
        findViews();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            typeName = extras.getString("typeName");
            vehicleId = extras.getString("vehicleId");
            // If the "list" extra is missing, items stays null and no adapter is set, so the grid
            // shows nothing.
            items = (List<SellingLabelPageInfoBean.SelectedVehicleLabelItem>) extras.getSerializable("list");
            selectItems = (List<SellingLabelPageInfoBean.SelectedVehicleLabelItem>) extras.getSerializable("selectList");
        }

        if (items != null) {

            if (selectItems != null) {
                for (int i = 0; i < selectItems.size(); i++) {
                    selectVals.add(selectItems.get(i).label_name);
                }
            }


            for (int i = 0; i < items.size(); i++) {
                // A label is preselected when its name appears in the chosen list.
                if (selectVals.contains(items.get(i).label_name)) {
                    setSelect.add(i);
                }
                mVals.add(items.get(i).label_name);
                Log.d("tag-item", items.get(i).label_name);
            }

            TagAdapter tagAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(CarEditLabelActivity.this).inflate(R.layout.item_tag_bq, tagBq, false);
                    tv.setText(s);
                    // Only the first rendering uses selectVals for colors; later changes in style
                    // come from onSelected and unSelected.
                    if (selectVals.contains(s)) {
                        tv.setBackgroundResource(R.drawable.shape_bg_2f88ff_3);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    TextView tv = (TextView) view;
                    tv.setBackgroundResource(R.drawable.shape_bg_2f88ff_3);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    // Each selection of the "含挂车" tag shows a new notice dialog, which only
                    // dismisses itself.
                    if ("含挂车".equals(mVals.get(position))) {
                        guaCheHintDialog = new BaseHintDialog2(CarEditLabelActivity.this, "提示", "挂车可单独发布出售", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {
                                guaCheHintDialog.dismiss();
                            }
                        });
                        guaCheHintDialog.show();
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    TextView tv = (TextView) view;
                    tv.setBackgroundResource(R.drawable.shape_bg_eef2f6_3);
                    tv.setTextColor(Color.parseColor("#7e7e7e"));
                }
            };
            // Hands the preselected positions to the adapter, so the grid opens with the current
            // labels already selected.
            tagAdapter.setSelectedList(setSelect);
            tagBq.setAdapter(tagAdapter);
        }
    }

    // 编辑标签
    private void modifySellingLabel(final String labelIds) {
        // The wait dialog stays up until onUiRun hides it, whatever the result.
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                // onRun sends the request and keeps the raw reply in string for onUiRun to read.
                BasePost basePost = new BasePost();
                basePost.putParam("vehicleId", vehicleId);
                basePost.putParam("labelIds", labelIds);

                try {
                    if (NetworkUtil.getNetWorkStatus(CarEditLabelActivity.this)) {

                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.modifySellingLabelUrl, basePost);
                    } else {
                        // When offline, string stays null, so onUiRun only hides the wait dialog.
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                // A null reply comes from no network or a thrown exception; nothing more is shown.
                if (string == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Only code 200 closes the screen; any other code shows the server's msg, and
                    // a JSON parse error is just printed, leaving the screen open.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(CarEditLabelActivity.this, "编辑成功");
                        finish();
                    } else {
                        ToastUtil.show(CarEditLabelActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
