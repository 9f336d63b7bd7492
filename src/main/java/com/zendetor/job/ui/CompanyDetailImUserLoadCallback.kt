package com.zendetor.job.ui

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.IMUserIdBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.chat.ChatActivity

/**
 * Opens a chat with the company's IM user, passing the company contact and logo for the chat
 * header.
 */
class CompanyDetailImUserLoadCallback(private val activity: CompanyDetailActivity) :
    BaseActivity<MainViewModel, ActivityCompanyDetailBinding>.OnCallback<IMUserIdBean>() {
    override fun onSuccess(data: IMUserIdBean?) {
        if (data == null) {
            ToastUtils.showShort("获取消息失败")
            return
        }
        // This reads mCompanyBean, so it assumes the company details have already loaded. A
        // missing logo is passed as an empty string.
        ChatActivity.skipTo(
            activity, data.imUserId, "",
            activity.mCompanyBean.contact_name,
            activity.mCompanyBean.name,
            activity.mCompanyBean.logo?.url ?: ""
        )
    }
}
