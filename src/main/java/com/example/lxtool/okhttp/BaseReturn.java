/*
 * Base for parsed responses: error holds the status code, where only 0 counts as success, and
 * message holds the text.
 */
package com.example.lxtool.okhttp;

/**
 * 返回值基类
 */
public class BaseReturn {

    protected int error;

    private String message;

    /**
     * @return the error
     */
    public int getError() {
        return error;
    }


    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }


    public boolean isSuccessful(){
        return error==0;
    }

}
