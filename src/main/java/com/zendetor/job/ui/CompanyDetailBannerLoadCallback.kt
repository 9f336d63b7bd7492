package com.zendetor.job.ui

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding

/**
 * Fills the top and bottom ad slots from the ad36 and ad37 groups of the banner data.
 */
class CompanyDetailBannerLoadCallback(private val activity: CompanyDetailActivity) :
    BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<BannerBean>() {
    override fun onSuccess(data: BannerBean?) {
        // With no data, both ad views keep whatever they showed before.
        if (data == null) {
            return
        }
        activity.adTop.setData(data.ads.ad36)
        activity.adBottom.setData(data.ads.ad37)
    }
}
