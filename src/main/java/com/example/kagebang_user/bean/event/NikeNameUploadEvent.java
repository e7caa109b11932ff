package com.example.kagebang_user.bean.event;

/**
 * Posted after the nickname is changed; name is the new nickname.
 */
public class NikeNameUploadEvent {

    private String name;

    public NikeNameUploadEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
