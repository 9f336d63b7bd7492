package com.zendetor.job.ui

import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.CompanyDetailBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding

/**
 * Fills the company detail screen once company data arrives; on failure it leaves the screen.
 */
class CompanyDetailCompanyLoadCallback(private val activity: CompanyDetailActivity) :
    BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<CompanyDetailBean>() {
    override fun onSuccess(data: CompanyDetailBean?) {
        // Loading is dismissed first so the spinner goes away on both the null and success paths.
        activity.cancelLoading()
        if (data == null) {
            ToastUtils.showShort("数据加载失败，请稍后再试")
            return
        }
        activity.mCompanyBean = data
        activity.setCompanyInfoLayout()
        // The scroll view stays hidden until mCompanyBean and the info layout are set.
        activity.nsv.visibility = View.VISIBLE
    }

    override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        activity.cancelLoading()
        // A failed load closes the screen rather than showing an empty page.
        activity.onBackPressed()
    }
}
