package com.zendetor.job.ui

import com.zendetor.job.utils.OnDialogListener

/**
 * Confirming opens the login screen for result REQUEST_LOGIN, with an empty "from".
 */
class CompanyDetailLoginDialogListener(
    private val activity: CompanyDetailActivity
) : OnDialogListener {
    override fun onConfirm() {
        LoginActivity.skipTo(activity, "", CompanyDetailActivity.REQUEST_LOGIN)
    }
}
