package com.zendetor.job;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.utils.IMUtils;

/**
 * The app. Library manifests are not merged into this build, so the libraries that need the
 * application are initialised here.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LoginBean loginBean = SystemConst.getLoginBean();
        if (loginBean != null) {
            IMUtils.login(loginBean);
        }
    }
}
