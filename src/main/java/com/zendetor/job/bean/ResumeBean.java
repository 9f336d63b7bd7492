package com.zendetor.job.bean;

public class ResumeBean {
    /** 100: the resume is closed. */
    private int privacy;

    public int getPrivacy() {
        return privacy;
    }
}
