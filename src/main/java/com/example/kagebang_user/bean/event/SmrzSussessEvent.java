/*
 * Has no members at all; only the class identifies the instance.
 */
package com.example.kagebang_user.bean.event;

public class SmrzSussessEvent {
}
