package com.zendetor.job.base;

import android.os.Bundle;

import com.zendetor.job.databinding.ActivitySimpleBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * A screen of the larger app that this part only opens: the shared title bar with its title;
 * the back arrow closes it.
 */
public abstract class TitleActivity extends BaseActivity<MainViewModel, ActivitySimpleBinding> {

    protected abstract String getTitleText();

    @Override
    protected ActivitySimpleBinding getViewBinding() {
        return ActivitySimpleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleSimple.tvTitle.setText(getTitleText());
        binding.titleSimple.ivLeft.setOnClickListener(v -> finish());
    }
}
