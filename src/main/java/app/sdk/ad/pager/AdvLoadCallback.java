/*
 * Receives the reply to an ad-by-id request. On the success code it copies the returned
 * AdvInfoBean into a new AdvInfo, taking planId from the SDK instance. It appends that AdvInfo to
 * AdvManager.advInfos and passes it to AdvManager.load with the same listener. Network failures,
 * other codes and parse errors go to onRewardVideoLoadFailed when a listener is set.
 */
package app.sdk.ad.pager;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hradsdk.api.bean.AdvByIdBean;
import com.hradsdk.api.bean.AdvInfo;
import com.hradsdk.api.bean.AdvInfoBean;
import com.hradsdk.api.listener.HRRewardVideoListener;
import com.hradsdk.api.util.HRLogUtil;

import java.io.IOException;

import app.sdk.ad.core.SdkInstance;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AdvLoadCallback implements Callback {
    public final HRRewardVideoListener listener;
    public final Context context;

    public AdvLoadCallback(HRRewardVideoListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The failure text is "code : 40004,msg : " plus the exception message, the same form the
        // catch below uses.
        if(listener != null) listener.onRewardVideoLoadFailed("code : 40004,msg : " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Called off the main thread; the body is read into one string and logged in full.
        final String str = response.body().string();
        Log.i("AdvManager", "str: " + str);

        try {
            final Gson gson = new Gson();
            final AdvByIdBean bean = gson.fromJson(str, AdvByIdBean.class);
            final String code = bean.getCode();

            // Success is the literal text 操作成功 (operation succeeded); any other code string goes
            // to the listener unchanged.
            if (code.equals("操作成功")) {
                final AdvInfoBean data = bean.getData();

                // planId is taken from SdkInstance rather than the response; every other field
                // comes from data.
                final AdvInfo advInfo = new AdvInfo.Builder()
                        .advId(data.get_id())
                        .planId(SdkInstance.getInstance().getPlanId())
                        .bigIcon(data.getBigIcon())
                        .icon(data.getIcon())
                        .introduction(data.getIntroduction())
                        .name(data.getName())
                        .url(data.getUrl())
                        .productId(data.getProductId())
                        .advType(data.getAdvType())
                        .sort(data.getSort())
                        .md5(data.getMd5())
                        .packageName(data.getPackageName())
                        .videosUrl(data.getVideosUrl())
                        .closeTime(data.getCloseTime())
                        .frequency(data.getFrequency())
                        .build();
                // The AdvInfo is appended to the shared list before load is called with it.
                AdvManager.advInfos.add(advInfo);
                AdvManager.load(context,advInfo,listener);
            }else {
                if(listener != null) listener.onRewardVideoLoadFailed(code);
            }

        } catch (Exception e) {
            // Gson errors and null-pointer cases, such as a missing code or data, land here, so
            // each of them still reaches the listener.
            e.printStackTrace();
            HRLogUtil.e("getAdvInfoById exception : " + e.getMessage());
            if(listener != null) listener.onRewardVideoLoadFailed("code : 40004,msg : " + e.getMessage());
        }
    }
}
