/*
 * Lets the user pick a region in up to three steps by reopening this same screen, with the flag
 * extra choosing the level: 0 for provinces, 1 for cities and 2 for areas. initRV builds the
 * matching list adapter, and cityList fetches that level's rows, filtered by the regionCode passed
 * from the level above. Tapping a province or city starts a new instance one level deeper and
 * carries the names chosen so far. Tapping an area, or reaching a level the server returns empty,
 * posts a SelectCityEvent2 when type is 1 and a SelectCityEvent3 otherwise. Every open instance
 * subscribes to both events and finishes on either one, so a single post closes the whole stack of
 * pickers.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.GetAreaListByCityBean;
import com.example.kagebang_user.bean.GetCityListByProvinceBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.ProvinceListBean;
import com.example.kagebang_user.bean.event.SelectCityEvent2;
import com.example.kagebang_user.bean.event.SelectCityEvent3;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity2 extends BaseActivityGet {
    /**
     * Caller-supplied mode read from the extras. A value of 1 makes results go out as
     * SelectCityEvent2, and both 1 and 8 add the right-hand 全国 button on this screen. Only the
     * value 1 is forwarded to deeper levels, so any other type arrives there as 0 from
     * Bundle.getInt and those levels post SelectCityEvent3.
     */
    private int type;

    /**
     * Picker level, 0 when absent from the extras. Level 0 lists provinces, level 1 lists the
     * cities of the province in regionCode, and level 2 lists the areas of the city in regionCode.
     * Any other value builds no adapter and sends no request.
     */
    private int flag;
    private TextView tvRight;

    /**
     * regionCode is the parent region, used both as the request filter and as the result code when
     * the level below is empty. cityName and province are names picked on earlier levels and
     * joined into the posted label. Each stays null when its extra is absent, as province does on
     * level 0.
     */
    private String regionCode,cityName,province;


    /**
     * Only the adapter matching flag is created and the other two stay null. cityList only touches
     * the adapter for the same flag, so the two methods must agree on the flag values.
     */
    private CommonRvAdapter provinceAdapter,cityAdapter,areaAdapter;

    private RecyclerView rcyList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Registering lets every picker level in the stack receive the result event posted by the
        // deepest one. The isRegistered check matters because EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rcyList=findViewById(R.id.rcyList);

        tvTitle=findViewById(R.id.tvTitle);
        tvRight=findViewById(R.id.tvRight);

        tvTitle.setText("选择城市");

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A null bundle leaves every field at its default, which means level 0 (provinces) with
        // type 0 and no right button.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            type=bundle.getInt("type");
            flag=bundle.getInt("flag");
            regionCode=bundle.getString("regionCode");
            cityName=bundle.getString("cityName");
            province=bundle.getString("province");
        }

        // The right button posts the nationwide choice with code 000000 and closes this screen.
        // Type 1 is forwarded, so deeper levels opened with type 1 show the same button.
        if(type==1){
            initRight(tvRight, "全国", new BaseActivity.OnTvRightClick() {
                @Override
                public void click() {
                    EventBus.getDefault().post(new SelectCityEvent2("全国","000000","全国"));
                    finish();
                }
            });
        }else if(type==8){
            initRight(tvRight, "全国", new BaseActivity.OnTvRightClick() {
                @Override
                public void click() {
                    EventBus.getDefault().post(new SelectCityEvent3("全国","000000","全国"));
                    finish();
                }
            });
        }
        // initRV must run before cityList, because the response callbacks write into the adapter
        // that initRV created for this flag.
        initRV();
        cityList();
    }

    private void initRV(){
        if(flag==0){
            provinceAdapter=new CommonRvAdapter<ProvinceListBean.ExtendBean.DataBean>(R.layout.item_select_city) {
                @Override
                protected void convert(CommonViewHolder holder, ProvinceListBean.ExtendBean.DataBean bean, int position) {
                    holder.setText(R.id.tvName, StringUtil.getString(bean.getRegionName()));
                    // Opens a level-1 instance on top of this one. This instance stays open
                    // underneath until a result event finishes it.
                    holder.getView(R.id.tvName).setOnClickListener(new OnMyClickListener(){
                        @Override
                        public void onMyClickClick(View view) {
                            Bundle bundle=new Bundle();
                            bundle.putInt("flag",1);
                            if(type==1) {
                                bundle.putInt("type", 1);
                            }

                            // The province name and code travel on so that level 1 can filter
                            // cities by this code and fall back to it if the province has no
                            // cities.
                            bundle.putString("province",bean.getRegionName());
                            bundle.putString("regionCode",bean.getRegionCode());

                            gotoActBundle(SelectCityActivity2.class,bundle);
                        }
                    });
                }
            };
            provinceAdapter.setDefEmptyView(this);
            provinceAdapter.setDefEmptyViewClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                }
            });

            rcyList.setLayoutManager(new LinearLayoutManager(this));
            rcyList.setAdapter(provinceAdapter);
        }else if(flag==1){
            cityAdapter=new CommonRvAdapter<GetCityListByProvinceBean.ExtendBean.DataBean>(R.layout.item_select_city) {
                @Override
                protected void convert(CommonViewHolder holder, GetCityListByProvinceBean.ExtendBean.DataBean bean, int position) {
                    holder.setText(R.id.tvName, StringUtil.getString(bean.getRegionName()));
                    holder.getView(R.id.tvName).setOnClickListener(new OnMyClickListener(){
                        @Override
                        public void onMyClickClick(View view) {
                            Bundle bundle=new Bundle();
                            bundle.putInt("flag",2);
                            if(type==1) {
                                bundle.putInt("type", 1);
                            }
                            // province is copied from this level's own extras so that level 2 can
                            // build the full three-part label.
                            bundle.putString("province",province);
                            bundle.putString("cityName",bean.getRegionName());
                            bundle.putString("regionCode",bean.getRegionCode());

                            gotoActBundle(SelectCityActivity2.class,bundle);
                        }
                    });
                }
            };
            cityAdapter.setDefEmptyView(this);
            cityAdapter.setDefEmptyViewClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                }
            });

            rcyList.setLayoutManager(new LinearLayoutManager(this));
            rcyList.setAdapter(cityAdapter);
        }else if(flag==2){
            areaAdapter=new CommonRvAdapter<GetAreaListByCityBean.ExtendBean.DataBean>(R.layout.item_select_city) {
                @Override
                protected void convert(CommonViewHolder holder, GetAreaListByCityBean.ExtendBean.DataBean bean, int position) {
                    holder.setText(R.id.tvName, StringUtil.getString(bean.getRegionName()));
                    holder.getView(R.id.tvName).setOnClickListener(new OnMyClickListener(){
                        @Override
                        public void onMyClickClick(View view) {
                            // The label joins the three names with single spaces, so province P,
                            // city C and area A give "P C A", while the code and short name are
                            // the area's own. Both this explicit finish and this instance's
                            // subscriber call finish.
                            if(type==1){
                                EventBus.getDefault().post(new SelectCityEvent2(province+" "+cityName+" "+bean.getRegionName(),bean.getRegionCode(),bean.getRegionName()));
                            }else{
                                EventBus.getDefault().post(new SelectCityEvent3(province+" "+cityName+" "+bean.getRegionName(),bean.getRegionCode(),bean.getRegionName()));
                            }

                            finish();
                        }
                    });
                }
            };
            areaAdapter.setDefEmptyView(this);
            areaAdapter.setDefEmptyViewClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                }
            });

            rcyList.setLayoutManager(new LinearLayoutManager(this));
            rcyList.setAdapter(areaAdapter);
        }

    }

    private void cityList(){
        // The dialog is hidden at the start of onSuccess and in onFailure, whatever the response
        // holds.
        showWaitDialog();

        if(flag==0){
            HttpUtils.getBaseDataReturn(this,getOkHttp(), "home/provinceList", null, new HttpUtils.HttpResult() {
                @Override
                public void onSuccess(int tag, String result) {
                    hideWaitDialog();

                    // A null body returns with no message and leaves the list as it was.
                    if (result == null) {
                        return;
                    }

                    try {
                        JSONObject json = new JSONObject(result);

                        // Any code other than 200 shows the server's msg field. A missing code or
                        // msg field throws JSONException, which is only logged.
                        if (json.getInt("code") == 200) {
                            ProvinceListBean bean = HttpUtils.fromJson(result, ProvinceListBean.class);
                            if (bean == null || bean.getExtend() == null||bean.getExtend().getData()==null) {
                                ToastUtil.show(SelectCityActivity2.this, "加载数据失败！");
                            } else {
                                // An empty province list keeps the picker on screen with the empty
                                // view set to error type 3.
                                if(bean.getExtend().getData().size()>0){
                                    provinceAdapter.setNewData(bean.getExtend().getData());
                                }else{
                                    provinceAdapter.setDefEmptyViewErrorType(3);
                                }
                            }
                        } else {
                            ToastUtil.show(SelectCityActivity2.this, json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    ToastUtil.show(SelectCityActivity2.this, StringUtil.getString(error));
                    hideWaitDialog();

                }
            });
        }else if(flag==1){
            // The code of the province chosen on level 0 is the only request parameter.
            List<JsonBean> list=new ArrayList<>();
            list.add(new JsonBean("regionCode",regionCode));
            HttpUtils.getBaseDataReturn(this,getOkHttp(), "home/getCityListByProvince", list, new HttpUtils.HttpResult() {
                @Override
                public void onSuccess(int tag, String result) {
                    hideWaitDialog();

                    if (result == null) {
                        return;
                    }

                    try {
                        JSONObject json = new JSONObject(result);

                        if (json.getInt("code") == 200) {
                            GetCityListByProvinceBean bean = HttpUtils.fromJson(result, GetCityListByProvinceBean.class);
                            if (bean == null || bean.getExtend() == null||bean.getExtend().getData()==null) {
                                ToastUtil.show(SelectCityActivity2.this, "加载数据失败！");
                            } else {
                                // A province without cities ends the picking at province level.
                                // The posted label is the province name plus a trailing space, as
                                // in "P ", with the province's own code and name, and then this
                                // screen closes.
                                if(bean.getExtend().getData().size()>0){
                                    cityAdapter.setNewData(bean.getExtend().getData());
                                }else{
                                    cityAdapter.setDefEmptyViewErrorType(3);
                                    if(type==1){
                                        EventBus.getDefault().post(new SelectCityEvent2(province+" ",regionCode,province));
                                    }else{
                                        EventBus.getDefault().post(new SelectCityEvent3(province+" ",regionCode,province));
                                    }

                                    finish();
                                }
                            }
                        } else {
                            ToastUtil.show(SelectCityActivity2.this, json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    ToastUtil.show(SelectCityActivity2.this, StringUtil.getString(error));
                    hideWaitDialog();

                }
            });
        }else if(flag==2){
            // The code of the city chosen on level 1 is the only request parameter.
            List<JsonBean> list=new ArrayList<>();
            list.add(new JsonBean("regionCode",regionCode));
            HttpUtils.getBaseDataReturn(this,getOkHttp(), "home/getAreaListByCity", list, new HttpUtils.HttpResult() {
                @Override
                public void onSuccess(int tag, String result) {
                    hideWaitDialog();

                    if (result == null) {
                        return;
                    }

                    try {
                        JSONObject json = new JSONObject(result);

                        if (json.getInt("code") == 200) {
                            GetAreaListByCityBean bean = HttpUtils.fromJson(result, GetAreaListByCityBean.class);
                            if (bean == null || bean.getExtend() == null||bean.getExtend().getData()==null) {
                                ToastUtil.show(SelectCityActivity2.this, "加载数据失败！");
                            } else {
                                // A city without areas ends the picking at city level. The label
                                // is "P C " with a trailing space, the code is the city's, and the
                                // short name is the city name.
                                if(bean.getExtend().getData().size()>0){
                                    areaAdapter.setNewData(bean.getExtend().getData());
                                }else{
                                    areaAdapter.setDefEmptyViewErrorType(3);
                                    if(type==1){
                                        EventBus.getDefault().post(new SelectCityEvent2(province+" "+cityName+" ",regionCode,cityName));
                                    }else{
                                        EventBus.getDefault().post(new SelectCityEvent3(province+" "+cityName+" ",regionCode,cityName));
                                    }
                                    finish();
                                }
                            }
                        } else {
                            ToastUtil.show(SelectCityActivity2.this, json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    ToastUtil.show(SelectCityActivity2.this, StringUtil.getString(error));
                    hideWaitDialog();

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps later events from reaching an instance that has already been
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * 选择城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent2(SelectCityEvent2 event) {
        // Finishes this level when any picker posts a SelectCityEvent2, so every open level closes
        // together.
        if (event != null) {
            finish();
        }
    }

    /**
     * 选择城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent3(SelectCityEvent3 event) {
        // Same as the handler above, for results posted as SelectCityEvent3.
        if (event != null) {
            finish();
        }
    }
}
