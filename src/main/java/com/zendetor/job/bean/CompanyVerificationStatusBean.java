/*
 * Three verification flags for a company: company, real-name and field. Gson leaves any flag the
 * answer omits at false.
 */
package com.zendetor.job.bean;

public class CompanyVerificationStatusBean {
    private boolean companyAuth;
    private boolean realNameAuth;
    private boolean fieldAuth;

    public boolean isCompanyAuth() {
        return companyAuth;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public boolean isFieldAuth() {
        return fieldAuth;
    }
}
