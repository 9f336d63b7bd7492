package com.zendetor.job.ui;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.JobStatusBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;

    /**
     * Applies the job's apply and star status to the bottom button and the star icon.
     */
    class JobDetailActivity$2 extends BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<JobStatusBean> {
        final JobDetailActivity this$0;

        JobDetailActivity$2(JobDetailActivity jobDetailActivity) {
            jobDetailActivity.super();
            this.this$0 = jobDetailActivity;
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onSuccess(JobStatusBean jobStatusBean) {
            // Only the first item is read, so an empty list throws here before any state is set.
            JobStatusBean.Items items = jobStatusBean.getItems().get(0);
            // These flags are stored before the style switch, so they are kept even when the style
            // matches no branch.
            this.this$0.hasApply = items.isIs_applying();
            this.this$0.hasStar = items.isIs_staring();
            int i = this.this$0.mStyle;
            if (i == 1) {
                // Style 1 uses the main bottom button; an applied job disables it so the user
                // cannot apply twice.
                if (items.isIs_applying()) {
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_expired_bg));
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setText("已申请");
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setEnabled(false);
                } else {
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_bg));
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setText("申请职位");
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setEnabled(true);
                }
            } else if (i == 2) {
                // Style 2 uses its own send button and drawables, with the same disabled state
                // once applied.
                if (items.isIs_applying()) {
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_expired_bg));
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setText("已申请");
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setEnabled(false);
                } else {
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_send2));
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setText("投简历");
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setEnabled(true);
                }
            } else if (i == 3) {
                // Style 3 uses a separate expired drawable variant, unlike styles 1 and 2.
                if (items.isIs_applying()) {
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_expired_bg3));
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setText("已申请");
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setEnabled(false);
                } else {
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_send3));
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setText("投简历");
                    ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setEnabled(true);
                }
            }
            // The star icon is updated for every style, including ones with no matching button
            // branch.
            if (items.isIs_staring()) {
                Glide.with(this.this$0.getContext()).load(Integer.valueOf(R.drawable.collect_select)).into(((ActivityJobDetailBinding) this.this$0.binding).titleJobDetail.ivRight3);
            } else {
                Glide.with(this.this$0.getContext()).load(Integer.valueOf(R.drawable.collect)).into(((ActivityJobDetailBinding) this.this$0.binding).titleJobDetail.ivRight3);
            }
        }
    }
