package com.example.kagebang_user.bean.event;

/**
 * Posted after a new avatar is uploaded; url is the new avatar picture.
 */
public class AvatarPicUploadEvent {

    private String url;

    public AvatarPicUploadEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
