/*
 * Shows a list of ads as full-width images stacked vertically, rebuilding all child views on each
 * setData call. Each ad gets an ImageView 80 dp tall, and Glide loads the ad's image into it. When
 * the given radius is above zero, the corners are clipped to it.
 */
package com.zendetor.job.widget.ad;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zendetor.job.bean.AdBean;
import com.zendetor.job.utils.DensityUtil;

import java.util.List;

/**
 * An ad slot: one image per ad, one under another; hidden when there is no ad.
 */
public class AdView extends LinearLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<AdBean> ads) {
        setData(ads, 0);
    }

    /** radius: the images' corner radius in dp. */
    public void setData(List<AdBean> ads, float radius) {
        // Clearing first makes a second call replace the images instead of appending to them, and
        // leaves no old image behind when the new list is empty.
        removeAllViews();
        if (ads == null || ads.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The one-argument setData passes 0, which gives 0 px and skips the clipping below.
        int radiusPx = DensityUtil.dp2px(getContext(), radius);
        for (AdBean ad : ads) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            if (radiusPx > 0) {
                image.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Width and height are read each time the outline is asked for, so the
                        // rounding follows the laid-out size rather than the size at creation.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
                    }
                });
                image.setClipToOutline(true);
            }
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 80)));
            Glide.with(getContext()).load(ad.getImage()).into(image);
        }
    }
}
