/*
 * Drives the wallpaper screens through Robolectric against a small red PNG that a local HttpServer
 * serves for every path, then checks that each action writes, hands on or opens the right thing.
 * setUp starts the server and registers a media provider whose inserts return ids taken from
 * nextId, and saves registers a capture stream at that same id before each click, so the two must
 * advance together. openImage and awaitImage hold every check until the red image is actually
 * drawn. The helpers compose the per-screen tests, and static state shared across tests
 * (AdCache.rewardedAd, AppState.backPressCount) is reset before it is relied on.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import static com.welnonex.ganpati.ganeshawallpaper.ScreensTest.assertOpens;
import static com.welnonex.ganpati.ganeshawallpaper.ScreensTest.chosen;
import static com.welnonex.ganpati.ganeshawallpaper.ScreensTest.click;
import static com.welnonex.ganpati.ganeshawallpaper.ScreensTest.idle;
import static com.welnonex.ganpati.ganeshawallpaper.ScreensTest.next;
import static com.welnonex.ganpati.ganeshawallpaper.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import adcache.AdCache;
import ads.AdLoader;
import state.AppState;

/** The wallpaper screens' actions on an image served by the test from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActionsTest {
    /**
     * Must equal the separator the app puts between favourite URLs in the "fav" preference, since
     * the favourites test compares the stored string with a + SEPARATOR + b.
     */
    static final String SEPARATOR = "\u201a\u2017\u201a";
    HttpServer server;
    String url;
    Context context;
    /**
     * Row id the fake provider appends on insert. saves registers its stream at this id before
     * clicking and increments it afterwards, so the Nth insert lands in the Nth registered stream,
     * starting from 1.
     */
    int nextId = 1;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A solid rgb(200, 30, 30) image, encoded once and sent for every request, so red()
        // recognises it after the app decodes, scales or re-encodes it.
        Bitmap image = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(200, 30, 30));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        // Port 0 lets the system pick a free port; the URL is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path, so "/w.png" and any other path get the same bytes
        // with status 200.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/w.png";
        // The cached rewarded ad is static and outlives a test; clearing it makes the premium
        // test's first "watch ad" find none.
        AdCache.rewardedAd = null;
        // A media store that takes the app's "image/jpg" rows as a device's does.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Uri insert(Uri uri, ContentValues values) {
                // Stores nothing from values and always answers with the current nextId, which is
                // the URI saves has just registered a stream for.
                return ContentUris.withAppendedId(uri, nextId);
            }

            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                return null;
            }

            public String getType(Uri uri) {
                return null;
            }

            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String s, String[] a) {
                return 0;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Glide keeps a process-wide instance; tearing it down keeps loads from one test from
        // reaching the next.
        Glide.tearDown();
    }

    static boolean red(Bitmap bitmap) {
        // Samples only the centre pixel. The bounds leave room for JPEG loss: the source pixel
        // (200, 30, 30) passes red > 150, green < 90 and blue < 90.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 150 && Color.green(pixel) < 90 && Color.blue(pixel) < 90;
    }

    static boolean red(Drawable drawable) {
        // Null or non-bitmap drawables count as not red, so a placeholder or an empty view keeps
        // awaitImage waiting.
        return drawable instanceof BitmapDrawable && red(((BitmapDrawable) drawable).getBitmap());
    }

    static void awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 500 times with a 20 ms sleep, about 10 seconds in all, running idle() each
        // pass so the image load can be delivered on the main thread; the assert then fails if it
        // never turned red.
        for (int i = 0; i < 500 && !red(view.getDrawable()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(red(view.getDrawable()));
    }

    <T extends Activity> T openImage(Class<T> type, String key, String image, int view) throws Exception {
        // "tf" false opens the image as a free one; the premium test passes true and sees the
        // crown.
        T screen = open(type, new Intent(context, type).putExtra(key, image).putExtra("tf", false));
        awaitImage(screen.findViewById(view));
        return screen;
    }

    /** A stream that tells whether the app closed it. */
    static class Written extends ByteArrayOutputStream {
        /**
         * Set by close but the bytes are kept, so saves can still read what was written after the
         * app closes the stream.
         */
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    /** Runs the click and returns what it wrote through MediaStore, checked to be the image and closed. */
    Uri saves(Activity screen, int id) {
        // The URI the fake provider will return for the next insert; the app's openOutputStream on
        // it receives out.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, nextId);
        Written out = new Written();
        shadowOf(screen.getContentResolver()).registerOutputStream(uri, out);
        click(screen, id);
        // Advanced even before the asserts, so a later save in the same test targets the following
        // row id.
        nextId++;
        assertTrue(out.closed);
        byte[] jpeg = out.toByteArray();
        assertTrue(red(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
        return uri;
    }

    void setAsAndShare(Activity screen, int set, int share) {
        // Set-as and share each save afresh, so they get two different row ids, and each intent
        // must carry its own URI.
        Uri saved = saves(screen, set);
        Intent setAs = chosen(screen);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(saved, setAs.getData());
        Uri shared = saves(screen, share);
        Intent send = chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    void savedDialogAfter(Activity screen, int download) {
        // Unlike SetWallpaper, which opens downloding, these screens confirm a download with a
        // dialog that canclebtn must close.
        saves(screen, download);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.canclebtn).performClick();
        assertFalse(dialog.isShowing());
    }

    void ratesAndGoesHome(Activity screen, int rate, int menu) {
        click(screen, rate);
        // The rate button must open the Play Store page built from this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), next(screen).getDataString());
        click(screen, menu);
        assertOpens(screen, Home.class);
    }

    void previews(Activity screen, int preview) {
        click(screen, preview);
        Intent intent = next(screen);
        assertEquals(Preview.class.getName(), intent.getComponent().getClassName());
        // Preview must receive the same URL the screen was opened with, under "previmg".
        assertEquals(url, intent.getStringExtra("previmg"));
    }

    @Test
    public void setWallpaperSetsSharesDownloadsPreviewsAndRates() throws Exception {
        SetWallpaper screen = openImage(SetWallpaper.class, "image", url, R.id.wallpaper);
        setAsAndShare(screen, R.id.setwallpaper, R.id.sharebtn);
        saves(screen, R.id.downlode);
        assertOpens(screen, downloding.class);
        previews(screen, R.id.previewbtn);
        ratesAndGoesHome(screen, R.id.rateus, R.id.menuu);
    }

    @Test
    public void trendingFreeImageSetsSharesDownloadsPreviewsAndRates() throws Exception {
        TrandingWallSet screen = openImage(TrandingWallSet.class, "imgurl", url, R.id.Trendwallpaper);
        // A free image ("tf" false) shows no crown.
        assertEquals(View.GONE, screen.crownImage.getVisibility());
        setAsAndShare(screen, R.id.Trendsetwallpaper, R.id.Trendsharebtn);
        savedDialogAfter(screen, R.id.Trenddownlode);
        previews(screen, R.id.Trandpreviewbtn);
        ratesAndGoesHome(screen, R.id.Trendrateus, R.id.Trendmenuu);
    }

    @Test
    public void favouriteImageSetsSharesDownloadsAndRates() throws Exception {
        FavoPreimg screen = openImage(FavoPreimg.class, "favset", url, R.id.favprewallpaper);
        setAsAndShare(screen, R.id.presetwallpaper, R.id.presharebtn);
        savedDialogAfter(screen, R.id.predownlode);
        ratesAndGoesHome(screen, R.id.rateus, R.id.menuu);
    }

    @Test
    public void premiumImageKeepsShareAndDownloadBehindTheRewardAd() throws Exception {
        // "tf" true marks the image premium, which shows the crown and hides the favourite button.
        TrandingWallSet screen = open(TrandingWallSet.class,
                new Intent(context, TrandingWallSet.class).putExtra("imgurl", url).putExtra("tf", true));
        awaitImage(screen.wallpaperImage);
        assertEquals(View.VISIBLE, screen.crownImage.getVisibility());
        assertEquals(View.GONE, screen.favouriteButton.getVisibility());
        // Each gated action only shows the offer dialog and starts no activity until the reward is
        // earned; cancelling closes it.
        for (int id : new int[] {R.id.Trendsharebtn, R.id.Trenddownlode, R.id.Trendsetwallpaper}) {
            click(screen, id);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(offer.isShowing());
            assertNull(next(screen));
            offer.findViewById(R.id.canclebtn).performClick();
            assertFalse(offer.isShowing());
        }
        click(screen, R.id.Trendsharebtn);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.findViewById(R.id.watchadbtn).performClick();
        // No rewarded ad is cached yet (setUp cleared it), so the offer answers with a toast and
        // the gate stays up.
        assertEquals("Please try again later...", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.adRequired);

        // Caches a RewardVideo in AdCache.rewardedAd; this AdLoader reports every shown ad
        // finished at once, so the next click earns the reward without playing anything.
        AdLoader.load(screen);
        offer.findViewById(R.id.watchadbtn).performClick();
        idle();
        assertFalse(offer.isShowing());
        assertFalse(screen.adRequired);
        // Once rewarded, the crown goes and a blast animation shows, hidden again by a delayed
        // step.
        assertEquals(View.GONE, screen.crownImage.getVisibility());
        assertEquals(View.VISIBLE, screen.blastAnimation.getVisibility());
        // Advances the paused main looper's clock by 3 seconds so the delayed hide runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, screen.blastAnimation.getVisibility());
        // With the reward earned, share saves and sends at once instead of offering the ad.
        saves(screen, R.id.Trendsharebtn);
        assertEquals(Intent.ACTION_SEND, chosen(screen).getAction());
    }

    @Test
    public void favouritesAreJoinedOnceWithTheSeparatorAndTurnTheIcon() {
        // Port 1 serves nothing, so these images never load; the test only looks at the favourite
        // icon and the stored list.
        String a = "http://127.0.0.1:1/a.png";
        String b = "http://127.0.0.1:1/b.png";
        SetWallpaper first = open(SetWallpaper.class, new Intent(context, SetWallpaper.class).putExtra("image", a));
        assertFalse(red(first.favoriteIcon.getDrawable()));
        click(first, R.id.Favobtn);
        // Clicking twice must still leave the URL stored once and the icon red, which the joined
        // string below proves.
        click(first, R.id.Favobtn);
        assertTrue(red(first.favoriteIcon.getDrawable()));
        TrandingWallSet second = open(TrandingWallSet.class,
                new Intent(context, TrandingWallSet.class).putExtra("imgurl", b).putExtra("tf", false));
        assertFalse(red(second.favouriteImage.getDrawable()));
        click(second, R.id.TrandFavobtn);
        click(second, R.id.TrandFavobtn);
        assertTrue(red(second.favouriteImage.getDrawable()));
        // Both screens write the same "fav" preference, so a URL added on SetWallpaper and another
        // added on TrandingWallSet come back joined in the order they were added.
        assertEquals(a + SEPARATOR + b, PreferenceManager.getDefaultSharedPreferences(context).getString("fav", ""));
        SetWallpaper again = open(SetWallpaper.class, new Intent(context, SetWallpaper.class).putExtra("image", b));
        // A fresh screen reads the stored list, so an image already in it opens with the red icon.
        assertTrue(red(again.favoriteIcon.getDrawable()));
    }

    @Test
    public void previewShowsTheImageAndTimeAndClosesThroughAnAdOnTheSecondBack() throws Exception {
        // The count is static and shared between screens, so it is reset before counting this
        // test's presses.
        AppState.backPressCount = 0;
        Preview preview = openImage(Preview.class, "previmg", url, R.id.previewimg);
        // The time label must read as two digits, a dot and two digits.
        assertTrue(((TextView) preview.findViewById(R.id.timepre)).getText().toString().matches("\\d\\d\\.\\d\\d"));
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertEquals(1, AppState.backPressCount);
        // A new Preview continues the shared count, so its back press is the second and raises it
        // to 2 while still finishing.
        Preview second = open(Preview.class, new Intent(context, Preview.class).putExtra("previmg", url));
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(2, AppState.backPressCount);
    }

    @Test
    public void unansweredPermissionRequestsAskAgainAndGrantedOnesHandOnTheFileThroughTheProvider() throws Exception {
        // As on a device, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Activity[] screens = {openImage(SetWallpaper.class, "image", url, R.id.wallpaper),
                openImage(TrandingWallSet.class, "imgurl", url, R.id.Trendwallpaper),
                openImage(FavoPreimg.class, "favset", url, R.id.favprewallpaper)};
        for (Activity screen : screens) {
            // Empty grant results count as unanswered for every request code, and each must put up
            // a dialog asking again; code 100 is only checked for that dialog here.
            for (int code : new int[] {1000, 100, 200}) {
                screen.onRequestPermissionsResult(code, new String[0], new int[0]);
                AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue(ask.isShowing());
                ask.dismiss();
            }
            int[] granted = {PackageManager.PERMISSION_GRANTED};
            // With the permission granted, code 1000 goes on to set-as and code 200 to share
            // without any click.
            screen.onRequestPermissionsResult(1000, new String[0], granted);
            Uri setAs = chosen(screen).getData();
            screen.onRequestPermissionsResult(200, new String[0], granted);
            Uri shared = next(screen).getParcelableExtra(Intent.EXTRA_STREAM);
            for (Uri uri : new Uri[] {setAs, shared}) {
                // Granted requests hand the file out through the app's content provider (package
                // name plus ".provider"), not through the media store, and the file must still
                // decode as the red image.
                assertEquals(screen.getPackageName() + ".provider", uri.getAuthority());
                // Left open: closing a descriptor needs java.io opened to Robolectric.
                assertTrue(red(BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(uri))));
            }
        }
    }

    @Test
    public void largeImagesAreSavedWhereTheyStandAndUnloadedOnesAreNotTouched() throws Exception {
        TrandingWallSet screen = openImage(TrandingWallSet.class, "imgurl", url, R.id.Trendwallpaper);
        // Recorded before swapping in the large bitmap, to prove that saving it does not resize
        // the view.
        int width = screen.wallpaperImage.getWidth();
        // A 1200 by 1800 bitmap set straight on the view, bypassing the download, is the image
        // that must be saved.
        Bitmap large = Bitmap.createBitmap(1200, 1800, Bitmap.Config.ARGB_8888);
        large.eraseColor(Color.rgb(200, 30, 30));
        screen.wallpaperImage.setImageBitmap(large);
        saves(screen, R.id.Trendsetwallpaper);
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(screen).getAction());
        assertEquals(width, screen.wallpaperImage.getWidth());
        // Port 1 serves nothing, so this screen never gets an image and none of its actions may
        // start anything.
        FavoPreimg unloaded = open(FavoPreimg.class, new Intent(context, FavoPreimg.class).putExtra("favset", "http://127.0.0.1:1/a.png"));
        for (int id : new int[] {R.id.presharebtn, R.id.predownlode, R.id.presetwallpaper}) {
            click(unloaded, id);
            assertNull(next(unloaded));
        }
    }
}
