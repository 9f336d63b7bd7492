/*
 * A company as its detail screen shows it. Gson fills each snake_case field from the same JSON
 * key. The screen reads name, contact_name and logo again when it opens a chat.
 */
package com.zendetor.job.bean;

public class CompanyDetailBean {
    private String name;
    private String contact_name;
    private LogoBean logo;
    private String scale_value;
    private String info;

    public String getName() {
        return name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public LogoBean getLogo() {
        return logo;
    }

    public String getScale_value() {
        return scale_value;
    }

    public String getInfo() {
        return info;
    }
}
