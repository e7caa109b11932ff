package com.huawei.hms.push;

/**
 * Stand-in for Huawei HMS Push's RemoteMessage: a data string and an optional notification part.
 * Only HmsMessageService would hand one over, and the stand-in service receives none.
 */
public class RemoteMessage {

    private String data = "";
    private Notification notification;

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private String body;

        public String getBody() {
            return body;
        }
    }
}
