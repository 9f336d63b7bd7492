/*
 * Fills a job row from an ImmediateJobBean.Items, whose job fields are read through getJobInfo(),
 * and uses the same ItemPosition2Binding layout. The adapter first calls onCreateViewBinding to
 * inflate the row, then calls convert on every bind. convert builds a "·"-joined info line and a
 * tag list. That list starts with one synthetic tag chosen by isSuper(), followed by the welfare
 * entries, and the tag callback colors each tag by its code. Next the company logo is loaded, or a
 * null load is made when there is no logo. setLabelStyle styles the service, VIP and label badges,
 * and the company name's width cap is computed last so it sees the badges' final visibility.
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
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.databinding.ItemPosition2Binding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binder for ImmediateJobBean.Items; it has no fields, so every bind depends only on the item and
 * the context.
 */
public class JobBinder2Top extends QuickViewBindingItemBinder<ImmediateJobBean.Items, ItemPosition2Binding> {


    @Override
    public void convert(@NonNull BinderVBHolder<ItemPosition2Binding> holder, ImmediateJobBean.Items data) {
        boolean isNew = data.getJobInfo().isNewly();
        // Part-time means work_type equals 2 on the nested job info.
        boolean isPartTime = data.getJobInfo().getWork_type() == 2;

        // Both branches set every visibility they touch, which resets recycled rows; hiding the
        // outer container also hides its inner badges.
        if (isNew || isPartTime) {
            holder.getViewBinding().label.cslLabel.setVisibility(View.VISIBLE);
            holder.getViewBinding().label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            holder.getViewBinding().label.labelPartTime.cslLabel.setVisibility(isPartTime ? View.VISIBLE : View.GONE);
        } else {
            holder.getViewBinding().label.cslLabel.setVisibility(View.GONE);

        }

        holder.getViewBinding().tvTitle.setText(data.getJobInfo().getTitle());
        holder.getViewBinding().tvSalary.setText(data.getJobInfo().getSalary_display());

        // Example: region "A", no trading area, years "1-3" and education 不限 give "A·1-3·学历不限".
        String info = SystemConst.getResumeRegionName(data.getJobInfo().getRegion());
        if (data.getJobInfo().getTrading_area() != null && !TextUtils.isEmpty(data.getJobInfo().getTrading_area().getName())) {
            info = info + "·" + data.getJobInfo().getTrading_area().getName();
        }

        String worksRequiringYears = data.getJobInfo().getWork_years_value();
        if (!TextUtils.isEmpty(worksRequiringYears)) {
            // Only the exact value 不限 is prefixed, here with 经验.
            if (worksRequiringYears.equals("不限")) {
                worksRequiringYears = "经验" + worksRequiringYears;
            }
            info = info + "·" + worksRequiringYears;
        }
        String requiredEducation = data.getJobInfo().getEdu_value();
        if (!TextUtils.isEmpty(requiredEducation)) {
            // The same rule applies to education, using the 学历 prefix.
            if (requiredEducation.equals("不限")) {
                requiredEducation = "学历" + requiredEducation;
            }
            info = info + "·" + requiredEducation;
        }

        holder.getViewBinding().tvInfo.setText(info);
        holder.getViewBinding().tvTime.setText(FormatDateUtils.getRelativeTime(data.getJobInfo().getInfo_updated_at()));


        List<CodeValueBean> list = new ArrayList<>();
        // The first tag depends on isSuper(): code "-1" with text 推广 when true, code "-2" with
        // text 急聘 otherwise. So the list always starts with one of these two before any welfare
        // tags.
        if (data.isSuper()){
            list.add(new CodeValueBean("-1","推广"));
        }else {
            list.add(new CodeValueBean("-2","急聘"));
        }
        // Welfare entries follow in the map's iteration order; a null map adds nothing, which
        // leaves just the first tag.
        if (data.getJobInfo().getWelfare_value() != null) {
            for (Map.Entry<String, String> entry : data.getJobInfo().getWelfare_value().entrySet()) {
                list.add(new CodeValueBean(entry.getKey(), entry.getValue()));
            }
        }

        // An empty list hides the tag view, and otherwise it is shown again in case a recycled row
        // had hidden it.
        if (list.size() == 0) {
            holder.getViewBinding().lvWelfare.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().lvWelfare.setVisibility(View.VISIBLE);

            // The callback styles each tag by its code. "-1" gets the FF6000 text color and a
            // half-transparent outline of the same hue. "-2" gets grey text and the light outline.
            // Every welfare tag gets darker grey text with the light outline. The returned value
            // becomes the tag's text.
            holder.getViewBinding().lvWelfare.setLabels(list, (label, position, labelData) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 4),
                        DensityUtil.dp2px(getContext(), 2),
                        DensityUtil.dp2px(getContext(), 4),
                        DensityUtil.dp2px(getContext(), 2));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                if (labelData.getCode().equals("-1")) {
                    label.setTextColor(getContext().getResources().getColor(R.color.color_FF6000));
                    drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_80FF6000));
                } else if (labelData.getCode().equals("-2")) {
                    label.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DCDFE6));
                } else {
                    label.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                    drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DCDFE6));

                }
                label.setBackground(drawable);


                return labelData.getValue();
            });

        }
        // A new bordered drawable is built on every bind for the frame behind the logo.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_E5E5E5));
        holder.getViewBinding().ivCompany.setBackground(drawable);
        // The logo object may be null here, so its URL is read only when it exists. Without a logo
        // the placeholder replaces whatever the recycled row showed.
        if (data.getJobInfo().getCompany().getLogo() != null) {
            Glide.with(getContext()).load(data.getJobInfo().getCompany().getLogo().getUrl())
                    .placeholder(R.drawable.avatat_default_company)
                    .into(holder.getViewBinding().ivCompany);
        } else {
            Glide.with(getContext()).load((String) null).placeholder(R.drawable.avatat_default_company).into(holder.getViewBinding().ivCompany);
        }

        holder.getViewBinding().tvCompany.setText(data.getJobInfo().getCompany_name());


        // Both badges are restyled on each bind before their visibility is chosen; type 1 is the
        // service style and type 2 is the VIP style.
        setLabelStyle(holder.getViewBinding().tvService, 1);
        setLabelStyle(holder.getViewBinding().tvAuth, 2);
        // When is_service is 1, only the service badge shows. Otherwise the VIP badge follows the
        // company's isIs_vip() flag.
        if (data.getJobInfo().getIs_service() == 1) {
            holder.getViewBinding().tvService.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvAuth.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().tvService.setVisibility(View.GONE);
            holder.getViewBinding().tvAuth.setVisibility(data.getJobInfo().getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        }


        String tempLabel = data.getJobInfo().getCompany().getLabels();

        // The raw labels are mapped only when non-empty, and the mapped result is tested again
        // because the mapping can return an empty string.
        if (!TextUtils.isEmpty(tempLabel)) {
            tempLabel = SystemConst.getLabel(tempLabel);
        }

        if (TextUtils.isEmpty(tempLabel)) {
            holder.getViewBinding().tvLabel.setVisibility(View.GONE);
        } else {
            // Type 3 is the company label style, applied only when the label will be shown.
            setLabelStyle(holder.getViewBinding().tvLabel, 3);

            holder.getViewBinding().tvLabel.setText(tempLabel);
            holder.getViewBinding().tvLabel.setVisibility(View.VISIBLE);

        }

        Log.d("TAG", "convert: " + holder.getViewBinding().tvLabel.getWidth());


        // leave room for the badges next to the company name
        holder.getViewBinding().tvCompany.setMaxWidth(CompanyWidthUtils.getMaxWidth(getContext(), CompanyWidthUtils.shownWidth(holder.getViewBinding().tvService),
                CompanyWidthUtils.shownWidth(holder.getViewBinding().tvAuth),
                CompanyWidthUtils.shownWidth(holder.getViewBinding().tvLabel)));

    }


    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    @NonNull
    @Override
    public ItemPosition2Binding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemPosition2Binding.inflate(inflater, viewGroup, false);
    }


    /**
     * Applies 4 dp horizontal and 2 dp vertical padding and a 2 dp rounded outline, using one
     * color resource for both the stroke and the text, chosen by type 1, 2 or 3. For any other
     * type only the padding changes.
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
