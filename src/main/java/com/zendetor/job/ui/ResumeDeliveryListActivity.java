package com.zendetor.job.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zendetor.job.base.TitleActivity;

/** 投递进度 (part of the larger app). */
public class ResumeDeliveryListActivity extends TitleActivity {
    public static final String EXTRA_STATUS = "status";

    /** status: the delivery state listed, -1 for all. */
    public static void skipTo(Fragment fragment, int status) {
        fragment.startActivity(new Intent(fragment.getContext(), ResumeDeliveryListActivity.class).putExtra(EXTRA_STATUS, status));
    }

    @Override
    protected String getTitleText() {
        return "投递进度";
    }
}
