/*
 * Binds a SpecialBean.Items entry into an image row. onCreateViewBinding inflates the layout, and
 * convert widens the image to a share of the screen width before Glide loads special_url into it.
 */
package com.zendetor.job.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.databinding.ItemSepcialBinding;
import com.zendetor.job.utils.DensityUtil;

public class SpecialBinder extends QuickViewBindingItemBinder<SpecialBean.Items, ItemSepcialBinding> {

    @Override
    public ItemSepcialBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemSepcialBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemSepcialBinding> holder, SpecialBean.Items data) {
        ViewGroup.LayoutParams params = holder.getViewBinding().ivSpecial.getLayoutParams();
        int realWidth = ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(getContext(), 30);
        // The usable width is the screen width less 30dp, split by pic_type with integer division.
        // A 1080px screen at density 3 gives 1080 − 90 = 990, so pic_type 2 yields 495px and
        // pic_type 4 yields 247px.
        params.width = realWidth / data.getPic_type();
        holder.getViewBinding().ivSpecial.setLayoutParams(params);
        Glide.with(getContext()).load(data.getSpecial_url()).into(holder.getViewBinding().ivSpecial);
    }
}
