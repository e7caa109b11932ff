/*
 * Fills the left panel of a shop detail screen. rcyList1 shows either the shop's vehicles (flag 0)
 * or its services (any other flag), and rcyList2 shows its reviews. initUI registers with the
 * default EventBus, reads flag, shopId and typeId from the arguments and wires the review link.
 * List content comes only from a ComPanyDelEvent delivered on the main thread. The adapters are
 * built on the first event, the load field lets only the first non-null event fill the lists, and
 * onDestroy unregisters the subscriber.
 */
package com.example.kagebang_user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.NewCarActivity;
import com.example.kagebang_user.activity.UserPjActivity;
import com.example.kagebang_user.bean.ShopInfoBean;
import com.example.kagebang_user.bean.event.ComPanyDelEvent;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.lxtool.util.PlayerUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.MyLinearLayoutManager;
import com.example.kagebang_user.view.Star;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商户详情->左侧商户个人中心
public class ComPanyLeftFragment extends BaseFragmentGet {
    /**
     * rcyList1 holds vehicles or services depending on flag; rcyList2 always holds reviews.
     */
    private RecyclerView rcyList1, rcyList2;
    private TextView tvPj;
    /**
     * initRV creates mAdapter1 only when flag is 0 and mAdapter2 otherwise, so one of them stays
     * null; mAdapter3 is always created, and its null state tells whether the adapters have been
     * built.
     */
    private CommonRvAdapter mAdapter1, mAdapter2, mAdapter3;
    private int flag;//0==车商，1==服务商
    private String shopId;
    private String typeId;
    /**
     * Stays 0 until the first non-null event is applied, then 1 for the rest of the fragment's
     * life; nothing resets it.
     */
    private int load = 0;

    private void findViews(View contextView) {
        rcyList1 = contextView.findViewById(R.id.rcyList1);
        rcyList2 = contextView.findViewById(R.id.rcyList2);
        tvPj = contextView.findViewById(R.id.tvPj);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_left;
    }

