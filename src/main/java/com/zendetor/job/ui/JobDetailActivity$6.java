package com.zendetor.job.ui;

import android.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;
import com.zendetor.job.databinding.DialogPicBinding;
import com.zendetor.job.utils.MyThemeUtils;

    /**
     * Handles the apply result: marks the job applied and locks the bottom button for the current
     * style.
     */
    class JobDetailActivity$6 extends BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<ApplyJobBean> {
        final JobDetailActivity this$0;

        JobDetailActivity$6(JobDetailActivity jobDetailActivity) {
            jobDetailActivity.super();
            this.this$0 = jobDetailActivity;
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onSuccess(ApplyJobBean applyJobBean) {
            // Set before the style switch so the flag holds even if the style is outside 1 to 3.
            this.this$0.hasApply = true;
            int i = this.this$0.mStyle;
            if (i == 1) {
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_expired_bg));
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setText("已申请");
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottom.setEnabled(false);
            } else if (i == 2) {
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_expired_bg));
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setText("已申请");
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend2.setEnabled(false);
            } else if (i == 3) {
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setBackground(this.this$0.getResources().getDrawable(R.drawable.shape_button_job_expired_bg3));
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setText("已申请");
                ((ActivityJobDetailBinding) this.this$0.binding).bottomJobDetail.btJobBottomSend3.setEnabled(false);
            }
            ToastUtils.showShort("投递成功 ");
            // RESULT_OK tells the caller the apply state changed.
            this.this$0.setResult(-1);
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onFailure(String code, String msg) {
            // Code 202400 shows a resume completion prompt instead of the default failure
            // handling.
            if (code.equals("202400")) {
                final DialogPicBinding dialogPicBinding = DialogPicBinding.inflate(this.this$0.getLayoutInflater());
                Glide.with(this.this$0.getContext()).load(Integer.valueOf(R.drawable.resume_complete)).into(dialogPicBinding.ivDialogPic);
                dialogPicBinding.tvDialogContent.setText("好工作 从好简历开始");
                dialogPicBinding.tvDialogTips.setVisibility(0);
                dialogPicBinding.tvDialogTips.setText("完善的简历将有助于您的岗位匹配\n是否前往完善");
                dialogPicBinding.btDialog.setText("立即完善");
                MyThemeUtils.setButtonBackground(dialogPicBinding.btDialog);
                dialogPicBinding.btDialog.setOnClickListener(view -> {
                    // Opens the resume screen with argument 3, then closes the prompt.
                    MyResumeActivity.skipTo(this.this$0, 3);
                    this.this$0.mCompleteDialog.dismiss();
                });
                dialogPicBinding.ivDialogClose.setOnClickListener(view -> {
                    this.this$0.mCompleteDialog.dismiss();
                });
                // The dialog is stored on the activity so the click handlers above can dismiss it.
                this.this$0.mCompleteDialog = new AlertDialog.Builder(this.this$0.getContext()).setView(dialogPicBinding.getRoot()).create();
                // A transparent window background lets the custom layout's own shape show.
                this.this$0.mCompleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                this.this$0.mCompleteDialog.show();
                return;
            }
            super.onFailure(code, msg);
        }
    }
