/*
 * The ads answer is an "ads" object with two ad lists, ad36 and ad37, which the company screen
 * puts in its top and bottom slots.
 */
package com.zendetor.job.bean;

import java.util.List;

public class BannerBean {
    private Ads ads;

    public Ads getAds() {
        return ads;
    }

    public static class Ads {
        private List<AdBean> ad36;
        private List<AdBean> ad37;

        public List<AdBean> getAd36() {
            return ad36;
        }

        public List<AdBean> getAd37() {
            return ad37;
        }
    }
}
