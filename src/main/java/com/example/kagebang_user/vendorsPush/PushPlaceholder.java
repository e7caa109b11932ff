package com.example.kagebang_user.vendorsPush;

/**
 * 推送占位类
 */

public class PushPlaceholder {
}
