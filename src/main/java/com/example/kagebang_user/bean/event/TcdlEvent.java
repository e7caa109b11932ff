/*
 * An empty class whose instances carry nothing beyond their type.
 */
package com.example.kagebang_user.bean.event;

public class TcdlEvent {
}
