package com.zendetor.job.bean;

/** The company as a job carries it. */
public class CompanyBean {
    private LogoBean logo;
    private boolean is_vip;
    private String labels;

    public LogoBean getLogo() {
        return logo;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public String getLabels() {
        return labels;
    }
}
