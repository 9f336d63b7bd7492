/*
 * Confirming posts an in-app jump to "/mine" on the event bus, then closes the company detail
 * screen.
 */
package com.zendetor.job.ui

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.bean.InnerJumpBean
import com.zendetor.job.utils.OnDialogListener

class CompanyDetailMineDialogListener(private val activity: CompanyDetailActivity) : OnDialogListener {
    override fun onConfirm() {
        LiveEventBus.get(InnerJumpBean::class.java).post(InnerJumpBean("/mine", ""))
        activity.finish()
    }
}
