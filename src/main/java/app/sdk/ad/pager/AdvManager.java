/*
 * Requests one ad by id from the server, handing the listener and context to AdvLoadCallback, and
 * starts AdvType2Activity. That activity builds its pages from the static advInfos list, so the
 * list is shared by every caller until someone clears it.
 */
package app.sdk.ad.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hradsdk.api.adv.AdvType2Activity;
import com.hradsdk.api.bean.AdvInfo;
import com.hradsdk.api.common.net.OkhttpNetwork;
import com.hradsdk.api.listener.HRRewardVideoListener;

import java.util.ArrayList;
import java.util.List;

import app.sdk.ad.core.SdkInstance;

public class AdvManager {
    public static List<AdvInfo> advInfos = new ArrayList<>();

    public static void getAdvInfoById(Context context, String advId, HRRewardVideoListener listener) {
        OkhttpNetwork.get(SdkInstance.getInstance().host + "/adv?id=" + advId, new AdvLoadCallback(listener, context));
    }

    public static void load(Context context, AdvInfo advInfo, HRRewardVideoListener listener) {
        Intent intent = new Intent(context, AdvType2Activity.class);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
