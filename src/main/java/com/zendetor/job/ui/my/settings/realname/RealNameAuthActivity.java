package com.zendetor.job.ui.my.settings.realname;

import android.app.Activity;
import android.content.Intent;

import com.zendetor.job.base.TitleActivity;

/** 实名认证: started for a result with the caller's request code. */
public class RealNameAuthActivity extends TitleActivity {

    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RealNameAuthActivity.class), requestCode);
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }
}
