package com.example.kagebang_user.bean.event;

/**
 * Vehicle type picked on the car tab.
 */
public class SelectPx2Event {

    private String typeId;

    public SelectPx2Event(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
