/*
 * Moves the holder's pager one page forward, or shows 已经是尾页啦 (already the last page) when the
 * current item is the last index of items.
 */
package app.sdk.ad.pager;

import android.content.Context;
import android.view.View;

import com.hradsdk.api.util.ToastUtil;

import java.util.List;

// 下一页
public class NextPageClickListener implements View.OnClickListener {
    public final PagerHolder owner;
    public final List items;
    public final Context context;

    public NextPageClickListener(PagerHolder holder, List list, Context context) {
        owner = holder;
        items = list;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A null pager makes the click do nothing. With an empty items list the last index is -1,
        // so the pager is still moved forward.
        if (owner.pager != null) {
            if (owner.pager.getCurrentItem() == (items.size() - 1)) {
                ToastUtil.showToast(context, "已经是尾页啦");
            } else {
                owner.pager.setCurrentItem(owner.pager.getCurrentItem() + 1);
            }
        }
    }
}
