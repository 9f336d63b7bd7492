/*
 * Shows three verification tags (company credit, real name, on-site) and lets the user start
 * whichever of the first two is still unverified. Loading runs as a chain: the user info fetch
 * supplies an id, that id drives the status fetch, and the status result sets the two flags that
 * the click listeners check. A company verification request returns an apply result, which is
 * wrapped into an Alipay link and opened in WebViewActivity. onResume refetches the status so that
 * the tags follow any verification done on another screen.
 */
package com.zendetor.job.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CompanyVerificationBean;
import com.zendetor.job.bean.CompanyVerificationStatusBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityPlatformVerificationBinding;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.PhoneFormatCheckUtils;

import java.net.URLEncoder;

public class PlatformVerificationActivity extends BaseActivity<MainViewModel, ActivityPlatformVerificationBinding> {


    /**
     * Holds the user's id from getId(), not a separate company value, and stays empty until user
     * info loads; onResume uses that emptiness to skip refreshing.
     */
    String mCompanyID = "";

    /**
     * Both flags start true, so taps on either row do nothing until a status result reports that
     * row as unverified.
     */
    private boolean isCompanyVerification = true;   //是否企业信用认证
    private boolean isRealNameVerification = true;  //是否实名认证


    /**
     * 跳转到平台核验界面
     */
    public static void skipTo(BaseActivity context) {
        context.skipIntent(PlatformVerificationActivity.class);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titlePlatformVerification.tvTitle.setText("平台核验");

        // The result arrives through the user-info LiveData observed just below, not as a return
        // value.
        mViewModel.getUserInfo();
        mViewModel.getUserInfoLiveData().observe(this, userInfoBeanResource -> {
            userInfoBeanResource.handler(new OnCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean data) {
                    // With no bound phone, the screen shows a toast and closes, so no status fetch
                    // is ever made.
                    if (TextUtils.isEmpty(data.getPhone())) {
                        ToastUtils.showShort("请先绑定手机号");
                        finish();
                    } else {
                        mCompanyID = String.valueOf(data.getId());
                        binding.tvRealNameDes.setText("通过手机号运营商验证手机号及实名信息，当前绑定手机号：" + PhoneFormatCheckUtils.hidePhone(data.getPhone()));
                        // The status fetch is chained here because it needs the id that only the
                        // user info provides.
                        mViewModel.companyVerificationStatus(mCompanyID);
                    }
                }
            });
        });

        mViewModel.getCompanyVerificationStatusLiveData().observe(this, new Observer<Resource<CompanyVerificationStatusBean>>() {
            @Override
            public void onChanged(Resource<CompanyVerificationStatusBean> companyVerificationStatusBeanResource) {
                companyVerificationStatusBeanResource.handler(new OnCallback<CompanyVerificationStatusBean>() {
                    @Override
                    public void onSuccess(CompanyVerificationStatusBean data) {
                        if (data != null) {
                            isCompanyVerification = companyVerificationStatusBeanResource.data.isCompanyAuth();
                            verificationStatus(isCompanyVerification, binding.tvCompanyVerificationStatus);
                            // A verified company hides the child row with the quick-verify entry;
                            // the two description texts differ only by the trailing colon.
                            if (isCompanyVerification) {
                                binding.tvCompanyDes.setText("通过支付宝芝麻企业信用验证企业信息的真实性和合法性，点击下方芝麻企业信用快速认证");
                                binding.rlCompanyVerificationChild.setVisibility(View.GONE);
                            } else {
                                binding.tvCompanyDes.setText("通过支付宝芝麻企业信用验证企业信息的真实性和合法性，点击下方芝麻企业信用快速认证:");
                                binding.rlCompanyVerificationChild.setVisibility(View.VISIBLE);
                            }

//                        实名认证
                            isRealNameVerification = companyVerificationStatusBeanResource.data.isRealNameAuth();
                            verificationStatus(isRealNameVerification, binding.tvRealNameVerificationStatus);
                            if (isRealNameVerification) {
                                binding.rlRealNameChild.setVisibility(View.GONE);
                            } else {
                                binding.rlRealNameChild.setVisibility(View.VISIBLE);
                            }
                            //                        线下认证
                            verificationStatus(companyVerificationStatusBeanResource.data.isFieldAuth(), binding.tvOnSiteVerificationStatus);

                        }
                    }
                });

            }
        });

        mViewModel.getCompanyVerificationLiveData().observe(this, new Observer<Resource<CompanyVerificationBean>>() {
            @Override
            public void onChanged(Resource<CompanyVerificationBean> companyVerificationBeanResource) {
                companyVerificationBeanResource.handler(new OnCallback<CompanyVerificationBean>() {
                    @Override
                    public void onSuccess(CompanyVerificationBean data) {
                        // Only a non-empty apply result opens anything. It is URL-encoded into the
                        // alipays start link, which is then encoded again as the scheme parameter
                        // of the render page. For example, "a b&c" first becomes "a+b%26c", and
                        // the second pass turns its "%26" into "%2526".
                        if (data != null && !StringUtils.isEmpty(data.getApply_result())) {
                            LogUtils.v("resource : " + data.getBiz_no());
                            String encodedURI = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(data.getApply_result());
                            String renderURI = "https://render.alipay.com/p/s/i/?scheme=" + URLEncoder.encode(encodedURI);
                            WebViewActivity.skipTo(getContext(), renderURI, "", false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after the request ends, whatever its outcome, so the loading shown
                        // by companyVerification is always dismissed here.
                        super.onCompleted();
                        cancelLoading();
                    }
                });
            }
        });

    }

    @Override
    protected ActivityPlatformVerificationBinding getViewBinding() {
        return ActivityPlatformVerificationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setListener() {
        binding.rlCompanyVerification.setOnClickListener(v -> {
            if (!isCompanyVerification) {
                companyVerification();
            }


        });

        binding.rlRealName.setOnClickListener(v -> {
            if (!isRealNameVerification) {
                // Opens the real-name screen with request code 11 only while real-name
                // verification is still false.
                RealNameAuthActivity.skipTo(PlatformVerificationActivity.this, 11);
            }
        });

        binding.titlePlatformVerification.ivLeft.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Shows loading before the request; the onCompleted callback of the company verification
     * observer dismisses it.
     */
    private void companyVerification() {
        showLoading();
        mViewModel.companyVerification(mCompanyID);
    }

    /**
     * 核验状态
     */
    private void verificationStatus(boolean verificationStatus, TextView textView) {
        if (verificationStatus) {
            textView.setBackground(getResources().getDrawable(R.drawable.verification_bg));
            textView.setTextColor(getResources().getColor(R.color.color_00B389));
            textView.setText("已核验");
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.unverification_bg));
            textView.setTextColor(getResources().getColor(R.color.color_FF6000));
            textView.setText("未核验");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the id is still empty, so only the chain started in initData fetches
        // the status; later resumes, such as a return from the real-name or web view screen,
        // refresh it here.
        if (!TextUtils.isEmpty(mCompanyID)) {
            mViewModel.companyVerificationStatus(mCompanyID);
        }


    }
}
