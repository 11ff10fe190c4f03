/*
 * Builds the more-games popup. A banner pages through the game entries, and the name, intro, icon,
 * action button and page indicator below it follow the selected entry. That entry is kept in
 * currentBean, which both a banner tap and the download button read to either open the installed
 * app or report a click and download it. Reports go through EventReporter with event 4 when a
 * not-installed entry is paged to, 1 for a click and 2 for a finished download. show only creates
 * alertDialog; the caller displays it afterwards.
 */
package app.sdk.ad.moregame;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.hradsdk.api.R;
import com.hradsdk.api.bean.MoreGameBean;
import com.hradsdk.api.util.ApkUtil;
import com.hradsdk.api.util.DownloadUtils;
import com.hradsdk.api.util.KLog;
import com.hradsdk.api.util.ToastUtil;
import com.hradsdk.api.widgets.gba.BGABanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.sdk.ad.download.DownloadListener;
import app.sdk.ad.report.EventReporter;
import app.sdk.ad.util.image.ImageLoader;

public class MoreGameDialog {

    public static volatile MoreGameDialog instance;

    /**
     * Set by onPageSelected; the click handlers read it, so they rely on a page having been
     * selected first.
     */
    public MoreGameBean.DataBean currentBean;

    /**
     * Replaced on each show call; dismiss and MoreGameCallback act on the most recent one.
     */
    public AlertDialog alertDialog;

