/*
 * Carousel around its own ViewPager b. a() installs an adapter that maps each position to a view
 * and a model by modulo, fills pages through the a_2 adapter, sends clicks to the c delegate, and
 * reports selections to the listener as model indexes. Set all three before calling a(), which
 * calls the listener at once.
 */
package com.hradsdk.api.widgets.gba;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

// 轮播图: 页位置对数据个数取模, 可一直向后翻
public class BGABanner extends FrameLayout {
    public ViewPager b;
    // c: 数据不足 3 个时补足后的视图, d: 每个数据的视图
    public List<View> c, d;
    /**
     * Loop flag: while true, the page count is Integer.MAX_VALUE and auto-play keeps rescheduling
     * itself.
     */
    public boolean i = true;

    private List models;
    private a_2 adapter;
    private c delegate;
    private ViewPager.OnPageChangeListener listener;
    private int autoPlayInterval = 3000;
    private final Runnable autoPlay = () -> {
        b.setCurrentItem(b.getCurrentItem() + 1);
        playLater();
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new ViewPager(context);
        addView(b);
        b.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps a pager position to a model index; for example, position 5 with 2 models
                // gives index 1.
                listener.onPageSelected(position % models.size());
            }
        });
    }

    public void setAdapter(a_2 adapter) { this.adapter = adapter; }

    public void setDelegate(c delegate) { this.delegate = delegate; }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { this.listener = listener; }

    public void setAutoPlayInterval(int interval) { autoPlayInterval = interval; }

    private void playLater() {
        // Removing the pending run first keeps at most one scheduled.
        removeCallbacks(autoPlay);
        if (i) postDelayed(autoPlay, autoPlayInterval);
    }

    public void a(List<View> views, List models, List<String> tips) {
        d = views;
        this.models = models;
        b.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Paging starts at position 0, so the loop only runs forward. With i false or no
                // models, the adapter is a plain list.
                return i && !models.isEmpty() ? Integer.MAX_VALUE : models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                List<View> pages = c != null ? c : d;
                // Views are reused: with 3 views, position 4 gets view 1, while the model index is
                // 4 % models.size().
                View view = pages.get(position % pages.size());
                int index = position % models.size();
                // A reused view may still be attached at an earlier position, so it is detached
                // first.
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
                // Records which position now owns the view, for destroyItem to check.
                view.setTag(position);
                adapter.fillBannerItem(BGABanner.this, view, models.get(index), index);
                view.setOnClickListener(v -> delegate.onBannerItemClick(BGABanner.this, view, models.get(index), index));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 视图已被另一位置使用时不移除
                if (((View) object).getTag().equals(position)) container.removeView((View) object);
            }
        });
        // setAdapter reports no selection for the first page, so the listener is told about index
        // 0 here.
        if (!models.isEmpty()) listener.onPageSelected(0);
        playLater();
    }

    public interface a_2<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface c<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
