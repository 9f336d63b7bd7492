package com.zendetor.job.bean;

/** The kept login: who is logged in, the token the server knows them by, and the account type. */
public class LoginBean {
    public static final int TYPE_PERSON = 1;

    private int id;
    private String token;
    private int type;
    private String im_user_id;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getIm_user_id() {
        return im_user_id;
    }
}
