/*
 * Robolectric tests of the SDK against an AdServer on a free loopback port, with SdkInstance set
 * to that host and plan p1 before each test. Replies arrive on OkHttp threads, so the tests poll
 * through await; they check the views, toasts, started intents and the report bodies the server
 * keeps. Downloads are finished by hand through the DownloadManager shadow, and a second game is
 * made to look installed through the package manager shadow.
 */
package app.sdk.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.hradsdk.api.R;
import com.hradsdk.api.adv.AdvType2Activity;
import com.hradsdk.api.widgets.gba.BGABanner;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import app.sdk.ad.core.SdkInstance;
import app.sdk.ad.moregame.listener.ThrottledClickListener;
import app.sdk.ad.pager.AdvManager;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * Host screen; intents the SDK starts are read back through its shadow by nextStarted.
     */
    private final Activity game = Robolectric.setupActivity(Activity.class);
    /**
     * Filled from OkHttp threads while the test thread reads it, hence a synchronized Vector.
     */
    private final Vector<String> failures = new Vector<>();
    private AdServer server;
    private Dialog dialog;
    private Activity ads;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back for the host.
        server = new AdServer(0);
        SdkInstance.getInstance().init(game, "http://localhost:" + server.server.getAddress().getPort(), "p1");
        // FileProvider 缓存了上个测试的目录
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.server.stop(0);
    }

    /**
     * Checks up to 250 times, 20 ms apart (about 5 seconds in all), running main-looper work
     * before each check, and fails the test on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int k = 0; k < 250; k++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail();
    }

    /**
     * Gson writes the event as a bare number, so event 2 matches "event":2.
     */
    private long events(int event) {
        return server.reports.stream().filter(r -> r.contains("\"event\":" + event)).count();
    }

    /**
     * Assumes the shadow numbers requests from 0. Each request is marked successful and its
     * completion broadcast is sent, which the DownloadUtils receiver picks up by id. Every
     * download queued in these tests is for Game One.
     */
    private void completeDownloads() {
        DownloadManager manager = game.getSystemService(DownloadManager.class);
        for (long id = 0; id < shadowOf(manager).getRequestCount(); id++) {
            assertEquals("Game One", shadowOf(shadowOf(manager).getRequest(id)).getTitle());
            shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            game.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    private Intent nextStarted() {
        return shadowOf(game).getNextStartedActivity();
    }

    /**
     * Consumes the next started intent and checks that it is an APK install of a file in
     * hrDownload.
     */
    private void assertInstalls(String apkName) {
        Intent intent = nextStarted();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content://com.hradsdk.api.hrFileProvider/hrDownload/" + apkName, intent.getData().toString());
    }

    // 更多游戏, 第二个游戏已安装
    private void showMoreGame(String planId) throws Exception {
        // A launcher activity lets getLaunchIntentForPackage find com.example.gametwo, so that
        // game can be opened.
        ComponentName main = new ComponentName("com.example.gametwo", "Main");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(main, filter);
        SdkInstance.getInstance().planId = planId;
        SdkInstance.getInstance().showMoreGame(game);
        // Ends on a dialog, or on a toast when the plan has no games.
        await(() -> (dialog = ShadowDialog.getLatestDialog()) != null || ShadowToast.shownToastCount() > 0);
    }

    /**
     * Works on the dialog when one was shown, otherwise on the ads activity; idling runs whatever
     * the click posted.
     */
    private void click(int id) {
        (dialog != null ? dialog.findViewById(id) : ads.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShows(String nameAndLabel, int dot) {
        // Joins the game name and the button label, for example "Game One下载".
        assertEquals(nameAndLabel, ((TextView) dialog.findViewById(R.id.tvName)).getText() + "" + ((TextView) dialog.findViewById(R.id.download)).getText());
        ImageView dotView = (ImageView) ((ViewGroup) dialog.findViewById(R.id.llIndex)).getChildAt(dot);
        assertEquals(R.drawable.moregame_fanye2, shadowOf(dotView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void moreGameShowsThePlansGames() throws Exception {
        showMoreGame("p1");
        assertShows("Game One下载", 0);
        assertEquals("First game of the plan", ((TextView) dialog.findViewById(R.id.tvIntroduction)).getText());
        ViewGroup dots = dialog.findViewById(R.id.llIndex);
        // Plan p1 has two games, so the second dot shows and the third is hidden.
        assertEquals(View.VISIBLE, dots.getChildAt(1).getVisibility());
        assertEquals(View.GONE, dots.getChildAt(2).getVisibility());
        // Waits for the icon to load and for one show event, code 4.
        await(() -> ((ImageView) dialog.findViewById(R.id.ivIcon)).getDrawable() != null && events(4) == 1);
    }

    @Test
    public void moreGameBrowsesAndCloses() throws Exception {
        showMoreGame("p1");
        // fy2 goes forward and fy1 goes back. Positions run 0, 1, 2 (Game One again by modulo), 1,
        // 0, and the last back press stays at 0 because the banner has no page before 0.
        int[] clicks = {R.id.fy2, R.id.fy2, R.id.fy1, R.id.fy1, R.id.fy1};
        String[] shown = {"Game Two打开", "Game One下载", "Game Two打开", "Game One下载", "Game One下载"};
        for (int k = 0; k < clicks.length; k++) {
            click(clicks[k]);
            assertShows(shown[k], shown[k].contains("Two") ? 1 : 0);
        }
        click(R.id.cancle);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreGameDownloadsOrOpensTheGame() throws Exception {
        showMoreGame("p1");
        BGABanner banner = dialog.findViewById(R.id.bgaBanner);
        // The download button and banner view 0 for Game One each count as a click, giving two
        // click events.
        click(R.id.download);
        banner.d.get(0).performClick();
        await(() -> events(1) == 2);
        assertEquals("正在下载中,下拉通知栏查看进度", ShadowToast.getTextOfLatestToast());
        // Moves to Game Two before the downloads finish; the success events must still name Game
        // One only, and it is installed twice.
        click(R.id.fy2);
        completeDownloads();
        await(() -> events(2) == 2);
        assertEquals("下载已完成", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports.stream().noneMatch(r -> r.contains("\"event\":2") && r.contains("game_two")));
        assertInstalls("game_one.apk");
        assertInstalls("game_one.apk");

        // On Game Two, which is installed, both the button and the banner view open the app.
        click(R.id.download);
        banner.d.get(1).performClick();
        assertEquals("com.example.gametwo", nextStarted().getPackage());
        assertEquals("com.example.gametwo", nextStarted().getPackage());
    }

    @Test
    public void moreGameFailuresShowNoDialog() throws Exception {
        // Plan p9 has no games: the server's code text is shown as a toast, and no dialog opens.
        showMoreGame("p9");
        assertEquals("暂无游戏", ShadowToast.getTextOfLatestToast());
        assertNull(dialog);
        // No server handler matches /x/moreGame, so the reply is not a JSON object; Gson's parse
        // error, which names BEGIN_OBJECT, is logged under KLog.
        SdkInstance.getInstance().host += "/x";
        SdkInstance.getInstance().showMoreGame(game);
        await(() -> ShadowLog.getLogsForTag("KLog").stream().anyMatch(log -> log.msg.contains("BEGIN_OBJECT")));
    }

    @Test
    public void throttlesASecondClick() {
        int[] clicks = {0};
        ThrottledClickListener listener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                clicks[0]++;
            }
        };
        // Two clicks in a row reach onThrottledClick only once.
        listener.onClick(null);
        listener.onClick(null);
        assertEquals(1, clicks[0]);
    }

    private void loadAds(String... ids) throws Exception {
        // advInfos is static, so it is emptied first. Each ad is awaited in turn and its started
        // intent kept, and the last intent launches the activity.
        AdvManager.advInfos.clear();
        Intent started = null;
        for (String id : ids) {
            int loaded = AdvManager.advInfos.size();
            AdvManager.getAdvInfoById(game.getApplication(), id, failures::add);
            await(() -> AdvManager.advInfos.size() == loaded + 1);
            started = nextStarted();
        }
        ads = Robolectric.buildActivity(AdvType2Activity.class, started).setup().get();
    }

    private View find(int k, int id) {
        // Takes the k-th child view of the pager, which matches page k only when pages were built
        // in order.
        return ((ViewGroup) ads.findViewById(R.id.advPager)).getChildAt(k).findViewById(id);
    }

    @Test
    public void loadsAnAdById() throws Exception {
        loadAds("a1");
        // Loaded with the application context, so the intent carries the new-task flag.
        assertTrue((ads.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(AdvType2Activity.class.getName(), ads.getIntent().getComponent().getClassName());
        AdvManager.getAdvInfoById(game, "nope", failures::add);
        // An unknown id reaches the listener as the server's code text.
        await(() -> failures.contains("广告不存在"));
        // A wrong path, then a stopped server, each add one more failure.
        SdkInstance.getInstance().host += "/x";
        AdvManager.getAdvInfoById(game, "a1", failures::add);
        await(() -> failures.size() == 2);
        server.server.stop(0);
        AdvManager.getAdvInfoById(game, "a1", failures::add);
        await(() -> failures.size() == 3);
        assertTrue(failures.get(2).startsWith("code : 40004,msg : "));
    }

    @Test
    public void pagesThroughTheAds() throws Exception {
        loadAds("a1", "a2");
        ViewGroup dots = ads.findViewById(R.id.advIndicator);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        click(R.id.advNext);
        assertEquals(1, ((ViewPager) ads.findViewById(R.id.advPager)).getCurrentItem());
        assertTrue(dots.getChildAt(1).isEnabled() && !dots.getChildAt(0).isEnabled());
        click(R.id.advNext);
        assertEquals("已经是尾页啦", ShadowToast.getTextOfLatestToast());
        click(R.id.advPrev);
        click(R.id.advPrev);
        assertEquals("已经是首页啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adImageClickDownloadsAndInstalls() throws Exception {
        loadAds("a1", "a3");
        find(0, R.id.advImage).performClick();
        await(() -> events(2) == 1);
        // Four matches among the listed key-value pairs, so a1's product, ad and plan ids and its
        // name must all be in the first report.
        assertTrue(server.reports.get(0).matches(".*(\"(productId\":\"game_one|advId\":\"a1|planId\":\"p1|name\":\"Game One)\".*){4}"));
        assertInstalls("com.example.gameone.apk");
        // 404: 不安装, 无事件 2
        find(1, R.id.advImage).performClick();
        await(() -> events(1) == 2);
        // Gives any late callback time to run before asserting that nothing was started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertEquals(1, events(2));
    }

    @Test
    public void adIconAndButtonDownloadWithDownloadManager() throws Exception {
        loadAds("a1");
        // The icon and the button each start a DownloadManager download.
        find(0, R.id.advIcon).performClick();
        TextView button = (TextView) find(0, R.id.advDownload);
        button.performClick();
        assertEquals("正在下载...", button.getText());
        assertFalse(button.isEnabled());
        // A second press while the button is disabled adds no click event; the two downloads
        // complete with two success events.
        button.performClick();
        completeDownloads();
        await(() -> events(2) == 2);
        assertEquals(2, events(1));
    }
}
