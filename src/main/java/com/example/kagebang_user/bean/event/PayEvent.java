package com.example.kagebang_user.bean.event;

/**
 * Posted when a payment finishes; the screens that started a recharge continue on it.
 * Has no data.
 */
public class PayEvent {
}
