/*
 * Reports download-complete event 2 using the context and ids held by its
 * ButtonDownloadClickListener. onStart and onFailed report nothing, and the button keeps the label
 * the click set.
 */
package app.sdk.ad.pager;

import app.sdk.ad.download.DownloadListener;
import app.sdk.ad.report.EventReporter;

public class ButtonDownloadFinishCallback implements DownloadListener {
    public final ButtonDownloadClickListener clickListener;

    public ButtonDownloadFinishCallback(ButtonDownloadClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onComplete() {
        EventReporter.report(clickListener.owner.context, clickListener.productId, clickListener.advId,clickListener.planId, 2,clickListener.name);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailed() {

    }
}
