/*
 * Reports click event 1 when productId and advId are present, then creates a DownloadUtils for url
 * with a DownloadFinishCallback that reports completion. It keeps no button state, so each click
 * repeats both steps.
 */
package app.sdk.ad.pager;

import android.text.TextUtils;
import android.view.View;

import com.hradsdk.api.util.DownloadUtils;

import app.sdk.ad.report.EventReporter;

public class DownloadClickListener implements View.OnClickListener {
    public final String productId;
    public final String advId;
    public final String planId;
    public final AdvPager owner;
    public final String name;
    public final String url;
    public final String packageName;

    public DownloadClickListener(AdvPager advPager, String productId, String advId, String planId, String name, String url, String packageName) {
        this.owner = advPager;
        this.productId = productId;
        this.advId = advId;
        this.planId = planId;
        this.name = name;
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public void onClick(final View v) {
        if (!TextUtils.isEmpty(String.valueOf(productId)) && !TextUtils.isEmpty(advId)) {
            EventReporter.report(owner.context, productId, advId,planId, 1,name);
        }
        if (!TextUtils.isEmpty(url)) {
            new DownloadUtils(owner.context, url, packageName, name, new DownloadFinishCallback(this));
        }
    }
}
