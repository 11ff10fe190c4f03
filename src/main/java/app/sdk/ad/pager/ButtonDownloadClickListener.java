/*
 * Starts a download from a 下载 (download) button. The button is disabled and relabelled 正在下载...
 * (downloading), and click event 1 is reported when productId and advId are set. A DownloadUtils
 * is then created with a ButtonDownloadFinishCallback, which reports completion.
 */
package app.sdk.ad.pager;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.hradsdk.api.util.DownloadUtils;

import app.sdk.ad.report.EventReporter;

public class ButtonDownloadClickListener implements View.OnClickListener {
    public final AdvPager owner;
    public final Button button;
    public final String productId;
    public final String advId;
    public final String planId;
    public final String name;
    public final String url;
    public final String packageName;

    public ButtonDownloadClickListener(AdvPager advPager, Button button, String productId, String advId, String planId, String name, String url, String packageName) {
        this.owner = advPager;
        this.button = button;
        this.productId = productId;
        this.advId = advId;
        this.planId = planId;
        this.name = name;
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public void onClick(final View v) {
        // The label carries the state: only the exact text 下载 does any work, so after relabelling,
        // further clicks do nothing.
        if (button.getText().toString().equals("下载")) {
            button.setEnabled(false);
            button.setTextSize(10);
            button.setText("正在下载...");

            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(advId)) {
                EventReporter.report(owner.context, productId, advId,planId, 1,name);
            }
            if (!TextUtils.isEmpty(url)) {
                // packageName fills the argument that the more-games dialog fills with productId.
                new DownloadUtils(owner.context, url, packageName, name, new ButtonDownloadFinishCallback(this));
            }
        }
    }
}
