package com.zendetor.job.bean;

import java.util.List;

/** The similar jobs shown under a job. */
public class JobDetailInterestBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private boolean newly;
        private int work_type;
        private String title;
        private String salary_display;
        private String info_updated_at;
        private int region;
        private NameBean trading_area;
        private String work_years_value;
        private String edu_value;
        private String company_name;
        private boolean service;
        private CompanyBean company;
        // set by the job detail screen, not sent by the server
        private transient int style;
        private transient boolean first;
        private transient boolean last;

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

        public boolean isService() {
            return service;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
