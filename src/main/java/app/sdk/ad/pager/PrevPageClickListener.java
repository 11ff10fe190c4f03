/*
 * Moves the holder's pager one page back, or shows 已经是首页啦 (already the first page) at item 0;
 * nothing happens while the pager is null.
 */
package app.sdk.ad.pager;

import android.content.Context;
import android.view.View;

import com.hradsdk.api.util.ToastUtil;

// 上一页
public class PrevPageClickListener implements View.OnClickListener {
    public final PagerHolder owner;
    public final Context context;

    public PrevPageClickListener(PagerHolder holder, Context context) {
        owner = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (owner.pager != null) {
            // With item 0 as the lower bound, setCurrentItem is never asked for -1.
            if (owner.pager.getCurrentItem() == 0) {
                ToastUtil.showToast(context, "已经是首页啦");
            } else {
                owner.pager.setCurrentItem(owner.pager.getCurrentItem() - 1);
            }
        }
    }
}
