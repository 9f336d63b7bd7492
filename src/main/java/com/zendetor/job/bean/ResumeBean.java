package com.zendetor.job.bean;

public class ResumeBean {
    private int id;
    /** 100: the resume is closed. */
    private int privacy;

    public int getId() {
        return id;
    }

    public int getPrivacy() {
        return privacy;
    }
}
