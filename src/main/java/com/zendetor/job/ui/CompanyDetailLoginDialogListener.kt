package com.zendetor.job.ui

import com.zendetor.job.utils.OnDialogListener

/**
 * Confirming opens the login screen with mode 1 and an empty first argument.
 */
class CompanyDetailLoginDialogListener(
    private val activity: CompanyDetailActivity
) : OnDialogListener {
    override fun onConfirm() {
        LoginActivity.skipTo(activity, "", 1)
    }
}
