/*
 * Declares an empty class, so an instance carries nothing but its type.
 */
package com.example.kagebang_user.bean;

public class SellQsZlHtEvent {
}
