package com.example.kagebang_user.bean.orderdetail;

/**
 * One extension (展期/延期) record of an order; element of the extension lists in
 * BuyOrderDetailBean, SellOrderDetailBean and RentDetailBean.
 */
public class ExtensionAppointInfoBean {

    public String title;
    public String reqTime;//申请时间
    public String respTime;//处理时间，未处理时为空
}
