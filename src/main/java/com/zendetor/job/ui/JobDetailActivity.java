/*
 * Shows one job, picked by the id extra, in one of three designs from the config, with similar
 * jobs listed under it. initData builds one header and one footer around a BinderAdapter and hooks
 * a callback to each view-model live data. loadData asks only for the job; its success requests
 * the status, ads and similar jobs, and the similar-jobs answer ends the loading. Apply and chat
 * go through getResume, which stores a target that ResumeCallback reads to go on to the IM lookup
 * or to applyJobCheck, whose success sends the actual apply. Calling fetches the contact and opens
 * a plain or a privacy-number dialog whose countdown arrives through countTimeLiveData.
 */
package com.zendetor.job.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.JobDetailInterestBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.IMUserIdBean;
import com.zendetor.job.bean.InfoContactBean;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.bean.JobStatusBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;
import com.zendetor.job.databinding.DialogJobDetailCallBinding;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.databinding.DialogPicBinding;
import com.zendetor.job.databinding.FooterJobDetailBinding;
import com.zendetor.job.databinding.HeaderJobDetail2Binding;
import com.zendetor.job.databinding.JobDetailBottomBinding;
import com.zendetor.job.ui.chat.ChatActivity;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.ImgUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.PhoneFormatCheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A job: its header (one of three designs), apply, chat, call and star, and similar jobs. The
 * results of its requests are handled by the callback classes at the end.
 */
public class JobDetailActivity extends BaseActivity<MainViewModel, ActivityJobDetailBinding> {
    /**
     * Key of the job id that initData reads back; a missing extra gives 0.
     */
    public static final String EXTRA_ID = "id";
    /**
     * Values of mGetResumeTarget telling ResumeCallback what to do once the resume arrives; 0
     * means nothing is pending.
     */
    static final int TARGET_CHAT = 1001;
    static final int TARGET_APPLY = 1002;

    /**
     * Sent by the detail, status, similar-jobs, contact and star requests.
     */
    int mJobId;
    /**
     * 1 to 3 after the check in initData; it picks the bottom bar, which header field is set, the
     * look of the apply button and the ad layout.
     */
    int mStyle;
    /**
     * Set by getResume and reset to 0 by ResumeCallback, so a later resume answer with no pending
     * tap does nothing.
     */
    int mGetResumeTarget;
    /**
     * Null until the job loads; getResume and the company click do nothing before that.
     */
    JobDetailBean mJobDetailBean;
    /**
     * These mirror the server status; hasStar decides whether the next star tap stars or unstars.
     */
    boolean hasApply;
    boolean hasStar;
    /**
     * Kept between the check and the apply, since the apply is sent from the check's callback and
     * from dialog buttons after the check returns.
     */
    int mApplyJobCheckId;
    AlertDialog mCompleteDialog;
    /**
     * Shared by the plain and the privacy call dialog and replaced each time one is built, so the
     * buttons inside the view can dismiss the one showing.
     */
    AlertDialog mCallDialog;
    /**
     * Kept so the countdown observer can write into the privacy dialog; null until the first one
     * is built, and the observer skips updates until then.
     */
    DialogJobDetailPrivacyCallBinding mPrivacyCallBinding;
    // one header layout serves the three designs
    HeaderJobDetail2Binding mHeaderJobDetailBinding;
    /**
     * Only the field matching mStyle points at mHeader; the other two stay null, and AdsCallback
     * reads just the matching one.
     */
    HeaderJobDetail2Binding mHeaderJobDetail2Binding;
    HeaderJobDetail2Binding mHeaderJobDetail3Binding;
    FooterJobDetailBinding mFooterJobDetailBinding;
    /**
     * Holds the last confirm popup shown by JobContactCallback.
     */
    ConfirmPopupView mConfirmPopupView;
    /**
     * The header in use for any style; setHeader, the listeners and the map view all go through
     * it.
     */
    private HeaderJobDetail2Binding mHeader;
    private BinderAdapter mAdapter;

