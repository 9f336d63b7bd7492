package com.zendetor.job.bean;

import java.util.List;

/** The logged-in user's apply and star state of a job. */
public class JobStatusBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private boolean is_applying;
        private boolean is_staring;

        public boolean isIs_applying() {
            return is_applying;
        }

        public boolean isIs_staring() {
            return is_staring;
        }
    }
}
