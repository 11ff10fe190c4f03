/*
 * Callbacks for one DownloadManager download in DownloadUtils: onStart, then onComplete or
 * onFailed.
 */
package app.sdk.ad.download;

public interface DownloadListener {
    void onComplete();

    void onStart();

    void onFailed();
}
