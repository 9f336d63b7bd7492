package com.zendetor.job;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The app. Library manifests are not merged into this build, so the libraries that need the
 * application are initialised here.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