    /**
     * Also used by the similar-job rows, so a tap opens another detail screen on top of this one.
     */
    public static void skipTo(Context context, int id) {
        context.startActivity(new Intent(context, JobDetailActivity.class).putExtra(EXTRA_ID, id));
    }

    @Override
    protected ActivityJobDetailBinding getViewBinding() {
        return ActivityJobDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mJobId = getIntent().getIntExtra(EXTRA_ID, 0);
        mStyle = SystemConst.getConfig().getSystem_app_layout().getJob_detail_style();
        // An out-of-range config value falls back to the first design: 0 or 4 becomes 1.
        if (mStyle < 1 || mStyle > 3) {
            mStyle = 1;
        }
        binding.titleJobDetail.tvTitle.setText("职位详情");
        // Shows the star icon, which JobStatusCallback later sets to the starred or the plain
        // image.
        binding.titleJobDetail.ivRight3.setVisibility(View.VISIBLE);
        JobDetailBottomBinding bottom = binding.bottomJobDetail;
        // Exactly one of the three bottom bars is visible, the one matching mStyle.
        bottom.style1.setVisibility(mStyle == 1 ? View.VISIBLE : View.GONE);
        bottom.stlye2.setVisibility(mStyle == 2 ? View.VISIBLE : View.GONE);
        bottom.stlye3.setVisibility(mStyle == 3 ? View.VISIBLE : View.GONE);

        binding.rvJobDetail.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the list as parent but not attached, so its layout params fit the list
        // while the adapter adds it as a header view.
        mHeader = HeaderJobDetail2Binding.inflate(getLayoutInflater(), binding.rvJobDetail, false);
        if (mStyle == 1) {
            mHeaderJobDetailBinding = mHeader;
        } else if (mStyle == 2) {
            mHeaderJobDetail2Binding = mHeader;
        } else {
            mHeaderJobDetail3Binding = mHeader;
        }
        mFooterJobDetailBinding = FooterJobDetailBinding.inflate(getLayoutInflater(), binding.rvJobDetail, false);
        mAdapter = new BinderAdapter();
        mAdapter.addItemBinder(JobDetailInterestBean.Items.class, new JobDetailInterestBinder());
        // The header and footer wrap the similar-job rows, so the whole page scrolls as one list.
        mAdapter.addHeaderView(mHeader.getRoot());
        mAdapter.addFooterView(mFooterJobDetailBinding.getRoot());
        // The only registered binder is for JobDetailInterestBean.Items, so each row casts to it.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                skipTo(this, ((JobDetailInterestBean.Items) adapter.getData().get(position)).getId()));
        binding.rvJobDetail.setAdapter(mAdapter);

        // On success the loading stays up, since SimilarJobsCallback ends it; status, ads and
        // similar jobs are requested only after the job itself has loaded. Failure and error get
        // the default handling and end the loading.
        mViewModel.getJobDetailLiveData().observe(this, r -> r.handler(new OnCallback<JobDetailBean>() {
            @Override
            public void onSuccess(JobDetailBean data) {
                mJobDetailBean = data;
                setHeader(data);
                mViewModel.getJobStatus(mJobId);
                mViewModel.getAds();
                mViewModel.getSimilarJobs(mJobId);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                cancelLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                cancelLoading();
            }
        }));
        mViewModel.getJobStatusLiveData().observe(this, r -> r.handler(new JobStatusCallback()));
        mViewModel.getApplyJobCheckLiveData().observe(this, r -> r.handler(new ApplyJobCheckCallback()));
        mViewModel.getApplyJobLiveData().observe(this, r -> r.handler(new ApplyJobCallback()));
        // The saved state from creation is captured here and handed on to the map view once
        // similar jobs arrive.
        mViewModel.getSimilarJobsLiveData().observe(this, r -> r.handler(new SimilarJobsCallback(savedInstanceState)));
        mViewModel.getJobContactLiveData().observe(this, r -> r.handler(new JobContactCallback()));
        mViewModel.getIMUserIdLiveData().observe(this, r -> r.handler(new IMUserIdCallback()));
        mViewModel.getResumeLiveData().observe(this, r -> r.handler(new ResumeCallback()));
        mViewModel.getAdsLiveData().observe(this, r -> r.handler(new AdsCallback()));
        // After a star or unstar the status is fetched again, so hasStar and the icon follow the
        // server.
        mViewModel.getStarJobLiveData().observe(this, r -> r.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mViewModel.getJobStatus(mJobId);
            }
        }));
        // left is the number of seconds remaining: 125 shows 02:05, and 0 or below shows the
        // expired text.
        mViewModel.getCountTimeLiveData().observe(this, left -> {
            if (mPrivacyCallBinding != null) {
                mPrivacyCallBinding.tvPrivacyTime.setText(left > 0
                        ? String.format("号码剩余有效时间 %02d:%02d", left / 60, left % 60) : "号码已失效");
            }
        });
    }

    /**
     * Fills the shared header from the loaded job. The info line joins region, experience and
     * education with " · ", skipping empty values; a value of "不限" gets its field word in front,
     * so an empty region, years "3年" and education "不限" give "3年 · 学历不限".
     */
    private void setHeader(JobDetailBean data) {
        mHeader.tvJobName.setText(data.getTitle());
        mHeader.tvJobSalary.setText(data.getSalary_display());
        List<String> info = new ArrayList<>();
        String years = data.getWork_years_value();
        String edu = data.getEdu_value();
        for (String value : new String[]{SystemConst.getResumeRegionName(data.getRegion()),
                "不限".equals(years) ? "经验" + years : years, "不限".equals(edu) ? "学历" + edu : edu}) {
            if (!TextUtils.isEmpty(value)) {
                info.add(value);
            }
        }
        mHeader.tvJobInfo.setText(TextUtils.join(" · ", info));
        // With no welfare list the label view keeps what it had.
        if (data.getWelfare() != null) {
            mHeader.lvWelfare.setLabels(data.getWelfare());
        }
        mHeader.tvJobContent.setText(data.getContent());
        mHeader.tvJobAddress.setText(data.getAddress());
        mHeader.tvJobCompanyName.setText(data.getCompany_name());
        mHeader.tvJobCompanyInfo.setText(data.getContact_name());
        // The service block is hidden on every load.
        mHeader.service.cslService.setVisibility(View.GONE);
        mHeader.auth.cslAuth.setVisibility(data.getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        // An empty labels string gives an empty label and hides the company label block; otherwise
        // SystemConst.getLabel turns the labels into the text shown.
        String label = TextUtils.isEmpty(data.getCompany().getLabels()) ? "" : SystemConst.getLabel(data.getCompany().getLabels());
        mHeader.company.tvLabel.setText(label);
        mHeader.company.cslCompany.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        // A company without a logo passes a null url to loadCircle, together with the default
        // round avatar drawable.
        String logo = data.getCompany().getLogo() == null ? null : data.getCompany().getLogo().getUrl();
        ImgUtils.loadCircle(this, logo, mHeader.ivJobCompanyLogo, R.drawable.avatat_default_circle);
        mHeader.tvJobInterestTitle.setText("相似职位");
    }

    @Override
    protected void setListener() {
        binding.titleJobDetail.ivLeft.setOnClickListener(v -> finish());
        // Sends the opposite of hasStar: an unstarred job is starred, and a starred one is
        // unstarred.
        binding.titleJobDetail.ivRight3.setOnClickListener(v -> mViewModel.starJob(mJobId, !hasStar));
        JobDetailBottomBinding bottom = binding.bottomJobDetail;
        // Each of the three bottom bars has its own apply, chat and call views; all are wired to
        // the same three actions, and only the visible bar can be tapped.
        View.OnClickListener apply = v -> getResume(TARGET_APPLY);
        View.OnClickListener chat = v -> getResume(TARGET_CHAT);
        // Calling needs no resume check; the contact answer reaches JobContactCallback.
        View.OnClickListener call = v -> mViewModel.getJobContact(mJobId);
        bottom.btJobBottom.setOnClickListener(apply);
        bottom.btJobBottomSend2.setOnClickListener(apply);
        bottom.btJobBottomSend3.setOnClickListener(apply);
        bottom.cslChat.setOnClickListener(chat);
        bottom.cslChat2.setOnClickListener(chat);
        bottom.cslChat3.setOnClickListener(chat);
        bottom.cslDial.setOnClickListener(call);
        bottom.btJobBottomDial2.setOnClickListener(call);
        bottom.btJobBottomDial3.setOnClickListener(call);
        mHeader.cslJobCompany.setOnClickListener(v -> {
            // The company id comes from the loaded job, so taps before it loads are ignored.
            if (mJobDetailBean != null) {
                CompanyDetailActivity.skipTo(this, mJobDetailBean.getCompany_id());
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the job is asked for here; everything else follows from its success callback.
        showLoading();
        mViewModel.getJobDetail(mJobId);
    }

    /** The resume comes first; ResumeCallback then goes on to the chat or the apply (target). */
    private void getResume(int target) {
        // ResumeCallback reads mJobDetailBean, so taps before the job loads are dropped without a
        // request.
        if (mJobDetailBean == null) {
            return;
        }
        mGetResumeTarget = target;
        mViewModel.getResume();
    }

    void showChangeResumeStatus(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show();
    }

    /**
     * The id is stored first, so the check's callback and dialogs apply to the same job.
     */
    void applyJobCheck(int id) {
        mApplyJobCheckId = id;
        mViewModel.applyJobCheck(id);
    }

    /**
     * The map view in the header gets onCreate with the saved state before the rows are set;
     * onDestroy pairs with it.
     */
    void showSimilarJobs(Bundle savedInstanceState, JobDetailInterestBean jobDetailInterestBean) {
        mHeader.mapView.onCreate(savedInstanceState);
        mAdapter.setList(jobDetailInterestBean.getItems());
    }

    void setConfirmPopupView(ConfirmPopupView confirmPopupView) {
        mConfirmPopupView = confirmPopupView;
    }

    @Override
    protected void onDestroy() {
        // The header's map view is released before the activity's own teardown.
        mHeader.mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Reads only the first status item. On the apply button of the visible design, an applied job
     * shows the applied look with the button disabled, and any other job shows the normal look
     * with it enabled; the star icon follows is_staring.
     */
    class JobStatusCallback extends OnCallback<JobStatusBean> {
        @Override
        public void onSuccess(JobStatusBean jobStatusBean) {
            JobStatusBean.Items items = jobStatusBean.getItems().get(0);
            hasApply = items.isIs_applying();
            hasStar = items.isIs_staring();
            if (mStyle == 1) {
                if (items.isIs_applying()) {
                    binding.bottomJobDetail.btJobBottom.setBackground(getResources().getDrawable(R.drawable.shape_button_job_expired_bg));
                    binding.bottomJobDetail.btJobBottom.setText("已申请");
                    binding.bottomJobDetail.btJobBottom.setEnabled(false);
                } else {
                    binding.bottomJobDetail.btJobBottom.setBackground(getResources().getDrawable(R.drawable.shape_button_job_bg));
                    binding.bottomJobDetail.btJobBottom.setText("申请职位");
                    binding.bottomJobDetail.btJobBottom.setEnabled(true);
                }
            } else if (mStyle == 2) {
                if (items.isIs_applying()) {
                    binding.bottomJobDetail.btJobBottomSend2.setBackground(getResources().getDrawable(R.drawable.shape_button_job_expired_bg));
                    binding.bottomJobDetail.btJobBottomSend2.setText("已申请");
                    binding.bottomJobDetail.btJobBottomSend2.setEnabled(false);
                } else {
                    binding.bottomJobDetail.btJobBottomSend2.setBackground(getResources().getDrawable(R.drawable.shape_button_job_send2));
                    binding.bottomJobDetail.btJobBottomSend2.setText("投简历");
                    binding.bottomJobDetail.btJobBottomSend2.setEnabled(true);
                }
            } else if (mStyle == 3) {
                if (items.isIs_applying()) {
                    binding.bottomJobDetail.btJobBottomSend3.setBackground(getResources().getDrawable(R.drawable.shape_button_job_expired_bg3));
                    binding.bottomJobDetail.btJobBottomSend3.setText("已申请");
                    binding.bottomJobDetail.btJobBottomSend3.setEnabled(false);
                } else {
                    binding.bottomJobDetail.btJobBottomSend3.setBackground(getResources().getDrawable(R.drawable.shape_button_job_send3));
                    binding.bottomJobDetail.btJobBottomSend3.setText("投简历");
                    binding.bottomJobDetail.btJobBottomSend3.setEnabled(true);
                }
            }
            if (items.isIs_staring()) {
                Glide.with(getContext()).load(R.drawable.collect_select).into(binding.titleJobDetail.ivRight3);
            } else {
                Glide.with(getContext()).load(R.drawable.collect).into(binding.titleJobDetail.ivRight3);
            }
        }
    }

    class ApplyJobCheckCallback extends OnCallback<Object> {
        @Override
        public void onSuccess(Object data) {
            // The check passed, so the apply is sent for the id that applyJobCheck stored.
            mViewModel.applyJob(mApplyJobCheckId);
        }

        @Override
        public void onFailure(String code, String msg) {
            // Code 202401 asks for a resume refresh; any other failure gets the default handling.
            if ("202401".equals(code)) {
                // Both choices end in an apply: confirming first refreshes the resume of the
                // logged-in user, and cancelling applies at once.
                DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "去刷新", "取消", () -> {
                    mViewModel.refreshResume(SystemConst.getLoginBean().getId());
                    mViewModel.applyJob(mApplyJobCheckId);
                }, () -> {
                    mViewModel.applyJob(mApplyJobCheckId);
                });
                return;
            }
            super.onFailure(code, msg);
        }
    }

    class ApplyJobCallback extends OnCallback<ApplyJobBean> {
        @Override
        public void onSuccess(ApplyJobBean applyJobBean) {
            // Marks the job as applied locally, without fetching the status again, and gives the
            // apply button of the visible design the disabled applied look.
            hasApply = true;
            if (mStyle == 1) {
                binding.bottomJobDetail.btJobBottom.setBackground(getResources().getDrawable(R.drawable.shape_button_job_expired_bg));
                binding.bottomJobDetail.btJobBottom.setText("已申请");
                binding.bottomJobDetail.btJobBottom.setEnabled(false);
            } else if (mStyle == 2) {
                binding.bottomJobDetail.btJobBottomSend2.setBackground(getResources().getDrawable(R.drawable.shape_button_job_expired_bg));
                binding.bottomJobDetail.btJobBottomSend2.setText("已申请");
                binding.bottomJobDetail.btJobBottomSend2.setEnabled(false);
            } else if (mStyle == 3) {
                binding.bottomJobDetail.btJobBottomSend3.setBackground(getResources().getDrawable(R.drawable.shape_button_job_expired_bg3));
                binding.bottomJobDetail.btJobBottomSend3.setText("已申请");
                binding.bottomJobDetail.btJobBottomSend3.setEnabled(false);
            }
            ToastUtils.showShort("投递成功 ");
            // RESULT_OK tells the opener that an application was made.
            setResult(RESULT_OK);
        }

        @Override
        public void onFailure(String code, String msg) {
            // Code 202400 opens a picture dialog offering to complete the resume; any other
            // failure gets the default handling.
            if (code.equals("202400")) {
                final DialogPicBinding dialogPicBinding = DialogPicBinding.inflate(getLayoutInflater());
                Glide.with(getContext()).load(R.drawable.resume_complete).into(dialogPicBinding.ivDialogPic);
                dialogPicBinding.tvDialogContent.setText("好工作 从好简历开始");
                dialogPicBinding.tvDialogTips.setVisibility(View.VISIBLE);
                dialogPicBinding.tvDialogTips.setText("完善的简历将有助于您的岗位匹配\n是否前往完善");
                dialogPicBinding.btDialog.setText("立即完善");
                MyThemeUtils.setButtonBackground(dialogPicBinding.btDialog);
                dialogPicBinding.btDialog.setOnClickListener(view -> {
                    // Opens the resume screen with argument 3 and closes the dialog.
                    MyResumeActivity.skipTo(JobDetailActivity.this, 3);
                    mCompleteDialog.dismiss();
                });
                dialogPicBinding.ivDialogClose.setOnClickListener(view -> {
                    mCompleteDialog.dismiss();
                });
                mCompleteDialog = new AlertDialog.Builder(getContext()).setView(dialogPicBinding.getRoot()).create();
                // A transparent window background lets the dialog layout's own shape show.
                mCompleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                mCompleteDialog.show();
                return;
            }
            super.onFailure(code, msg);
        }
    }

    /**
     * Handles the similar jobs list; it also ends the page loading and runs the activity's show
     * step, showSimilarJobs.
     */
    class SimilarJobsCallback extends OnCallback<JobDetailInterestBean> {
        final Bundle savedInstanceState;

        SimilarJobsCallback(Bundle savedInstanceState) {
            this.savedInstanceState = savedInstanceState;
        }

        @Override
        public void onSuccess(JobDetailInterestBean jobDetailInterestBean) {
            // Each row is tagged with the current design, and the first and last rows are marked:
            // a single row is both first and last, and an empty list marks nothing.
            for (JobDetailInterestBean.Items items : jobDetailInterestBean.getItems()) {
                items.setStyle(mStyle);
            }
            if (jobDetailInterestBean.getItems().size() > 0) {
                jobDetailInterestBean.getItems().get(0).setFirst(true);
                jobDetailInterestBean.getItems().get(jobDetailInterestBean.getItems().size() - 1).setLast(true);
            }
            // This answer ends the request chain started by the job's success, so the page loading
            // ends here.
            cancelLoading();
            // The saved state from creation is passed on so showSimilarJobs can use it.
            showSimilarJobs(savedInstanceState, jobDetailInterestBean);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            cancelLoading();
        }

        @Override
        public void onFailure(String code, String msg) {
            super.onFailure(code, msg);
            cancelLoading();
        }
    }

    class JobContactCallback extends OnCallback<InfoContactBean> {
        @Override
        public void onSuccess(InfoContactBean infoContactBean) {
            // A plain contact opens a dialog with a row for each non-empty number; the call button
            // of each row dials that number and closes the dialog.
            if (!infoContactBean.isPrivacyNumber()) {
                DialogJobDetailCallBinding detailCallBinding = DialogJobDetailCallBinding.inflate(getLayoutInflater());
                if (!TextUtils.isEmpty(infoContactBean.getContact_mobile())) {
                    detailCallBinding.cslPhone.setVisibility(View.VISIBLE);
                    detailCallBinding.tvPhoneNum.setText(infoContactBean.getContact_mobile());
                    detailCallBinding.ivPhoneCall.setOnClickListener(view -> {
                        CallPhoneUtils.dial(JobDetailActivity.this, infoContactBean.getContact_mobile());
                        mCallDialog.dismiss();
                    });
                }
                if (!TextUtils.isEmpty(infoContactBean.getContact_phone())) {
                    detailCallBinding.cslPhone2.setVisibility(View.VISIBLE);
                    detailCallBinding.tvPhone2Num.setText(infoContactBean.getContact_phone());
                    detailCallBinding.ivPhone2Call.setOnClickListener(view -> {
                        CallPhoneUtils.dial(JobDetailActivity.this, infoContactBean.getContact_phone());
                        mCallDialog.dismiss();
                    });
                }
                // The tip names the app as the config gives it.
                detailCallBinding.tvCallTips.setText("联系我时请说是在" + SystemConst.getConfig().getName() + "上看到的，谢谢！");
                detailCallBinding.ivDialogClose.setOnClickListener(view -> {
                    mCallDialog.dismiss();
                });
                mCallDialog = new AlertDialog.Builder(getContext()).setView(detailCallBinding.getRoot()).create();
                mCallDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                mCallDialog.show();
                return;
            }
            // Kept in the field so the countdown observer in initData can update its time text.
            mPrivacyCallBinding = DialogJobDetailPrivacyCallBinding.inflate(getLayoutInflater());
            // With no extension only the number is shown; with one, the number and the extension
            // rows are shown instead.
            if (TextUtils.isEmpty(infoContactBean.getPhone_b_extension())) {
                mPrivacyCallBinding.tvPrivacyPhone.setVisibility(View.VISIBLE);
                mPrivacyCallBinding.tvPrivacyPhone.setText(infoContactBean.getContact_mobile());
            } else {
                mPrivacyCallBinding.tvPrivacyPhoneExtension.setVisibility(View.VISIBLE);
                mPrivacyCallBinding.tvPrivacyTitleExtension.setVisibility(View.VISIBLE);
                mPrivacyCallBinding.tvPrivacyExtension.setVisibility(View.VISIBLE);
                mPrivacyCallBinding.ivPrivacyExtension.setVisibility(View.VISIBLE);
                mPrivacyCallBinding.tvPrivacyPhoneExtension.setText(infoContactBean.getContact_mobile());
                mPrivacyCallBinding.tvPrivacyExtension.setText(infoContactBean.getPhone_b_extension());
            }
            // Starts the countdown from expire_time; its ticks arrive through countTimeLiveData.
            mViewModel.countTime(infoContactBean.getExpire_time());
            // The tip lines about phone_a show only when it is set, and then with the number
            // masked by hidePhone.
            if (TextUtils.isEmpty(infoContactBean.getPhone_a())) {
                mPrivacyCallBinding.tvPrivacyTips1.setVisibility(View.GONE);
                mPrivacyCallBinding.tvPrivacyTipsPhone.setVisibility(View.GONE);
                mPrivacyCallBinding.tvPrivacyTips2.setVisibility(View.GONE);
            } else {
                mPrivacyCallBinding.tvPrivacyTipsPhone.setText(PhoneFormatCheckUtils.hidePhone(infoContactBean.getPhone_a()));
                mPrivacyCallBinding.tvPrivacyTips1.setVisibility(View.VISIBLE);
                mPrivacyCallBinding.tvPrivacyTipsPhone.setVisibility(View.VISIBLE);
                mPrivacyCallBinding.tvPrivacyTips2.setVisibility(View.VISIBLE);
            }
            // The call button dials contact_mobile alone; the extension is only shown.
            mPrivacyCallBinding.btDialogCall.setOnClickListener(view -> {
                CallPhoneUtils.dial(JobDetailActivity.this, infoContactBean.getContact_mobile());
                mCallDialog.dismiss();
            });
            mPrivacyCallBinding.ivDialogClose.setOnClickListener(view -> {
                mCallDialog.dismiss();
            });
            mCallDialog = new AlertDialog.Builder(getContext()).setView(mPrivacyCallBinding.getRoot()).create();
            mCallDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mCallDialog.show();
        }

        @Override
        public void onFailure(String code, String msg) {
            // Code 800410 asks in a confirm popup whether to apply now; confirming runs
            // applyJobCheck for this job, and an outside touch does not close it. Other codes get
            // the default handling.
            if (code.equals("800410")) {
                ConfirmPopupView confirmPopupView = new XPopup.Builder(getContext()).dismissOnTouchOutside(false).borderRadius(DensityUtil.dp2px(getContext(), 8.0f)).asConfirm("提示", msg, "取消", "立即申请", () -> {
                    applyJobCheck(mJobDetailBean.getId());
                }, null, false);
                setConfirmPopupView(confirmPopupView);
                confirmPopupView.show();
                return;
            }
            super.onFailure(code, msg);
        }
    }

    class IMUserIdCallback extends OnCallback<IMUserIdBean> {
        @Override
        public void onSuccess(IMUserIdBean iMUserIdBean) {
            // Opens the chat with the IM id, the job id as text, the contact and company names,
            // and the logo url or an empty string.
            ChatActivity.skipTo(JobDetailActivity.this, iMUserIdBean.getImUserId(), String.valueOf(mJobDetailBean.getId()), mJobDetailBean.getContact_name(), mJobDetailBean.getCompany_name(), mJobDetailBean.getCompany().getLogo() != null ? mJobDetailBean.getCompany().getLogo().getUrl() : "");
        }
    }

    class ResumeCallback extends OnCallback<ResumeBean> {
        @Override
        public void onSuccess(ResumeBean resumeBean) {
            // Privacy 100 blocks both actions with a notice; any other value goes on to the IM
            // lookup for the job's user id (chat) or to applyJobCheck (apply).
            if (mGetResumeTarget == TARGET_CHAT) {
                if (resumeBean.getPrivacy() == 100) {
                    showChangeResumeStatus("您的简历为关闭状态，无法聊天", "请更改简历状态后再试");
                } else {
                    mViewModel.getIMUserId(String.valueOf(mJobDetailBean.getUser_id()), String.valueOf(mJobDetailBean.getId()));
                }
            } else if (mGetResumeTarget == TARGET_APPLY) {
                if (resumeBean.getPrivacy() == 100) {
                    showChangeResumeStatus("您的简历为关闭状态，无法投递", "请更改简历状态后投递");
                } else {
                    applyJobCheck(mJobDetailBean.getId());
                }
            }
            // Reset, so the next resume answer needs a new tap.
            mGetResumeTarget = 0;
        }
    }

    class AdsCallback extends OnCallback<BannerBean> {
        @Override
        public void onSuccess(BannerBean bannerBean) {
            // Only the header field of the current design is set, so each branch uses that one;
            // ad36 goes to the header and ad37 to the footer.
            if (mStyle == 1) {
                mHeaderJobDetailBinding.ad.setData(bannerBean.getAds().getAd36());
                mFooterJobDetailBinding.ad.setData(bannerBean.getAds().getAd37());
            } else if (mStyle == 2) {
                mHeaderJobDetail2Binding.ad.setData(bannerBean.getAds().getAd36());
                mFooterJobDetailBinding.ad.setData(bannerBean.getAds().getAd37());
            } else if (mStyle == 3) {
                // The third design passes 20.0f to setData and pads the footer by 10 dp on both
                // sides and 10 px at the bottom.
                mHeaderJobDetail3Binding.ad.setData(bannerBean.getAds().getAd36(), 20.0f);
                mFooterJobDetailBinding.getRoot().setPadding(DensityUtil.dp2px(getContext(), 10.0f), 0, DensityUtil.dp2px(getContext(), 10.0f), 10);
                mFooterJobDetailBinding.ad.setData(bannerBean.getAds().getAd37(), 20.0f);
            }
        }
    }
}
