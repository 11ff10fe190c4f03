/*
 * Reports download-complete event 2 with the context, product, ad, plan and name of the
 * DownloadClickListener it was built with; onStart and onFailed do nothing.
 */
package app.sdk.ad.pager;

import app.sdk.ad.download.DownloadListener;
import app.sdk.ad.report.EventReporter;

public class DownloadFinishCallback implements DownloadListener {
    public final DownloadClickListener clickListener;

    public DownloadFinishCallback(DownloadClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onComplete() {
        EventReporter.report(clickListener.owner.context,clickListener.productId,clickListener.advId,clickListener.planId,2,clickListener.name);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailed() {

    }
}
