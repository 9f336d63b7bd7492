package com.zendetor.job.base;

/**
 * The result of one request as a screen receives it: success with its data, a business failure
 * with the server's code and message, or an error (no answer, unreadable answer).
 */
public class Resource<T> {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int ERROR = 2;

    public final int status;
    public final T data;
    public final String code;
    public final String msg;
    public final Throwable throwable;

    private Resource(int status, T data, String code, String msg, Throwable throwable) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.throwable = throwable;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(SUCCESS, data, null, null, null);
    }

    public static <T> Resource<T> failure(String code, String msg) {
        return new Resource<>(FAILURE, null, code, msg, null);
    }

    public static <T> Resource<T> error(Throwable throwable) {
        return new Resource<>(ERROR, null, null, null, throwable);
    }

    /**
     * Hands this result to the callback, then calls its onCompleted.
     */
    public void handler(BaseActivity<?, ?>.OnCallback<T> callback) {
        if (status == SUCCESS) {
            callback.onSuccess(data);
        } else if (status == FAILURE) {
            callback.onFailure(code, msg);
        } else {
            callback.onError(throwable);
        }
        callback.onCompleted();
    }
}
