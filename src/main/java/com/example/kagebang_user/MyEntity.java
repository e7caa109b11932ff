package com.example.kagebang_user;

import android.os.Environment;

/**
 * The app's addresses and shared constants. The server is a setting: the system property
 * kagebang.server, or else the backend on this machine.
 */
public class MyEntity {
    private static final String SERVER = System.getProperty("kagebang.server", "http://127.0.0.1:18080/");
    //接口地址
    public static String BASE_URL = SERVER + "api/";
    //内嵌H5页面地址
    public static String BASE_URL_H5 = SERVER + "h5/";
    //图片及文件地址
    public static String IMG_URL = SERVER + "img/";
    //合同下载目录，以分隔符结尾
    public static String HtDir = Environment.getExternalStorageDirectory().getPath() + "/KaGeBangHt/";
    //违约提示，接在违约原因之后
    public static String JyHint = "，保证金将按交易规则处理";
    //保证金退还提示，第5到10个字是交易规则的链接
    public static String BzjThHint = "保证金将按《交易规则》退还";
    //每页条数
    public static int ROWS = 10;
    //搜索历史
    public static String SEARCH_HISTORY = "search_history";
}
