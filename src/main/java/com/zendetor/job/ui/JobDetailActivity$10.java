package com.zendetor.job.ui;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;

    /**
     * Handles the resume fetched before chatting or applying; which action follows is chosen by
     * the target code stored on the activity.
     */
    class JobDetailActivity$10 extends BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<ResumeBean> {
        final JobDetailActivity this$0;

        JobDetailActivity$10(JobDetailActivity jobDetailActivity) {
            jobDetailActivity.super();
            this.this$0 = jobDetailActivity;
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onSuccess(ResumeBean resumeBean) {
            int i = this.this$0.mGetResumeTarget;
            if (i == 1001) {
                // A privacy value of 100 blocks the action and shows a prompt to change the resume
                // status instead.
                if (resumeBean.getPrivacy() == 100) {
                    this.this$0.showChangeResumeStatus("您的简历为关闭状态，无法聊天", "请更改简历状态后再试");
                } else {
                    this.this$0.mViewModel.getIMUserId(String.valueOf(this.this$0.mJobDetailBean.getUser_id()), String.valueOf(this.this$0.mJobDetailBean.getId()));
                }
            } else if (i != 1002) {
            } else {
                if (resumeBean.getPrivacy() == 100) {
                    this.this$0.showChangeResumeStatus("您的简历为关闭状态，无法投递", "请更改简历状态后投递");
                } else {
                    this.this$0.applyJobCheck(this.this$0.mJobDetailBean.getId());
                }
            }
            // Cleared on every success so a later resume load does not repeat the chat or apply
            // step.
            this.this$0.mGetResumeTarget = 0;
        }
    }
