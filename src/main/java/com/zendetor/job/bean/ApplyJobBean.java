package com.zendetor.job.bean;

/** The application the server recorded. */
public class ApplyJobBean {
    private int id;

    public int getId() {
        return id;
    }
}
