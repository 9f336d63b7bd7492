/*
 * Toggles the bottom sheet between collapsed and expanded each time it is invoked, and sets the
 * sheet height to match the new state.
 */
package com.zendetor.job.ui

import android.widget.LinearLayout

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CompanyDetailTargetExpandedAction(
    private val behavior: BottomSheetBehavior<LinearLayout>,
    private val setBottomSheetHeight: (Int) -> Unit,
    private val activity: CompanyDetailActivity
) : () -> Unit {
    override fun invoke() {
        // Any state other than collapsed, including dragging or settling, counts as open, so the
        // sheet collapses.
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            // The height is set before expanding, so the sheet opens at screen height minus the
            // measured header.
            setBottomSheetHeight.invoke(
                ScreenUtils.getAppScreenHeight() - activity.binding.style3.companyHeaderLayout.root.measuredHeight
            )
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            setBottomSheetHeight.invoke(
                ScreenUtils.getAppScreenHeight()
            )
        }
    }
}
