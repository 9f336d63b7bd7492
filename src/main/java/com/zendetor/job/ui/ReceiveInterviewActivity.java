/*
 * Starts the interview-invitation screen from a fragment with no extras; its fixed title comes
 * from getTitleText.
 */
package com.zendetor.job.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zendetor.job.base.TitleActivity;

/** 面试邀请 (part of the larger app). */
public class ReceiveInterviewActivity extends TitleActivity {

    public static void skipTo(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), ReceiveInterviewActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "面试邀请";
    }
}
