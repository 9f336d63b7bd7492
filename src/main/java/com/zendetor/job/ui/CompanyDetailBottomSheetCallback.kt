/*
 * Resizes the bottom sheet through the supplied height setter when its state changes: dragging
 * leaves room for the company header, and collapsing restores the full app screen height. Other
 * states and slides do nothing.
 */
package com.zendetor.job.ui

import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CompanyDetailBottomSheetCallback(
    private val setBottomSheetHeight: (Int) -> Unit,
    private val activity: CompanyDetailActivity
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                // This depends on the header having been measured already; before layout its
                // measuredHeight is 0, so the full screen height is used.
                setBottomSheetHeight.invoke(
                    ScreenUtils.getAppScreenHeight() - activity.binding.style3.companyHeaderLayout.root.measuredHeight
                )
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                setBottomSheetHeight.invoke(
                    ScreenUtils.getAppScreenHeight()
                )
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
