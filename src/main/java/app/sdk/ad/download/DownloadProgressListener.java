/*
 * Callbacks from OkhttpNetwork.DownloadFile: rising percentages ending in 100, or error text.
 */
package app.sdk.ad.download;

public interface DownloadProgressListener {
    void onProgress(int progress);

    void onMessage(String msg);
}
