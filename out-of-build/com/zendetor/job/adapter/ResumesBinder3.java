/*
 * Binds one résumé entry into an ItemResume3Binding row for a binder-based adapter.
 * onCreateViewBinding inflates the layout once per holder, and convert refills it each time the
 * holder is bound. convert sets the padding, name, real-name badge and state tag. It then builds a
 * dot-joined summary line from age, education, experience and regions, shows the job intents,
 * loads the avatar and gender icons through Glide, and ends by feeding a nested, wrapping label
 * list. The visibility branches set views both shown and hidden, so a reused row does not keep
 * views from an earlier item.
 */
package com.zendetor.job.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ResumesBean;
import com.zendetor.job.databinding.ItemResume3Binding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;

import java.util.ArrayList;
import java.util.List;

public class ResumesBinder3 extends QuickViewBindingItemBinder<ResumesBean.Items, ItemResume3Binding> {

    @Override
    public void convert(BinderVBHolder<ItemResume3Binding> holder, ResumesBean.Items data) {
        // Only the item flagged first gets a 10dp top inset. Other rows get 0 at the top, so
        // consecutive rows are spaced by the 8dp bottom padding alone, not 18dp.
        if (data.isFirst()) {
            holder.getViewBinding().getRoot().setPadding(DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 8));
        } else {
            holder.getViewBinding().getRoot().setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 8));
        }
        holder.getViewBinding().tvResumeName.setText(data.getName());
        // A realNameAuth value of exactly 1 shows the badge; any other value hides it.
        holder.getViewBinding().realNameAuth.getRoot().setVisibility(data.getRealNameAuth() == 1 ? View.VISIBLE : View.GONE);
        // A null labels object hides the state tag. Otherwise the label's name is shown, and its
        // en key picks the text colour and background.
        if (data.getLabels() != null) {
            holder.getViewBinding().tvResumeState.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvResumeState.setText(data.getLabels().getName());
            // Only the keys "new", "7day" and "today" are styled here; any other key sets the text
            // alone.
            switch (data.getLabels().getEn()) {
                case "new":
                    holder.getViewBinding().tvResumeState.setTextColor(getContext().getResources().getColor(R.color.color_E84C3D));
                    holder.getViewBinding().tvResumeState.setBackgroundResource(R.drawable.shape_receive_resume_disable_bg);
                    break;
                case "7day":
                    holder.getViewBinding().tvResumeState.setTextColor(getContext().getResources().getColor(R.color.color_00B389));
                    holder.getViewBinding().tvResumeState.setBackgroundResource(R.drawable.shape_label_company);
                    break;
                case "today":
                    holder.getViewBinding().tvResumeState.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
                    holder.getViewBinding().tvResumeState.setBackgroundResource(R.drawable.shape_label_service);
                    break;
            }
        } else {
            holder.getViewBinding().tvResumeState.setVisibility(View.GONE);
        }
        // Joins region names with commas, so codes [a, b] give "NameA,NameB". An empty accumulator
        // means no separator goes in front.
        String regionString = "";
        for (int region : data.getJob_regions()) {
            if (TextUtils.isEmpty(regionString)) {
                regionString = regionString + SystemConst.getResumeRegionName(region);
            } else {
                regionString = regionString + "," + SystemConst.getResumeRegionName(region);
            }
        }
        List<String> infoList = new ArrayList<>();
        // An age of 0 is treated as absent and left out. Empty education, experience or region
        // text is skipped too, so the summary keeps the order age, education, experience, regions.
        if (data.getAge() != 0) {
            infoList.add(data.getAge() + "岁");
        }
        if (!TextUtils.isEmpty(data.getEdu_value())) {
            infoList.add(data.getEdu_value());
        }
        if (!TextUtils.isEmpty(data.getWork_exp_value())) {
            infoList.add(data.getWork_exp_value());
        }
        if (!TextUtils.isEmpty(regionString)) {
            infoList.add(regionString);
        }
        // Joins the parts with a middle dot. For example, age 25 with regions "A,B" and nothing
        // else gives "25岁·A,B"; an empty list yields an empty string.
        String resumeInfo = "";
        for (String info : infoList) {
            if (TextUtils.isEmpty(resumeInfo)) {
                resumeInfo = resumeInfo + info;
            } else {
                resumeInfo = resumeInfo + "·" + info;
            }
        }
        holder.getViewBinding().tvResumeInfo.setText(resumeInfo);
        String jobIntentString = "";
        // Intent names are comma-joined like regions. A null list or an empty result makes the
        // icon and text INVISIBLE, which keeps their space in the layout, unlike GONE.
        if (data.getInfoCateforyArrObj() != null) {
            for (ResumesBean.Items.InfoCateforyArrObj intentJob : data.getInfoCateforyArrObj()) {
                if (TextUtils.isEmpty(jobIntentString)) {
                    jobIntentString = jobIntentString + intentJob.getName();
                } else {
                    jobIntentString = jobIntentString + "," + intentJob.getName();
                }
            }
        }
        if (!TextUtils.isEmpty(jobIntentString)) {
            holder.getViewBinding().ivJobIntent.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvJobIntent.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.view_resume).into(holder.getViewBinding().ivJobIntent);
            holder.getViewBinding().tvJobIntent.setText(jobIntentString);
        } else {
            holder.getViewBinding().ivJobIntent.setVisibility(View.INVISIBLE);
            holder.getViewBinding().tvJobIntent.setVisibility(View.INVISIBLE);
        }

        // The avatar URL is loaded with a circle crop applied by Glide.
        Glide.with(getContext()).load(data.getUser_photo().getUrl()).apply(new RequestOptions().circleCrop()).into(holder.getViewBinding().ivResumeAvatar);
        holder.getViewBinding().tvResumeTime.setText(FormatDateUtils.getRelativeTime(data.getResume_updated_at()));
        // Gender 1 loads the male icon and 2 the female icon; any other value hides the icon.
        if (data.getGender() == 1) {
            holder.getViewBinding().ivResumeGender.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.sex_man).into(holder.getViewBinding().ivResumeGender);
        } else if (data.getGender() == 2) {
            holder.getViewBinding().ivResumeGender.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.sex_woman).into(holder.getViewBinding().ivResumeGender);
        } else {
            holder.getViewBinding().ivResumeGender.setVisibility(View.GONE);
        }

        holder.getViewBinding().rlLabel.setVisibility(View.VISIBLE);
        List<ResumesBean.Items.LabelValue> labelList = new ArrayList<>();
        // A built-in first chip shows completeness. The score is a fraction scaled to a percent
        // and truncated, so 0.856 gives (int) 85.6 = 85 and "完善度85%", drawn in #0078FF. The item's
        // own labels follow it.
        ResumesBean.Items.LabelValue value = new ResumesBean.Items.LabelValue();
        value.setIcon_color("#0078FF");
        int perfectPercent = (int) (data.getScore() * 100.0);
        value.setName("完善度" + perfectPercent + "%");
        labelList.add(value);
        if (data.getLabelValue() != null) {
            labelList.addAll(data.getLabelValue());
        }
        holder.getViewBinding().rlLabel.setVisibility(View.VISIBLE);
        // A fresh adapter and layout manager are attached to the nested list on every bind. Row
        // direction with wrap lets chips flow onto further lines when the width runs out.
        BinderAdapter labelAdapter = new BinderAdapter();
        labelAdapter.addItemBinder(ResumesBean.Items.LabelValue.class, new ResumesLabelBinder());
        FlexboxLayoutManager layout = new FlexboxLayoutManager(getContext());
        layout.setFlexDirection(FlexDirection.ROW);
        layout.setFlexWrap(FlexWrap.WRAP);
        holder.getViewBinding().rlLabel.setLayoutManager(layout);
        holder.getViewBinding().rlLabel.setAdapter(labelAdapter);
        // The list is set after the adapter is attached, so the chips render through
        // ResumesLabelBinder.
        labelAdapter.setList(labelList);
    }

    @Override
    public ItemResume3Binding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return ItemResume3Binding.inflate(layoutInflater, parent, false);
    }
}
