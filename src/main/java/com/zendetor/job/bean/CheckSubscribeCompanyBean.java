/*
 * Whether the logged-in user subscribes to a company. It decides both the icon and which way a
 * toggle goes.
 */
package com.zendetor.job.bean;

public class CheckSubscribeCompanyBean {
    private boolean subscribe;

    public boolean isSubscribe() {
        return subscribe;
    }
}
