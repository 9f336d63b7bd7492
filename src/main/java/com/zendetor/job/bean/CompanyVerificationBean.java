/*
 * The answer to a company verification request, with apply_result and biz_no kept as strings.
 */
package com.zendetor.job.bean;

public class CompanyVerificationBean {
    private String apply_result;
    private String biz_no;

    public String getApply_result() {
        return apply_result;
    }

    public String getBiz_no() {
        return biz_no;
    }
}
