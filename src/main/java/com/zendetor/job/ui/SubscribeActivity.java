/*
 * Starts the subscriptions screen from a fragment with no extras, under a fixed title from
 * getTitleText.
 */
package com.zendetor.job.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zendetor.job.base.TitleActivity;

/** 我的订阅 (part of the larger app). */
public class SubscribeActivity extends TitleActivity {

    public static void skipTo(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), SubscribeActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "我的订阅";
    }
}
