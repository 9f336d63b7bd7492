/*
 * Holds one ad's image address, filled by Gson from the "image" key.
 */
package com.zendetor.job.bean;

public class AdBean {
    private String image;

    public String getImage() {
        return image;
    }
}
