package com.zendetor.job.ui;

import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;

    /**
     * Handles the similar jobs list; it also ends the page loading and runs the activity's show
     * step.
     */
    class JobDetailActivity$7 extends BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<JobDetailInterestBean> {
        final JobDetailActivity this$0;
        final Bundle val$savedInstanceState;

        JobDetailActivity$7(JobDetailActivity jobDetailActivity, Bundle bundle) {
            jobDetailActivity.super();
            this.this$0 = jobDetailActivity;
            this.val$savedInstanceState = bundle;
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onSuccess(JobDetailInterestBean jobDetailInterestBean) {
            // Each item gets the page style so the list can render it to match.
            for (JobDetailInterestBean.Items items : jobDetailInterestBean.getItems()) {
                items.setStyle(this.this$0.mStyle);
            }
            // The size check keeps an empty list from failing; with one item, that item is both
            // first and last.
            if (jobDetailInterestBean.getItems().size() > 0) {
                jobDetailInterestBean.getItems().get(0).setFirst(true);
                jobDetailInterestBean.getItems().get(jobDetailInterestBean.getItems().size() - 1).setLast(true);
            }
            // The loading state is cancelled on success, error and failure alike, so the page
            // never stays in loading.
            this.this$0.cancelLoading();
            // The saved state from creation is passed on so show can use it.
            this.this$0.show(this.val$savedInstanceState, jobDetailInterestBean);
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onError(Throwable throwable) {
            super.onError(throwable);
            this.this$0.cancelLoading();
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onFailure(String code, String msg) {
            super.onFailure(code, msg);
            this.this$0.cancelLoading();
        }
    }
