/*
 * Holds vendor push settings as static strings. The Oppo key and secret are handed to
 * PushOppoMethod's register call.
 */
package com.example.kagebang_user.vendorsPush;

public class PushConstants {

    //******************小米push推送***********************
    public static String XiaoMi_App_Id = "YOUR_XIAOMI_APP_ID";
    public static String XiaoMi_App_Key = "YOUR_XIAOMI_APP_KEY";
    //******************小米push推送***********************


    //******************oppo push推送***********************
    public static String Oppo_AppKey = "YOUR_OPPO_APP_KEY";
    public static String Oppo_AppSecret = "YOUR_OPPO_APP_SECRET";
    //******************oppo push推送***********************


    //******************vivo push推送***********************
    public static String Vivo_Regid = "vivo_regid";
    //******************vivo push推送***********************
}
