/*
 * Logs an error message under the tag HRLogUtil.
 */
package com.hradsdk.api.util;

import android.util.Log;

public class HRLogUtil {
    public static void e(String msg) {
        Log.e("HRLogUtil", msg);
    }
}
