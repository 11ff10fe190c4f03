/*
 * Pager adapter that builds one page per entry of items from adv_pager_item, showing the ad name,
 * the big image and the icon, with both images loaded over the network. Each page has three click
 * targets: the big image's listener gets the whole list and the position, while the icon and the
 * download button get the ad's own ids, name, URL and package name. Each page view is its own key
 * object; it is added to the container on creation and removed on destroy.
 */
package app.sdk.ad.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.hradsdk.api.R;
import com.hradsdk.api.adv.AdvType2Activity;
import com.hradsdk.api.bean.AdvInfo;

import java.util.List;

import app.sdk.ad.util.image.ImageLoader;

public class AdvPager extends PagerAdapter {
    public final AdvType2Activity context;
    /**
     * Raw list; every entry must be an AdvInfo, or the cast in instantiateItem fails.
     */
    public final List items;

    public AdvPager(AdvType2Activity activity, List items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdvInfo info = (AdvInfo) items.get(position);
        // Inflated without a parent, then added to the container once all its parts are wired.
        View page = View.inflate(context, R.layout.adv_pager_item, null);
        ImageView image = page.findViewById(R.id.advImage);
        ImageView icon = page.findViewById(R.id.advIcon);
        Button button = page.findViewById(R.id.advDownload);
        ((TextView) page.findViewById(R.id.advName)).setText(info.name);
        ImageLoader.load(context, info.bigIcon, image);
        ImageLoader.load(context, info.icon, icon);
        image.setOnClickListener(new AdvItemClickListener(context, items, position));
        icon.setOnClickListener(new DownloadClickListener(this, info.productId, info._id, info.planId, info.name, info.url, info.packageName));
        button.setOnClickListener(new ButtonDownloadClickListener(this, button, info.productId, info._id, info.planId, info.name, info.url, info.packageName));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
