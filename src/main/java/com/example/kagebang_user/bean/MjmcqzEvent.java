/*
 * Declares an empty class with no fields or methods, so an instance carries only its type.
 */
package com.example.kagebang_user.bean;

public class MjmcqzEvent {
}
