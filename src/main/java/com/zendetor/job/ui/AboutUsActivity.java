/*
 * Shows an about screen. initData fills in the title, the app icon and the version name.
 * setListener makes the back arrow close the screen and makes two text links open fixed web pages,
 * with their titles, in WebViewActivity. loadData does nothing, and getViewBinding supplies the
 * inflated layout that the base class keeps as binding.
 */
package com.zendetor.job.ui;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityAboutUsBinding;
import com.zendetor.job.ui.tools.web.WebViewActivity;

public class AboutUsActivity extends BaseActivity<MainViewModel, ActivityAboutUsBinding> {

    private String mUserAgreement;
    private String mPrivacyPolicy;

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleAboutUs.tvTitle.setText("关于");
        // The icon comes from the running app's package info, so the logo needs no drawable
        // resource here.
        Glide.with(this).load(AppUtils.getAppIcon()).into(binding.ivAboutUsLogo);
        binding.tvAboutUsVer.setText("当前版本 " + AppUtils.getAppVersionName());
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListener() {
        binding.titleAboutUs.ivLeft.setOnClickListener(v -> finish());
        binding.tvAboutUsTerms.setOnClickListener(v -> WebViewActivity.skipTo(this
                ,"https://id.recruit.example/seekwap/account/agreement?from=shanyan"
                ,"用户协议",true));
        binding.tvAboutUsPrivacy.setOnClickListener(v -> WebViewActivity.skipTo(this,
                "https://id.recruit.example/seekwap/account/privacypolicy?from=shanyan"
                ,"隐私政策",true));
    }

    @Override
    protected ActivityAboutUsBinding getViewBinding() {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }
}
