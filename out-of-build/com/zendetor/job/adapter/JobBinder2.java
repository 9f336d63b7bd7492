/*
 * Fills one job row from a JobBean.Items, and the list's adapter calls it in two steps:
 * onCreateViewBinding inflates an ItemPosition2Binding, then convert is called each time a row is
 * bound or recycled. convert copies the job's fields into the views. It joins region, trading
 * area, experience and education into one "·"-separated line, turns the welfare map into outlined
 * tags, and loads the company logo with Glide. Next, setLabelStyle styles the service, VIP and
 * company-label badges and convert picks which of them to show. The last step caps the company
 * name's width using those badges, so that step has to come after every badge's visibility is set.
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
import com.zendetor.job.databinding.ItemPosition2Binding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binder for JobBean.Items rows; it keeps no fields, so everything shown comes from the bound item
 * and the binder's context.
 */
public class JobBinder2 extends QuickViewBindingItemBinder<JobBean.Items, ItemPosition2Binding> {


    @Override
    public void convert(@NonNull BinderVBHolder<ItemPosition2Binding> holder, JobBean.Items data) {
        // A work_type of 2 counts as part-time; any other value does not.
        boolean isNew = data.isNewly();
        boolean isPartTime = data.getWork_type() == 2;

        // Each branch sets the visibility of everything it uses, so a recycled row never keeps
        // badges from its last item; when both flags are false only the outer container is hidden,
        // which hides both inner badges with it.
        if (isNew || isPartTime) {
            holder.getViewBinding().label.cslLabel.setVisibility(View.VISIBLE);
            holder.getViewBinding().label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            holder.getViewBinding().label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            holder.getViewBinding().label.cslLabel.setVisibility(View.GONE);

        }

        holder.getViewBinding().tvTitle.setText(data.getTitle());
        holder.getViewBinding().tvSalary.setText(data.getSalary_display());

        // The info line starts with the region name, and each later part is added only when it is
        // non-empty. For example, region "A", trading area "B", years 不限 and empty education give
        // "A·B·经验不限".
        String info = SystemConst.getResumeRegionName(data.getRegion());
        if (data.getTrading_area() != null&&!TextUtils.isEmpty(data.getTrading_area().getName())) {
            info = info+"·"+data.getTrading_area().getName();
        }

        String worksRequiringYears = data.getWork_years_value();
        if (!TextUtils.isEmpty(worksRequiringYears)) {
            // Only the exact value 不限 gets the 经验 prefix; any other non-empty value is appended
            // unchanged.
            if (worksRequiringYears.equals("不限")){
                worksRequiringYears = "经验"+worksRequiringYears;
            }
            info = info+"·"+worksRequiringYears;
        }
        String requiredEducation = data.getEdu_value();
        if (!TextUtils.isEmpty(requiredEducation)) {
            // Same rule as experience, but with the 学历 prefix.
            if (requiredEducation.equals("不限")){
                requiredEducation = "学历"+requiredEducation;
            }
            info = info+"·"+requiredEducation;
        }

        holder.getViewBinding().tvInfo.setText(info);
        holder.getViewBinding().tvTime.setText(FormatDateUtils.getRelativeTime(data.getInfo_updated_at()));


        // Each welfare map entry becomes one tag, in the map's iteration order; a null map gives
        // no tags.
        List<CodeValueBean> list = new ArrayList<>();
        if (data.getWelfare_value() != null) {
            for (Map.Entry<String, String> entry : data.getWelfare_value().entrySet()) {
                list.add(new CodeValueBean(entry.getKey(), entry.getValue()));
            }
        }

        // With no tags the whole label view is hidden; this branch is the only thing that clears
        // tags left over from a recycled row.
        if (list.size() == 0 ) {
            holder.getViewBinding().lvWelfare.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().lvWelfare.setVisibility(View.VISIBLE);

            // The callback runs once per tag. It sets 4×2 dp padding and a 1 dp outlined rounded
            // background, and its return value is the text the tag shows.
            holder.getViewBinding().lvWelfare.setLabels(list, (label, position, labelData) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 4),
                        DensityUtil.dp2px(getContext(), 2),
                        DensityUtil.dp2px(getContext(), 4),
                        DensityUtil.dp2px(getContext(), 2));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DCDFE6));
                label.setBackground(drawable);
                label.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                return labelData.getValue();
            });

        }
        // Each bind builds a new drawable, so the frame around the logo never shares state with
        // another row.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_E5E5E5));
        holder.getViewBinding().ivCompany.setBackground(drawable);

        // getLogo() is passed straight to Glide, and the placeholder shows until the load
        // finishes.
        Glide.with(getContext()).load(data.getCompany().getLogo())
                .placeholder(R.drawable.avatat_default_company)
                .into(holder.getViewBinding().ivCompany);

        holder.getViewBinding().tvCompany.setText(data.getCompany_name());


        // Both badges are styled on every bind, whether or not they end up visible. Type 1 is the
        // service style and type 2 is the VIP style.
        setLabelStyle(holder.getViewBinding().tvService, 1);
        setLabelStyle(holder.getViewBinding().tvAuth, 2);
        // The service flag wins: when is_service is 1 the VIP badge stays hidden even for a VIP
        // company, and otherwise the VIP badge follows isIs_vip().
        if (data.getIs_service() == 1){
            holder.getViewBinding().tvService.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvAuth.setVisibility(View.GONE);
        }else {
            holder.getViewBinding().tvService.setVisibility(View.GONE);
            holder.getViewBinding().tvAuth.setVisibility(data.getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        }


        String tempLabel = data.getCompany().getLabels();

        // The raw labels go through SystemConst.getLabel only when they are non-empty, and the
        // mapped result is checked again below because it may itself be empty.
        if (!TextUtils.isEmpty(tempLabel)) {
            tempLabel = SystemConst.getLabel(tempLabel);
        }

        if (TextUtils.isEmpty(tempLabel)) {
            holder.getViewBinding().tvLabel.setVisibility(View.GONE);
        } else {
            // Type 3 is the style for the company label badge.
            setLabelStyle(holder.getViewBinding().tvLabel, 3);

            holder.getViewBinding().tvLabel.setText(tempLabel);
            holder.getViewBinding().tvLabel.setVisibility(View.VISIBLE);

        }

        Log.d("TAG", "convert: "+holder.getViewBinding().tvLabel.getWidth());


        // leave room for the badges next to the company name
        holder.getViewBinding().tvCompany.setMaxWidth(CompanyWidthUtils.getMaxWidth(getContext(), CompanyWidthUtils.shownWidth(holder.getViewBinding().tvService),
                CompanyWidthUtils.shownWidth(holder.getViewBinding().tvAuth),
                CompanyWidthUtils.shownWidth(holder.getViewBinding().tvLabel)));

    }



    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public ItemPosition2Binding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemPosition2Binding.inflate(inflater, viewGroup, false);
    }


    /**
     * Sets 4 dp horizontal and 2 dp vertical padding, then gives the view a rounded 1 dp outline
     * whose stroke and text share one color chosen by type (1, 2 or 3). Any other type changes
     * only the padding.
     */
    public void setLabelStyle(TextView view, int type) {
        view.setPadding(DensityUtil.dp2px(getContext(), 4),
                DensityUtil.dp2px(getContext(), 2),
                DensityUtil.dp2px(getContext(), 4),
                DensityUtil.dp2px(getContext(), 2));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        switch (type) {
            case 1:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_0078FF));
                view.setBackground(drawable);
                view.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
                break;
            case 2:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DBA849));
                view.setBackground(drawable);
                view.setTextColor(getContext().getResources().getColor(R.color.color_DBA849));
                break;
            case 3:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_12ADA9));
                view.setBackground(drawable);
                view.setTextColor(getContext().getResources().getColor(R.color.color_12ADA9));
                break;

        }


    }
}