    public void show(final Context context, final MoreGameBean moreGame){
        final View root = LayoutInflater.from(context).inflate(R.layout.dialog_moregame, null);
        final TextView nameTv = root.findViewById(R.id.tvName);
        final TextView stateBtn = root.findViewById(R.id.download);
        final TextView introTv = root.findViewById(R.id.tvIntroduction);
        final AppCompatImageView iconIv = root.findViewById(R.id.ivIcon);

        LinearLayoutCompat indexLayout = root.findViewById(R.id.llIndex);

        //设置索引状态
        for (int i = 0; i < indexLayout.getChildCount(); i++) {
            // Keeps one indicator child per entry visible: with 3 entries and 5 children, children
            // 0 to 2 pass i <= 2 and 3 to 4 are hidden. moreGame.data is read here before the null
            // handling further down, so this line needs it non-null.
            indexLayout.getChildAt(i).setVisibility(i<=moreGame.data.size()-1?View.VISIBLE:View.GONE);
        }

        BGABanner banner = root.findViewById(R.id.bgaBanner);
        // The adapter loads each entry's bigIcon into its banner view; the delegate sends item
        // taps to onBannerItemClick.
        banner.setAdapter((BGABanner.a_2<ImageView, MoreGameBean.DataBean>) (itemBanner, itemView, model, position) ->
                ImageLoader.load(context,model.bigIcon,itemView));
        banner.setDelegate((BGABanner.c<ImageView, MoreGameBean.DataBean>) (itemBanner, itemView, model, position) ->
                onBannerItemClick(context,itemBanner,itemView,model,position));

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is used directly as the data index; the button reads 打开 (open)
                // for installed entries and 下载 (download) otherwise.
                currentBean = moreGame.data.get(position);
                nameTv.setText(currentBean.name);
                stateBtn.setText(currentBean.installed?"打开":"下载");
                introTv.setText(currentBean.introduction);
                ImageLoader.load(context,currentBean.icon,iconIv);


                // Every indicator is reset to the unselected image, then the current one is
                // marked; Math.min clamps the index, so with 5 children page 7 marks child 4.
                for (int k = 0; k < indexLayout.getChildCount(); k++) {
                    AppCompatImageView imageView = (AppCompatImageView) indexLayout.getChildAt(k);
                    imageView.setImageResource(R.drawable.moregame_fanye1);
                }
                ((AppCompatImageView)indexLayout.getChildAt(Math.min(position, indexLayout.getChildCount()-1))).setImageResource(R.drawable.moregame_fanye2);

                // Event 4 is sent only for entries not installed, and again each time such a page
                // is selected.
                if(!currentBean.installed){
                    HashMap<String, Object> map = new HashMap<String, Object>() {{
                        put("productId", currentBean.productId);
                        put("advId", currentBean._id);
                        put("event", 4);
                        put("name",currentBean.name);
                    }};
                    EventReporter.report(context, map);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //刷新
        banner.setAutoPlayInterval(99999000);
        // The banner is filled by hand here: banner.d gets one inflated bga_banner_item_image view
        // per entry. A null list becomes an empty list with an empty tips list, while non-null
        // data passes tips as null.
        List<MoreGameBean.DataBean> data = moreGame.data;
        int itemLayout = R.layout.bga_banner_item_image;
        banner.d = new ArrayList<>();
        ArrayList<String> tips;
        if (data == null) {
            data = new ArrayList<>();
            tips = new ArrayList<>();
        } else {
            tips = null;
        }
        for (int i = 0; i < data.size(); i++) {
            banner.d.add(View.inflate(banner.getContext(), itemLayout, null));
        }
        // 视图少于3个时补足
        if (banner.i && banner.d.size() < 3) {
            // When flag i is set and there are fewer than three views, a copy stored in banner.c
            // is padded: 0 views become 1, 1 becomes 3 and 2 become 3.
            ArrayList<View> extraViews = new ArrayList<>(banner.d);
            banner.c = extraViews;
            extraViews.add(View.inflate(banner.getContext(), itemLayout, null));
            if (banner.c.size() == 2) {
                banner.c.add(View.inflate(banner.getContext(), itemLayout, null));
            }
        }
        // banner.d still holds exactly one view per entry when it is passed in with the data.
        banner.a(banner.d, data, tips);

        root.findViewById(R.id.fy1).setOnClickListener(v -> {
            KLog.e(banner.b.getCurrentItem());
            // From page 0 this gives -1, so the tap is ignored there.
            int id = banner.b.getCurrentItem() - 1;
            if(id < 0){return;}
            banner.b.setCurrentItem(banner.b.getCurrentItem() - 1);
        });

        // Moves one page forward; only the previous-arrow checks its bound.
        root.findViewById(R.id.fy2).setOnClickListener(v -> {
            KLog.e(banner.b.getCurrentItem());
            banner.b.setCurrentItem(banner.b.getCurrentItem() + 1);
        });

        root.findViewById(R.id.cancle).setOnClickListener(v -> dismiss(v));

        root.findViewById(R.id.download).setOnClickListener(v -> onDownloadClick(context,v));



        // Back presses and outside touches are disabled, so in this code the dialog closes through
        // the cancel view.
        alertDialog = new AlertDialog.Builder(context,R.style.dialogNoBg)
                .setView(root)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Acts on currentBean, not on the tapped model or position; these match once onPageSelected
     * has run for the tapped page. The steps are the same as in openOrDownload.
     */
    private void onBannerItemClick(Context context, BGABanner banner, ImageView itemView, MoreGameBean.DataBean model, int position) {
        if(currentBean.installed){
            ApkUtil.openApp(context,currentBean.packageName);
        }else{
            //跳转下载
            if (!TextUtils.isEmpty(currentBean.productId) && !TextUtils.isEmpty(currentBean._id)) {
                HashMap<String, Object> map = new HashMap<String, Object>() {{
                    put("productId", currentBean.productId);
                    put("advId", currentBean._id);
                    put("event", 1);// 点击
                    put("name", currentBean.name);
                }};
                EventReporter.report(context, map);
            }
            if (!TextUtils.isEmpty(currentBean.url)) {
                // Captured in a final local, so the completion report names the downloaded entry
                // even if the user pages on and currentBean changes.
                final MoreGameBean.DataBean bean = currentBean;
                // No reference to DownloadUtils is kept; its listener reports event 2 on
                // completion and does nothing on start or failure.
                new DownloadUtils(context, currentBean.url,currentBean.productId, currentBean.name,new DownloadListener() {
                    @Override
                    public void onComplete() {
                        // The toast and the report run when onComplete is called.
                        ToastUtil.showToast("下载已完成");
                        HashMap<String, Object> map = new HashMap<String, Object>() {{
                            put("productId", bean.productId);
                            put("advId", bean._id);
                            put("event", 2);// 下载成功
                            put("name", bean.name);
                        }};
                        EventReporter.report(context,map);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
                // Shown at once, without waiting for onStart.
                ToastUtil.showToast("正在下载中,下拉通知栏查看进度");
            }
        }
    }

    private void onDownloadClick(Context context,View v){
        openOrDownload(context,v);
    }

    /**
     * Opens the selected entry's app when installed. Otherwise it reports click event 1 when both
     * ids are set and, if url is non-empty, downloads the entry and reports event 2 on completion.
     */
    private void openOrDownload(Context context, View v){
        //打开 或 下载
        if(currentBean.installed){
            //打开apk
            ApkUtil.openApp(context,currentBean.packageName);
        }else{
            if (!TextUtils.isEmpty(currentBean.productId) && !TextUtils.isEmpty(currentBean._id)) {
                HashMap<String, Object> map = new HashMap<String, Object>() {{
                    put("productId", currentBean.productId);
                    put("advId", currentBean._id);
                    put("event", 1);// 点击
                    put("name", currentBean.name);
                }};
                EventReporter.report(context, map);
            }
            if (!TextUtils.isEmpty(currentBean.url)) {
                //下载
                final MoreGameBean.DataBean bean = currentBean;
                new DownloadUtils(context, currentBean.url,currentBean.productId, currentBean.name,new DownloadListener() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showToast("下载已完成");
                        HashMap<String, Object> map = new HashMap<String, Object>() {{
                            put("productId", bean.productId);
                            put("advId", bean._id);
                            put("event", 2);// 下载成功
                            put("name", bean.name);
                        }};
                        EventReporter.report(context,map);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
                ToastUtil.showToast("正在下载中,下拉通知栏查看进度");
            }
        }
    }

    /**
     * Closes the dialog built by the most recent show call; v is unused.
     */
    private void dismiss(View v){
        alertDialog.dismiss();
    }

}
