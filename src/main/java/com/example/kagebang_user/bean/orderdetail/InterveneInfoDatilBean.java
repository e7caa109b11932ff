package com.example.kagebang_user.bean.orderdetail;

/**
 * One platform review (平台审核) record of an order, grouped by flow_status on the order screens.
 */
public class InterveneInfoDatilBean {

    public int flow_status;
    public String after_result;
    public String oper_time;
}
