/*
 * A filter screen that loads label, drive form, fuel type and emission standard options from the
 * "buy/queryCriteria" request. The user ticks labels in a three-column grid, picks one value per
 * category from a wheel picker, types a horsepower range and drags an age range. initUI stores the
 * starting values from the intent extras in the underscore fields, and picker choices go into qd,
 * rl and pf. Confirm posts a SelectPx5Event and a Tab2ScreenRefershEvent on the default EventBus,
 * then closes; each value is the fresh choice when set and the intent value otherwise. Reset
 * clears both sets of state, and back posts a SelectPx5Event with empty values.
 */
package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.QueryCriteriaBean;
import com.example.kagebang_user.bean.event.SelectPx5Event;
import com.example.kagebang_user.bean.event.Tab2ScreenRefershEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.CustomGridManager;
import com.example.kagebang_user.view.RangeSeekBar;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tvTitle, initRight, showWaitDialog and getOkHttp used below come from the base class; this class
 * supplies the layout and the setup in initUI.
 */
public class SxuanActivity extends BaseActivityGet {

    private EditText edMlMax;
    private EditText edMlMin;
    private LinearLayout llMl;
    private LinearLayout llPfbz;
    private LinearLayout llQd;
    private LinearLayout llRllx;
    private RecyclerView rcyList;
    private RangeSeekBar rangeSeekBar;
    private TextView tvCk;
    private TextView mClText;
    private TextView tvMl;
    private TextView tvMlQd;
    private TextView tvPfbz;
    private TextView tvQd;
    private TextView tvRight;
    private TextView tvRllx;
    private TextView tvZt;
    private View viewLine1;
    private View viewLine2;
    private View viewLine3;
    private View viewLine4;
    /**
     * Stays null until the first successful criteria load, so reset and confirm both check it
     * before use.
     */
    private CommonRvAdapter mAdapter;
    /**
     * Holds the same bean objects the adapter shows, so check flags toggled in the grid are the
     * ones reset clears and confirm reads.
     */
    private List<QueryCriteriaBean.ExtendBean.DataBean.VehicleLabelListBean> vehicleLabelList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sxuan;
    }

    @Override
    protected void initData() {
    }


    /**
     * Binds every view and installs all listeners; initUI calls it first because the extras step
     * right after touches rangeSeekBar.
     */
    private void findViews() {
        tvZt = findViewById(R.id.tvZt);
        rcyList = findViewById(R.id.rcyList);
        viewLine1 = findViewById(R.id.viewLine1);
        llQd = findViewById(R.id.llQd);
        tvQd = findViewById(R.id.tvQd);
        viewLine2 = findViewById(R.id.viewLine2);
        llRllx = findViewById(R.id.llRllx);
        tvRllx = findViewById(R.id.tvRllx);
        viewLine3 = findViewById(R.id.viewLine3);
        llPfbz = findViewById(R.id.llPfbz);
        tvPfbz = findViewById(R.id.tvPfbz);
        viewLine4 = findViewById(R.id.viewLine4);
        tvMl = findViewById(R.id.tvMl);
        llMl = findViewById(R.id.llMl);
        edMlMin = findViewById(R.id.edMlMin);
        edMlMax = findViewById(R.id.edMlMax);
        tvMlQd = findViewById(R.id.tvMlQd);
        tvCk = findViewById(R.id.tvCk);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        rangeSeekBar = findViewById(R.id.dh_bar);
        mClText = findViewById(R.id.tv_cl);
        // Adding 0.5 before the int cast rounds each thumb to the nearest whole value, e.g. 3.6
        // becomes 4 and 3.4 becomes 3; the label shows them as "min-max" plus the suffix.
        rangeSeekBar.setOnRangeChangedListener((min, max) -> {
            maxAge = (int) (max + 0.5);
            minAge = (int) (min + 0.5);
            mClText.setText(minAge + "-" + maxAge + "年");
        });
        tvTitle.setText("高级筛选");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reset also wipes the intent-supplied underscore values and mLabelIds, so a later confirm
        // cannot fall back to the starting filter and sends empty values instead.
        initRight(tvRight, "重置", new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                tvQd.setText("不限");
                tvRllx.setText("不限");
                tvPfbz.setText("不限");
                edMlMin.setText("");
                edMlMax.setText("");
                if (vehicleLabelList != null) {
                    for (int i = 0; i < vehicleLabelList.size(); i++) {
                        vehicleLabelList.get(i).setCheck(false);
                    }
                    if (mAdapter != null) {
                        mAdapter.setNewData(vehicleLabelList);
                    }
                }
                if (mLabelIds != null) {
                    mLabelIds.clear();
                }
                labelIds_ = "";
                drivingForm_ = "";
                fuelTypes_ = "";
                emissionStandard_ = "";
                // Zero horsepower is the unset value; confirm treats 0 as "use the fallback".
                minMaximumHorsepower_ = 0;
                maxMaximumHorsepower_ = 0;
                qd = "";
                rl = "";
                pf = "";
                // The bar is reset and both ages go to 0, which differs from the 0-14 field
                // defaults.
                rangeSeekBar.reset();
                minAge = 0;
                maxAge = 0;
            }
        });

        // The picker rows do nothing until queryCriteria has filled their lists; flags 0, 1 and 2
        // select drive form, fuel type and emission standard in show.
        llQd.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (qdList.size() > 0) {
                    show(v, 0);
                }
            }
        });
        llRllx.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (rllxList.size() > 0) {
                    show(v, 1);
                }
            }
        });
        llPfbz.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (pfbzList.size() > 0) {
                    show(v, 2);
                }
            }
        });

        // Only validates and shows a toast; it stores nothing, because confirm reads both fields
        // again. Equal values pass since the test is strictly greater.
        tvMlQd.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (StringUtil.isEmpty(edMlMin.getText().toString())) {
                    ToastUtil.show(SxuanActivity.this, "请填写第一个值");
                    return;
                }
                if (StringUtil.isEmpty(edMlMax.getText().toString())) {
                    ToastUtil.show(SxuanActivity.this, "请填写第二个值");
                    return;
                }

                if (Integer.parseInt(edMlMin.getText().toString()) > Integer.parseInt(edMlMax.getText().toString())) {
                    ToastUtil.show(SxuanActivity.this, "请填写正确的范围,第二个值必须大于第一个值");
                }
            }
        });


        tvCk.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The Tab2ScreenRefershEvent is filled alongside the SelectPx5Event and posted
                // after it.
                Tab2ScreenRefershEvent event = new Tab2ScreenRefershEvent();
                event.labelIds = new ArrayList<>();
                event.maxAge = maxAge;
                event.minAge = minAge;
                // Collects the checked label ids joined by semicolons, e.g. ids 3 and 7 give
                // "3;7;", trimmed later to "3;7".
                String lable = "";
                if (mAdapter != null) {
                    List<QueryCriteriaBean.ExtendBean.DataBean.VehicleLabelListBean> data = mAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isCheck()) {
                            lable += data.get(i).getLabel_id() + ";";
                            Tab2ScreenRefershEvent.labelBean bean = new Tab2ScreenRefershEvent.labelBean();
                            bean.labelId = data.get(i).getLabel_id();
                            bean.labelName = data.get(i).getLabel_name();
                            event.labelIds.add(bean);
                        }
                    }
                }

                // An empty field leaves 0, which the events below read as "no new value, use the
                // intent value".
                int power_min = 0;
                int power_max = 0;
                if (!StringUtil.isEmpty(edMlMin.getText().toString())) {
                    power_min = Integer.parseInt(edMlMin.getText().toString());
                }
                if (!StringUtil.isEmpty(edMlMax.getText().toString())) {
                    power_max = Integer.parseInt(edMlMax.getText().toString());
                }

                // The toast does not stop the method; the entered values are still posted.
                if (power_min > power_max) {
                    ToastUtil.show(SxuanActivity.this, "马力请填写正确的范围,第二个值必须大于第一个值");
                }

                if (!StringUtil.isEmpty(lable)) {
                    lable = lable.substring(0, lable.length() - 1);
                }
                // Each argument is the new choice or its fallback: with no drive form picked and a
                // drivingForm extra of "X", "X" is sent. The ages are always sent as they are.
                EventBus.getDefault().post(new SelectPx5Event(TextUtils.isEmpty(lable) ? labelIds_ : lable,
                        TextUtils.isEmpty(qd) ? drivingForm_ : qd,
                        TextUtils.isEmpty(rl) ? fuelTypes_ : rl,
                        TextUtils.isEmpty(pf) ? emissionStandard_ : pf,
                        power_min == 0 ? minMaximumHorsepower_ : power_min,
                        power_max == 0 ? maxMaximumHorsepower_ : power_max,
                        minAge,
                        maxAge));
                Log.d("fzw高级筛选",qd);
                // With no label ticked, the label objects passed in the intent are reused, so the
                // receiver still gets names for the starting labels.
                if (event.labelIds.size()==0 && mLabelIds != null){
                    event.labelIds.addAll(mLabelIds);
                }
                // The same fallback rules as the SelectPx5Event arguments above, so both events
                // carry matching values.
                if (TextUtils.isEmpty(lable)) {
                    event.lable_more = labelIds_;
                } else {
                    event.lable_more = lable;
                }

                if (TextUtils.isEmpty(qd)) {
                    event.drivingForm = drivingForm_;
                } else {
                    event.drivingForm = qd;
                }
                if (TextUtils.isEmpty(rl)) {
                    event.fuelTypes = fuelTypes_;
                } else {
                    event.fuelTypes = rl;
                }

                if (TextUtils.isEmpty(pf)) {
                    event.emissionStandard = emissionStandard_;
                } else {
                    event.emissionStandard = pf;
                }

                if (power_min == 0) {
                    event.minMaximumHorsepower = minMaximumHorsepower_;
                } else {
                    event.minMaximumHorsepower = power_min;
                }
                if (power_max == 0) {
                    event.maxMaximumHorsepower = maxMaximumHorsepower_;
                } else {
                    event.maxMaximumHorsepower = power_max;
                }
                EventBus.getDefault().post(event);

                finish();
            }
        });
    }


    /**
     * The options are appended in server order; the picker index maps straight back into these
     * lists.
     */
    private List<String> qdList = new ArrayList<>();
    private List<String> rllxList = new ArrayList<>();
    private List<String> pfbzList = new ArrayList<>();

    /**
     * getString and getSerializable give null for missing keys, so the underscore strings and
     * mLabelIds may be null; mLabelIds is null-checked later, and the strings are forwarded as
     * they are. Without extras the fields keep their defaults: null strings, zero horsepower and
     * ages 0-14.
     */
    @Override
    protected void initUI() {
        findViews();

        queryCriteria();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            labelIds_ = extras.getString("labelIds");
            drivingForm_ = extras.getString("drivingForm");
            fuelTypes_ = extras.getString("fuelTypes");
            emissionStandard_ = extras.getString("emissionStandard");
            minMaximumHorsepower_ = extras.getInt("minMaximumHorsepower");
            maxMaximumHorsepower_ = extras.getInt("maxMaximumHorsepower");
            mLabelIds = (List<Tab2ScreenRefershEvent.labelBean>) extras.getSerializable("mLabelIds");
            minAge = extras.getInt("minAge", 0);
            // maxAge defaults to 14 when the key is absent; an explicit 0 skips setSeekBar and
            // leaves the bar where it starts.
            maxAge = extras.getInt("maxAge", 14);
            if (maxAge != 0) {
                rangeSeekBar.setSeekBar(minAge, maxAge);
            }


        }


    }

    private void queryCriteria() {
        // The request is sent with an empty parameter list; the wait dialog is hidden in both
        // callbacks.
        ArrayList<JsonBean> list = new ArrayList<>();
        showWaitDialog();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/queryCriteria", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    // The raw JSON code is checked before mapping to the bean; any other code
                    // shows the server's msg text.
                    if (json.getInt("code") == 200) {
                        QueryCriteriaBean bean = HttpUtils.fromJson(result, QueryCriteriaBean.class);
                        if (bean != null && bean.getExtend() != null && bean.getExtend().getData() != null) {
                            vehicleLabelList = bean.getExtend().getData().getVehicleLabelList();
                            for (int i = 0; i < bean.getExtend().getData().getDrivingFormList().size(); i++) {
                                qdList.add(bean.getExtend().getData().getDrivingFormList().get(i).getDriving_form());
                            }
                            for (int i = 0; i < bean.getExtend().getData().getFuelTypesList().size(); i++) {
                                rllxList.add(bean.getExtend().getData().getFuelTypesList().get(i).getFuel_types());
                            }

                            for (int i = 0; i < bean.getExtend().getData().getEmissionStandardList().size(); i++) {
                                pfbzList.add(bean.getExtend().getData().getEmissionStandardList().get(i).getEmission_standard());
                            }
                            // Runs after the three option lists are filled, so the grid and
                            // pickers become usable together.
                            initRV();
                        } else {
                            ToastUtil.show(SxuanActivity.this, "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(SxuanActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A parse error is only printed; the lists and grid stay empty and the picker
                    // rows keep ignoring taps.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                hideWaitDialog();
                ToastUtil.show(SxuanActivity.this, StringUtil.getString(msg));
            }
        });

    }

    /**
     * The adapter and three-column grid are created on the first call only; later calls just swap
     * in vehicleLabelList.
     */
    private void initRV() {

        if (mAdapter == null) {
            mAdapter = new CommonRvAdapter<QueryCriteriaBean.ExtendBean.DataBean.VehicleLabelListBean>(R.layout.item_pending_list) {
                @Override
                protected void convert(CommonViewHolder commonViewHolder, QueryCriteriaBean.ExtendBean.DataBean.VehicleLabelListBean bean, int position) {
                    // A checked label gets the blue border and text; an unchecked one gets the
                    // grey style.
                    TextView tvName = (TextView) commonViewHolder.getView(R.id.tvName);
                    commonViewHolder.setText(R.id.tvName, StringUtil.getString(bean.getLabel_name()));
                    if (bean.isCheck()) {
                        tvName.setBackgroundResource(R.drawable.shape_bg_f1f9ff_2_line_39a4ff);
                        tvName.setTextColor(Color.parseColor("#39a4ff"));
                    } else {
                        tvName.setBackgroundResource(R.drawable.shape_bg_00000000_2_line_e0e0e0);
                        tvName.setTextColor(Color.parseColor("#545962"));
                    }
                    commonViewHolder.getView(R.id.tvName).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flipping the flag on the bean itself is what confirm later reads
                            // through getData; notifyItemChanged redraws only that cell.
                            bean.setCheck(!bean.isCheck());
                            notifyItemChanged(position);
                        }
                    });

                }
            };
            mAdapter.setDefEmptyView(this);
            mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            CustomGridManager layoutManager = new CustomGridManager(this, 3, 1, false);
            rcyList.setLayoutManager(layoutManager);
            rcyList.setAdapter(mAdapter);
        }

        mAdapter.setNewData(vehicleLabelList);
    }

    /**
     * Picker choices made on this screen; an empty string means nothing was picked and the intent
     * value is used.
     */
    private String qd = "";
    private String rl = "";
    private String pf = "";
    /**
     * Starting values from the intent extras, used as fallbacks when nothing new is chosen.
     */
    private int maxMaximumHorsepower_;
    private String fuelTypes_;
    private String labelIds_;
    private int minMaximumHorsepower_;
    /**
     * Replaced by the serialized extra in initUI, which can be null, hence the null checks in
     * reset and confirm.
     */
    private List<Tab2ScreenRefershEvent.labelBean> mLabelIds = new ArrayList<>();
    private String drivingForm_;
    private String emissionStandard_;
   /**
    * The default 0-14 range matches the maxAge default read from the extras.
    */
   private int minAge=0;
            private int maxAge=14;

    /**
     * 显示条件选择器
     *
     * @param view
     */
    private void show(View view, int flag) {
        // A new picker is built on each open; options1 is the index of the chosen row in the list
        // matching flag, and only that first column is used.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        if (flag == 0) {
                            qd = qdList.get(options1);
                        } else if (flag == 1) {
                            rl = rllxList.get(options1);
                        } else if (flag == 2) {
                            pf = pfbzList.get(options1);
                        }
                        if (flag == 0) {
                            tvQd.setText(qd);
                        } else if (flag == 1) {
                            tvRllx.setText(rl);
                        } else if (flag == 2) {
                            tvPfbz.setText(pf);
                        }

                    }
                })

                .setTitleText("")

                .setDividerColor(getResources().getColor(R.color.cp_color_gray_light))
                .setCancelColor(getResources().getColor(R.color.c_9))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20).build();


        // The flag picks the same list here that the listener above indexes, so the index always
        // refers to the list being shown.
        if (flag == 0) {
            pvOptions.setPicker(qdList);
        } else if (flag == 1) {
            pvOptions.setPicker(rllxList);
        } else if (flag == 2) {
            pvOptions.setPicker(pfbzList);
        }
        pvOptions.show();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts a SelectPx5Event with empty strings and zero horsepower, and no
        // Tab2ScreenRefershEvent. Returning true stops the default back handling, since finish is
        // already called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            EventBus.getDefault().post(new SelectPx5Event("", "", "", "", 0, 0));
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
