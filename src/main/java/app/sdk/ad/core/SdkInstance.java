/*
 * Process-wide SDK settings: init stores the application context, the ad server host and the plan
 * id, and other classes read them through getInstance. Until init runs, host is null and every URL
 * built from it is invalid.
 */
package app.sdk.ad.core;

import android.app.Activity;
import android.content.Context;

import com.hradsdk.api.common.net.OkhttpNetwork;

import app.sdk.ad.moregame.MoreGameCallback;
import app.sdk.ad.moregame.MoreGameDialog;

public class SdkInstance {
    private static final SdkInstance instance = new SdkInstance();

    public Context context;
    public String host;
    public String planId;

    public static SdkInstance getInstance() {
        return instance;
    }

    public void init(Context context, String host, String planId) {
        // Keeps the application context rather than the caller's Activity, since this object lives
        // as long as the process.
        this.context = context.getApplicationContext();
        this.host = host;
        this.planId = planId;
    }

    public String getPlanId() {
        return planId;
    }

    public void showMoreGame(Activity activity) {
        OkhttpNetwork.get(host + "/moreGame?planId=" + planId, new MoreGameCallback(new MoreGameDialog(), activity));
    }
}
