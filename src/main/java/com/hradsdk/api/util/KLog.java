/*
 * Logs any object at error level under the tag KLog; null prints as "null".
 */
package com.hradsdk.api.util;

import android.util.Log;

public class KLog {
    public static void e(Object msg) {
        Log.e("KLog", String.valueOf(msg));
    }
}
