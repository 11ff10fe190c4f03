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
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        try {
            for (int k = 0; k < items.size(); k++) {
                if (i == k)
                    owner.indicatorLayout.getChildAt(i).setEnabled(true);
                else
                    owner.indicatorLayout.getChildAt(k).setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
