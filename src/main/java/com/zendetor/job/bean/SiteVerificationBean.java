/*
 * Wraps one address, set in the constructor and never changed afterwards.
 */
package com.zendetor.job.bean;

public class SiteVerificationBean {
    private String url;

    public SiteVerificationBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
