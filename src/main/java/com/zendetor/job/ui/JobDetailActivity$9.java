package com.zendetor.job.ui;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMUserIdBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;
import com.zendetor.job.ui.chat.ChatActivity;

    /**
     * Opens a chat with the employer once the IM user id is known.
     */
    class JobDetailActivity$9 extends BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<IMUserIdBean> {
        final JobDetailActivity this$0;

        JobDetailActivity$9(JobDetailActivity jobDetailActivity) {
            jobDetailActivity.super();
            this.this$0 = jobDetailActivity;
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onSuccess(IMUserIdBean iMUserIdBean) {
            JobDetailActivity jobDetailActivity = this.this$0;
            // A missing company logo is passed as an empty string. The company itself is assumed
            // not to be null.
            ChatActivity.skipTo(jobDetailActivity, iMUserIdBean.getImUserId(), String.valueOf(jobDetailActivity.mJobDetailBean.getId()), this.this$0.mJobDetailBean.getContact_name(), this.this$0.mJobDetailBean.getCompany_name(), this.this$0.mJobDetailBean.getCompany().getLogo() != null ? this.this$0.mJobDetailBean.getCompany().getLogo().getUrl() : "");
        }
    }
