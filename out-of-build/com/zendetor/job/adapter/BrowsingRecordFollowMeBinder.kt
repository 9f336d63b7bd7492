/*
 * Binds a BrowseListBean.ItemsBean to an ItemRecordFollowMeBinding row built from its company.
 * onCreateViewBinding inflates the row, and convert fills it with the logo, name, service and auth
 * tags, one label looked up by key, scale, subarea and a one-line job summary. Label names come
 * from a dictionary that companyLabelList fetches lazily and keeps in mCompanyLabelList for later
 * rows.
 */
package com.zendetor.job.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.google.gson.JsonObject
import com.zendetor.job.R
import com.zendetor.job.base.BrowseListBean
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.ItemRecordFollowMeBinding
import com.zendetor.job.utils.MyThemeUtils

class BrowsingRecordFollowMeBinder :
    QuickViewBindingItemBinder<BrowseListBean.ItemsBean, ItemRecordFollowMeBinding>() {

    private var mCompanyLabelList: JsonObject? = null
    /**
     * Asks SystemConst for the label dictionary only while the cache is null. A missing dictionary
     * is tried again on each access, and once one is found it is reused without refresh for the
     * life of this binder.
     */
    private val companyLabelList: JsonObject?
        get() {
            if (mCompanyLabelList == null) {
                SystemConst.getDict()?.getcOMPANY_LABEL_LIST()?.let {
                    mCompanyLabelList = it
                }
            }
            return mCompanyLabelList
        }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecordFollowMeBinding {
        return ItemRecordFollowMeBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<ItemRecordFollowMeBinding>,
        data: BrowseListBean.ItemsBean?
    ) {
        // A null item returns at once, so the recycled row keeps whatever its previous binding
        // wrote.
        if (data == null) {
            return
        }

        val vb = holder.viewBinding
        val company = data.company
        Glide.with(context).load(company.logo?.url ?: "")
            .placeholder(R.drawable.avatat_default_company).into(vb.ivLogo)
        vb.tvCompanyName.text = company.name
        vb.service.root.visibility =
            if (company.is_service == true) View.VISIBLE else View.GONE
        // The auth tag needs both is_vip and auth equal to 1, so a VIP company with auth 2 stays
        // hidden.
        vb.auth.root.visibility =
            if (company.is_vip && company.auth == 1) View.VISIBLE else View.GONE

        // Stripping the commas tests whether any key text exists at all. For example, labels ",,"
        // becomes empty and hides the tag without entering the loop.
        val labels = company.labels?.replace(",", "") ?: ""
        if (!TextUtils.isEmpty(labels)) {
            vb.label.root.visibility = View.VISIBLE
            for (labelKey in company.labels.split(",")) {
                if (!TextUtils.isEmpty(labelKey)) {
                    val label = companyLabelList?.get(labelKey)?.asString ?: ""
                    if (label.isNotBlank()) {
                        // The first key with a name is shown, even after unknown keys hid the tag.
                        vb.label.tvLabel.text = label
                        vb.label.root.visibility = View.VISIBLE
                        break
                    } else {
                        vb.label.root.visibility = View.GONE
                    }
                }
            }
        } else {
            vb.label.root.visibility = View.GONE
        }
        vb.tvScale.text = company.scale_value
        vb.tvSubarea.text = company.subarea?.name ?: ""
        // Only the first job's title is shown, together with the count of all jobs. For example,
        // three jobs show the first title and "等3个职位".
        if (company.infoList != null && company.infoList.size > 0) {
            vb.llJob.visibility = View.VISIBLE
            MyThemeUtils.setTextViewColor(vb.tvJobTitle)
            vb.tvJobTitle.text = company.infoList.firstOrNull()?.title
            vb.tvJobCount.text = "等${company.infoList.size}个职位"
        } else {
            vb.llJob.visibility = View.GONE
        }

    }

}
