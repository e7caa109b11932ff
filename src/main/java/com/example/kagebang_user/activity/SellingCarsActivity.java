/*
 * Runs the used-car listing form: the seller gives a frame number (typed, or read by OCR from a
 * photo), a vehicle type, a price, a city, optional labels and agreement to the listing rules,
 * then posts it all to sell/submitOldVehicle. initUI registers for EventBus, wires the views in
 * findViews and loads vehicle types and labels through oldVehicleCriteria. Choosing a vehicle type
 * by OCR or by picker calls loadLabelByVehicleType, which swaps the label set. A city picked in
 * SelectCityActivity2 arrives as a SelectCityEvent3 and is checked by validateArrowSell before
 * regionCode is stored. The submit handler validates the fields in order before it calls
 * submitOldVehicle.
 */
package com.example.kagebang_user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.OcrOfTravelLicenseBean;
import com.example.kagebang_user.bean.OldVehicleCriteriaBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.ValidateArrowSellBean;
import com.example.kagebang_user.bean.event.SelectCityEvent3;
import com.example.kagebang_user.dialog.SelectSellCarsDialog;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.SelectPhotoUtil;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.CustomGridManager;
import com.example.kagebang_user.view.SelectPhonoDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.flowLayout.FlowLayout;
import com.example.lxtool.view.flowLayout.TagAdapter;
import com.example.lxtool.view.flowLayout.TagFlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖二手车
 */

public class SellingCarsActivity extends BaseActivityGet {
    private ImageView ivPz;
    private RecyclerView rcyList;
    private TextView tvPriceFh;
    private EditText etPrice;
    private TextView tvAddress;
    private TextView tvClbq;
    private TagFlowLayout tagBq;
    private ImageView ivJygz;
    private TextView tvJygz;
    private TextView tvTj;
    private TextView tvTy;
    private TextView tvCheXing;
    private EditText tvCjh;
    /**
     * Adapter for the per-type label set built in loadLabelByVehicleType; the first label adapter,
     * from oldVehicleCriteria, is not kept here.
     */
    private TagAdapter tagAdapter;//标签

    /**
     * Cached first entry of the mine/tradingRules response; while null, tapping the rules link
     * fetches it before opening the page.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;//交易规则
    /**
     * Grid adapter over vehicleTypeList, created once in initRV and given new data on later calls.
     */
    private CommonRvAdapter mAdapter;
    // 2-标签集合
    private List<OldVehicleCriteriaBean.ExtendBean.DataBean.VehicleLabelListBean> vehicleLabelList;
    /**
     * Label names shown in tagBq, kept in the same order as vehicleLabelList so a selected tag
     * index resolves to the same label in both lists.
     */
    private List<String> mVals = new ArrayList<>();
    // 1-车型集合
    private List<OldVehicleCriteriaBean.ExtendBean.DataBean.VehicleTypeListBean> vehicleTypeList;
    // 选中车型
    private int shangNum = -1;
    /**
     * 0 until the first grid click, then 1; it tells the click handler whether there is a
     * previously checked item in shangNum to uncheck.
     */
    private int vehicleTypeClickNum = 0;
    /**
     * Toggled by both the checkbox image and the agree text; submit is refused while false.
     */
    private boolean isTy = false;//是否勾选车辆上架规则
    /**
     * Image URL returned by either OCR call; stays empty if no OCR succeeded, and is sent as is on
     * submit.
     */
    private String drivingPermit = "";//行驶证照片
    /**
     * Set by the grid click, the type picker or an OCR result; submit requires it to be non-empty
     * and loadLabelByVehicleType sends it.
     */
    private String typeId = "";//车型id
    /**
     * Set only when validateArrowSell gets code 200 for the chosen city, so an unaccepted city
     * leaves the previous value.
     */
    private String regionCode;//卖车城市regionCode
    /**
     * Read from the launching intent, defaulting to 1, and sent with the listing unchanged.
     */
    private int anxiousSale;//是否急售（0 是，1 否）
    /**
     * Type names fed to the type picker, appended in vehicleTypeList order so a picker index
     * matches a type name.
     */
    private List<String> cheXingList = new ArrayList<>();//车型数据
    /**
     * Name of the type last chosen in the picker; it is used to look up the matching type id.
     */
    private String cheXingName = "";
    private BaseHintDialog2 guaCheHintDialog;//挂车提示
    /**
     * Set by the photo-source dialog before the picker opens; onActivityResult reads it to send
     * the image to the licence OCR (1) or the frame-number OCR (any other value).
     */
    private int selectPhonoType = 1;//选择照片类型 1 行驶证照片，其他 车架号照片

