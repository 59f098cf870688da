/*
 * Robolectric tests for the Offline_Online_Ads promo screen, which the tests fill through the
 * static lists in Splash. With a network, it downloads the entry's image from the entry's URL,
 * served here by a local HTTP server. Offline, it shows the bundled drawables in rotation. Tapping
 * the ad opens that app's store page, while close and back lead to the live wallpaper preview.
 * Because the lists are static, they are emptied before every test so that no entries carry over.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OfflineOnlineAdsTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * The lists and counter_installs are static, so without this reset one test's entries would
     * leak into the next. The offline rotation order checked below also assumes the counter starts
     * at 0.
     */
    @Before
    public void emptyLists() {
        Splash.Sorted_offline_list.clear();
        Splash.Sorted_offline_ads_pack.clear();
        Splash.Sorted_offline_ads_draw.clear();
        Utils.counter_installs = 0;
    }

    private static Offline_Online_Ads open() {
        // setup() drives the activity through create, start and resume, so its content view is
        // laid out and its first loading or closing decision has already run.
        return Robolectric.buildActivity(Offline_Online_Ads.class).setup().get();
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the activity takes its offline path. By default Robolectric
        // reports a connected network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    private static int shownDrawable(Activity promo) {
        // getCreatedFromResId returns the resource id the drawable was inflated from, which
        // identifies which bundled entry is on screen.
        return shadowOf(((ImageView) promo.findViewById(R.id.ad_bg_icon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Loaded state: both loading indicators are hidden, the shimmer is shown, and the install
     * button carries the installnow image.
     */
    private static void assertAdShown(Activity promo) {
        assertEquals(View.GONE, promo.findViewById(R.id.avi).getVisibility());
        assertEquals(View.GONE, promo.findViewById(R.id.shimmer_loading).getVisibility());
        assertEquals(View.VISIBLE, promo.findViewById(R.id.shimmer).getVisibility());
        ImageView install = promo.findViewById(R.id.ad_install_BTN);
        assertEquals(R.drawable.installnow, shadowOf(install.getDrawable()).getCreatedFromResId());
    }

    /**
     * Closing must finish the activity and start the system's live wallpaper chooser, aimed at
     * BorderlightWallService.
     */
    private static void assertClosedToWallpaperPreview(Activity promo) {
        assertTrue(promo.isFinishing());
        Intent next = shadowOf(promo).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", next.getAction());
        ComponentName service = next.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(BorderlightWallService.class.getName(), service.getClassName());
    }

    @Test
    public void onlineLoadsEntryImageFromItsUrlAndTapOpensStorePage() throws Exception {
        // Real PNG bytes are served so the image loader can decode them into a drawable.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"));
        AtomicInteger requests = new AtomicInteger();
        // Port 0 makes the OS pick a free port on the loopback address, so parallel runs don't
        // collide.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/promo.png", exchange -> {
            // Counting requests lets the test check that the image is fetched exactly once.
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            // The URL is built from the port that was actually bound.
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/promo.png";
            Splash.Sorted_offline_list.add(new Splash.PromoApp(url, "com.example.promo"));
            Offline_Online_Ads promo = open();
            // While the download is pending, the spinner stays visible.
            assertEquals(View.VISIBLE, promo.findViewById(R.id.avi).getVisibility());

            // Picasso hands results over in batches every 200 ms: idle in steps until it arrives.
            for (int i = 0; i < 200 && promo.findViewById(R.id.avi).getVisibility() == View.VISIBLE; i++) {
                // The sleep gives the download thread real time, and idleFor advances the main
                // looper's clock so Picasso's delayed batch gets delivered. The loop gives up
                // after 200 rounds, about 2 s of sleep.
                Thread.sleep(10);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(1, requests.get());
            assertAdShown(promo);

            promo.findViewById(R.id.ad_bg_icon).performClick();
            assertTrue(promo.isFinishing());
            Intent store = shadowOf(promo).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(STORE + "com.example.promo", store.getDataString());
            // The analytics stub logs one line per event under this tag, so this counts the events
            // fired by loading and tapping this ad.
            assertEquals(2, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineShowsNextBundledDrawableAtOnceAndTapOpensItsPackage() {
        goOffline();
        // The pack and draw lists are parallel: index i pairs a package with its drawable.
        Splash.Sorted_offline_ads_pack.add("com.example.first");
        Splash.Sorted_offline_ads_draw.add(R.drawable.icon);
        Splash.Sorted_offline_ads_pack.add("com.example.second");
        Splash.Sorted_offline_ads_draw.add(R.drawable.close_ads_new);

        // Each opening shows the next entry and wraps at the end of the list.
        Offline_Online_Ads promo = open();
        assertAdShown(promo);
        // With the counter at 0, the first opening shows index 1 and the second wraps back to
        // index 0.
        assertEquals(R.drawable.close_ads_new, shownDrawable(promo));
        promo = open();
        assertEquals(R.drawable.icon, shownDrawable(promo));

        // The install button opens the store page of the entry that is currently shown, here the
        // first one.
        promo.findViewById(R.id.ad_install_BTN).performClick();
        assertTrue(promo.isFinishing());
        assertEquals(STORE + "com.example.first", shadowOf(promo).getNextStartedActivity().getDataString());
    }

    @Test
    public void closeAndBackOpenWallpaperPreview() {
        goOffline();
        Splash.Sorted_offline_ads_pack.add("com.example.first");
        Splash.Sorted_offline_ads_draw.add(R.drawable.icon);

        Offline_Online_Ads promo = open();
        promo.findViewById(R.id.close_ads_new).performClick();
        assertClosedToWallpaperPreview(promo);

        promo = open();
        promo.onBackPressed();
        assertClosedToWallpaperPreview(promo);
    }

    @Test
    public void emptyListsCloseStraightToWallpaperPreview() {
        // With nothing to show, the screen closes at once, both with the default connected network
        // and offline.
        assertClosedToWallpaperPreview(open());
        goOffline();
        assertClosedToWallpaperPreview(open());
    }
}
