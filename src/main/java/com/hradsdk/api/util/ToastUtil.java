/*
 * Shows a short toast from any thread by posting to the main looper. The one-argument form uses
 * the context from SdkInstance.init, so init must have run first.
 */
package com.hradsdk.api.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.sdk.ad.core.SdkInstance;

public class ToastUtil {
    public static void showToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(String msg) {
        showToast(SdkInstance.getInstance().context, msg);
    }
}
