package com.zendetor.job.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.widget.NestedScrollView

/**
 * Fades in the title bar and darkens its icons as the header scrolls up to foldHeight.
 */
class CompanyDetailScrollListener(
    private val foldHeight: Int,
    private val activity: CompanyDetailActivity
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Fade the title bar in and darken its icons while the header scrolls away, also on the
        // event that crosses foldHeight (a fling can jump past it), with scrollY capped there
        if (scrollY < foldHeight || oldScrollY < foldHeight) {
            // alpha rises from 0 at the top to 255 at foldHeight. With foldHeight 300 and
            // scrollY 150, alpha is 255 - 127 = 128.
            val alpha = 255 - ((foldHeight - minOf(scrollY, foldHeight)) * 1.0 / foldHeight * 255).toInt()
            // The background uses the same value for gray and alpha, so it goes from transparent
            // black toward opaque white.
            val color = alpha
            activity.cslTitle.setBackgroundColor(Color.argb(alpha, color, color, color))
            // Icons use the inverse of alpha, 255 - alpha. They are white at the top and reach 127
            // gray at the halfway point.
            activity.ivTitleLeft.setColorFilter(
                PorterDuffColorFilter(
                    Color.rgb(
                        255 - alpha,
                        255 - alpha,
                        255 - alpha
                    ), PorterDuff.Mode.SRC_ATOP)
            )
            activity.ivTitleRight1.setColorFilter(
                PorterDuffColorFilter(
                    Color.rgb(255 - alpha, 255 - alpha, 255 - alpha),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            activity.ivTitleRight2.setColorFilter(
                PorterDuffColorFilter(
                    Color.rgb(255 - alpha, 255 - alpha, 255 - alpha),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
        }
    }
}
