/*
 * Gson fills name, the layout choices and kefu_user_ids from the "config" object of settings.json.
 * SystemConst loads it once and hands the same instance to every caller. The SystemAppLayout
 * setters therefore change the layout seen by all later getConfig calls.
 */
package com.zendetor.job.bean;

import java.util.List;

/** The app's settings (assets/settings.json, "config"). */
public class ConfigBean {
    private String name;
    private SystemAppLayout system_app_layout;
    /**
     * Null when the key is absent.
     */
    private List<String> kefu_user_ids;

    public String getName() {
        return name;
    }

    public SystemAppLayout getSystem_app_layout() {
        return system_app_layout;
    }

    public List<String> getKefu_user_ids() {
        return kefu_user_ids;
    }

    /** Which of the designs (1, 2, 3) each screen uses. */
    public static class SystemAppLayout {
        private int job_detail_style;
        /**
         * CompanyDetailActivity maps any value outside 1..3 to 1, including the 0 left by a
         * missing key.
         */
        private int company_detail_style;

        public int getJob_detail_style() {
            return job_detail_style;
        }

        public void setJob_detail_style(int job_detail_style) {
            this.job_detail_style = job_detail_style;
        }

        public int getCompany_detail_style() {
            return company_detail_style;
        }

        public void setCompany_detail_style(int company_detail_style) {
            this.company_detail_style = company_detail_style;
        }
    }
}
