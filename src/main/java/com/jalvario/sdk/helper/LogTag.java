/*
 * Writes debug logs only while ARConstant.showLog is true, skipping null or empty messages and
 * swallowing any exception Log.d raises.
 */
package com.jalvario.sdk.helper;

import android.text.TextUtils;
import android.util.Log;

import com.jalvario.sdk.util.ARConstant;

public class LogTag {
    public static void d(String tag, String msg) {
        if (ARConstant.showLog) {
            try {
                if (!TextUtils.isEmpty(msg)) {
                    Log.d(tag, msg);
                }
            } catch (Throwable e) {

            }
        }
    }
}
