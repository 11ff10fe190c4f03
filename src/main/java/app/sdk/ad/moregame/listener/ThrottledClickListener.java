/*
 * Passes a click to onThrottledClick only when more than intervalMillis has passed since the last
 * accepted click. With 1000 ms, clicks at t, t+600 and t+1200 ms let through only the first and
 * the third.
 */
package app.sdk.ad.moregame.listener;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    public int intervalMillis = 1000;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
