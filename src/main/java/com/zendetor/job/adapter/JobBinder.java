/*
 * Fills an ItemPositionBinding row from a JobBean.Items. onCreateViewBinding inflates the row and
 * convert refills it on every bind. Region, trading area, experience and education become separate
 * filled tags in lvInfo rather than one joined line. When the item has a distance it is shown in
 * tvRecommend. The service, VIP and company-label badges are included sub-layouts toggled by
 * visibility. Their visibility is then read back to compute the company name's maximum width, so
 * that read has to come after the badges are decided.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Binder for JobBean.Items rows; it holds no fields of its own.
 */
public class JobBinder extends QuickViewBindingItemBinder<JobBean.Items, ItemPositionBinding> {


    @Override
    public ItemPositionBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return ItemPositionBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemPositionBinding> holder, JobBean.Items data) {

        boolean isNew = data.isNewly();
        boolean isPartTime = data.getWork_type() == 2;

        // Both branches set every visibility they use, so a recycled row does not keep the last
        // item's badges.
        if (isNew || isPartTime) {
            holder.getViewBinding().label.cslLabel.setVisibility(View.VISIBLE);
            holder.getViewBinding().label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            holder.getViewBinding().label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            holder.getViewBinding().label.cslLabel.setVisibility(View.GONE);

        }

        holder.getViewBinding().tvTitle.setText(data.getTitle());


        // A distance of -1 hides tvRecommend; any other value is formatted by formatDistance and
        // shown in grey.
        if (data.getDistance() != -1) {
            holder.getViewBinding().tvRecommend.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvRecommend.setText(FormatDateUtils.formatDistance(data.getDistance()));
            holder.getViewBinding().tvRecommend.setTextColor(getContext().getResources().getColor(R.color.color_BBBBBB));
        } else {
            holder.getViewBinding().tvRecommend.setVisibility(View.GONE);
        }


        holder.getViewBinding().tvSalary.setText(data.getSalary_display());
        holder.getViewBinding().tvTime.setText(FormatDateUtils.getRelativeTime(data.getInfo_updated_at()));

        List<CodeValueBean> list = new ArrayList<>();
        // Each non-empty part becomes its own tag, with the same text used as both code and value.
        // Example: region "A", no trading area, years 不限 and education "B" give the tags A, 经验不限,
        // B.
        String workRegion = SystemConst.getResumeRegionName(data.getRegion());
        if (!TextUtils.isEmpty(workRegion)) {
            list.add(new CodeValueBean(workRegion,workRegion));
        }
        if (data.getTrading_area() != null && !TextUtils.isEmpty(data.getTrading_area().getName())) {
            list.add(new CodeValueBean(data.getTrading_area().getName(),data.getTrading_area().getName()));
        }

        String worksRequiringYears = data.getWork_years_value();
        if (!TextUtils.isEmpty(worksRequiringYears)) {
            // Only the exact value 不限 gets the 经验 prefix.
            if (worksRequiringYears.equals("不限")){
                worksRequiringYears = "经验"+worksRequiringYears;
            }
            list.add(new CodeValueBean(worksRequiringYears,worksRequiringYears));

        }
        String requiredEducation = data.getEdu_value();
        if (!TextUtils.isEmpty(requiredEducation)) {
            // Likewise only 不限 gets the 学历 prefix.
            if (requiredEducation.equals("不限")){
                requiredEducation = "学历"+requiredEducation;
            }
            list.add(new CodeValueBean(requiredEducation,requiredEducation));
        }

        // When every part is empty the tag view is hidden; otherwise it is shown again for
        // recycled rows.
        if (list.size() == 0) {
            holder.getViewBinding().lvInfo.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().lvInfo.setVisibility(View.VISIBLE);

            // Each tag gets 8×3 dp padding, a 2 dp rounded F5F5F5 fill with no outline, and grey
            // 12 sp text, and shows its value.
            holder.getViewBinding().lvInfo.setLabels(list, (label, position, labelData) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 8),
                        DensityUtil.dp2px(getContext(), 3),
                        DensityUtil.dp2px(getContext(), 8),
                        DensityUtil.dp2px(getContext(), 3));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                drawable.setColor(getContext().getResources().getColor(R.color.color_F5F5F5));
                label.setBackground(drawable);
                label.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                label.setTextSize(12);
                return labelData.getValue();
            });

        }


        holder.getViewBinding().tvCompany.setText(data.getCompany_name());


        // When is_service is 1 only the service badge shows; otherwise the VIP badge follows
        // isIs_vip().
        if (data.getIs_service() == 1){
            holder.getViewBinding().service.cslService.setVisibility(View.VISIBLE);
            holder.getViewBinding().auth.cslAuth.setVisibility(View.GONE);
        }else {
            holder.getViewBinding().service.cslService.setVisibility(View.GONE);
            holder.getViewBinding().auth.cslAuth.setVisibility(data.getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        }

        String tempLabel = data.getCompany().getLabels();

        // Labels are mapped only when non-empty, and the mapped result is checked again because it
        // can be empty.
        if (!TextUtils.isEmpty(tempLabel)) {
            tempLabel = SystemConst.getLabel(tempLabel);
        }


        if (TextUtils.isEmpty(tempLabel)) {
            holder.getViewBinding().company.cslCompany.setVisibility(View.GONE);
        }else{
            // The label text goes into the included layout's tvLabel, and the whole included
            // layout is what gets shown or hidden.
            holder.getViewBinding().company.tvLabel.setText(tempLabel);
            holder.getViewBinding().company.cslCompany.setVisibility(View.VISIBLE);

        }


        // leave room for the visible badges next to the company name
        holder.getViewBinding().tvCompany.setMaxWidth(CompanyWidthUtils.getMaxWidth(getContext(), holder.getViewBinding().service.cslService.getVisibility()==View.VISIBLE,
                holder.getViewBinding().auth.cslAuth.getVisibility()==View.VISIBLE,
                holder.getViewBinding().company.cslCompany.getVisibility() ==View.VISIBLE ,
                CompanyWidthUtils.shownWidth(holder.getViewBinding().company.getRoot())));



    }



}
