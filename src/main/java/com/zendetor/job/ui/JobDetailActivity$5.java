package com.zendetor.job.ui;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.utils.DialogUtils;

    /**
     * Handles the pre-apply check; the real apply request is sent only after this step.
     */
    class JobDetailActivity$5 extends BaseActivity.OnCallback {
        final JobDetailActivity this$0;

        JobDetailActivity$5(JobDetailActivity jobDetailActivity) {
            jobDetailActivity.super();
            this.this$0 = jobDetailActivity;
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onSuccess(Object data) {
            // Uses the id stored by the check call, not the current job bean.
            this.this$0.mViewModel.applyJob(this.this$0.mApplyJobCheckId);
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onFailure(String code, String msg) {
            // Code 202401 asks for a resume refresh; any other failure gets the default handling.
            if ("202401".equals(code)) {
                // Both choices still apply; "refresh" first asks for a resume refresh using the
                // logged-in user's id.
                DialogUtils.INSTANCE.showMessage(this.this$0.getContext(), "提示", msg, "去刷新", "取消", () -> {
                    int id = SystemConst.getLoginBean().getId();
                    ((MainViewModel) this.this$0.mViewModel).refreshResume(id);
                    ((MainViewModel) this.this$0.mViewModel).applyJob(this.this$0.mApplyJobCheckId);
                }, () -> {
                    ((MainViewModel) this.this$0.mViewModel).applyJob(this.this$0.mApplyJobCheckId);
                });
                return;
            }
            super.onFailure(code, msg);
        }
    }
