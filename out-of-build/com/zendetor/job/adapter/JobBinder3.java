/*
 * Binds one job row of the ItemPosition3Binding layout from a JobBean.Items. onCreateViewBinding
 * inflates the row, and convert fills it on every bind. convert sets the row padding, the new and
 * part-time badges, title and salary, then a chip list built from region, trading area, experience
 * and education. It then loads the company logo, shows either the service or the verified badge
 * plus an optional company label, and caps the company name width last. setLabelStyle styles each
 * badge before convert decides whether it is visible.
 */
package com.zendetor.job.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemPosition3Binding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;

import java.util.ArrayList;
import java.util.List;

public class JobBinder3 extends QuickViewBindingItemBinder<JobBean.Items, ItemPosition3Binding> {

    /**
     * Runs on every bind, including binds of recycled rows. Each branch therefore sets visibility
     * and padding explicitly in both directions, so nothing is left over from the item the row
     * showed before.
     */
    @Override
    public void convert(BinderVBHolder<ItemPosition3Binding> holder, JobBean.Items data) {
        // Only the first item gets a 10dp top padding, and every other row gets 0 top. Left and
        // right stay 10dp and bottom stays 8dp, so consecutive rows are separated only by the 8dp
        // bottom padding.
        if (data.isFirst()){
            holder.getViewBinding().getRoot().setPadding(DensityUtil.dp2px(getContext(),10),DensityUtil.dp2px(getContext(),10),DensityUtil.dp2px(getContext(),10),DensityUtil.dp2px(getContext(),8));
        }else {
            holder.getViewBinding().getRoot().setPadding(DensityUtil.dp2px(getContext(),10),0,DensityUtil.dp2px(getContext(),10),DensityUtil.dp2px(getContext(),8));
        }
        boolean isNew = data.isNewly();
        // A work_type of 2 counts as part-time, and any other value leaves that badge hidden.
        boolean isPartTime = data.getWork_type() == 2;
        // The badge container hides when neither flag holds. When it shows, each child badge is
        // toggled on its own, so a new part-time job shows both badges and a new full-time job
        // shows only the new badge.
        if (isNew || isPartTime) {
            holder.getViewBinding().label.cslLabel.setVisibility(View.VISIBLE);
            holder.getViewBinding().label.labelNew.cslLabel.setVisibility(isNew?View.VISIBLE:View.GONE);
            holder.getViewBinding().label.labelPartTime.cslLabel.setVisibility(isPartTime?View.VISIBLE:View.GONE);
        }else {
            holder.getViewBinding().label.cslLabel.setVisibility(View.GONE);
        }
        holder.getViewBinding().tvTitle.setText(data.getTitle());
        holder.getViewBinding().tvSalary.setText(data.getSalary_display());
        // 工作地区+商圈+年限要求+教育要求
        List<CodeValueBean> codeValueBeans = new ArrayList<>();
        // An empty region name adds no chip. Chips keep the order region, trading area,
        // experience, education, and each CodeValueBean carries the same text as both code and
        // value.
        String region = SystemConst.getResumeRegionName(data.getRegion());
        if (!TextUtils.isEmpty(region)){
            codeValueBeans.add(new CodeValueBean(region,region));
        }
        // The trading area is checked for null before its name is read, because a job may have no
        // trading area object at all.
        if (data.getTrading_area()!=null&&!TextUtils.isEmpty(data.getTrading_area().getName())){
            codeValueBeans.add(new CodeValueBean(data.getTrading_area().getName(),data.getTrading_area().getName()));
        }
        String workYear = data.getWork_years_value();
        if (!TextUtils.isEmpty(workYear)){
            // The bare value "不限" is prefixed with "经验" so the chip reads as no experience
            // requirement. Any other value is shown unchanged.
            if (workYear.equals("不限")){
                workYear = "经验"+workYear;
            }
            codeValueBeans.add(new CodeValueBean(workYear,workYear));
        }
        String edu = data.getEdu_value();
        if (!TextUtils.isEmpty(edu)){
            // The same prefixing is done with "学历", so the education chip stays distinguishable
            // from the experience chip when both say "不限".
            if (edu.equals("不限")){
                edu = "学历"+edu;
            }
            codeValueBeans.add(new CodeValueBean(edu,edu));
        }
        // When all four sources are empty, the whole chip view is hidden instead of leaving an
        // empty line in the row.
        if (codeValueBeans.size()==0){
            holder.getViewBinding().lvInfo.setVisibility(View.GONE);
        }else {
            holder.getViewBinding().lvInfo.setVisibility(View.VISIBLE);
            // The callback styles every chip identically: 8dp by 3dp padding, a 2dp-radius
            // color_F5F5F5 fill and 11sp color_666666 text. It returns the bean value as the chip
            // text.
            holder.getViewBinding().lvInfo.setLabels(codeValueBeans, (label, position, labelData) -> {
                label.setPadding(DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(),3),DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(),3));
                GradientDrawable drawable =  new GradientDrawable();
                drawable.setCornerRadius(DensityUtil.dp2px(getContext(),2));
                drawable.setColor(getContext().getResources().getColor(R.color.color_F5F5F5));
                label.setBackground(drawable);
                label.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                label.setTextSize(11);
                return labelData.getValue();
            });
        }
        holder.getViewBinding().tvTime.setText(FormatDateUtils.getRelativeTime(data.getInfo_updated_at()));
        // A new drawable is built on each bind to give the logo a 1dp color_E5E5E5 outline with
        // 2dp corners. Glide shows the company placeholder until the logo loads.
        GradientDrawable drawable =  new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(),2));
        drawable.setStroke(DensityUtil.dp2px(getContext(),1),getContext().getResources().getColor(R.color.color_E5E5E5));
        holder.getViewBinding().ivCompany.setBackground(drawable);
        Glide.with(getContext()).load(data.getCompany().getLogo()).placeholder(R.drawable.avatat_default_company).into(holder.getViewBinding().ivCompany);
        holder.getViewBinding().tvCompany.setText(data.getCompany_name());
        // Both badge styles are applied before visibility is chosen, so whichever badge ends up
        // visible already has its outline and text colour.
        setLabelStyle(holder.getViewBinding().tvService,1);
        setLabelStyle(holder.getViewBinding().tvAuth,2);
        // An is_service of 1 shows only the service badge. Otherwise the verified badge appears
        // only for a VIP company, so at most one of the two is visible.
        if (data.getIs_service()==1){
            holder.getViewBinding().tvService.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvAuth.setVisibility(View.GONE);
        }else {
            holder.getViewBinding().tvService.setVisibility(View.GONE);
            holder.getViewBinding().tvAuth.setVisibility(data.getCompany().isIs_vip()?View.VISIBLE:View.GONE);
        }
        // A non-empty raw label is mapped through SystemConst.getLabel. The label view hides when
        // either the raw text or the mapped text is empty.
        String label = data.getCompany().getLabels();
        if (!TextUtils.isEmpty(label)){
            label = SystemConst.getLabel(label);
        }
        if (TextUtils.isEmpty(label)){
            holder.getViewBinding().tvLabel.setVisibility(View.GONE);
        }else {
            setLabelStyle(holder.getViewBinding().tvLabel,3);
            holder.getViewBinding().tvLabel.setText(label);
            holder.getViewBinding().tvLabel.setVisibility(View.VISIBLE);
        }
        Log.d("TAG", "convert: "+holder.getViewBinding().tvLabel.getWidth());
        // The company name is capped using the measured widths of the shown service, verified and
        // label badges.
        holder.getViewBinding().tvCompany.setMaxWidth(CompanyWidthUtils.getMaxWidth(getContext(),CompanyWidthUtils.shownWidth(holder.getViewBinding().tvService),CompanyWidthUtils.shownWidth(holder.getViewBinding().tvAuth),CompanyWidthUtils.shownWidth(holder.getViewBinding().tvLabel)));
    }

    @NonNull
    @Override
    public ItemPosition3Binding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false, because the list attaches the row view itself.
        return ItemPosition3Binding.inflate(layoutInflater,viewGroup,false);
    }
    //服务版,认证版,公司标签
    public void setLabelStyle(TextView label, int type){
        label.setPadding(DensityUtil.dp2px(getContext(),4),DensityUtil.dp2px(getContext(),2),DensityUtil.dp2px(getContext(),4),DensityUtil.dp2px(getContext(),2));
        GradientDrawable drawable =  new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(),2));
        switch (type){
            //1：服务版 2：认证版 3：公司标签
            case 1:
                drawable.setStroke(DensityUtil.dp2px(getContext(),1),getContext().getResources().getColor(R.color.color_0078FF));
                label.setBackground(drawable);
                label.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
                break;
            case 2:
                drawable.setStroke(DensityUtil.dp2px(getContext(),1),getContext().getResources().getColor(R.color.color_DBA849));
                label.setBackground(drawable);
                label.setTextColor(getContext().getResources().getColor(R.color.color_DBA849));
                break;
            case 3:
                drawable.setStroke(DensityUtil.dp2px(getContext(),1),getContext().getResources().getColor(R.color.color_12ADA9));
                label.setBackground(drawable);
                label.setTextColor(getContext().getResources().getColor(R.color.color_12ADA9));
                break;
        }

    }
}
