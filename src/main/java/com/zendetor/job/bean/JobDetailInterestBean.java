package com.zendetor.job.bean;

import java.util.List;

/** The similar jobs shown under a job. */
public class JobDetailInterestBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    /** A job row; the server says whether it is a service job as a flag. */
    public static class Items extends JobBean.Items {
        private boolean service;
        // set by the job detail screen, not sent by the server
        private transient int style;
        private transient boolean first;
        private transient boolean last;

        public boolean isService() {
            return service;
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
