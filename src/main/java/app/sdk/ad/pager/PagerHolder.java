/*
 * Wires an AdvType2Activity screen and must run after setContentView: one indicator dot per item
 * with only the first enabled, the pager adapter, a page listener that gets this holder, and the
 * prev/next buttons. The dots are made once, so their count matches items.size() at construction
 * time.
 */
package app.sdk.ad.pager;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hradsdk.api.R;
import com.hradsdk.api.adv.AdvType2Activity;

import java.util.List;

public class PagerHolder {
    public final ViewPager pager;
    public final ViewGroup indicatorLayout;

    public PagerHolder(AdvType2Activity activity, List items) {
        pager = activity.findViewById(R.id.advPager);
        indicatorLayout = activity.findViewById(R.id.advIndicator);
        for (int k = 0; k < items.size(); k++) {
            ImageView dot = new ImageView(activity);
            dot.setImageResource(R.drawable.indicator_dot);
            dot.setEnabled(k == 0);
            indicatorLayout.addView(dot);
        }
        pager.setAdapter(new AdvPager(activity, items));
        pager.addOnPageChangeListener(new IndicatorPageListener(this, items));
        activity.findViewById(R.id.advPrev).setOnClickListener(new PrevPageClickListener(this, activity));
        activity.findViewById(R.id.advNext).setOnClickListener(new NextPageClickListener(this, items, activity));
    }
}
