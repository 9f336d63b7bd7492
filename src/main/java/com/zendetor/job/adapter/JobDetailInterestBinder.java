/*
 * Binds a job item from the job-detail interest list into the position row layout. convert first
 * applies a frame chosen by the item's style (padding, salary colour, background), then fills the
 * badges, title, salary, relative time and up to four info chips. It then sets the service, VIP
 * and company-label badges, and last caps the company name width from those badge visibilities.
 * The binding is fetched once and reused for most steps.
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
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.databinding.ItemPositionBinding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class JobDetailInterestBinder extends QuickViewBindingItemBinder<JobDetailInterestBean.Items, ItemPositionBinding> {

    @Override
    public ItemPositionBinding onCreateViewBinding(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, int viewType) {
        // Passing false for attachToParent leaves it to the list to add the inflated row to
        // parent.
        return ItemPositionBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NotNull BinderVBHolder<ItemPositionBinding> holder, JobDetailInterestBean.Items jobData) {
        ItemPositionBinding binding = holder.getViewBinding();
        // Style picks the row frame. Styles 1 and 2 zero the outer padding and give the inner
        // block 20dp sides and a 16dp top, and style 2 also sets the salary to colour_FF6000.
        // Style 3 insets the outer block by 15dp on each side, uses 15dp inner sides with a 16dp
        // top, and picks the background by isLast.
        switch (jobData.getStyle()) {
            case 1:
                binding.cslPosition.setPadding(DensityUtil.dp2px(getContext(), 0),
                        DensityUtil.dp2px(getContext(), 0),
                        DensityUtil.dp2px(getContext(), 0),
                        DensityUtil.dp2px(getContext(), 0));
                binding.cslPositionInner.setPadding(DensityUtil.dp2px(getContext(), 20),
                        DensityUtil.dp2px(getContext(), 16),
                        DensityUtil.dp2px(getContext(), 20), 0);
                break;
            case 2:
                binding.cslPosition.setPadding(DensityUtil.dp2px(getContext(), 0),
                        DensityUtil.dp2px(getContext(), 0), DensityUtil.dp2px(getContext(), 0),
                        DensityUtil.dp2px(getContext(), 0));
                binding.cslPositionInner.setPadding(DensityUtil.dp2px(getContext(), 20),
                        DensityUtil.dp2px(getContext(), 16), DensityUtil.dp2px(getContext(), 20), 0);
                binding.tvSalary.setTextColor(getContext().getResources().getColor(R.color.color_FF6000));
                break;
            case 3:
                binding.cslPosition.setPadding(DensityUtil.dp2px(getContext(), 15),
                        DensityUtil.dp2px(getContext(), 0), DensityUtil.dp2px(getContext(), 15),
                        DensityUtil.dp2px(getContext(), 0));

                binding.cslPositionInner.setPadding(DensityUtil.dp2px(getContext(), 15),
                        DensityUtil.dp2px(getContext(), 16), DensityUtil.dp2px(getContext(), 15), 0);
                binding.tvSalary.setTextColor(getContext().getResources().getColor(R.color.color_FF6000));
                // Only the last style-3 item gets the shape_job_last drawable. Every other style-3
                // row is set back to plain white, so a reused row that last held the end drawable
                // does not keep it.
                if (jobData.isLast()) {
                    binding.cslPositionInner.setBackground(getContext().getResources().getDrawable(R.drawable.shape_job_last));
                } else {
                    binding.cslPositionInner.setBackgroundColor(getContext().getResources().getColor(R.color.color_FFFFFF));
                }
                break;
        }
        boolean isNew = jobData.isNewly();
        boolean isPartTime = jobData.getWork_type() == 2;
        // Work type 2 sets isPartTime. The label group shows when either badge applies, and each
        // badge is then toggled on its own.
        if (isNew || isPartTime) {
            binding.label.cslLabel.setVisibility(View.VISIBLE);
            binding.label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            binding.label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            binding.label.cslLabel.setVisibility(View.GONE);
        }
        binding.tvTitle.setText(jobData.getTitle());
        binding.tvSalary.setText(jobData.getSalary_display());
        binding.tvTime.setText(FormatDateUtils.getRelativeTime(jobData.getInfo_updated_at()));
        //标签
        List<CodeValueBean> labels = new ArrayList<>();
        // Chips are added in a fixed order: region, trading area, work years, education. Empty
        // values are skipped, and trading area is also skipped when the object itself is null.
        String region_name = SystemConst.getResumeRegionName(jobData.getRegion());
        if (!TextUtils.isEmpty(region_name)) {
            labels.add(new CodeValueBean(region_name, region_name));
        }
        if (jobData.getTrading_area() != null && !TextUtils.isEmpty(jobData.getTrading_area().getName())) {
            labels.add(new CodeValueBean(jobData.getTrading_area().getName(), jobData.getTrading_area().getName()));
        }
        String work_years_value = jobData.getWork_years_value();
        if (!TextUtils.isEmpty(work_years_value)) {
            // Only the exact value "不限" gets its field word prefixed, giving "经验不限"; other values
            // pass through unchanged.
            if (work_years_value.equals("不限"))
                work_years_value = "经验" + work_years_value;
            labels.add(new CodeValueBean(work_years_value, work_years_value));
        }
        String edu_value = jobData.getEdu_value();
        if (!TextUtils.isEmpty(edu_value)) {
            // The same rule as for work years applies here: "不限" becomes "学历不限", and anything else
            // is kept.
            if (edu_value.equals("不限"))
                edu_value = "学历" + edu_value;
            labels.add(new CodeValueBean(edu_value, edu_value));
        }
        // An empty chip list hides lvInfo. Otherwise each chip is styled in the callback with 8dp
        // by 3dp padding, its own 2dp-radius colour_F5F5F5 background, and size-12 colour_999999
        // text.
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
                // The callback's return value becomes the chip text; here it is the value half of
                // the code/value pair.
                return data.getValue();
            });
        }
        binding.tvCompany.setText(jobData.getCompany_name());
        // The service and auth badges are exclusive: a service job hides auth, and otherwise auth
        // follows the company's VIP flag.
        if (jobData.isService()) {
            binding.service.cslService.setVisibility(View.VISIBLE);
            binding.auth.cslAuth.setVisibility(View.GONE);
        } else {
            binding.service.cslService.setVisibility(View.GONE);
            if (jobData.getCompany().isIs_vip()) {
                binding.auth.cslAuth.setVisibility(View.VISIBLE);
            } else {
                binding.auth.cslAuth.setVisibility(View.GONE);
            }
        }
        //认证标签
        String labelName = jobData.getCompany().getLabels();
        // The raw labels string is mapped only when it is non-empty. The company badge is hidden
        // if the mapping also yields an empty name.
        if (!TextUtils.isEmpty(labelName)) {
            labelName = SystemConst.getLabel(labelName);
        }
        if (TextUtils.isEmpty(labelName)) {
            binding.company.cslCompany.setVisibility(View.GONE);
        } else {
            binding.company.tvLabel.setText(labelName);
            binding.company.cslCompany.setVisibility(View.VISIBLE);
        }

        // This runs after every badge visibility is final, because the company-name width is
        // computed from which badges are showing. The company label root is measured during bind,
        // since the row may not be laid out yet.
        int companyMaxWidth = CompanyWidthUtils.getMaxWidth(
                getContext(),
                binding.service.cslService.getVisibility() == View.VISIBLE,
                binding.auth.cslAuth.getVisibility() == View.VISIBLE,
                binding.company.cslCompany.getVisibility() == View.VISIBLE,
                CompanyWidthUtils.shownWidth(binding.company.getRoot()));
        binding.tvCompany.setMaxWidth(companyMaxWidth);
    }
}
