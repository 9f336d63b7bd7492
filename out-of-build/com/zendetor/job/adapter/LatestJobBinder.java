/*
 * Binds one latest-job entry into the position row layout. convert fills the new and part-time
 * badges, title, salary and relative update time, then builds up to four grey info chips, then the
 * service, VIP and company-label badges, and finally caps the company name's width. Each branch
 * sets visibility both ways, so a recycled row carries no badge over from the previous job. The
 * width step runs last because it reads back the badge visibilities set just before it.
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
import com.zendetor.job.bean.LatestJobBean;
import com.zendetor.job.databinding.ItemPositionBinding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class LatestJobBinder extends QuickViewBindingItemBinder<LatestJobBean.Items, ItemPositionBinding> {
    @Override
    public ItemPositionBinding onCreateViewBinding(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, int viewType) {
        // Passing false for attachToParent leaves it to the list to add the inflated row to
        // parent.
        return ItemPositionBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NotNull BinderVBHolder<ItemPositionBinding> holder, LatestJobBean.Items data) {
        // The outer label group shows if either badge applies, and inside it each badge is toggled
        // separately, so a new part-time job shows both; work type 2 alone sets isPartTime.
        boolean isNew = data.isNewly();
        boolean isPartTime = data.getWork_type() == 2;
        if (isNew || isPartTime) {
            holder.getViewBinding().label.cslLabel.setVisibility(View.VISIBLE);
            holder.getViewBinding().label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            holder.getViewBinding().label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            holder.getViewBinding().label.cslLabel.setVisibility(View.GONE);
        }
        holder.getViewBinding().tvTitle.setText(data.getTitle());
        holder.getViewBinding().tvSalary.setText(data.getSalary_display());
        holder.getViewBinding().tvTime.setText(FormatDateUtils.getRelativeTime(data.getInfo_updated_at()));
        //标签
        List<CodeValueBean> labels = new ArrayList<>();
        // Chips are collected in a fixed order: region, trading area, work years, education. Any
        // empty value is skipped rather than shown as a blank chip.
        String region_name = SystemConst.getResumeRegionName(data.getRegion());
        if (!TextUtils.isEmpty(region_name)) {
            labels.add(new CodeValueBean(region_name, region_name));
        }
        if (data.getTrading_area() != null && !TextUtils.isEmpty(data.getTrading_area().getName())) {
            labels.add(new CodeValueBean(data.getTrading_area().getName(), data.getTrading_area().getName()));
        }
        String work_years_value = data.getWork_years_value();
        if (!TextUtils.isEmpty(work_years_value)) {
            // Only the exact value "不限" gets its field word prefixed, so work years "不限" becomes
            // the chip "经验不限"; any other value is shown as given.
            if (work_years_value.equals("不限"))
                work_years_value = "经验" + work_years_value;
            labels.add(new CodeValueBean(work_years_value, work_years_value));
        }
        String edu_value = data.getEdu_value();
        if (!TextUtils.isEmpty(edu_value)) {
            if (edu_value.equals("不限"))
                edu_value = "学历" + edu_value;
            labels.add(new CodeValueBean(edu_value, edu_value));
        }
        // With no chips the whole label view is hidden instead of being filled.
        if (labels.size() == 0) {
            holder.getViewBinding().lvInfo.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().lvInfo.setVisibility(View.VISIBLE);
            // Each label gets a new rounded gray background drawable so labels never share one.
            holder.getViewBinding().lvInfo.setLabels(labels, (label, position, labelData) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 8),
                        DensityUtil.dp2px(getContext(), 3), DensityUtil.dp2px(getContext(), 8),
                        DensityUtil.dp2px(getContext(), 3));
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                background.setColor(getContext().getResources().getColor(R.color.color_F5F5F5));
                label.setBackground(background);
                label.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                label.setTextSize(12);
                // The returned value is the text the label view shows for this chip; code and
                // value are the same string here.
                return labelData.getValue();
            });
        }
        holder.getViewBinding().tvCompany.setText(data.getCompany_name());
        // The service and auth badges are exclusive: a service job shows only the service badge,
        // and otherwise the auth badge follows the company's VIP flag.
        if (data.isService()) {
            holder.getViewBinding().service.cslService.setVisibility(View.VISIBLE);
            holder.getViewBinding().auth.cslAuth.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().service.cslService.setVisibility(View.GONE);
            if (data.getCompany().isIs_vip()) {
                holder.getViewBinding().auth.cslAuth.setVisibility(View.VISIBLE);
            } else {
                holder.getViewBinding().auth.cslAuth.setVisibility(View.GONE);
            }
        }
        //认证标签
        String labelName = data.getCompany().getLabels();
        // The raw labels string is mapped through SystemConst.getLabel only when it is non-empty.
        // The badge is hidden when either the raw string or the mapped name is empty.
        if (!TextUtils.isEmpty(labelName)) {
            labelName = SystemConst.getLabel(labelName);
        }
        if (TextUtils.isEmpty(labelName)) {
            holder.getViewBinding().company.cslCompany.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().company.tvLabel.setText(labelName);
            holder.getViewBinding().company.cslCompany.setVisibility(View.VISIBLE);
        }

        // The three flags are read back from the views just set, together with the company label
        // root's current width, so the cap passed to tvCompany depends on which badges this row
        // shows.
        int companyMaxWidth = CompanyWidthUtils.getMaxWidth(
                getContext(),
                holder.getViewBinding().service.cslService.getVisibility() == View.VISIBLE,
                holder.getViewBinding().auth.cslAuth.getVisibility() == View.VISIBLE,
                holder.getViewBinding().company.cslCompany.getVisibility() == View.VISIBLE,
                holder.getViewBinding().company.getRoot().getWidth());
        holder.getViewBinding().tvCompany.setMaxWidth(companyMaxWidth);

    }
}
