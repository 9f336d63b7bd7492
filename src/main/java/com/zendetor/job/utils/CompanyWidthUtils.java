package com.zendetor.job.utils;

import android.content.Context;

public class CompanyWidthUtils {
    private static final int SERVICE_DP = 40;
    private static final int AUTH_DP = 40;

    /**
     * How wide a row's company name may be: the screen less the row's padding and the badges
     * shown after the name (the company label as wide as it is laid out).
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
}
