package com.zendetor.job.ui.my.settings.realname;

import android.app.Activity;
import android.content.Intent;

import com.zendetor.job.base.TitleActivity;

/** 实名认证 (part of the larger app); from: where it was opened from. */
public class RealNameAuthActivity extends TitleActivity {
    public static final String EXTRA_FROM = "from";

    public static void skipTo(Activity activity, int from) {
        activity.startActivity(new Intent(activity, RealNameAuthActivity.class).putExtra(EXTRA_FROM, from));
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }
}
