/*
 * The user/info answer: the user's id and phone.
 */
package com.zendetor.job.bean;

public class UserInfoBean {
    private int id;
    private String phone;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }
}
