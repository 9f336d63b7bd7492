/*
 * A titled screen opened from a fragment. TitleActivity supplies the layout and back arrow, and
 * this class only fixes the title.
 */
package com.zendetor.job.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zendetor.job.base.TitleActivity;

/** 对我感兴趣 (part of the larger app). */
public class BrowsingRecordsActivity extends TitleActivity {

    public static void skipTo(Fragment fragment) {
        // Started through the fragment, so the new screen runs on top of the fragment's host
        // activity.
        fragment.startActivity(new Intent(fragment.getContext(), BrowsingRecordsActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "对我感兴趣";
    }
}
