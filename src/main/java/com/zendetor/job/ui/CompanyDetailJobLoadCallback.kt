package com.zendetor.job.ui

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.JobBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding

/**
 * Shows the company's open jobs in tab 1, the bottom button and the job adapter.
 */
class CompanyDetailJobLoadCallback(private val activity: CompanyDetailActivity) :
    BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<JobBean>() {
    override fun onSuccess(data: JobBean?) {
        if (data == null) {
            return
        }

        activity.setTabText(1, "在招职位 · ${data.items.size}")
        // Style 3 uses the same "· n" label as the tab. Other styles show "(n)", for example
        // "在招职位(4)".
        activity.btCompanyBottom.text = if (activity.mCompanyDetailStyle == 3)
            "在招职位 · ${data.items.size}" else "在招职位(${data.items.size})"
        activity.mJobList = data.items
        // The adapter may be null here, and then only mJobList is updated.
        activity.mJobAdapter?.setList(activity.mJobList)
    }
}
