/*
 * Runs a WeChat login round trip. The button sends a SendAuth request through mWxApi, and WeChat's
 * answer comes back as a WechatRespEvent on LiveEventBus. That event's code goes to
 * MainViewModel.wechatLogin, whose result arrives on getLoginLiveData. On success the LoginBean is
 * stored and used for the IM login, then the screen closes with RESULT_OK, which the caller that
 * used skipTo reads in onActivityResult under its request code.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.zendetor.job.databinding.ActivityLoginBinding;
import com.zendetor.job.utils.IMUtils;

/**
 * WeChat login: asks WeChat for auth, logs in at the app's server with the code WeChat hands
 * back (WXEntryActivity posts it), keeps the login and returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity<MainViewModel, ActivityLoginBinding> {
    /**
     * Key under which skipTo stores the caller's from value.
     */
    public static final String EXTRA_FROM = "from";

    /**
     * Started for a result so the fragment's own onActivityResult receives RESULT_OK after a
     * login; finishing any other way leaves the default result.
     */
    public static void skipTo(Fragment fragment, String from, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class).putExtra(EXTRA_FROM, from), requestCode);
    }

    /**
     * Same as the fragment overload, with the result delivered to the activity.
     */
    public static void skipTo(Activity activity, String from, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class).putExtra(EXTRA_FROM, from), requestCode);
    }

    private IWXAPI mWxApi;

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleLogin.tvTitle.setText("登录");
        // Created here so the API object exists by the time the login button can be tapped.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Tied to this activity's lifecycle as owner; TextUtils.isEmpty catches both a null and an
        // empty code, and either means there is nothing to log in with, so only a toast is shown
        // and no request goes out.
        LiveEventBus.get(WechatRespEvent.class).observe(this, event -> {
            if (TextUtils.isEmpty(event.getCode())) {
                ToastUtils.showShort("微信授权失败，请重试");
                return;
            }
            // The loading shown here is cancelled in onCompleted below.
            showLoading();
            mViewModel.wechatLogin(event.getCode());
        });
        mViewModel.getLoginLiveData().observe(this, resource -> resource.handler(new OnCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                // The login is stored before the IM login and before finishing, so whoever
                // receives RESULT_OK already finds the user logged in.
                SystemConst.setLoginBean(data);
                IMUtils.login(data);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleted() {
                cancelLoading();
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.titleLogin.ivLeft.setOnClickListener(v -> finish());
        binding.btWechatLogin.setOnClickListener(v -> {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            mWxApi.sendReq(req);
        });
    }
}
