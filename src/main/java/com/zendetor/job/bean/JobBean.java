/*
 * A page of job rows under "items", each filled by Gson from same-named JSON keys. Ints default to
 * 0 and references to null when a key is absent. The region and the company labels are stored as
 * codes and turned into names through SystemConst's dictionaries.
 */
package com.zendetor.job.bean;

import java.util.List;

public class JobBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    /** A job row as the lists show it. */
    public static class Items {
        private int id;
        private boolean newly;
        private int work_type;
        private String title;
        /**
         * Gson calls the no-argument constructor, so -1 survives when the answer has no distance.
         * -1 therefore means the distance is unknown.
         */
        private double distance = -1;
        private String salary_display;
        private String info_updated_at;
        /**
         * A region code; getResumeRegionName gives its name, or "".
         */
        private int region;
        private NameBean trading_area;
        private String work_years_value;
        private String edu_value;
        private String company_name;
        /**
         * Service marker as an int. The similar-jobs row adds a separate boolean for the same
         * purpose.
         */
        private int is_service;
        /**
         * Carries the logo, the VIP flag and the comma-separated label codes that
         * SystemConst.getLabel resolves.
         */
        private CompanyBean company;

        public int getId() {
            return id;
        }

        public boolean isNewly() {
            return newly;
        }

        public int getWork_type() {
            return work_type;
        }

        public String getTitle() {
            return title;
        }

        public double getDistance() {
            return distance;
        }

        public String getSalary_display() {
            return salary_display;
        }

        public String getInfo_updated_at() {
            return info_updated_at;
        }

        public int getRegion() {
            return region;
        }

        public NameBean getTrading_area() {
            return trading_area;
        }

        public String getWork_years_value() {
            return work_years_value;
        }

        public String getEdu_value() {
            return edu_value;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getIs_service() {
            return is_service;
        }

        public CompanyBean getCompany() {
            return company;
        }
    }
}
