/*
 * Opens the resume screen under the shared title bar; skipTo passes the caller's from code as an
 * int extra, and the title is fixed.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;

import com.zendetor.job.base.TitleActivity;

/** 我的简历 (part of the larger app). */
public class MyResumeActivity extends TitleActivity {
    public static final String EXTRA_FROM = "from";

    public static void skipTo(Activity activity, int from) {
        activity.startActivity(new Intent(activity, MyResumeActivity.class).putExtra(EXTRA_FROM, from));
    }

    @Override
    protected String getTitleText() {
        return "我的简历";
    }
}
