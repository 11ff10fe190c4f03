/*
 * All the work happens in the constructor: it queues a DownloadManager download of url to
 * hrDownload/<fileName>.apk in the external cache, calls onStart, then waits for the completion
 * broadcast that carries this download's id. On that broadcast it unregisters and reads the row's
 * status. On success it calls onComplete and opens the installer; otherwise it calls onFailed.
 */
package com.hradsdk.api.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import app.sdk.ad.download.DownloadListener;

public class DownloadUtils {
    public DownloadUtils(final Context context, String url, String fileName, String title, final DownloadListener listener) {
        final File file = new File(FileUtil.getCacheDir(context, "hrDownload"), fileName + ".apk");
        final DownloadManager manager = context.getSystemService(DownloadManager.class);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDestinationUri(Uri.fromFile(file));
        final long id = manager.enqueue(request);
        listener.onStart();
        // Registered on the application context, so the wait can outlive the screen that started
        // it.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completion broadcasts for other downloads are ignored, and the receiver stays
                // registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                c.unregisterReceiver(this);
                Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
                // A missing row, such as a removed download, also counts as a failure.
                boolean ok = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                cursor.close();
                if (ok) {
                    listener.onComplete();
                    ApkUtil.installApk(context, context.getPackageName() + ".hrFileProvider", file);
                } else {
                    listener.onFailed();
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }
}
