package com.zendetor.job.ui

import android.app.Activity

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityCompanyDetailBinding

/**
 * Runs after a subscribe toggle succeeds. The toast is chosen from the state held before the
 * toggle.
 */
class CompanyDetailUnsubscribeLoadCallback(private val activity: CompanyDetailActivity) :
    BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<Any>() {
    override fun onSuccess(data: Any?) {
        activity.mCheckSubscribeCompanyBean?.let {
            // isSubscribe is still the old value, so true means the user has just unsubscribed.
            if (it.isSubscribe) {
                ToastUtils.showShort("已取消订阅")
            } else {
                ToastUtils.showShort("订阅成功")
            }
        }
        // Marks the result as changed for the caller, then reloads the screen.
        activity.setResult(Activity.RESULT_OK)
        activity.loadData()
    }
}
