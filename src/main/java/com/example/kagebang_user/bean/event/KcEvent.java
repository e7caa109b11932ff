package com.example.kagebang_user.bean.event;

/**
 * Asks the car tab to switch its page: flag 1 selects the first tab, any other value the
 * second.
 */
public class KcEvent {

    private int flag;

    public KcEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
