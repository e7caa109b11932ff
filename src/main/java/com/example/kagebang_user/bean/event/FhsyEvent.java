/*
 * Has no fields or methods, so an instance conveys only its type.
 */
package com.example.kagebang_user.bean.event;

public class FhsyEvent {
}
