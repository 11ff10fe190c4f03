/*
 * Handles a tap on one ad item. It reports click event 1, then downloads the item's APK into the
 * hrDownload cache directory. When progress reaches 100, it installs the APK through the app's
 * hrFileProvider authority and reports event 2. The item is the element of items at the position
 * fixed at construction.
 */
package app.sdk.ad.pager;

import android.text.TextUtils;
import android.view.View;

import com.hradsdk.api.adv.AdvType2Activity;
import com.hradsdk.api.bean.AdvInfo;
import com.hradsdk.api.common.net.OkhttpNetwork;
import com.hradsdk.api.util.ApkUtil;
import com.hradsdk.api.util.FileUtil;

import java.io.File;
import java.util.List;

import app.sdk.ad.download.DownloadProgressListener;
import app.sdk.ad.report.EventReporter;

public class AdvItemClickListener implements View.OnClickListener {
    public final AdvType2Activity activity;
    public final List items;
    public final int position;

    public AdvItemClickListener(AdvType2Activity activity, List list, int position) {
        this.activity = activity;
        this.items = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // items is a raw List, so each element is cast to AdvInfo; position must be a valid index.
        String url = ((AdvInfo) items.get(position)).getUrl();
        String apkname = ((AdvInfo) items.get(position)).getApkName();
        final String name = ((AdvInfo) items.get(position)).getName();
        final String productId = ((AdvInfo) items.get(position)).getProductId();
        final String advId = ((AdvInfo) items.get(position)).getAdvId();
        final String planId = ((AdvInfo) items.get(position)).getPlanId();
        // The file path is built from apkname here, but the download runs only if isPlainFileName
        // accepts that name.
        final File apkFile = new File(FileUtil.getCacheDir(activity.context, "hrDownload"), apkname);

        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(advId)) {
            EventReporter.report(activity.context, productId, advId,planId,1,name);
        }
        if (!TextUtils.isEmpty(url) && isPlainFileName(apkname)) {
            OkhttpNetwork.DownloadFile(url, apkFile, new DownloadProgressListener() {
                @Override
                public void onProgress(int progress) {
                    // 下载完成后安装
                    if (progress == 100) {

                        // Install and event 2 both depend on the progress value being exactly 100;
                        // the authority is the host package name plus .hrFileProvider.
                        ApkUtil.installApk(activity.context, activity.context.getPackageName() + ".hrFileProvider", apkFile);
                        EventReporter.report(activity.context, productId, advId,planId, 2,name);
                    }
                }

                @Override
                public void onMessage(String msg) {

                }
            });
        }
    }

    /**
     * Accepts only a bare file name. Null, "." and ".." fail, and so does any name with a
     * directory part: getName of "a/b.apk" is "b.apk", which does not equal the input.
     */
    private static boolean isPlainFileName(String fileName) {
        return fileName != null && !fileName.equals(".") && !fileName.equals("..")
                && new File(fileName).getName().equals(fileName);
    }
}
