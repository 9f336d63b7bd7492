package com.zendetor.job.utils;

import android.content.Context;
import android.view.View;

public class CompanyWidthUtils {
    private static final int SERVICE_DP = 40;
    private static final int AUTH_DP = 40;

    /**
     * How wide a row's company name may be: the screen less the row's padding and the badges
     * shown after the name (the company label as wide as it is measured).
     */
    public static int getMaxWidth(Context context, boolean service, boolean auth, boolean company, int companyRootWidth) {
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 40);
        if (service) {
            width -= DensityUtil.dp2px(context, SERVICE_DP);
        }
        if (auth) {
            width -= DensityUtil.dp2px(context, AUTH_DP);
        }
        if (company) {
            width -= companyRootWidth;
        }
        return Math.max(width, 0);
    }

    /**
     * A badge's width for the item being bound: measured now, since a row is bound before its
     * layout or still holds the layout of its earlier item; 0 while the badge is hidden.
     */
    public static int shownWidth(View badge) {
        if (badge.getVisibility() == View.GONE) {
            return 0;
        }
        badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return badge.getMeasuredWidth();
    }
}
