/*
 * Lists the member's bank cards from mine/bankList and lets the user add one. bankList fills the
 * adapter and toggles two ShadowLayouts: sl1 when at least one card came back, sl2 otherwise. Two
 * add buttons call validateCertificationStatus: llAddBank1 in the fragment layout and llAddBank in
 * the view attached as the adapter's footer. That call queries buy/validateCertificationStatus and
 * then either opens AddBrankActivity or shows a hint dialog that leads to SmrzActivity. Tapping a
 * card row opens AddBrankActivity with that card's fields, and an AddBrankEvent reloads the list.
 */
package com.example.kagebang_user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.AddBrankActivity;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.bean.BankList;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.ValidateCertificationStatusBean;
import com.example.kagebang_user.bean.event.AddBrankEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletFragment2 extends BaseFragmentGet {
    private RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    /**
     * Shown one at a time by bankList, depending on whether the response held any cards.
     */
    private ShadowLayout sl1, sl2;
    private LinearLayout llAddBank1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_wallet2;
    }

    @Override
    public void initUI(View parent, Bundle savedInstanceState) {
        // The isRegistered guard keeps a repeated initUI from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews(parent);
        initRV();
        bankList();
    }

    private void findViews(View parent) {
        sl1 = parent.findViewById(R.id.sl1);
        rcyList = parent.findViewById(R.id.rcyList);
        sl2 = parent.findViewById(R.id.sl2);
        llAddBank1 = parent.findViewById(R.id.llAddBank1);
        // This button and the footer's llAddBank run the same certification check before any add
        // screen opens.
        llAddBank1.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                validateCertificationStatus();

            }
        });
    }

    private void initRV() {
        mAdapter = new CommonRvAdapter<BankList.ExtendBean.DataBean>(R.layout.item_my_wallet2) {
            @Override
            protected void convert(CommonViewHolder holder, final BankList.ExtendBean.DataBean bean, int position) {
                // tvName1 shows at most the first two characters of the bank name: a
                // four-character name shows its first two, and a name of two or fewer is shown
                // whole. An empty name goes through StringUtil.getString instead.
                String bank_name = bean.getBank_name();
                if (StringUtil.isEmpty(bank_name)) {
                    holder.setText(R.id.tvName1, StringUtil.getString(bean.getBank_name()));
                } else {
                    if (bank_name != null && bank_name.length() > 2) {
                        holder.setText(R.id.tvName1, bank_name.substring(0, 2));
                    }
                    if (bank_name != null && bank_name.length() <= 2) {
                        holder.setText(R.id.tvName1, bank_name);
                    }
                }

                holder.setText(R.id.tvName2, StringUtil.getString(bank_name));

                // Card numbers of seven or more characters keep the first three and the last four
                // and mask the rest, e.g. 1234567890123456 (16 chars) becomes 123*********3456. At
                // length 7 the mask is empty and the number is unchanged; shorter numbers are
                // shown as they are.
                String cardNum = StringUtil.getString(bean.getCard_no());
                if (cardNum.length() < 7) {
                    holder.setText(R.id.tvNum, StringUtil.getString(bean.getCard_no()));
                } else {
                    String s = "";
                    // Builds exactly length - 7 asterisks, one per character between the kept
                    // prefix and suffix, so the replace below keeps the string's length.
                    for (int i = 0; i < cardNum.length() - 7; i++) {
                        s += "*";
                    }
                    StringBuilder sb = new StringBuilder(cardNum);
                    sb.replace(3, cardNum.length() - 4, s);
                    holder.setText(R.id.tvNum, sb);
                }
                // A row tap opens AddBrankActivity with flag 1 and this card's fields, whereas
                // both add buttons open it with no bundle.
                holder.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onMyClickClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 1);
                        bundle.putString("card_no", bean.getCard_no());
                        bundle.putString("bank_id", bean.getBank_id());
                        bundle.putString("owner", bean.getOwner());
                        bundle.putString("bank_name", bean.getBank_name());
                        bundle.putString("opening_bank", bean.getOpening_bank());
                        bundle.putString("id_no", bean.id_no);
                        bundle.putString("mobile_no", bean.mobile_no);
                        gotoActBundle(AddBrankActivity.class, bundle);
                    }
                });

            }
        };
        // Added with addFooterView, so this layout's add-card button sits after the last card
        // rather than above the list.
        RelativeLayout headerView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_my_wallet2_head, null);
        findHeadViews(headerView);
        mAdapter.addFooterView(headerView);

        mAdapter.setDefEmptyView(getContext());
        mAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyList.setAdapter(mAdapter);
    }

    private void findHeadViews(View headerView) {
        headerView.findViewById(R.id.llAddBank).setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                validateCertificationStatus();

            }
        });
    }

    private void bankList() {
        List<JsonBean> params = new ArrayList<>();
        params.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "mine/bankList", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int tag, String string) {
                // A null body is ignored, leaving the list and sl1/sl2 as they were.
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // getInt and the later getString throw JSONException on a missing key; the
                    // catch only prints it.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        BankList bean = HttpUtils.fromJson(string, BankList.class);
                        // A missing extend or data stops the load with a toast before the list or
                        // the sl1/sl2 visibility changes.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        List<BankList.ExtendBean.DataBean> data = bean.getExtend().getData();
                        // Clearing first means cards from a previous load are dropped before an
                        // empty response switches to sl2.
                        mAdapter.removeAll();
                        if (data != null && data.size() > 0) {
                            mAdapter.setNewData(data);
                            sl1.setVisibility(View.VISIBLE);
                            sl2.setVisibility(View.GONE);
                        } else {
                            sl1.setVisibility(View.GONE);
                            sl2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int tag, String string) {
                ToastUtil.show(getContext(), StringUtil.getString(string));
            }
        });
    }

    /**
     * Every tap on either add button sends a new request; the status is not stored between taps.
     */
    public void validateCertificationStatus() {
        List<JsonBean> params = new ArrayList<>();
        params.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(getContext(), getOkHttp(), "buy/validateCertificationStatus", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int tag, String string) {
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ValidateCertificationStatusBean bean = HttpUtils.fromJson(string, ValidateCertificationStatusBean.class);
                        if (bean == null || bean.getExtend() == null) {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        // Only data equal to "0" opens AddBrankActivity directly; any other value,
                        // including null, builds a new hint dialog whose confirm opens
                        // SmrzActivity.
                        if ("0".equals(bean.getExtend().getData())) {//已认证

                            gotoAct(AddBrankActivity.class);
                        } else {
                            //未认证
                            new BaseHintDialog(getContext(), "您还未实名认证,无法验证是否添加本人持有的银行卡,是否前往实名认证?", new BaseHintDialog.ClickListener() {
                                @Override
                                public void click() {
                                    gotoAct(SmrzActivity.class);
                                }
                            }).show();

                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int tag, String string) {
                ToastUtil.show(getContext(), StringUtil.getString(string));
            }
        });
    }

    /**
     * Reloads the card list on the main thread after an AddBrankEvent, so the adapter and sl1/sl2
     * reflect the added or changed card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddBrankEvent(AddBrankEvent event) {
        if (event != null) {
            bankList();
        }
    }

    /**
     * Unregisters the subscription made in initUI so events stop reaching this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
