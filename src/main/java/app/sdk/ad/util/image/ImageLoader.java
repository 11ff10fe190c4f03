/*
 * Fetches url with OkHttp and decodes the bytes on the callback's background thread. It then posts
 * the bitmap to imageView, so the view is only touched on its UI thread. A failed request is only
 * logged, and the view keeps what it showed.
 */
package app.sdk.ad.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.hradsdk.api.common.net.OkhttpNetwork;
import com.hradsdk.api.util.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ImageLoader {
    public static void load(Context context, String url, final ImageView imageView) {
        OkhttpNetwork.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            }
        });
    }
}
