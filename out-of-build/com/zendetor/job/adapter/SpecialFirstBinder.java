/*
 * Binds a SpecialFirstBean into an image row. convert works the same way as the per-item special
 * binder: it sets the image width from the screen width and pic_type, then hands special_url to
 * Glide.
 */
package com.zendetor.job.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.SpecialFirstBean;
import com.zendetor.job.databinding.ItemSpecialFirstBinding;
import com.zendetor.job.utils.DensityUtil;

public class SpecialFirstBinder extends QuickViewBindingItemBinder<SpecialFirstBean, ItemSpecialFirstBinding> {

    @Override
    public ItemSpecialFirstBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemSpecialFirstBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemSpecialFirstBinding> holder, SpecialFirstBean data) {
        ViewGroup.LayoutParams params = holder.getViewBinding().ivSpecial.getLayoutParams();
        int realWidth = ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(getContext(), 30);
        // The width is screen width minus 30dp, divided by pic_type and truncated. For example,
        // 990px of usable width with pic_type 3 gives 330px, while the height stays as the layout
        // defines it.
        params.width = realWidth / data.getPic_type();
        holder.getViewBinding().ivSpecial.setLayoutParams(params);
        Glide.with(getContext()).load(data.getSpecial_url()).into(holder.getViewBinding().ivSpecial);
    }
}
