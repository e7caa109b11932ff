package com.vivo.push.model;

/**
 * Stand-in for the vivo push SDK's notification message: the id, skip content and title the
 * app's receiver reads.
 */
public class UPSNotificationMessage {

    private String msgId;
    private String skipContent;
    private String title;

    public String getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public String getTitle() {
        return title;
    }
}
