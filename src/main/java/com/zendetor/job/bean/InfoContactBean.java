package com.zendetor.job.bean;

/** How to call a job's contact: plain numbers, or a privacy number valid until expire_time. */
public class InfoContactBean {
    private boolean privacyNumber;
    private String contact_mobile;
    private String contact_phone;
    private String phone_b_extension;
    private String phone_a;
    /** epoch seconds */
    private long expire_time;

    public boolean isPrivacyNumber() {
        return privacyNumber;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getPhone_b_extension() {
        return phone_b_extension;
    }

    public String getPhone_a() {
        return phone_a;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
