/*
 * Binds a ResumeDeliveryBean.Items job entry into an ItemPositionBinding row. convert takes job
 * details from getInfo() and company flags from getCompany(). It toggles the new and part-time
 * tags, fills in title, salary and update time, builds up to three grey info chips, and sets the
 * company badges. Last, it limits the company name's width using the visibility just set on those
 * badges and on the delete icon, so the visibility writes must stay above that final call.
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
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.databinding.ItemPositionBinding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StaringJobsBinder extends QuickViewBindingItemBinder<ResumeDeliveryBean.Items, ItemPositionBinding> {

    @Override
    public ItemPositionBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemPositionBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemPositionBinding> holder, ResumeDeliveryBean.Items data) {
        // The tag container shows when either flag holds, and each tag inside toggles on its own,
        // so a new part-time job shows both. A work_type of 2 counts as part-time.
        boolean isNew = data.getInfo().isNewly();
        boolean isPartTime = data.getInfo().getWork_type() == 2;
        if (isNew || isPartTime) {
            holder.getViewBinding().label.cslLabel.setVisibility(View.VISIBLE);
            holder.getViewBinding().label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            holder.getViewBinding().label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            holder.getViewBinding().label.cslLabel.setVisibility(View.GONE);
        }
        holder.getViewBinding().tvTitle.setText(data.getInfo().getTitle());
        holder.getViewBinding().tvSalary.setText(data.getInfo().getSalary_display());
        // updated_at is parsed by FormatDateUtils.getDate and then reformatted as year, month and
        // day with Chinese unit characters, plus 24-hour time.
        holder.getViewBinding().tvTime.setText(FormatDateUtils.getTime(FormatDateUtils.getDate(data.getUpdated_at()), new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));

        // Chips are added in the order location, experience, education, skipping any that are
        // empty. Each CodeValueBean holds the same text as both code and value.
        List<CodeValueBean> labelList = new ArrayList<>();
        String workLocation = SystemConst.getResumeRegionName(data.getInfo().getRegion());
        if (!TextUtils.isEmpty(workLocation)) {
            labelList.add(new CodeValueBean(workLocation, workLocation));
        }
        String workExp = data.getInfo().getWork_years_value();
        if (!TextUtils.isEmpty(workExp)) {
            // A bare "不限" gets a prefix, becoming "经验不限" for experience or "学历不限" for education,
            // so the two chips read differently.
            if (workExp.equals("不限")) {
                workExp = "经验" + workExp;
            }
            labelList.add(new CodeValueBean(workExp, workExp));
        }
        String workEdu = data.getInfo().getEdu_value();
        if (!TextUtils.isEmpty(workEdu)) {
            if (workEdu.equals("不限")) {
                workEdu = "学历" + workEdu;
            }
            labelList.add(new CodeValueBean(workEdu, workEdu));
        }
        // With no chips, the label view is hidden instead of being given an empty list.
        if (labelList.size() == 0) {
            holder.getViewBinding().lvInfo.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().lvInfo.setVisibility(View.VISIBLE);
            // The callback styles each chip with 8dp by 3dp padding, a 2dp-rounded light grey fill
            // and grey 12sp text. The value it returns is the text the chip displays.
            holder.getViewBinding().lvInfo.setLabels(labelList, (label, index, labelData) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 8), DensityUtil.dp2px(getContext(), 3), DensityUtil.dp2px(getContext(), 8), DensityUtil.dp2px(getContext(), 3));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                drawable.setColor(getContext().getResources().getColor(R.color.color_F5F5F5));
                label.setBackground(drawable);
                label.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                label.setTextSize(12f);
                return labelData.getValue();
            });
        }
        // In this row the view-state text is always hidden and the delete icon is always shown.
        holder.getViewBinding().tvViewState.setVisibility(View.GONE);
        holder.getViewBinding().tvCompany.setText(data.getInfo().getCompany_name());
        // is_service equal to 1 shows the service badge, and the boolean is_vip shows the auth
        // badge.
        holder.getViewBinding().service.cslService.setVisibility(data.getCompany().getIs_service() == 1 ? View.VISIBLE : View.GONE);
        holder.getViewBinding().auth.cslAuth.setVisibility(data.getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        // Raw labels are mapped through SystemConst.getLabel only when non-empty. The company tag
        // shows only if the mapped text is non-empty, so a label that maps to empty also hides it.
        String label = data.getCompany().getLabels();
        if (!TextUtils.isEmpty(label)) {
            label = SystemConst.getLabel(label);
        }
        if (TextUtils.isEmpty(label)) {
            holder.getViewBinding().company.cslCompany.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().company.tvLabel.setText(label);
            holder.getViewBinding().company.cslCompany.setVisibility(View.VISIBLE);
        }
        holder.getViewBinding().ivPositionDelete.setVisibility(View.VISIBLE);
        // The max width comes from four visibility flags read back from the views just set, plus
        // the company tag's current width. Changing any visibility after this call would leave the
        // name's width limit out of step.
        holder.getViewBinding().tvCompany.setMaxWidth(CompanyWidthUtils.getMaxWidth(getContext(), holder.getViewBinding().service.cslService.getVisibility() == View.VISIBLE,
                holder.getViewBinding().auth.cslAuth.getVisibility() == View.VISIBLE,
                holder.getViewBinding().company.cslCompany.getVisibility() == View.VISIBLE,
                holder.getViewBinding().company.getRoot().getWidth(),
                holder.getViewBinding().ivPositionDelete.getVisibility() == View.VISIBLE));
    }
}
