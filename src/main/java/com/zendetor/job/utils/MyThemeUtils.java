/*
 * Gives a TextView the app's main button background drawable and white text, both taken from
 * resources on each call.
 */
package com.zendetor.job.utils;

import android.widget.TextView;

import com.zendetor.job.R;

public class MyThemeUtils {

    /** The app's main button look. */
    public static void setButtonBackground(TextView button) {
        button.setBackgroundResource(R.drawable.shape_button_job_bg);
        button.setTextColor(button.getResources().getColor(R.color.color_FFFFFF));
    }
}
