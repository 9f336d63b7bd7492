/*
 * Full-screen page about the platform verification service, opened through skipTo; initData sets
 * the title bar text and makes its back icon finish the activity.
 */
package com.zendetor.job.ui.person.job.details

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityPlatformVerificationServiceBinding
import com.zendetor.job.ui.MainViewModel

/**
 * @desc ：平台核验服务
 */
class PlatformVerificationServiceActivity :
    BaseActivity<MainViewModel, ActivityPlatformVerificationServiceBinding>() {

    override fun getViewBinding() = ActivityPlatformVerificationServiceBinding.inflate(layoutInflater)

    override fun loadData() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The !! throws if binding is still null when initData runs.
        binding!!.titlePlatformVerificationService.tvTitle.text = "平台核验服务"
        binding!!.titlePlatformVerificationService.ivLeft.setOnClickListener { finish() }
    }

    override fun setListener() {
    }

    companion object {
        fun skipTo(context: Context) {
            // An explicit intent with no extras, so the page needs no input from its caller.
            val intent = Intent(context, PlatformVerificationServiceActivity::class.java)
            context.startActivity(intent)
        }

    }
}
