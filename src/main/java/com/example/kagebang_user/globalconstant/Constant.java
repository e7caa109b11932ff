/*
 * Holds shared constants; here only the response code that marks a successful request.
 */
package com.example.kagebang_user.globalconstant;

public class Constant {
    // 接口请求成功响应码
    public static final int successCode = 200;

}
