/*
 * Hosts the messages tab. On first creation it adds a MsgFragment into R.id.fl_main.
 */
package com.zendetor.job.ui;

import android.os.Bundle;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityMainBinding;

/** The app's start: hosts the messages tab. */
public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> {

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On re-creation the fragment manager restores the fragment it already holds, so adding
        // again would stack a second one.
        if (savedInstanceState == null) {
            // commitNow puts the fragment in place before initData returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main, new MsgFragment()).commitNow();
        }
    }
}
