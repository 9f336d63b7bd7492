/*
 * Writes verbose log lines under one fixed tag, so all of the app's messages can be filtered
 * together.
 */
package com.zendetor.job.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "zendetor";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
