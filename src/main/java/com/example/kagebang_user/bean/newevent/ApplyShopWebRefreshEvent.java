package com.example.kagebang_user.bean.newevent;

/**
 * Asks the message list to reload from the first page. Has no data.
 */
public class ApplyShopWebRefreshEvent {
}