    /**
     * Names of the selected labels, rebuilt on each submit tap for the label rules.
     */
    private List<String> checkLabel;//选中的标签

    /**
     * Maps a label name to its position in mVals; the per-type label adapter adds to it on
     * selection, and it is cleared each time that adapter is rebuilt.
     */
    private Map<String, Integer> selectedList = new HashMap<>();
    /**
     * Cleared together with selectedList whenever the per-type labels are reloaded.
     */
    private Map<Integer, View> selectedViewList = new HashMap<>();

    /**
     * 价格输入限制
     */
    private InputFilter lengthFilter = new InputFilter() {
        // Limits the price to at most three integer digits and two decimals; returning "" rejects
        // the typed text and returning null accepts it as typed.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A dot typed into an empty field is turned into "0.", so the value always starts with
            // a digit.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String dValue = dest.toString();
            // Once a dot exists, digits are still allowed in the integer part but not in a full
            // two-digit fraction: for "12.34" an insert at dstart 5 gives 5-5=0<3 and is rejected,
            // while one at dstart 0 gives 5≥3 and passes the filter.
            if (dValue.contains(".")) {
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    if (dotValue.length() == 2 && dest.length() - dstart < 3) {
                        return "";
                    }
                }
            }else if(source.equals(".")){
                // A new dot may leave at most two digits after it: in "123" a dot at dend 0 leaves
                // 3 and is rejected, and a dot at dend 1 leaves 2 and gives "1.23".
                if(dest.length()-dend>2){
                    return "";
                }
            }
            else {
                // With no dot present, a fourth character is refused, so the integer part stops at
                // three digits.
                if (dest.toString().length() == 3) {
                    return "";
                }
            }
            // null tells the framework to keep the source text unchanged.
            return null;
        }
    };

    /**
     * Binds every view and installs all listeners; it runs once from initUI before any network
     * data arrives.
     */
    private void findViews() {
        tvCjh = findViewById(R.id.tvCjh);
        ivPz = findViewById(R.id.ivPz);
        rcyList = findViewById(R.id.rcyList);
        etPrice = findViewById(R.id.etPrice);
        tvAddress = findViewById(R.id.tvAddress);
        tvClbq = findViewById(R.id.tvClbq);
        tvPriceFh = findViewById(R.id.tvPriceFh);
        tagBq = findViewById(R.id.tagBq);
        tvTj = findViewById(R.id.tvTj);
        tvTy = findViewById(R.id.tvTy);

        ivJygz = findViewById(R.id.ivJygz);
        tvJygz = findViewById(R.id.tvJygz);
        tvTitle = findViewById(R.id.tvTitle);
        rcyList = findViewById(R.id.rcyList);

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The price unit symbol is grey while the field is empty and orange once anything
                // is typed.
                if (StringUtil.isEmpty(s.toString())) {
                    tvPriceFh.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvPriceFh.setTextColor(Color.parseColor("#FF6536"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Replaces any filters set in the layout with the price filter alone.
        InputFilter[] filters = {lengthFilter};
        etPrice.setFilters(filters);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("卖二手车");

        //车辆照片
        ivPz.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The dialog asks which photo is wanted and passes its type back before the picker
                // is launched; the result returns through onActivityResult.
                SelectSellCarsDialog selectSellCarsDialog = new SelectSellCarsDialog(BaseActivity.context,
                        new SelectPhonoDialog.ClickListener() {
                            @Override
                            public void click(int type) {
                                // It must be stored before the picker opens, because
                                // onActivityResult only receives the image path and relies on this
                                // value to choose the OCR endpoint.
                                selectPhonoType = type;
                                SelectPhotoUtil.photo(SellingCarsActivity.this);
                            }
                        });
                selectSellCarsDialog.show();
            }
        });
        //卖车城市
        tvAddress.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The chosen city does not come back as an activity result but as a
                // SelectCityEvent3 posted on EventBus, handled by selectCityEvent3.
                gotoAct(SelectCityActivity2.class);
            }
        });
        //交易规则勾选
        ivJygz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and the agree text share one toggle, so tapping either flips the same
                // flag and icon.
                isTy = !isTy;
                ivJygz.setImageResource(isTy ? R.mipmap.ico_jygz_click : R.mipmap.ico_jygz_noclick);
            }
        });
        //同意
        tvTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTy = !isTy;
                ivJygz.setImageResource(isTy ? R.mipmap.ico_jygz_click : R.mipmap.ico_jygz_noclick);
            }
        });
        //交易规则
        tvJygz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rules page from the cached data; if nothing is cached, tradingRules
                // fetches it and then opens the same page.
                if (tradingRulesData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tradingRulesData.getAdd_rules_url());
                    bundle.putString("title", "车辆上架规则");
                    gotoActBundle(WebActivity.class, bundle);
                } else {
                    tradingRules();
                }
            }
        });
        //提交
        tvTj.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // With no stored memberId the user is sent to log in, and none of the form is
                // checked.
                if (StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId", ""))) {
                    gotoAct(LoginActivity.class);
                } else {
                    //车架号
                    if (StringUtil.isEmpty(tvCjh.getText().toString())) {
                        ToastUtil.show(SellingCarsActivity.this, "请输入车架号!");
                        return;
                    }
                    if (StringUtil.isEmpty(typeId)) {
                        ToastUtil.show(SellingCarsActivity.this, "请选择车辆类型!");
                        return;
                    }
                    if (StringUtil.isEmpty(etPrice.getText().toString())) {
                        ToastUtil.show(SellingCarsActivity.this, "请输入价格!");
                        return;
                    }
                    // The filter can leave values like "0." or "0.00", which parse to 0 and are
                    // refused here; an empty field is already caught above, so the parse has text
                    // to read.
                    if (Double.parseDouble(etPrice.getText().toString()) == 0) {
                        ToastUtil.show(SellingCarsActivity.this, "请输入正确的价格");
                        return;
                    }
                    // regionCode is only set after the server accepts the city, so this also
                    // blocks a city that was picked but rejected.
                    if (StringUtil.isEmpty(regionCode)) {
                        ToastUtil.show(SellingCarsActivity.this, "请选择卖车城市!");
                        return;
                    }
                    if (!isTy) {
                        ToastUtil.show(SellingCarsActivity.this, "请阅读同意《车辆上架规则》");
                        return;
                    }

                    //车辆标签选择 --可过户和不可过户、含挂车和不含挂车需二选一
                    Set<Integer> set = tagBq.getSelectedList();
                    if (checkLabel == null) {
                        checkLabel = new ArrayList<>();
                    }
                    checkLabel.clear();
                    // Selected positions are turned into label names through vehicleLabelList,
                    // which matches the adapter in use because both label loaders fill it and
                    // mVals in the same order.
                    if (set.size() > 0) {
                        //遍历选中的标签
                        for (Integer index : set) {
                            checkLabel.add(vehicleLabelList.get(index).getLabel_name());
                        }
                    }
                    // Transferable and non-transferable are mutually exclusive labels; selecting
                    // both stops submission.
                    if (checkLabel.contains("可过户") && checkLabel.contains("不可过户")) {
                        ToastUtil.show(SellingCarsActivity.this,"不可同时选择可过户和不可过户");
                        return;
                    }
                    // With-trailer and without-trailer are likewise mutually exclusive.
                    if (checkLabel.contains("含挂车") && checkLabel.contains("不含挂车")) {
                        Toast.makeText(SellingCarsActivity.this, "不可同时选择含挂车和不含挂车", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For the type shown as 牵引车, one of the two trailer labels must be chosen;
                    // other types may select neither.
                    if ("牵引车".equals(tvCheXing.getText().toString())) {
                        if (!(checkLabel.contains("含挂车") || checkLabel.contains("不含挂车"))) {
                            Toast.makeText(SellingCarsActivity.this, "含挂车和不含挂车标签须选择其中一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    //提交
                    submitOldVehicle();
                }

            }
        });
        //输入车架不能输入特殊符号
        tvCjh.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only ASCII letters and digits can be typed into the frame-number field; any
                // other character is dropped by the key listener.
                char[] accetpt = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890").toCharArray();
                return accetpt;
            }

            @Override
            public int getInputType() {
                // Reported as the field's input type by this key listener.
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        tvCjh.setHint("扫描行驶证正面或手动输入");
        //车型
        tvCheXing = findViewById(R.id.tvCheXing);
        // tvCheXing is assigned at the end of findViews; the submit handler and the picker read it
        // only on later clicks, after this assignment.
        tvCheXing.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The picker opens only once oldVehicleCriteria has filled the type names; until
                // then the tap does nothing.
                if (cheXingList == null || cheXingList.size() == 0) {
                    return;
                }
                show(v, 0);
            }
        });
    }

    /**
     * Builds a new single-column picker over cheXingList on each call; choosing an entry sets the
     * shown type, looks up its id and reloads the labels.
     */
    private void show(View v, int type) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (cheXingList == null) {
                    return;
                }
                // options1 indexes cheXingList, which was built in vehicleTypeList order, so the
                // name can be matched back to a type entry.
                cheXingName = cheXingList.get(options1);
                tvCheXing.setText(StringUtil.getString(cheXingName));
                if (vehicleTypeList == null) {
                    return;
                }
                // The first type whose name equals the choice wins; if no name matches, typeId
                // keeps its earlier value and the labels are not reloaded.
                for (int i = 0; i < vehicleTypeList.size(); i++) {
                    if (cheXingName.equals(vehicleTypeList.get(i).getType_name())) {
                        typeId = vehicleTypeList.get(i).getType_id();
                        // 根据车型ID加载对应的标签
                        loadLabelByVehicleType();
                        break;
                    }
                }
            }
        }).setTitleText("")
                .setDividerColor(getResources().getColor(R.color.cp_color_gray_light))
                .setCancelColor(getResources().getColor(R.color.c_9))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The picker shows cheXingList as it stands when opened.
        pvOptions.setPicker(cheXingList);
        pvOptions.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selling_cars;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // The registration check keeps a repeated initUI from registering twice; it is removed
        // again in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
        //获取车型-车辆标签列表
        oldVehicleCriteria();
        // Urgent-sale flag defaults to 1 when the launching intent does not carry it.
        if (getIntent() != null) {
            anxiousSale = getIntent().getIntExtra("anxiousSale", 1);//是否急售（0 是，1 否）默认 否
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the request code checked for picker results; other codes and non-OK results are
        // ignored.
        if (requestCode == 909) {
            // 图片、视频、音频选择结果回调
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Only the first chosen item is used; its real path is preferred, and getPath
                    // is the fallback when the real path is null or empty.
                    if (!(selectList.get(0).getRealPath() == null || "".equals(selectList.get(0).getRealPath()))) {
                        if (selectPhonoType == 1) {
                            ocrOfTravelLicense(selectList.get(0).getRealPath());
                        } else {
                            sellOcrOfVin(selectList.get(0).getRealPath());
                        }
                    } else {
                        if (selectPhonoType == 1) {
                            ocrOfTravelLicense(selectList.get(0).getPath());
                        } else {
                            sellOcrOfVin(selectList.get(0).getPath());
                        }
                    }
                }
            }
        }

    }

    /**
     * 选取图片成功后，掉接口
     *
     * @param imagePath
     */
    private void ocrOfTravelLicense(final String imagePath) {
        showWaitDialog();
        new UiTask() {
            // Carries the response body from onRun to onUiRun; it stays null when offline or when
            // the upload throws, and onUiRun then only hides the wait dialog.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("side", "face");
                try {
                    if (NetworkUtil.getNetWorkStatus(SellingCarsActivity.this)) {
                        List<FileParam> fileParams = new ArrayList<>();
                        // The image is compressed by BitmapUtil before it is attached as the
                        // single upload file.
                        fileParams.add(new FileParam("", null, BitmapUtil.compressImage(imagePath)));
                        string = HttpUtils.getUploadFiles("sell/ocrOfTravelLicense", basePost, fileParams);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                Log.d("xyz-----", string.toString());
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    // Only code 200 is parsed into the bean; any other code shows the server's
                    // msg.
                    if (code == 200) {
                        OcrOfTravelLicenseBean ocrOfTravelLicenseBean = HttpUtils.fromJson(string, OcrOfTravelLicenseBean.class);
                        // A missing extend or data block ends handling silently, leaving the form
                        // unchanged.
                        if (ocrOfTravelLicenseBean == null || ocrOfTravelLicenseBean.getExtend() == null || ocrOfTravelLicenseBean.getExtend().getData() == null) {
                            return;
                        }
                        //车架号
                        if (StringUtil.isEmpty(ocrOfTravelLicenseBean.getExtend().getData().getVin())) {
                            ToastUtil.show(SellingCarsActivity.this, "无法识别车架号");
                        } else {
                            tvCjh.setText(StringUtil.getString(ocrOfTravelLicenseBean.getExtend().getData().getVin()));
                        }
                        //行驶证照片地址
                        drivingPermit = ocrOfTravelLicenseBean.getExtend().getData().getImgUrl();
                        //车型
                        typeId = ocrOfTravelLicenseBean.getExtend().getData().typeId;
                        // A null type id is normalised to "" so the submit check treats it as no
                        // type selected.
                        if (typeId == null) {
                            typeId = "";
                        }
                        // The shown type name and the label set change only when OCR returned a
                        // type id; otherwise the previous selection text stays as it was.
                        if (!"".equals(typeId)) {
                            tvCheXing.setText(ocrOfTravelLicenseBean.getExtend().getData().typeName);
                            // 根据车型ID加载对应的标签
                            loadLabelByVehicleType();
                        }
                    } else {
                        ToastUtil.show(SellingCarsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 选取图片成功后，掉接口
     *
     * @param imagePath
     */
    private void sellOcrOfVin(final String imagePath) {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(SellingCarsActivity.this)) {
                        List<FileParam> fileParams = new ArrayList<>();
                        fileParams.add(new FileParam("", null, BitmapUtil.compressImage(imagePath)));
                        // Only the file is uploaded; the BasePost carries no parameters.
                        string = HttpUtils.getUploadFiles(InterfaceUrlContent.sellOcrOfVinUrl, basePost, fileParams);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                Log.d("xyz-----", string.toString());
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        OcrOfTravelLicenseBean ocrOfTravelLicenseBean = HttpUtils.fromJson(string, OcrOfTravelLicenseBean.class);
                        if (ocrOfTravelLicenseBean == null || ocrOfTravelLicenseBean.getExtend() == null || ocrOfTravelLicenseBean.getExtend().getData() == null) {
                            return;
                        }
                        //车架号
                        if (StringUtil.isEmpty(ocrOfTravelLicenseBean.getExtend().getData().getVin())) {
                            ToastUtil.show(SellingCarsActivity.this, "无法识别车架号");
                        } else {
                            tvCjh.setText(StringUtil.getString(ocrOfTravelLicenseBean.getExtend().getData().getVin()));
                        }
                        //行驶证照片地址
                        drivingPermit = ocrOfTravelLicenseBean.getExtend().getData().getImgUrl();
                        //车型
                        typeId = ocrOfTravelLicenseBean.getExtend().getData().typeId;
                        if (typeId == null) {
                            typeId = "";
                        }
                        // An empty type id leaves the type text and labels as they were.
                        if (!"".equals(typeId)) {
                            tvCheXing.setText(ocrOfTravelLicenseBean.getExtend().getData().typeName);
                            // 根据车型ID加载对应的标签
                            loadLabelByVehicleType();
                        }
                    } else {
                        ToastUtil.show(SellingCarsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * 获取车型-车辆标签列表
     * 地址:  sell/oldVehicleCriteria
     */
    private void oldVehicleCriteria() {
        // Uses a fresh MyOkHttp client rather than the one from getOkHttp used by the other
        // requests.
        HttpUtils.getBaseDataReturn(SellingCarsActivity.this, new MyOkHttp(), "sell/oldVehicleCriteria", null, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String results) {
                if (results == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        OldVehicleCriteriaBean oldVehicleCriteriaBean = HttpUtils.fromJson(results, OldVehicleCriteriaBean.class);
                        if (oldVehicleCriteriaBean == null || oldVehicleCriteriaBean.getExtend() == null || oldVehicleCriteriaBean.getExtend().getData() == null) {
                            ToastUtil.show(SellingCarsActivity.this, "加载数据失败！");
                            return;
                        }
                        // 1-车型集合
                        vehicleTypeList = oldVehicleCriteriaBean.getExtend().getData().getVehicleTypeList();
                        // With no types returned, the grid is never created and the picker stays
                        // disabled because cheXingList remains empty.
                        if (vehicleTypeList != null && vehicleTypeList.size() > 0) {
                            initRV();
                            // Names are appended, not replaced, so the list is built for a single
                            // load.
                            for (int i = 0; i < vehicleTypeList.size(); i++) {
                                cheXingList.add(vehicleTypeList.get(i).getType_name());
                            }
                        }
                        // 2-标签集合
                        vehicleLabelList = oldVehicleCriteriaBean.getExtend().getData().getVehicleLabelList();
                        if (vehicleLabelList != null && vehicleLabelList.size() > 0) {
                            for (int i = 0; i < vehicleLabelList.size(); i++) {
                                mVals.add(vehicleLabelList.get(i).getLabel_name());
                            }
                            // This first label adapter only restyles tags and shows the trailer
                            // hint; it does not record entries in selectedList.
                            TagAdapter<String> labelAdapter = new TagAdapter<String>(mVals) {
                                @Override
                                public View getView(FlowLayout parent, int position, String o) {
                                    TextView tv = (TextView) LayoutInflater.from(SellingCarsActivity.this).inflate(R.layout.item_tag_bq, tagBq, false);
                                    tv.setText(o);
                                    return tv;
                                }

                                @Override
                                public void onSelected(int position, View view) {
                                    super.onSelected(position, view);
                                    TextView textView = (TextView) view;
                                    textView.setBackgroundResource(R.drawable.shape_bg_2f88ff_3);
                                    textView.setTextColor(Color.parseColor("#ffffff"));
                                    //挂车弹窗提示
                                    if ("含挂车".equals(mVals.get(position))) {
                                        guaCheHintDialog = new BaseHintDialog2(SellingCarsActivity.this, "提示", "挂车可单独发布出售", new BaseHintDialog2.ClickListener() {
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
                                    TextView textView = (TextView) view;
                                    textView.setBackgroundResource(R.drawable.shape_bg_eef2f6_3);
                                    textView.setTextColor(Color.parseColor("#7e7e7e"));
                                }
                            };
                            tagBq.setAdapter(labelAdapter);
                        }
                    } else {
                        ToastUtil.show(SellingCarsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, String error_msg) {
                ToastUtil.show(SellingCarsActivity.this, StringUtil.getString(error_msg));
            }
        });
    }

    /**
     * Creates the three-column grid adapter on first call and then loads vehicleTypeList into it;
     * later calls only replace the data.
     */
    private void initRV() {
        if (mAdapter == null) {
            mAdapter = new CommonRvAdapter<OldVehicleCriteriaBean.ExtendBean.DataBean.VehicleTypeListBean>(R.layout.item_pending_list) {
                @Override
                protected void convert(CommonViewHolder holder, OldVehicleCriteriaBean.ExtendBean.DataBean.VehicleTypeListBean bean, final int position) {
                    TextView tvName = (TextView) holder.getView(R.id.tvName);
                    holder.setText(R.id.tvName, StringUtil.getString(bean.getType_name()));
                    // Highlighting comes from each bean's check flag, so the flag must be updated
                    // before notifyDataSetChanged for the grid to redraw correctly.
                    if (bean.isCheck()) {
                        tvName.setBackgroundResource(R.drawable.shape_bg_f1f9ff_2_line_39a4ff);
                        tvName.setTextColor(Color.parseColor("#39a4ff"));
                    } else {
                        tvName.setBackgroundResource(R.drawable.shape_bg_00000000_2_line_e0e0e0);
                        tvName.setTextColor(Color.parseColor("#545962"));
                    }
                    holder.getView(R.id.tvName).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After the first click, the previously checked item (shangNum) is
                            // unchecked before the new one is checked, leaving one highlighted
                            // item among grid clicks.
                            if (vehicleTypeClickNum != 0) {
                                vehicleTypeList.get(shangNum).setCheck(false);
                                shangNum = position;
                            } else {
                                vehicleTypeClickNum = 1;
                                shangNum = position;
                            }
                            vehicleTypeList.get(position).setCheck(true);
                            // A grid click sets typeId directly; it does not change the picker
                            // text or reload labels.
                            typeId = vehicleTypeList.get(position).getType_id();
                            notifyDataSetChanged();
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
            CustomGridManager customGridManager = new CustomGridManager(this, 3, GridLayoutManager.VERTICAL, false);
            rcyList.setLayoutManager(customGridManager);
            rcyList.setAdapter(mAdapter);
        }
        // Called after the adapter exists, so it fills the grid on both the first and later calls.
        mAdapter.setNewData(vehicleTypeList);
    }


    /**
     * 判断当前选择的城市是否可以进行卖车、买车等相关的业务
     * 地址:  sell/validateArrowSell
     */
    private void validateArrowSell(final SelectCityEvent3 cityEvent3) {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        // The city's code is sent as regionCode.
        list.add(new JsonBean("regionCode", cityEvent3.getCode()));
        HttpUtils.getBaseDataReturn(SellingCarsActivity.this, getOkHttp(), "sell/validateArrowSell", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String results) {
                hideWaitDialog();
                if (results == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    int code = jsonObject.getInt("code");
                    // Even on 200 the city is accepted only if the reply carries an extend data
                    // block; without it a failure toast shows and regionCode is not changed.
                    if (code == 200) {
                        ValidateArrowSellBean validateArrowSellBean = HttpUtils.fromJson(results, ValidateArrowSellBean.class);
                        if (validateArrowSellBean == null || validateArrowSellBean.getExtend() == null || validateArrowSellBean.getExtend().getData() == null) {
                            ToastUtil.show(SellingCarsActivity.this, "加载数据失败！");
                            return;
                        }
                        tvAddress.setText(cityEvent3.getFull_name());
                        regionCode = cityEvent3.getCode();
                    } else if (code == 121) {
                        // For code 121 the reply's data is concatenated with "" and shown as a
                        // toast; the city is not stored.
                        ValidateArrowSellBean validateArrowSellBean = HttpUtils.fromJson(results, ValidateArrowSellBean.class);
                        if (validateArrowSellBean == null || validateArrowSellBean.getExtend() == null || validateArrowSellBean.getExtend().getData() == null) {
                            ToastUtil.show(SellingCarsActivity.this, "加载数据失败！");
                            return;
                        }
                        ToastUtil.show(SellingCarsActivity.this, validateArrowSellBean.getExtend().getData() + "");
                    } else {
                        ToastUtil.show(SellingCarsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures show the error text and close the wait dialog; the city and regionCode are
            // left unchanged.
            @Override
            public void onFailure(int type, String error_msg) {
                ToastUtil.show(SellingCarsActivity.this, StringUtil.getString(error_msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * 交易规则查看
     * 地址:  mine/tradingRules
     */
    private void tradingRules() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(SellingCarsActivity.this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String results) {
                hideWaitDialog();
                if (results == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        TradingRulesBean bean = HttpUtils.fromJson(results, TradingRulesBean.class);
                        // An empty data list ends handling without opening the page or caching
                        // anything.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null || bean.getExtend().getData().size() <= 0) {
                            return;
                        }
                        tradingRulesData = bean.getExtend().getData().get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", tradingRulesData.getAdd_rules_url());
                        bundle.putString("title", "车辆上架规则");
                        gotoActBundle(WebActivity.class, bundle);
                    } else {
                        ToastUtil.show(SellingCarsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, String error_msg) {
                ToastUtil.show(SellingCarsActivity.this, StringUtil.getString(error_msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * 提交卖车信息接口
     * 地址:  sell/submitOldVehicle
     */
    private void submitOldVehicle() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // Prefixing "" makes the value a String even if the stored memberId is read as
                // null.
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                basePost.putParam("vin", tvCjh.getText().toString());
                basePost.putParam("typeId", typeId);
                basePost.putParam("drivingPermit", drivingPermit);
                basePost.putParam("anxiousSale", anxiousSale + "");
                //车辆标签选择
                Set<Integer> set = tagBq.getSelectedList();
                // labelIds is sent only when at least one tag is selected; with none, the
                // parameter is left out.
                if (set.size() > 0) {
                    String selectStyleId = "";
                    for (Integer index : set) {
                        // Ids are joined with a trailing ";" that is cut below: selected ids 3 and
                        // 7 give "3;7;" and then "3;7".
                        selectStyleId += vehicleLabelList.get(index).getLabel_id() + ";";
                    }
                    selectStyleId = selectStyleId.substring(0, selectStyleId.length() - 1);
                    basePost.putParam("labelIds", selectStyleId);
                }
                basePost.putParam("regionCode", regionCode);
                // The typed price is multiplied by 10000 before sending: "12.5" becomes 125000.0
                // and is sent as the string "125000.0".
                basePost.putParam("price", Double.parseDouble(etPrice.getText().toString()) * 10000 + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(SellingCarsActivity.this)) {
                        // When offline, string stays null, so onUiRun only hides the wait dialog.
                        string = HttpUtils.getBaseDataReturn("sell/submitOldVehicle", basePost);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    // On success this screen finishes after starting the next one, so back
                    // navigation does not return to the filled form.
                    if (code == 200) {
                        gotoAct(SubSellCarActivity.class);
                        finish();
                    } else {
                        ToastUtil.show(SellingCarsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * eventbus监听 选择城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent3(SelectCityEvent3 cityEvent3) {
        //判断当前选择的城市是否可以进行卖车、买车等相关的业务
        validateArrowSell(cityEvent3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops city events from reaching this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 根据车型ID加载对应的标签
     */
    private void loadLabelByVehicleType() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        // Uses typeId as it is when the request is built, so it must be set before this call.
        list.add(new JsonBean("typeId", typeId));
        Log.d("xyz标签-typeId-", typeId.toString());
        HttpUtils.getBaseDataReturn(SellingCarsActivity.this, getOkHttp(), InterfaceUrlContent.loadLabelByVehicleTypeUrl, list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String results) {
                hideWaitDialog();
                if (results == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Log.d("xyz标签--", results.toString());
                        OldVehicleCriteriaBean oldVehicleCriteriaBean = HttpUtils.fromJson(results, OldVehicleCriteriaBean.class);
                        if (oldVehicleCriteriaBean == null || oldVehicleCriteriaBean.getExtend() == null || oldVehicleCriteriaBean.getExtend().getData() == null) {
                            ToastUtil.show(SellingCarsActivity.this, "加载数据失败！");
                            return;
                        }

                        // Existing tag views are removed before the new adapter is set.
                        if (tagBq != null) {
                            tagBq.removeAllViews();
                        }
                        // These null checks create the collections if absent; each is then cleared
                        // so the previous type's names and selections are dropped.
                        if (vehicleLabelList == null) {
                            vehicleLabelList = new ArrayList<>();
                        }
                        if (mVals == null) {
                            mVals = new ArrayList<>();
                        }
                        // mVals is cleared here and refilled below to stay index-aligned with the
                        // new vehicleLabelList.
                        mVals.clear();
                        if (selectedList == null) {
                            selectedList = new HashMap<>();
                        }
                        selectedList.clear();
                        if (selectedViewList == null) {
                            selectedViewList = new HashMap<>();
                        }
                        selectedViewList.clear();
                        // 2-标签集合
                        vehicleLabelList = oldVehicleCriteriaBean.getExtend().getData().getVehicleLabelList();

                        // If the type has no labels, mVals stays empty and the new adapter shows
                        // no tags.
                        if (vehicleLabelList != null && vehicleLabelList.size() > 0) {
                            for (int i = 0; i < vehicleLabelList.size(); i++) {
                                mVals.add(vehicleLabelList.get(i).getLabel_name());
                            }
                        }
                        // Unlike the first label adapter, this one records each selected label
                        // name with its position in selectedList.
                        tagAdapter = new TagAdapter<String>(mVals) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = (TextView) LayoutInflater.from(SellingCarsActivity.this).inflate(R.layout.item_tag_bq, tagBq, false);
                                tv.setText(o);
                                return tv;
                            }

                            @Override
                            public void onSelected(int position, View view) {
                                super.onSelected(position, view);
                                TextView textView = (TextView) view;
                                textView.setBackgroundResource(R.drawable.shape_bg_2f88ff_3);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                                //挂车弹窗提示
                                if ("含挂车".equals(mVals.get(position))) {
                                    guaCheHintDialog = new BaseHintDialog2(SellingCarsActivity.this, "提示", "挂车可单独发布出售", new BaseHintDialog2.ClickListener() {
                                        @Override
                                        public void click() {
                                            guaCheHintDialog.dismiss();
                                        }
                                    });
                                    guaCheHintDialog.show();
                                }
                                // A repeated name would overwrite the earlier entry, since the map
                                // is keyed by label name.
                                selectedList.put(mVals.get(position), position);
                            }

                            @Override
                            public void unSelected(int position, View view) {
                                super.unSelected(position, view);
                                TextView textView = (TextView) view;
                                textView.setBackgroundResource(R.drawable.shape_bg_eef2f6_3);
                                textView.setTextColor(Color.parseColor("#7e7e7e"));
                                // The view's selected state is cleared as well as its colours.
                                textView.setSelected(false);
                            }
                        };
                        // Setting the new adapter makes tagBq's selected positions refer to the
                        // reloaded list, which the submit handler and submitOldVehicle read
                        // through vehicleLabelList.
                        tagBq.setAdapter(tagAdapter);
                    } else {
                        ToastUtil.show(SellingCarsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, String error_msg) {
                ToastUtil.show(SellingCarsActivity.this, StringUtil.getString(error_msg));
                hideWaitDialog();
            }
        });
    }


}
