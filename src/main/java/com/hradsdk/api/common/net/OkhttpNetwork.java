/*
 * Helpers over one shared OkHttpClient: get and post enqueue the call and return at once, so every
 * Callback runs later on an OkHttp worker thread. DownloadFile streams a successful body into
 * file, reporting percentages below 100 as they rise and then 100 when the stream ends, or a
 * message on any failure.
 */
package com.hradsdk.api.common.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.sdk.ad.download.DownloadProgressListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpNetwork {
    public static final OkHttpClient client = new OkHttpClient();

    public static void get(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    public static void post(String url, String json, Callback callback) {
        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    // 下载到 file: 百分比增长时回调, 文件完整时回调一次 100
    public static void DownloadFile(String url, File file, DownloadProgressListener listener) {
        get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onMessage(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closed before returning because its body is never read; the status code can
                // still be read afterwards.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onMessage("code : " + response.code());
                    return;
                }
                // contentLength is -1 when the reply gives no length, which keeps percent at 0
                // until the final 100.
                long total = response.body().contentLength(), done = 0;
                int last = 0;
                byte[] buffer = new byte[8192];
                try (response; var in = response.body().byteStream(); var out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Example: with total 20000 and reads of 8192 bytes, this gives 40, then
                        // 81, then 100; the 100 is held back by the check below until after the
                        // loop.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent > last && percent < 100) listener.onProgress(last = percent);
                    }
                    listener.onProgress(100);
                } catch (IOException e) {
                    // On an I/O error no 100 follows.
                    listener.onMessage(e.getMessage());
                }
            }
        });
    }
}
