/*
 * The IM user id the server gives for a user or company; a chat is opened with it.
 */
package com.zendetor.job.bean;

public class IMUserIdBean {
    private String imUserId;

    public String getImUserId() {
        return imUserId;
    }
}
