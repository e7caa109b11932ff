package com.example.kagebang_user.bean.newbean.car;

import java.io.Serializable;

/**
 * One lease application of the order (BuyOrderDetailBean rentInfoList); passed to TenancyHistoryActivity as Serializable.
 */
public class BuyDetailRentInfoBean implements Serializable {

    public String pay_type;
    public int staging_number;
    public String monthly_supply;
    public double annual_rate;
    public String shop_name;
    public double loan_amount;
    public int deal_number;
    public double deal_amount;
    public String shop_address;
    public String initiation_time;
    public String score;
    public String shop_cover_url;
    public String rent_contract_url;
    public String contract_no;
}
