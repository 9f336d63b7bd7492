/*
 * Binds a nearby-job item into the position row layout. convert fills the new and part-time
 * badges, title, a distance line in tvRecommend, salary, relative time and up to four grey info
 * chips. It then sets the service, VIP and company-label badges, and finally caps the company name
 * width. Unlike the other job binders shown, the service badge is driven by an integer flag equal
 * to 1. The width step runs last because it reads the badge visibilities set above it.
 */
package com.zendetor.job.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemPositionBinding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class NearByJobBinder extends QuickViewBindingItemBinder<JobBean.Items, ItemPositionBinding> {
    @Override
    public ItemPositionBinding onCreateViewBinding(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, int viewType) {
        return ItemPositionBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NotNull BinderVBHolder<ItemPositionBinding> holder, JobBean.Items job) {
        // Work type 2 alone sets isPartTime. The group shows if either badge applies, and each
        // badge is toggled inside it, so a new part-time job shows both.
        boolean isNew = job.isNewly();
        boolean isPartTime = job.getWork_type() == 2;
        if (isNew || isPartTime) {
            holder.getViewBinding().label.cslLabel.setVisibility(View.VISIBLE);
            holder.getViewBinding().label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            holder.getViewBinding().label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            holder.getViewBinding().label.cslLabel.setVisibility(View.GONE);
        }
        holder.getViewBinding().tvTitle.setText(job.getTitle());
        // A distance of -1 hides tvRecommend. Any other value, including 0, is formatted by
        // FormatDateUtils.formatDistance and shown in colour_BBBBBB.
        if (job.getDistance() != -1) {
            holder.getViewBinding().tvRecommend.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvRecommend.setText(FormatDateUtils.formatDistance(job.getDistance()));
            holder.getViewBinding().tvRecommend.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
        } else {
            holder.getViewBinding().tvRecommend.setVisibility(View.GONE);
        }
        holder.getViewBinding().tvSalary.setText(job.getSalary_display());
        holder.getViewBinding().tvTime.setText(FormatDateUtils.getRelativeTime(job.getInfo_updated_at()));
        //标签
        List<CodeValueBean> labels = new ArrayList<>();
        // Chips follow a fixed order: region, trading area, work years, education. Empty values
        // are skipped, and trading area is skipped when it is null.
        String region_name = SystemConst.getResumeRegionName(job.getRegion());
        if (!TextUtils.isEmpty(region_name)) {
            labels.add(new CodeValueBean(region_name, region_name));
        }
        if (job.getTrading_area() != null && !TextUtils.isEmpty(job.getTrading_area().getName())) {
            labels.add(new CodeValueBean(job.getTrading_area().getName(), job.getTrading_area().getName()));
        }
        String work_years_value = job.getWork_years_value();
        if (!TextUtils.isEmpty(work_years_value)) {
            // Only the exact value "不限" gets a field word: work years becomes "经验不限" and, below,
            // education becomes "学历不限".
            if (work_years_value.equals("不限"))
                work_years_value = "经验" + work_years_value;
            labels.add(new CodeValueBean(work_years_value, work_years_value));
        }
        String edu_value = job.getEdu_value();
        if (!TextUtils.isEmpty(edu_value)) {
            if (edu_value.equals("不限"))
                edu_value = "学历" + edu_value;
            labels.add(new CodeValueBean(edu_value, edu_value));
        }
        // With no chips, lvInfo is hidden. Otherwise setLabels builds the chips, styling each one
        // in the callback and showing its value as the text.
        if (labels.size() == 0) {
            holder.getViewBinding().lvInfo.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().lvInfo.setVisibility(View.VISIBLE);
            holder.getViewBinding().lvInfo.setLabels(labels, (label, position, data) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 8),
                        DensityUtil.dp2px(getContext(), 3), DensityUtil.dp2px(getContext(), 8),
                        DensityUtil.dp2px(getContext(), 3));
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                background.setColor(getContext().getResources().getColor(R.color.color_F5F5F5));
                label.setBackground(background);
                label.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                label.setTextSize(12);
                return data.getValue();
            });
        }
        holder.getViewBinding().tvCompany.setText(job.getCompany_name());
        // The service and auth badges are exclusive: an is_service of 1 shows only the service
        // badge, and any other value shows auth only for a VIP company.
        if (job.getIs_service() == 1) {
            holder.getViewBinding().service.cslService.setVisibility(View.VISIBLE);
            holder.getViewBinding().auth.cslAuth.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().service.cslService.setVisibility(View.GONE);
            if (job.getCompany().isIs_vip()) {
                holder.getViewBinding().auth.cslAuth.setVisibility(View.VISIBLE);
            } else {
                holder.getViewBinding().auth.cslAuth.setVisibility(View.GONE);
            }
        }
        //认证标签
        String labelName = job.getCompany().getLabels();
        // The raw labels string is mapped only when it is non-empty. The badge hides when either
        // the raw or the mapped name is empty.
        if (!TextUtils.isEmpty(labelName)) {
            labelName = SystemConst.getLabel(labelName);
        }
        if (TextUtils.isEmpty(labelName)) {
            holder.getViewBinding().company.cslCompany.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().company.tvLabel.setText(labelName);
            holder.getViewBinding().company.cslCompany.setVisibility(View.VISIBLE);
        }

        // The visibility flags are read back from the views after every badge is settled, and
        // shownWidth supplies the company label's width, so the cap reflects what this row
        // displays.
        int companyMaxWidth = CompanyWidthUtils.getMaxWidth(
                getContext(),
                holder.getViewBinding().service.cslService.getVisibility() == View.VISIBLE,
                holder.getViewBinding().auth.cslAuth.getVisibility() == View.VISIBLE,
                holder.getViewBinding().company.cslCompany.getVisibility() == View.VISIBLE,
                CompanyWidthUtils.shownWidth(holder.getViewBinding().company.getRoot()));
        holder.getViewBinding().tvCompany.setMaxWidth(companyMaxWidth);
    }
}
