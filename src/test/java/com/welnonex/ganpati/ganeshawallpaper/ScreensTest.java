/*
 * Walks the app's activities the way a user would. Each screen is built and set up, the main
 * looper is idled briefly after each step, and the intents a screen starts are read back from its
 * shadow instead of being launched. Assertions cover the class each button opens, the extras
 * passed, the fragments Home swaps in, the dialogs shown, and the static AppState.clickCount that
 * is reset after an ad. The proxy settings make every HTTP and HTTPS connection fail locally.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonex.ganpati.ganeshawallpaper.categorys.Chintamani;
import com.welnonex.ganpati.ganeshawallpaper.categorys.Ganesha;
import com.welnonex.ganpati.ganeshawallpaper.categorys.Lalbag;
import com.welnonex.ganpati.ganeshawallpaper.categorys.balganesha;
import com.welnonex.ganpati.ganeshawallpaper.categorys.blackandwhite;
import com.welnonex.ganpati.ganeshawallpaper.categorys.hd;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.ui.NamedFlag;
import app.ui.CategoryFragment;
import app.ui.FavoritesFragment;
import app.ui.LatestFragment;
import state.AppState;

/** The app's screens as a user walks through them; no image is fetched from outside 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static {
        // Wallpaper URLs in the code point to the internet: route them to a closed local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // They are set in a static initializer, so they hold before any test in the class opens a
        // connection.
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
    }

    static void idle() {
        // 200 ms of fake time runs posted work but is short enough that the splash progress bar is
        // still visible after open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity, or null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent chosen(Activity activity) {
        // Share and mail buttons wrap their intent in a chooser, and the inner intent is taken
        // from EXTRA_INTENT.
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static Fragment shown(Home home) {
        // R.id.Framee is the container that Home swaps its fragments into.
        return home.getSupportFragmentManager().findFragmentById(R.id.Framee);
    }

    static void assertOpens(Activity from, Class<?> type) {
        assertEquals(type.getName(), next(from).getComponent().getClassName());
    }

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // clickCount is static and survives between tests. Zeroing it makes the card test's count
        // sequence start at 1.
        AppState.clickCount = 0;
    }

    @Test
    public void splashRunsToStartWhichOpensHome() {
        MainActivity splash = open(MainActivity.class, null);
        ProgressBar progress = splash.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // After five seconds the progress is at least 80, the bar is gone and the Start button is
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(progress.getProgress() >= 80);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.button2).getVisibility());
        click(splash, R.id.button2);
        assertOpens(splash, Home.class);
        // Start both opens Home and finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeSwitchesFragmentsSharesAndAsksBeforeExit() {
        Home home = open(Home.class, null);
        assertTrue(shown(home) instanceof CategoryFragment);
        click(home, R.id.latest);
        assertTrue(shown(home) instanceof LatestFragment);
        click(home, R.id.favourite);
        assertTrue(shown(home) instanceof FavoritesFragment);
        click(home, R.id.homee);
        assertTrue(shown(home) instanceof CategoryFragment);

        // Menu opens Setting. The instagram button shares a plain-text message that contains the
        // app's package name, sent through a chooser.
        click(home, R.id.menu);
        assertOpens(home, Setting.class);
        click(home, R.id.instagram);
        Intent share = chosen(home);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("*GANESHA WALLPAPER*"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));

        // Back does not finish Home at once. It shows an exit dialog whose No closes only the
        // dialog and whose Yes finishes Home.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.textViewNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void categoryCardsOpenTheirScreensWithAnAdFromTheFifthClick() {
        Home home = open(Home.class, null);
        // The three arrays line up by index, and i % 6 picks the card, the target class and the
        // title, so the nine clicks cycle through the six cards.
        int[] cards = {R.id.chintamani, R.id.blackandwhite, R.id.blaganesha, R.id.lalbag, R.id.fullhd, R.id.card6};
        Class<?>[] screens = {Chintamani.class, blackandwhite.class, balganesha.class, Lalbag.class, hd.class, Ganesha.class};
        String[] titles = {"ChintaMani", "Black & White", "Balganesha", "Lalbaug", "Full Hd", "Ganesha"};
        // The count after each click: it grows on direct openings and restarts at 1 after an ad.
        int[] counts = {1, 2, 3, 4, 1, 2, 3, 4, 1};
        // Trace: clicks one to four open directly with counts 1 to 4, the fifth passes the ad and
        // restarts at 1, the sixth to eighth give 2 to 4, and the ninth, after the next ad, gives
        // 1 again.
        for (int i = 0; i < counts.length; i++) {
            click(home, cards[i % 6]);
            Intent intent = next(home);
            assertEquals(screens[i % 6].getName(), intent.getComponent().getClassName());
            assertEquals(titles[i % 6], intent.getStringExtra("title"));
            assertEquals(counts[i], AppState.clickCount);
        }
    }

    @Test
    public void categoryScreensShowTheirGridBannerAndMenu() {
        Class<?>[] screens = {Chintamani.class, Ganesha.class, Lalbag.class, balganesha.class, blackandwhite.class, hd.class};
        int[] menus = {R.id.menuchi, R.id.menugab, R.id.menulal, R.id.menubal, R.id.menublack, R.id.menuhd};
        int[] grids = {R.id.chiGrid1, R.id.ganeGrid1, R.id.lalGrid1, R.id.balGrid1, R.id.blackGrid1, R.id.hdGrid1};
        // 0 marks screens whose banner container is not checked. The others must hold exactly one
        // child.
        int[] banners = {R.id.prelbannerad, 0, R.id.prelbannerad, R.id.balbannerad, 0, R.id.prelbannerad};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = new Intent(context, screens[i]).putExtra("title", "Title " + i);
            Activity screen = open(screens[i].asSubclass(Activity.class), intent);
            // The title extra must appear unchanged in the title bar.
            assertEquals("Title " + i, ((TextView) screen.findViewById(R.id.titlebar)).getText().toString());
            if (banners[i] != 0) {
                assertEquals(1, ((LinearLayout) screen.findViewById(banners[i])).getChildCount());
            }
            RecyclerView grid = screen.findViewById(grids[i]);
            // More than three items means child 0 exists after layout. Clicking it must open
            // SetWallpaper with an https image URL.
            assertTrue(grid.getAdapter().getItemCount() > 3);
            grid.getChildAt(0).performClick();
            Intent set = next(screen);
            assertEquals(SetWallpaper.class.getName(), set.getComponent().getClassName());
            assertTrue(set.getStringExtra("image").startsWith("https://"));
            // Every category screen's menu button leads to Setting.
            click(screen, menus[i]);
            assertOpens(screen, Setting.class);
        }
    }

    @Test
    public void latestShowsCrownsAndOpensTrendingWithTheFlag() {
        Home home = open(Home.class, null);
        click(home, R.id.latest);
        RecyclerView grid = home.findViewById(R.id.Grid1);
        // The list is read from the fragment itself, so each row can be compared with its own
        // item.
        ArrayList<NamedFlag> wallpapers = ((LatestFragment) shown(home)).wallpapers;
        assertTrue(grid.getAdapter().getItemCount() > 20);
        assertEquals(wallpapers.size(), grid.getAdapter().getItemCount());
        // Only laid-out rows are checked, since getChildCount can be smaller than the item count.
        for (int i = 0; i < grid.getChildCount(); i++) {
            NamedFlag item = wallpapers.get(i);
            // The crown shows only on premium items.
            assertEquals(item.premium ? View.VISIBLE : View.GONE, grid.getChildAt(i).findViewById(R.id.crownimg).getVisibility());
            grid.getChildAt(i).findViewById(R.id.list_item_imageT).performClick();
            Intent intent = next(home);
            assertEquals(TrandingWallSet.class.getName(), intent.getComponent().getClassName());
            assertEquals(item.url, intent.getStringExtra("imgurl"));
            // The default is the opposite of premium, so the assertion fails if the tf extra is
            // missing.
            assertEquals(item.premium, intent.getBooleanExtra("tf", !item.premium));
        }
    }

    @Test
    public void favouritesShowNoDataOrTheSavedGrid() {
        Home home = open(Home.class, null);
        click(home, R.id.favourite);
        // With no fav preference saved, Nodata is shown and the favo grid is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.Nodata).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.favo).getVisibility());

        // commit writes at once, so the next favourites screen can read the new value, which must
        // yield two items.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("fav", "http://127.0.0.1:1/a.png\u201a\u2017\u201ahttp://127.0.0.1:1/b.png").commit();
        // Leaving for home and coming back makes the favourites screen read the preference again.
        click(home, R.id.homee);
        click(home, R.id.favourite);
        RecyclerView grid = home.findViewById(R.id.favo);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Clicking the second item opens FavoPreimg and passes that item's URL as favset.
        grid.getChildAt(1).findViewById(R.id.list_item_image).performClick();
        Intent intent = next(home);
        assertEquals(FavoPreimg.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/b.png", intent.getStringExtra("favset"));
    }

    @Test
    public void settingCardsOpenSiteMailShareStoreAndRating() {
        Setting setting = open(Setting.class, null);
        // Both the share text and the rate button must carry this store listing for the package.
        String store = "https://play.google.com/store/apps/details?id=" + setting.getPackageName();
        click(setting, R.id.priv);
        // Privacy opens the site directly, without a chooser.
        assertEquals("https://developer-site.example/", next(setting).getDataString());
        click(setting, R.id.contact);
        // Contact goes through a chooser to a mailto intent.
        assertEquals("mailto", chosen(setting).getData().getScheme());
        click(setting, R.id.shareapp);
        assertTrue(chosen(setting).getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        click(setting, R.id.moreapp);
        // Only the action of the more-apps intent is checked.
        assertEquals(Intent.ACTION_VIEW, next(setting).getAction());
        click(setting, R.id.rate);
        assertEquals(store, next(setting).getDataString());
    }

    @Test
    public void downloadingScreenSharesTheAppAndGoesHome() {
        downloding screen = open(downloding.class, null);
        click(screen, R.id.share);
        // The share text here matches the one Home's share button sends.
        assertTrue(chosen(screen).getStringExtra(Intent.EXTRA_TEXT).contains("*GANESHA WALLPAPER*"));
        click(screen, R.id.menu);
        assertOpens(screen, Home.class);
    }

    @Test
    public void offlineDialogShowsAndRetryChecksAgain() {
        Setting screen = open(Setting.class, null);
        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and wifi are both set disconnected, so the screen sees no network at all when the
        // broadcast arrives.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // The connectivity broadcast makes Setting check the network and show the offline dialog.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offline.isShowing());

        // Retry while still offline dismisses the dialog and shows a new one, so the two must be
        // different objects.
        offline.findViewById(R.id.retry).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(offline, again);
        assertFalse(offline.isShowing());
        assertTrue(again.isShowing());

        // Once wifi is connected, retry dismisses the dialog without creating another, and Setting
        // stays open.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        again.findViewById(R.id.retry).performClick();
        assertFalse(again.isShowing());
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.isFinishing());
    }
}
