package com.zendetor.job.ui

import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.CheckSubscribeCompanyBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding

/**
 * Stores the subscription state and shows the filled or outline collect icon to match it.
 */
class CompanyDetailSubscribeLoadCallback(private val activity: CompanyDetailActivity) :
    BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<CheckSubscribeCompanyBean>() {
    override fun onSuccess(data: CheckSubscribeCompanyBean?) {
        // This is stored before the null check, so a null result also clears the earlier state.
        activity.mCheckSubscribeCompanyBean = data
        if (data == null) {
            return
        }

        if (data.isSubscribe) {
            activity.ivTitleRight2.setImageResource(R.drawable.ic_collected_white)
        } else {
            activity.ivTitleRight2.setImageResource(R.drawable.ic_collect_white)
        }
    }
}
