/*
 * Handles the HTTP reply for the more-games list. The body is parsed with Gson into a
 * MoreGameBean, and each entry is flagged installed when its package is present on the device. The
 * dialog is then built and shown on the UI thread. A code other than the success text is shown as
 * a toast, and network failures and parse errors are only logged.
 */
package app.sdk.ad.moregame;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.hradsdk.api.bean.MoreGameBean;
import com.hradsdk.api.util.ApkUtil;
import com.hradsdk.api.util.KLog;
import com.hradsdk.api.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MoreGameCallback implements Callback {
    public final Context context;
    public final MoreGameDialog dialog;

    public MoreGameCallback(MoreGameDialog dialog,Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
 public void onFailure(Call call, IOException e) {
     KLog.e(e.getMessage());
        }

@Override
public void onResponse(Call call, Response response) throws IOException {
        // The body is read into one string, which is used for both the log and the parse.
        final String str = response.body().string();
        KLog.e(str);

        try {
        final Gson gson = new Gson();
final MoreGameBean moreGame = gson.fromJson(str, MoreGameBean.class);
        // Success is signalled by the literal code text 操作成功 (operation succeeded), not by a
        // numeric status; any other text is shown to the user as is.
        if (moreGame.code.equals("操作成功")) {
        for (MoreGameBean.DataBean bean : moreGame.data) {
        if (ApkUtil.checkAppInstalled(context, bean.packageName)) {
        bean.installed = true;
        }
        }
        ((Activity)context).runOnUiThread(new Runnable() {
@Override
public void run() {
        // show only builds alertDialog, so it must run before the next line displays it.
        dialog.show(context,moreGame);
        dialog.alertDialog.show();
        }
        });
        }else {
        ToastUtil.showToast(moreGame.code);
        }
        } catch (Exception e) {
        KLog.e(e.getMessage());
        }
        }
        }
