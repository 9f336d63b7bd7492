package com.zendetor.job.net;

/**
 * Every answer of the app's server: {code, msg, data}; code "200" is success.
 */
public class BaseResponse<T> {
    public static final String SUCCESS = "200";

    public String code;
    public String msg;
    public T data;
}
