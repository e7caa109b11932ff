/*
 * Collects relative endpoint paths for server requests, each written as a section segment and an
 * action, such as mine/logout or buy/closeOrder. Callers pass such a path to the request helper in
 * the same way the order list passes the literal mine/rentList to HttpUtils.getBaseDataReturn. The
 * fields are static but not final, so code elsewhere can reassign any of them at runtime and every
 * later reader sees the new value.
 */
package com.example.kagebang_user.globalconstant;

/**
 * Paths are grouped by first segment: mine covers account, messages, coupons, vehicle transfer and
 * bank-card work, buy covers orders, payment vouchers, shop setup and the extension and repayment
 * flows between the two parties, sell covers VIN recognition and vehicle labels, and home covers
 * device info updates.
 */
public class InterfaceUrlContent {
    //注销p
    public static String logoutUrl = "mine/logout";
    //获取未读消息数量p
    public static String unreadMsgNumUrl = "mine/unreadMsgNum";
    //车商注册-上传图片-新接口p
    public static String singlePicUploadUrl = "mine/singlePicUpload";
    //卖车页面用到的接口
    public static String sellOcrOfVinUrl = "sell/ocrOfVin";
    //苗头
    public static String sellingLabelPageInfoUrl = "mine/sellingLabelPageInfo";
    //修改苗头
    public static String modifySellingLabelUrl = "mine/modifySellingLabel";
    //根据车型获取对应的标签集合
    public static String loadLabelByVehicleTypeUrl = "sell/loadLabelByVehicleType";
    //优惠卷
    public static String couponListUrl = "mine/couponList";
    //车辆过户
    public static String cessionVehicleUrl = "mine/cessionVehicle";
    //取消车辆过户
    public static String rejectCessionVehicleUrl = "mine/rejectCessionVehicle";
    //同意车辆过户
    public static String acceptCessionVehicleUrl = "mine/acceptCessionVehicle";
    //原始购车凭证照片
    public static String getOriginalPaymentVoucherImgUrl = "buy/getOriginalPaymentVoucherImgUrl";
    //提交转账凭证
    public static String submitTransferVoucherUrl = "buy/submitTransferVoucher";
    //乙方发起延期或补息
    public static String initiateExtensionTransferUrl = "buy/initiateExtensionTransfer";
    //甲方发起转期
    public static String initiateExtensionLendingUrl = "buy/initiateExtensionLending";
    //甲方同意发起转期
    public static String agreeExtensionLendingUrl = "buy/agreeExtensionLending";
    //甲方拒绝同意发起转期
    public static String rejectExtensionLendingUrl = "buy/rejectExtensionLending";
    //发起延期支付
    public static String initiateExtensionPayUrl = "buy/initiateExtensionPay";
    //发起乙方还款通知
    public static String initiateExtensionAppointUrl = "buy/initiateExtensionAppoint";
    //乙方同意（还款通知）
    public static String agreeExtensionAppointUrl = "buy/agreeExtensionAppoint";
    //乙方拒绝（还款通知）
    public static String rejectExtensionAppointUrl = "buy/rejectExtensionAppoint";
    //开店
    public static String setUpShopUrl = "buy/setUpShop";
    //关闭订单p
    public static String closeOrderUrl = "buy/closeOrder";
    //提交银行卡信息p
    public static String submitCertificationUrl = "buy/submitCertification";
    //检查余额是否足够p
    public static String checkBalanceForAttestationUrl = "buy/checkBalanceForAttestation";
    //转全款
    public static String changeToFullPayUrl = "buy/changeToFullPay";
    //发送验证码p
    public static String sendVerCodeForResetUrl = "mine/sendVerCodeForReset";
    //判断验证码是否正确p
    public static String validateVerCodeOfResetUrl = "mine/validateVerCodeOfReset";
    //上传付款凭证
    public static String submitOrderPaymentVoucherInBreakUrl = "buy/submitOrderPaymentVoucherInBreak";
    //更新设备信息
    public static String updateDeviceInfoUrl = "home/updateDeviceInfo";
    //保存新密码p
    public static String setNewPasswordUrl = "mine/setNewPassword";
    //获取店铺状态p
    public static String getShopInfoUrl = "mine/getShopInfo";
    //银行卡识别
    public static String ocrOfBankCardUrl = "mine/ocrOfBankCard";
    //验证用户的同一种业务是否存在在走
    public static String validateSameRentApplyUrl = "buy/validateSameRentApply";


}
