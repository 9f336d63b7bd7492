/*
 * Gson fills every field from the same-named JSON key. Ints stay 0 and references stay null when a
 * key is absent, so welfare and company may be null.
 */
package com.zendetor.job.bean;

import java.util.List;

/** One job as its detail screen shows it. */
public class JobDetailBean {
    private int id;
    private int user_id;
    private int company_id;
    private String title;
    private String salary_display;
    private String content;
    private String address;
    /**
     * A region code, resolved the same way as a job row's region.
     */
    private int region;
    private String work_years_value;
    private String edu_value;
    /**
     * Null when the answer has no welfare key.
     */
    private List<String> welfare;
    private String contact_name;
    private String company_name;
    /**
     * The nested company supplies the logo, VIP flag and label codes for the detail header.
     */
    private CompanyBean company;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSalary_display() {
        return salary_display;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public int getRegion() {
        return region;
    }

    public String getWork_years_value() {
        return work_years_value;
    }

    public String getEdu_value() {
        return edu_value;
    }

    public List<String> getWelfare() {
        return welfare;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public CompanyBean getCompany() {
        return company;
    }
}
