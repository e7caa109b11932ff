/*
 * Empty and Serializable, so an instance carries nothing beyond its type.
 */
package com.example.kagebang_user.bean.event;

import java.io.Serializable;

public class MainSwitchTab2Event implements Serializable {
}
