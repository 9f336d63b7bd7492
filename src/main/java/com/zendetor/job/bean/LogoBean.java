/*
 * A logo object holding only its image address. The company screen loads it with Glide only when
 * it is not empty.
 */
package com.zendetor.job.bean;

public class LogoBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
