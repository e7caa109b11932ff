package com.tsy.sdk.myokhttp.response;

/**
 * Part of the small MyOkHttp replacement: receives a GET's body as a string (onSuccess for a
 * 2xx answer) or an error text (onFailure), on the main thread.
 */
public abstract class RawResponseHandler {

    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(int statusCode, String error_msg);
}
