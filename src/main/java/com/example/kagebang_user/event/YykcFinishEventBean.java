/*
 * Serializable marker with no fields; its type alone is the signal.
 */
package com.example.kagebang_user.event;

import java.io.Serializable;

//退出预约看车流程
public class YykcFinishEventBean implements Serializable {
    public YykcFinishEventBean() {
    }
}
