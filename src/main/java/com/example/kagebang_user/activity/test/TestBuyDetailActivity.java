/*
 * Shows a fixed list of order-flow node entries and lets the user type an order number to open
 * either the buying or the selling order screen. The caller chooses the mode through the boolean
 * extra "isBuy". initUI reads that extra, looks up the views and wires the buttons. initData
 * builds the TestDetailBean list and hands both the list and the flag to TestBuyDetailAdapter. The
 * right-hand title button reveals the input row, and the search button checks the trimmed text
 * before starting BuyCarActivity or SellCarActivity with that text as "orderId".
 */
package com.example.kagebang_user.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.activity.BuyCarActivity;
import com.example.kagebang_user.activity.SellCarActivity;
import com.example.kagebang_user.adapter.test.TestBuyDetailAdapter;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestBuyDetailActivity extends BaseActivityGet {

    private ListView lv_content;
    private TestBuyDetailAdapter detailAdapter;

    /**
     * Mode flag, read once from the launching Intent; it stays false when there are no extras or
     * no "isBuy" key. It chooses the target screen on search and is also passed to the adapter
     * through setBuy.
     */
    private boolean isBuy = false;
    /**
     * Container of the order-number input; the right title button makes it visible, and nothing in
     * this class hides it again.
     */
    private LinearLayout ll_content;
    private EditText et_content;
    private TextView tv_search;

    @Override
    protected void initUI() {
        // getExtras can return null when the Intent carried no extras, so the null check keeps
        // isBuy at its default false in that case.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isBuy = bundle.getBoolean("isBuy", false);
        }
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_search = (TextView) findViewById(R.id.tv_search);
        lv_content = (ListView) findViewById(R.id.lv_content);
        // tvTitle is not declared in this class, so it is a field inherited from BaseActivityGet.
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("节点列表");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes this screen; no result is set for the caller.
                TestBuyDetailActivity.this.finish();
            }
        });
        // tvRight is a local lookup used only to reveal the input row; setVisibility forces it
        // visible whatever the layout sets.
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("点击输入");
        tvRight.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                ll_content.setVisibility(View.VISIBLE);
            }
        });

        tv_search.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View view) {
                // Text is trimmed before the check, so whitespace-only input such as "  " counts
                // as empty: the toast is shown and no screen is started.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtil.show(TestBuyDetailActivity.this, "请输入订单号");
                    return;
                }

                // Both branches build the same Bundle with the trimmed text under "orderId", and
                // only the target class differs. For example, input " 123 " in buy mode starts
                // BuyCarActivity with orderId "123", while the same input with isBuy false starts
                // SellCarActivity.
                if (isBuy) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", et_content.getText().toString().trim());
                    Intent intent = new Intent(TestBuyDetailActivity.this, BuyCarActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", et_content.getText().toString().trim());
                    Intent intent = new Intent(TestBuyDetailActivity.this, SellCarActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reads isBuy and lv_content, so initUI must have run before this. Each call builds a new
        // list and a new adapter, replacing the earlier one.
        List<TestDetailBean> listData = new ArrayList<>();

        // Each entry pairs an id string with a label whose text before the hyphen names its stage.
        // Entries of one stage are added together in a block, so the list order groups them by
        // stage.
        listData.add(new TestDetailBean("93aafe9034ad41ccb5051fe654514a61", "预约-等待租赁公司审核（非全款购车时存在该流程节点）"));
        listData.add(new TestDetailBean("b607a2c1d64d41c39f147b8ea2a246de", "预约-等待卖家同意"));
        listData.add(new TestDetailBean("382ce7acf16b419690782e00c6a15950", "预约-卖家拒绝看车，交易结束，买家保证金退回"));
        listData.add(new TestDetailBean("6abe8ac93bd04884a727dbe95bd94aad", "预约-租赁公司审核不通过（非全款购车时存在该流程节点）"));
        listData.add(new TestDetailBean("c6bffd15e30840cbbc1ce1deac437959", "预约-买家取消预约看车,交易结束,保证金退回"));

        listData.add(new TestDetailBean("087de72b67e14e248c576bcc35849dcf", "看车-等待看车"));
        listData.add(new TestDetailBean("ec61f95deb8f437d8a312cbc6e2f30a5", "看车-买家提交取消预约看车申请，等待卖家同意"));
        listData.add(new TestDetailBean("59dac3176df544659731c8287c758854", "看车-卖家拒绝取消预约看车申请,交易继续"));
        listData.add(new TestDetailBean("aa9c841f4f70465e935ae69993c3cfb1", "看车-卖家同意取消预约看车申请,交易结束,保证金退回"));
        listData.add(new TestDetailBean("285f93f1ff7c4e5d9ccbbbcb043166e2", "看车-卖家提交取消预约看车申请，等待买家同意"));
        listData.add(new TestDetailBean("038bfa213ae341aaa0b04f0003250976", "看车-买家拒绝取消预约看车申请,交易继续"));
        listData.add(new TestDetailBean("3dea163443a24225bcac7ee9263fe95e", "看车-买家同意取消预约看车申请,交易结束,保证金退回"));
        listData.add(new TestDetailBean("ffce283c56034578b2749680daa3c410", "看车-买家违约，等待平台审核违约信息"));
        listData.add(new TestDetailBean("471f01c7621f447f8e19ebdbbc3c93b8", "看车-卖家违约，等待平台审核违约信息"));
        listData.add(new TestDetailBean("01cd624860f84a598409bf78fcfebb9d", "看车-车辆不合适"));
        listData.add(new TestDetailBean("0a114ae6537d4a09a9d9470c6f8fb2d5", "看车-等待平台审核看车凭证"));
        listData.add(new TestDetailBean("9e16945775ab44eb8a04bc03ad142e4c", "看车-平台审核看车凭证不通过"));
        listData.add(new TestDetailBean("582fcc6246f94cd4a96a7f5e6f489488", "看车-平台审核违约买家信息通过,交易结束"));
        listData.add(new TestDetailBean("5e60a59f082841ef8af1f0a16cc53712", "看车-平台审核违约卖家信息通过,交易结束"));
        listData.add(new TestDetailBean("1d7c9cb9b0ec4e8cbf21e7676146d668", "看车-合意违约，等待平台审核信息"));
        listData.add(new TestDetailBean("9b5c168b09334914abe42dc7a0e5b02c", "看车-买家申请延期看车，等待卖家同意"));
        listData.add(new TestDetailBean("a89786d1bf4d4e629476dde03b4dfc1b", "看车-卖家拒绝延期看车申请"));
        listData.add(new TestDetailBean("b357b5c458444e05bfa234664846b7e1", "看车-卖家申请延期看车，等待买家同意"));
        listData.add(new TestDetailBean("ef926e9217a44ac4830f650ba009af88", "看车-买家拒绝延期看车申请"));

        listData.add(new TestDetailBean("132ad0c497f84b9d965f6b5623669bde", "签约-等待发起合同"));
        listData.add(new TestDetailBean("0db62e04cf7c4a43a68ef95ff6c1d7cb", "签约-等待卖家签字"));
        listData.add(new TestDetailBean("0e9cc28bd5e7477dbfcc3d615be316ee", "签约-卖家拒绝签字"));
        listData.add(new TestDetailBean("1f0716bd14d04004a35e80d231ab0b9a", "签约-买家撤回合同，退回至等待发起合同"));
        listData.add(new TestDetailBean("2db6f3a2cc8a491c9436a71b3da70e1f", "签约-等待买家签署租赁合同"));
        listData.add(new TestDetailBean("3d07dee91dcf4de2bed6ee5c37732f16", "签约-买家拒签租赁合同"));
        listData.add(new TestDetailBean("450f78d018ed4798a837a3b9f0c75c60", "签约-等待租赁店铺签署租赁合同"));
        listData.add(new TestDetailBean("b25f8d5dd9aa4e0db2d50ff82f41448f", "签约-租赁店铺拒签合同"));
        listData.add(new TestDetailBean("b8c88328404744d7a78cb9e29cb28cf3", "签约-买家逾期未发起购车合同"));
        listData.add(new TestDetailBean("2acde4d31c8c4921b59e7116147b7585", "签约-卖家逾期未签署购车合同"));
        listData.add(new TestDetailBean("499d11ae43ca468d9488b34ab4042d30", "签约-买家逾期未签署租赁合同"));
        listData.add(new TestDetailBean("16dd2a03785b4a4c937fc610e7a91ecd", "签约-租赁店铺逾期未签署租赁合同"));

        listData.add(new TestDetailBean("408cd92f37ab422d942d6f51f06c44af", "付款-等待买家付款(首付款)"));
        listData.add(new TestDetailBean("18d756780b9c43dda8f94ecb803f0efa", "付款-等待平台审核付款凭证（审核买家付款）"));
        listData.add(new TestDetailBean("9170d21161bf46dcae53c310b0ffa235", "付款-买家逾期未付款"));
        listData.add(new TestDetailBean("c2b126f3690f44d8953b0fe851cf6e21", "付款-平台审核付款凭证不通过（审核买家付款）"));
        listData.add(new TestDetailBean("2877721299934c17aba9fdc146efb71f", "付款-等待租赁店铺放款"));
        listData.add(new TestDetailBean("2b4fda104eb042f9bd51078dd8b249e4", "付款-平台审核租赁店铺放款凭证不通过"));
        listData.add(new TestDetailBean("10a8bfd6dd5349cd88ab81932901bb1d", "付款-买家申请延期付款，等待卖家同意"));
        listData.add(new TestDetailBean("309cbf13387341b4b037a40d81f7d00a", "付款-卖家拒绝延期付款申请"));
        listData.add(new TestDetailBean("06326af117f142a79d64ea07f32c5f68", "付款-租赁店铺逾期未放款"));
        listData.add(new TestDetailBean("bdb231ef0d32424bb307bad5ddca8432", "付款-等待平台审核放款凭证"));

        listData.add(new TestDetailBean("8990a3abd59d400a8ba45ba2aa900f09", "交车-等待交车"));
        listData.add(new TestDetailBean("b0c4506057084400a56d25633bbf432d", "交车-等待平台审核"));
        listData.add(new TestDetailBean("015a5fa72b66439ba5204c0653bd5fbf", "交车-卖家逾期未交车"));
        listData.add(new TestDetailBean("67a6e19438f640ac9ee7997a9b6588a7", "交车-平台审核交车凭证不通过"));
        listData.add(new TestDetailBean("ee85da37ac2d4ca2a04bd76dfdb4720b", "交车-卖家申请延期交车，等待买家同意"));
        listData.add(new TestDetailBean("39003be186eb416480e9bbf998a88bb0", "交车-买家拒绝延期交车申请"));

        // The last stage holds two entries, which makes 54 entries in the whole list.
        listData.add(new TestDetailBean("17b818b861f440cf95d32280344098ac", "交易完成-等待买家评价"));
        listData.add(new TestDetailBean("b4ce51fbfee545498405de94c45ed987", "交易完成-买家已评价"));

        // The adapter receives this same list instance. setBuy runs before setAdapter, so the flag
        // is already set when the adapter is attached to the ListView.
        detailAdapter = new TestBuyDetailAdapter(TestBuyDetailActivity.this, listData);
        detailAdapter.setBuy(isBuy);
        lv_content.setAdapter(detailAdapter);
    }

    @Override
    protected int getLayoutId() {
        // The layout must define every id looked up in initUI (ll_content, et_content, tv_search,
        // lv_content, tvTitle, ivBack, tvRight). If one is missing, findViewById returns null and
        // the later call on that view throws.
        return R.layout.activity_test_buy_detail;
    }

}