    @Override
    public void initUI(View contextView, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this check lets initUI run
        // more than once on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews(contextView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys leave flag at 0, which is vehicle mode, and leave shopId and typeId
            // null.
            flag = bundle.getInt("flag");
            shopId = bundle.getString("shopId");//商户id
            typeId = bundle.getString("typeId");

        }
        tvPj.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                //跳--用户评价
                if (!StringUtil.isEmpty(shopId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    gotoActBundle(UserPjActivity.class, bundle);
                }
            }
        });
    }

    private void initRV() {
        // Flag 0 binds vehicle rows and any other value binds service rows; both go into rcyList1
        // with scrolling turned off on its layout manager.
        if (flag == 0) {
            mAdapter1 = new CommonRvAdapter<ShopInfoBean.ExtendBean.DataBean.VehicleInfoListBean>(R.layout.item_car_list_new) {
                @Override
                protected void convert(CommonViewHolder helper, ShopInfoBean.ExtendBean.DataBean.VehicleInfoListBean item, int position) {
                    ImageView ivXc = helper.getView(R.id.ivXc);
                    ImageView ivImg = helper.getView(R.id.ivImg);
                    View viewYy = helper.getView(R.id.viewYy);
                    TextView tvYy = helper.getView(R.id.tvYy);
                    TextView tvNum = helper.getView(R.id.tvNum);
                    // These views are hidden on every bind, so vehicle rows here never show the
                    // appointment or number fields.
                    viewYy.setVisibility(View.GONE);
                    tvYy.setVisibility(View.GONE);
                    tvNum.setVisibility(View.INVISIBLE);

                    ImageShow.showImgCircle(item.getVehicleCoverImgUrl(), getContext(), ivImg, (int) getResources().getDimension(R.dimen.dp_4));
                    helper.setText(R.id.tvName, StringUtil.getString(item.getVehicleTitle()));
                    helper.setText(R.id.tvPrice, PlayerUtils.yuanToWan(item.getPrice() + "") + "万");
                    helper.setText(R.id.tvContext, StringUtil.getString(item.getProductDateLabel()));
                    // The 出厂 marker shows only when the production-date label contains that text;
                    // a null or empty label hides it.
                    if (!StringUtil.isEmpty(item.getProductDateLabel())) {
                        ivXc.setVisibility(item.getProductDateLabel().contains("出厂") ? View.VISIBLE : View.GONE);
                    } else {
                        ivXc.setVisibility(View.GONE);
                    }
                    helper.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onMyClickClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("category", 1);//0详情页是买车，1：商家详情页是新车, 2： 所有功能区外的新车
                            bundle.putString("vehicleId", item.getVehicleId());//车辆ID
                            // The vehicleId goes to NewCarActivity together with the typeId taken
                            // from this fragment's arguments.
                            bundle.putString("typeId", typeId);
                            gotoActBundle(NewCarActivity.class, bundle);
                        }
                    });
                }
            };
            mAdapter1.setDefEmptyView(getContext());
            mAdapter1.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getContext());
            myLinearLayoutManager.setScrollEnabled(false);
            rcyList1.setLayoutManager(myLinearLayoutManager);
            rcyList1.setAdapter(mAdapter1);
        } else {
            mAdapter2 = new CommonRvAdapter<ShopInfoBean.ExtendBean.DataBean.ServiceInfoListBean>(R.layout.item_select_service) {
                @Override
                protected void convert(CommonViewHolder helper, ShopInfoBean.ExtendBean.DataBean.ServiceInfoListBean item, int position) {
                    helper.setText(R.id.tvLable, StringUtil.getString(item.getQualification()));
                    helper.setText(R.id.tvName, StringUtil.getString(item.getServiceName()));
                    //租车方式 (1-经济型租车,2-全款购,3-融资购车)
                    helper.setText(R.id.tvType, "("+StringUtil.getString(item.getRentMode()) +")");
                    // Loan and staging number are added to the text as they are, so a loan of 7
                    // reads 最高可贷7成 and 12 instalments read 12期.
                    helper.setText(R.id.tvDjc, "最高可贷" + StringUtil.getString(item.getLoan() + "") + "成");
                    helper.setText(R.id.tvFqs, StringUtil.getString(item.getStagingNumber()+"") + "期");
                    // Rate and yearly cost go through PlayerUtils.formatZero before the % and ¥
                    // text is added.
                    helper.setText(R.id.tvNll,  PlayerUtils.formatZero(item.getAnnualRate()) + "%");
                    helper.setText(R.id.tvGlf, "管理费：每年¥" + PlayerUtils.formatZero(item.getAnnualCost()) + " / " + StringUtil.getString(item.getCollectionYear()+"") + "年起收");
                    helper.setText(R.id.tvHint, "三者责任险不低于" + StringUtil.getString(item.getInsuredAmount()+""));
                    // Service rows register a click listener whose body is empty.
                    helper.getView(R.id.llLayout).setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onMyClickClick(View v) {

                        }
                    });
                }
            };
            mAdapter2.setDefEmptyView(getContext());
            mAdapter2.setDefEmptyViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getContext());
            myLinearLayoutManager.setScrollEnabled(false);
            rcyList1.setLayoutManager(myLinearLayoutManager);
            rcyList1.setAdapter(mAdapter2);
        }

        // The review adapter is built in both modes.
        mAdapter3 = new CommonRvAdapter<ShopInfoBean.ExtendBean.DataBean.OrderAppraiseListBean>(R.layout.item_pj) {
            @Override
            protected void convert(CommonViewHolder helper, ShopInfoBean.ExtendBean.DataBean.OrderAppraiseListBean item, int position) {
                helper.setText(R.id.tvName, StringUtil.getString(item.getNickname()));
                helper.setText(R.id.tvComment, StringUtil.getString(item.getAppraiseContent() + ""));
                helper.setText(R.id.tvTime, StringUtil.getString(item.getAppraiseDate() + ""));

                Star star = helper.getView(R.id.star);
                // An empty score shows zero stars and the text 0; otherwise the same string sets
                // the star mark, parsed as a float, and also the score label.
                if (StringUtil.isEmpty(item.getScore())) {
                    star.setMark(0);
                    helper.setText(R.id.tvPf, "0");
                } else {
                    star.setMark(Float.parseFloat(item.getScore() + ""));
                    helper.setText(R.id.tvPf, item.getScore());
                }
                // The avatar uses the showImgCircle overload that takes no corner size.
                ImageShow.showImgCircle(item.getAvatarUrl(), getContext(), (ImageView) helper.getView(R.id.ivImg));
            }
        };
        mAdapter3.setDefEmptyView(getContext());
        mAdapter3.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Reviews also use a layout manager with scrolling turned off.
        MyLinearLayoutManager myLinearLayoutManager1 = new MyLinearLayoutManager(getContext());
        myLinearLayoutManager1.setScrollEnabled(false);
        rcyList2.setLayoutManager(myLinearLayoutManager1);
        rcyList2.setAdapter(mAdapter3);
    }

    /**
     * 收到商户数据后填充左侧列表，只处理一次
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comPanyDelEvent(ComPanyDelEvent event) {
        // initRV waits for the first event and runs even when that event is null; once mAdapter3
        // is set, this check keeps it from running a second time.
        if (mAdapter3 == null) {
            initRV();
        }
        if (event != null) {
            // After one event has been applied, later ones are ignored: a second ComPanyDelEvent
            // with new reviews leaves the first list on screen.
            if (load == 1) {
                return;
            }
            load = 1;
            // The list that matches flag is filled and rcyList1 shown; a null or empty list hides
            // rcyList1 instead.
            if (flag == 0) {
                if (event.getVehicleInfoList() != null && event.getVehicleInfoList().size() > 0) {
                    mAdapter1.setNewData(event.getVehicleInfoList());
                    rcyList1.setVisibility(View.VISIBLE);
                } else {
                    rcyList1.setVisibility(View.GONE);
                }
            } else {
                if (event.getServiceInfoList() != null && event.getServiceInfoList().size() > 0) {
                    mAdapter2.setNewData(event.getServiceInfoList());
                    rcyList1.setVisibility(View.VISIBLE);
                } else {
                    rcyList1.setVisibility(View.GONE);
                }
            }
            // Reviews follow the same rule for rcyList2.
            if (event.getOrderAppraiseList() != null && event.getOrderAppraiseList().size() > 0) {
                mAdapter3.setNewData(event.getOrderAppraiseList());
                rcyList2.setVisibility(View.VISIBLE);
            } else {
                rcyList2.setVisibility(View.GONE);
            }
        }
    }


    //防止事件没有解除
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initUI; the isRegistered check skips the unregister
        // call when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
