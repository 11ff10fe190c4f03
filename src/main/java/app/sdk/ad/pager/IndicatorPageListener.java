/*
 * Keeps a PagerHolder's indicator row in step with its pager. On each page selection, the child at
 * the selected position is enabled and every other child below items.size() is disabled.
 */
package app.sdk.ad.pager;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    public final PagerHolder owner;
    public final List items;

    public IndicatorPageListener(PagerHolder holder, List list) {
        owner = holder;
        items = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getChildAt returns null past the last child, so fewer indicators than items ends the
        // loop at that child and only prints the error.
        try {
            for (int k = 0; k < items.size(); k++) {
                if (position == k)
                    owner.indicatorLayout.getChildAt(position).setEnabled(true);
                else
                    owner.indicatorLayout.getChildAt(k).setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
