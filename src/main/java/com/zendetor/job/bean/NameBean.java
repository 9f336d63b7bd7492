package com.zendetor.job.bean;

/** A named dictionary entry (trading area, sub-area). */
public class NameBean {
    private String name;

    public String getName() {
        return name;
    }
}
