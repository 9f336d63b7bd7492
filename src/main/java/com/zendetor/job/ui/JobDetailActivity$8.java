package com.zendetor.job.ui;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.InfoContactBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;
import com.zendetor.job.databinding.DialogJobDetailCallBinding;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.PhoneFormatCheckUtils;

    /**
     * Shows a contact dialog: plain numbers directly, or a privacy number with an extension and a
     * time limit.
     */
    class JobDetailActivity$8 extends BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<InfoContactBean> {
        final JobDetailActivity this$0;

        JobDetailActivity$8(JobDetailActivity jobDetailActivity) {
            jobDetailActivity.super();
            this.this$0 = jobDetailActivity;
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onSuccess(InfoContactBean infoContactBean) {
            // In the non-privacy case, each number row is shown only when its value is not empty;
            // with both empty, only the tip and close button are shown.
            if (!infoContactBean.isPrivacyNumber()) {
                DialogJobDetailCallBinding detailCallBinding = DialogJobDetailCallBinding.inflate(this.this$0.getLayoutInflater());
                if (!TextUtils.isEmpty(infoContactBean.getContact_mobile())) {
                    detailCallBinding.cslPhone.setVisibility(0);
                    detailCallBinding.tvPhoneNum.setText(infoContactBean.getContact_mobile());
                    detailCallBinding.ivPhoneCall.setOnClickListener(view -> {
                        CallPhoneUtils.callDict(this.this$0, infoContactBean.getContact_mobile());
                        this.this$0.mCallDialog.dismiss();
                    });
                }
                if (!TextUtils.isEmpty(infoContactBean.getContact_phone())) {
                    detailCallBinding.cslPhone2.setVisibility(0);
                    detailCallBinding.tvPhone2Num.setText(infoContactBean.getContact_phone());
                    detailCallBinding.ivPhone2Call.setOnClickListener(view -> {
                        CallPhoneUtils.callDict(this.this$0, infoContactBean.getContact_phone());
                        this.this$0.mCallDialog.dismiss();
                    });
                }
                // The tip text includes the configured platform name.
                detailCallBinding.tvCallTips.setText("联系我时请说是在" + SystemConst.getConfig().getName() + "上看到的，谢谢！");
                detailCallBinding.ivDialogClose.setOnClickListener(view -> {
                    this.this$0.mCallDialog.dismiss();
                });
                // mCallDialog is assigned after the listeners are set, but they read the field
                // when clicked, so they dismiss this dialog.
                this.this$0.mCallDialog = new AlertDialog.Builder(this.this$0.getContext()).setView(detailCallBinding.getRoot()).create();
                this.this$0.mCallDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                this.this$0.mCallDialog.show();
                return;
            }
            JobDetailActivity jobDetailActivity = this.this$0;
            // The privacy binding is kept on the activity so code outside this callback can update
            // it.
            jobDetailActivity.mPrivacyCallBinding = DialogJobDetailPrivacyCallBinding.inflate(jobDetailActivity.getLayoutInflater());
            // Without an extension, only the plain privacy number is shown. With one, the number
            // and extension rows are shown.
            if (TextUtils.isEmpty(infoContactBean.getPhone_b_extension())) {
                this.this$0.mPrivacyCallBinding.tvPrivacyPhone.setVisibility(0);
                this.this$0.mPrivacyCallBinding.tvPrivacyPhone.setText(infoContactBean.getContact_mobile());
            } else {
                this.this$0.mPrivacyCallBinding.tvPrivacyPhoneExtension.setVisibility(0);
                this.this$0.mPrivacyCallBinding.tvPrivacyTitleExtension.setVisibility(0);
                this.this$0.mPrivacyCallBinding.tvPrivacyExtension.setVisibility(0);
                this.this$0.mPrivacyCallBinding.ivPrivacyExtension.setVisibility(0);
                this.this$0.mPrivacyCallBinding.tvPrivacyPhoneExtension.setText(infoContactBean.getContact_mobile());
                this.this$0.mPrivacyCallBinding.tvPrivacyExtension.setText(infoContactBean.getPhone_b_extension());
            }
            // Starts the view model countdown from the expiry time.
            this.this$0.mViewModel.countTime(infoContactBean.getExpire_time());
            // The tip lines about the caller's own phone are hidden when phone_a is empty.
            // Otherwise they show the masked number.
            if (TextUtils.isEmpty(infoContactBean.getPhone_a())) {
                this.this$0.mPrivacyCallBinding.tvPrivacyTips1.setVisibility(8);
                this.this$0.mPrivacyCallBinding.tvPrivacyTipsPhone.setVisibility(8);
                this.this$0.mPrivacyCallBinding.tvPrivacyTips2.setVisibility(8);
            } else {
                this.this$0.mPrivacyCallBinding.tvPrivacyTipsPhone.setText(PhoneFormatCheckUtils.hidePhone(infoContactBean.getPhone_a()));
                this.this$0.mPrivacyCallBinding.tvPrivacyTips1.setVisibility(0);
                this.this$0.mPrivacyCallBinding.tvPrivacyTipsPhone.setVisibility(0);
                this.this$0.mPrivacyCallBinding.tvPrivacyTips2.setVisibility(0);
            }
            // The call button dials contact_mobile only; the extension is shown for the user to
            // enter.
            this.this$0.mPrivacyCallBinding.btDialogCall.setOnClickListener(view -> {
                CallPhoneUtils.callDict(this.this$0, infoContactBean.getContact_mobile());
                this.this$0.mCallDialog.dismiss();
            });
            this.this$0.mPrivacyCallBinding.ivDialogClose.setOnClickListener(view -> {
                this.this$0.mCallDialog.dismiss();
            });
            this.this$0.mCallDialog = new AlertDialog.Builder(this.this$0.getContext()).setView(this.this$0.mPrivacyCallBinding.getRoot()).create();
            this.this$0.mCallDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.this$0.mCallDialog.show();
        }

        @Override // com.zendetor.job.base.BaseActivity.OnCallback
        public void onFailure(String code, String msg) {
            // Code 800410 asks the user to apply first; confirming runs the apply check for this
            // job.
            if (code.equals("800410")) {
                JobDetailActivity jobDetailActivity = this.this$0;
                // Touching outside does not close it, so the user must choose a button.
                ConfirmPopupView confirmPopupView = new XPopup.Builder(jobDetailActivity.getContext()).dismissOnTouchOutside(false).borderRadius(DensityUtil.dp2px(this.this$0.getContext(), 8.0f)).asConfirm("提示", msg, "取消", "立即申请", () -> {
                    this.this$0.applyJobCheck(this.this$0.mJobDetailBean.getId());
                }, null, false);
                // Kept on the activity so it can be reached after the popup is shown.
                jobDetailActivity.setConfirmPopupView(confirmPopupView);
                confirmPopupView.show();
                return;
            }
            super.onFailure(code, msg);
        }
    }
