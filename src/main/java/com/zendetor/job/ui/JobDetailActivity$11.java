package com.zendetor.job.ui;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;
import com.zendetor.job.utils.DensityUtil;

    /**
     * Fills the header and footer ad slots; the header binding used depends on the page style.
     */
    class JobDetailActivity$11 extends BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<BannerBean> {
        final JobDetailActivity this$0;

        JobDetailActivity$11(JobDetailActivity jobDetailActivity) {
            jobDetailActivity.super();
            this.this$0 = jobDetailActivity;
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onSuccess(BannerBean bannerBean) {
            int i = this.this$0.mStyle;
            if (i == 1) {
                // Styles 1 and 2 differ only in which header binding receives the first ad list.
                this.this$0.mHeaderJobDetailBinding.ad.setData(bannerBean.getAds().getAd36());
                this.this$0.mFooterJobDetailBinding.ad.setData(bannerBean.getAds().getAd37());
            } else if (i == 2) {
                this.this$0.mHeaderJobDetail2Binding.ad.setData(bannerBean.getAds().getAd36());
                this.this$0.mFooterJobDetailBinding.ad.setData(bannerBean.getAds().getAd37());
            } else if (i != 3) {
            } else {
                // Style 3 passes 20.0f to both ad views and adds 10dp horizontal padding and 10
                // bottom padding to the footer.
                this.this$0.mHeaderJobDetail3Binding.ad.setData(bannerBean.getAds().getAd36(), 20.0f);
                this.this$0.mFooterJobDetailBinding.getRoot().setPadding(DensityUtil.dp2px(this.this$0.getContext(), 10.0f), 0, DensityUtil.dp2px(this.this$0.getContext(), 10.0f), 10);
                this.this$0.mFooterJobDetailBinding.ad.setData(bannerBean.getAds().getAd37(), 20.0f);
            }
        }
    }
