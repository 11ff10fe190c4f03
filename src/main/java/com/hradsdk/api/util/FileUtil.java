/*
 * Returns the named folder under the app's external cache directory, creating it and any parents
 * when absent.
 */
package com.hradsdk.api.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
    public static File getCacheDir(Context context, String name) {
        File dir = new File(context.getExternalCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
