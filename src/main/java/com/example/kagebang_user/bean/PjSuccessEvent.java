/*
 * Has no fields or methods, so any meaning it carries comes from its type alone.
 */
package com.example.kagebang_user.bean;

public class PjSuccessEvent {
}
