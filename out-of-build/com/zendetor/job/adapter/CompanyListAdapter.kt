/*
 * Shows company list items in one of three layouts chosen from the app config, and adds load-more
 * support through LoadMoreModule. The init block reads company_list_style once and registers a
 * delegate that maps each item to that one view type. convert first runs the matching setStyle
 * method for the job area, then fills the header fields that all three layouts share. Label names
 * are resolved through a dictionary cached lazily in mCompanyLabelList.
 */
package com.zendetor.job.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.google.gson.JsonObject
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CompanyListBean
import com.zendetor.job.ui.JobDetailActivity
import com.zendetor.job.utils.MyThemeUtils

class CompanyListAdapter : BaseDelegateMultiAdapter<CompanyListBean.ItemsBean, BaseViewHolder>(),
    LoadMoreModule {

    /**
     * These are the view type ids. init ties each one to a layout, and convert switches on the
     * same values.
     */
    companion object {
        private const val TYPE_STYLE_1 = 1001
        private const val TYPE_STYLE_2 = 1002
        private const val TYPE_STYLE_3 = 1003
    }

    private var mCompanyLabelList: JsonObject? = null
    /**
     * The dictionary is requested from SystemConst only while the cache is null. A found
     * dictionary is kept, without refresh, for the adapter's lifetime.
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

    init {
        // The style is read once, so changing the config later does not switch the layout of an
        // existing adapter. A missing config gives 1, and any value other than 2 or 3 also falls
        // to style 1.
        val companyListStyle = SystemConst.getConfig()?.system_app_layout?.company_list_style ?: 1
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<CompanyListBean.ItemsBean>() {
            // The type ignores both data and position, so every row of one adapter uses the same
            // layout.
            override fun getItemType(data: List<CompanyListBean.ItemsBean>, position: Int): Int {
                return when (companyListStyle) {
                    2 -> TYPE_STYLE_2

                    3 -> TYPE_STYLE_3

                    else -> TYPE_STYLE_1
                }
            }
        })
        multiTypeDelegate?.addItemType(TYPE_STYLE_1, R.layout.item_company_list_1)
            ?.addItemType(TYPE_STYLE_2, R.layout.item_company_list_2)
            ?.addItemType(TYPE_STYLE_3, R.layout.item_company_list_3)
    }

    override fun convert(holder: BaseViewHolder, data: CompanyListBean.ItemsBean?) {
        if (data == null) {
            return
        }

        // The style-specific job views are filled first, and the shared header fields below are
        // then written for every style.
        when (holder.itemViewType) {
            TYPE_STYLE_1 -> {
                setStyle1(holder, data)
            }

            TYPE_STYLE_2 -> {
                setStyle2(holder, data)
            }

            TYPE_STYLE_3 -> {
                setStyle3(holder, data)
            }
        }

        Glide.with(context).load(data.logo?.url ?: "")
            .placeholder(R.drawable.avatat_default_company).into(holder.getView<ImageView>(R.id.iv_logo))
        holder.setText(R.id.tv_company_name, data.name)
        // Passing true to setGone hides the view, so the service tag shows only when is_service is
        // exactly true; null hides it.
        holder.setGone(R.id.tag_service, data.is_service != true)
        holder.setGone(R.id.tag_auth, !(data.auth == 1 && data.is_vip))

        // Removing the commas checks whether any key text is present. For example, ",," becomes
        // empty and hides the tag without entering the loop.
        val labels = data.labels?.replace(",", "") ?: ""
        if (!TextUtils.isEmpty(labels)) {
            holder.setGone(R.id.tag_label, false)
            for (labelKey in data.labels.split(",")) {
                if (!TextUtils.isEmpty(labelKey)) {
                    val label = companyLabelList?.get(labelKey)?.asString ?: ""
                    if (label.isNotBlank()) {
                        // The first key with a name is shown, even after unknown keys hid the tag.
                        holder.setText(R.id.tv_label, label)
                        holder.setGone(R.id.tag_label, false)
                        break
                    } else {
                        holder.setGone(R.id.tag_label, true)
                    }
                }
            }
        } else {
            holder.setGone(R.id.tag_label, true)
        }

        holder.setText(R.id.tv_scale, data.scale_value)
        holder.setText(R.id.tv_subarea, data.subarea?.name ?: "")
    }

    private fun setStyle1(holder: BaseViewHolder, data: CompanyListBean.ItemsBean) {
        // The running length counts characters across values in map iteration order. For example,
        // values of length 5, 4 and 6 give totals of 5, 9 and then 15. Since 15 exceeds 12, the
        // result is the first two values followed by "...".
        val welfares = ArrayList<String>()
        var allLength = 0
        // Tags are added until their total length exceeds 12 characters, then "..." ends the list
        for (entry in data.welfare_value?.entries ?: emptySet()) {
            allLength += entry.value.length
            if (allLength > 12) {
                welfares.add("...")
                break
            }
            welfares.add(entry.value)
        }
        val lvTags = holder.getView<LabelsView>(R.id.lv_tags)
        lvTags.setLabels(welfares)

        if (data.infoList != null && data.infoList.size > 0) {
            holder.setGone(R.id.ll_job, false)
            val tvJobTitle = holder.getView<TextView>(R.id.tv_job_title)
            MyThemeUtils.setTextViewColor(tvJobTitle)
            holder.setText(R.id.tv_job_title, data.infoList.firstOrNull()?.title)
            holder.setText(R.id.tv_job_count, "等${data.infoList.size}个职位")
        } else {
            holder.setGone(R.id.ll_job, true)
        }
    }

    private fun setStyle2(holder: BaseViewHolder, data: CompanyListBean.ItemsBean) {
        // At most the first two jobs are shown, each as its own clickable row with title and
        // salary. Any further jobs get no row.
        if (data.infoList != null && data.infoList.size > 0) {
            holder.setGone(R.id.ll_job, false)

            if (data.infoList.size >= 1) {
                data.infoList[0].apply {
                    holder.setText(R.id.tv_job_details1_title, this.title)
                    holder.setText(R.id.tv_job_details1_price, this.salary_display)
                    // The listener is set again on every bind, so a recycled row opens the job it
                    // now shows. The apply receiver is that job, so the lambda captures its id.
                    holder.getView<LinearLayout>(R.id.ll_job_detail_1).setOnClickListener {
                        JobDetailActivity.skipTo(context, this.id)
                    }
                }
            }

            if (data.infoList.size >= 2) {
                // setVisible(false) makes row 2 INVISIBLE rather than GONE, so it keeps its space.
                // Row 2 is made visible again here because a recycled row may have hidden it.
                holder.setVisible(R.id.ll_job_detail_2, true)
                data.infoList[1].apply {
                    holder.setText(R.id.tv_job_details2_title, this.title)
                    holder.setText(R.id.tv_job_details2_price, this.salary_display)
                    holder.getView<LinearLayout>(R.id.ll_job_detail_2).setOnClickListener {
                        JobDetailActivity.skipTo(context, this.id)
                    }
                }
            } else {
                holder.setVisible(R.id.ll_job_detail_2, false)
            }
        } else {
            holder.setGone(R.id.ll_job, true)
        }
    }

    private fun setStyle3(holder: BaseViewHolder, data: CompanyListBean.ItemsBean) {
        // Style 3 pairs the first job's title and the total job count with a detail row for that
        // same first job. The detail row adds the job's region name, looked up through
        // SystemConst.
        if (data.infoList != null && data.infoList.size > 0) {
            holder.setGone(R.id.ll_job, false)
            holder.setText(R.id.tv_job_title, data.infoList.firstOrNull()?.title)
            holder.setText(R.id.tv_job_count, "等${data.infoList.size}个职位")

            holder.setGone(R.id.ll_job_detail, false)
            data.infoList[0].apply {
                holder.setText(R.id.tv_job_details_title, this.title)
                holder.setText(R.id.tv_job_details_price, this.salary_display)
                val region =SystemConst.getResumeRegionName(this.region)
                holder.setText(R.id.tv_job_details_content, region)
                holder.getView<LinearLayout>(R.id.ll_job_detail).setOnClickListener {
                    JobDetailActivity.skipTo(context, this.id)
                }
            }
        } else {
            // Both the summary and the detail row are hidden, since either may still be showing
            // from an earlier item bound to this recycled row.
            holder.setGone(R.id.ll_job, true)
            holder.setGone(R.id.ll_job_detail, true)
        }
    }

}
