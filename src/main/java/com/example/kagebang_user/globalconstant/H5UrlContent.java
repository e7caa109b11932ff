package com.example.kagebang_user.globalconstant;

import com.example.kagebang_user.MyEntity;

/**
 * 内嵌H5页面的url常量类
 */

public class H5UrlContent {
    //关于我们
    public static final String aboutusH5Url = MyEntity.BASE_URL_H5 + "aboutus";
    //店铺分享页
    public static final String shopSharePageH5Url = MyEntity.BASE_URL_H5 + "shopSharePage?memberId=%s";
    //分享店铺赚钱分享页面
    public static final String shopSharePageOfGuestH5Url = MyEntity.BASE_URL_H5 + "shopSharePageOfGuest?shopId=%s";
    //开店信息编辑页面
    public static final String openShopDataPageH5Url = MyEntity.BASE_URL_H5 + "openShopDataPage?memberId=%s&category=%s&vehicleId=";
    //开店成功等待审核页
    public static final String shopSuccessH5Url = MyEntity.BASE_URL_H5 + "shopSuccess";
    //开店审核是否通过，直接展示店铺
    public static final String shopSuccessH5memberIdUrl = MyEntity.BASE_URL_H5 + "shopSuccess?memberId=%s&category=%s";
    //卖车订单上新页面
    public static final String vehiclePutOnH5Url = MyEntity.BASE_URL_H5 + "vehiclePutOn?memberId=%s&vehicleId=";


}
