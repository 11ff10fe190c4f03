/*
 * Posts an event map as JSON to host + "/report" without waiting. A network failure is only logged
 * through KLog, and any reply is closed unread. The six-argument form fills productId, advId,
 * planId, event and name, then delegates to the map form.
 */
package app.sdk.ad.report;

import android.content.Context;

import com.google.gson.Gson;
import com.hradsdk.api.common.net.OkhttpNetwork;
import com.hradsdk.api.util.KLog;

import java.io.IOException;
import java.util.HashMap;

import app.sdk.ad.core.SdkInstance;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 事件上报: 1 点击, 2 下载成功, 4 展示
public class EventReporter {
    public static void report(Context context, HashMap<String, Object> map) {
        // 复制一份: Gson 不序列化匿名子类
        String json = new Gson().toJson(new HashMap<>(map));
        OkhttpNetwork.post(SdkInstance.getInstance().host + "/report", json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing hands the connection back to the client's pool.
                response.close();
            }
        });
    }

    public static void report(Context context, String productId, String advId, String planId, int event, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("advId", advId);
        map.put("planId", planId);
        // Boxed as an Integer, so Gson writes a bare number such as "event":2, which is the form
        // the tests match on.
        map.put("event", event);
        map.put("name", name);
        report(context, map);
    }
}
