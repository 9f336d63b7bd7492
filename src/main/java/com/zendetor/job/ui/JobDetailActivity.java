package com.zendetor.job.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.JobDetailInterestBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.databinding.ActivityJobDetailBinding;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.databinding.FooterJobDetailBinding;
import com.zendetor.job.databinding.HeaderJobDetail2Binding;
import com.zendetor.job.databinding.JobDetailBottomBinding;
import com.zendetor.job.utils.ImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A job: its header (one of three designs), apply, chat, call and star, and similar jobs. The
 * results of its requests are handled by the callbacks JobDetailActivity$2 and $5-$11.
 */
public class JobDetailActivity extends BaseActivity<MainViewModel, ActivityJobDetailBinding> {
    public static final String EXTRA_ID = "id";
    static final int TARGET_CHAT = 1001;
    static final int TARGET_APPLY = 1002;

    int mJobId;
    int mStyle;
    int mGetResumeTarget;
    JobDetailBean mJobDetailBean;
    boolean hasApply;
    boolean hasStar;
    int mApplyJobCheckId;
    AlertDialog mCompleteDialog;
    AlertDialog mCallDialog;
    DialogJobDetailPrivacyCallBinding mPrivacyCallBinding;
    // one header layout serves the three designs
    HeaderJobDetail2Binding mHeaderJobDetailBinding;
    HeaderJobDetail2Binding mHeaderJobDetail2Binding;
    HeaderJobDetail2Binding mHeaderJobDetail3Binding;
    FooterJobDetailBinding mFooterJobDetailBinding;
    ConfirmPopupView mConfirmPopupView;
    private HeaderJobDetail2Binding mHeader;
    private BinderAdapter mAdapter;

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
        if (mStyle < 1 || mStyle > 3) {
            mStyle = 1;
        }
        binding.titleJobDetail.tvTitle.setText("职位详情");
        binding.titleJobDetail.ivRight3.setVisibility(View.VISIBLE);
        JobDetailBottomBinding bottom = binding.bottomJobDetail;
        bottom.style1.setVisibility(mStyle == 1 ? View.VISIBLE : View.GONE);
        bottom.stlye2.setVisibility(mStyle == 2 ? View.VISIBLE : View.GONE);
        bottom.stlye3.setVisibility(mStyle == 3 ? View.VISIBLE : View.GONE);

        binding.rvJobDetail.setLayoutManager(new LinearLayoutManager(this));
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
        mAdapter.addHeaderView(mHeader.getRoot());
        mAdapter.addFooterView(mFooterJobDetailBinding.getRoot());
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                skipTo(this, ((JobDetailInterestBean.Items) adapter.getData().get(position)).getId()));
        binding.rvJobDetail.setAdapter(mAdapter);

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
        mViewModel.getJobStatusLiveData().observe(this, r -> r.handler(new JobDetailActivity$2(this)));
        mViewModel.getApplyJobCheckLiveData().observe(this, r -> r.handler(new JobDetailActivity$5(this)));
        mViewModel.getApplyJobLiveData().observe(this, r -> r.handler(new JobDetailActivity$6(this)));
        mViewModel.getSimilarJobsLiveData().observe(this, r -> r.handler(new JobDetailActivity$7(this, savedInstanceState)));
        mViewModel.getJobContactLiveData().observe(this, r -> r.handler(new JobDetailActivity$8(this)));
        mViewModel.getIMUserIdLiveData().observe(this, r -> r.handler(new JobDetailActivity$9(this)));
        mViewModel.getResumeLiveData().observe(this, r -> r.handler(new JobDetailActivity$10(this)));
        mViewModel.getAdsLiveData().observe(this, r -> r.handler(new JobDetailActivity$11(this)));
        mViewModel.getStarJobLiveData().observe(this, r -> r.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mViewModel.getJobStatus(mJobId);
            }
        }));
        mViewModel.getCountTimeLiveData().observe(this, left -> {
            if (mPrivacyCallBinding != null) {
                mPrivacyCallBinding.tvPrivacyTime.setText(left > 0
                        ? String.format("号码剩余有效时间 %02d:%02d", left / 60, left % 60) : "号码已失效");
            }
        });
    }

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
        if (data.getWelfare() != null) {
            mHeader.lvWelfare.setLabels(data.getWelfare());
        }
        mHeader.tvJobContent.setText(data.getContent());
        mHeader.tvJobAddress.setText(data.getAddress());
        mHeader.tvJobCompanyName.setText(data.getCompany_name());
        mHeader.tvJobCompanyInfo.setText(data.getContact_name());
        mHeader.service.cslService.setVisibility(View.GONE);
        mHeader.auth.cslAuth.setVisibility(data.getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        String label = TextUtils.isEmpty(data.getCompany().getLabels()) ? "" : SystemConst.getLabel(data.getCompany().getLabels());
        mHeader.company.tvLabel.setText(label);
        mHeader.company.cslCompany.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        String logo = data.getCompany().getLogo() == null ? null : data.getCompany().getLogo().getUrl();
        ImgUtils.loadCircle(this, logo, mHeader.ivJobCompanyLogo, R.drawable.avatat_default_circle);
        mHeader.tvJobInterestTitle.setText("相似职位");
    }

    @Override
    protected void setListener() {
        binding.titleJobDetail.ivLeft.setOnClickListener(v -> finish());
        binding.titleJobDetail.ivRight3.setOnClickListener(v -> mViewModel.starJob(mJobId, !hasStar));
        JobDetailBottomBinding bottom = binding.bottomJobDetail;
        View.OnClickListener apply = v -> getResume(TARGET_APPLY);
        View.OnClickListener chat = v -> getResume(TARGET_CHAT);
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
            if (mJobDetailBean != null) {
                CompanyDetailActivity.skipTo(this, mJobDetailBean.getCompany_id());
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        mViewModel.getJobDetail(mJobId);
    }

    /** The resume comes first; $10 then goes on to the chat or the apply (target). */
    private void getResume(int target) {
        if (mJobDetailBean == null) {
            return;
        }
        mGetResumeTarget = target;
        mViewModel.getResume();
    }

    void showChangeResumeStatus(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show();
    }

    void applyJobCheck(int id) {
        mApplyJobCheckId = id;
        mViewModel.applyJobCheck(id);
    }

    void show(Bundle savedInstanceState, JobDetailInterestBean jobDetailInterestBean) {
        mHeader.mapView.onCreate(savedInstanceState);
        mAdapter.setList(jobDetailInterestBean.getItems());
    }

    void setConfirmPopupView(ConfirmPopupView confirmPopupView) {
        mConfirmPopupView = confirmPopupView;
    }

    @Override
    protected void onDestroy() {
        mHeader.mapView.onDestroy();
        super.onDestroy();
    }
}
