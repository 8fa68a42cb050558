/*
 * Tests the splash start screen under each feed outcome: an online load, a cached feed while
 * offline, no cache, a refused status, and an empty or failed answer. It also tests how the start
 * button takes turns through the full-screen ads, the full-screen ad screen itself, and the three
 * exit-dialog buttons. Offline is simulated by clearing the active network on the shadow
 * ConnectivityManager, which NetworkUtil reads.
 */
package com.lorlenor.kids.music.songs.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorlenor.kids.music.songs.teacher.activity.FullScreenAdActivity;
import com.lorlenor.kids.music.songs.teacher.activity.SplashHomeActivity;
import com.lorlenor.kids.music.songs.teacher.activity.SplashMenuActivity;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;
import com.lorlenor.kids.music.songs.teacher.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Arrays;

public class StartScreenTest extends AppTest {

    /** Takes the device offline and returns the network to go online with again. */
    private NetworkInfo goOffline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network is what NetworkUtil treats as offline; the old one is returned so
        // the test can restore it.
        shadowOf(manager).setActiveNetworkInfo(null);
        return network;
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean shown(SplashHomeActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void onlineLoadsFeedShowsAdsWithoutOwnAppAndCachesFullImages() throws Exception {
        SplashHomeActivity screen = startScreen();
        final RecyclerView ads = (RecyclerView) screen.findViewById(R.id.rv_load_ads);
        // Waits until the third row's name is also visible, not just until three rows exist.
        settle(() -> ads.getChildCount() == 3
                && ads.getChildAt(2).findViewById(R.id.tv_app_name).getVisibility() == View.VISIBLE);

        assertTrue(shown(screen, R.id.ll_ad_data));
        assertFalse(shown(screen, R.id.ll_no_connection));
        // Rows keep feed order, and no entry for this app's own package is among them.
        assertEquals(Arrays.asList("Kids Drawing", "ABC Learning", "Animal Sounds"), rowNames(ads, R.id.tv_app_name));
        // The second row's image must have loaded and must open that ad's link.
        ImageView image = (ImageView) ads.getChildAt(1).findViewById(R.id.iv_ad_image);
        assertNotNull(image.getDrawable());
        image.performClick();
        assertEquals(Uri.parse(STORE + "com.example.kids.abc"), nextStarted().getData());

        assertTrue(AppConfig.adsEnabled);
        // The raw feed is kept under splash_ad_data for later offline starts.
        assertTrue(PrefsUtil.getString(app, "splash_ad_data").contains("Kids Drawing"));
        assertEquals(3, AppConfig.feedAds.size());
        assertEquals("Music", AppConfig.appCenterCategories.get(0).getName());
        assertEquals("Learning", AppConfig.appCenterCategories.get(1).getName());
        assertEquals("Color Book", AppConfig.homeCategories.get(0).getSubCategories().get(0).getName());
        assertEquals(STORE + "com.example.kids.stories", AppConfig.moreApps.get(0).getAppLink());
        assertEquals(2, AppConfig.moreApps.size());
        // The native image URL is built on the server's address, so only its path is compared.
        assertTrue(AppConfig.adImageUrl.endsWith("/img/native.png"));
        assertEquals(STORE + "com.example.kids.colors", AppConfig.adClickUrl);

        // Every feed ad gets a full-screen entry with its image encoded, and the list is stored
        // under full_ad_img with its field names.
        assertEquals(3, AppConfig.fullScreenAds.size());
        assertNotNull(AppConfig.fullScreenAds.get(2).getEncodedImage());
        assertTrue(PrefsUtil.getString(app, "full_ad_img").contains("encodedImage"));
    }

    @Test
    public void offlineWithCachedFeedRebuildsAdsAndRetryFetchesOnceOnline() throws Exception {
        // The first start fills the cache. Clearing the in-memory lists afterwards makes the
        // offline start rebuild them from shared preferences alone.
        startScreen();
        NetworkInfo network = goOffline();
        AppConfig.feedAds.clear();
        AppConfig.fullScreenAds.clear();

        SplashHomeActivity screen = startScreen();
        assertTrue(shown(screen, R.id.ll_no_connection));
        assertFalse(shown(screen, R.id.ll_ad_data));
        // Ads stay off while offline, even though the cached lists are rebuilt.
        assertFalse(AppConfig.adsEnabled);
        assertEquals(3, AppConfig.feedAds.size());
        assertEquals(3, AppConfig.fullScreenAds.size());

        // A retry while still offline fetches nothing, and the ad area stays hidden.
        screen.findViewById(R.id.tv_retry_start).performClick();
        settle(() -> screen.progressDialog == null);
        assertFalse(shown(screen, R.id.ll_ad_data));

        // Restoring the saved network lets the next retry load the feed and turn ads on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        screen.findViewById(R.id.tv_retry_start).performClick();
        settle(() -> screen.progressDialog == null);
        assertTrue(shown(screen, R.id.ll_ad_data));
        assertTrue(AppConfig.adsEnabled);
    }

    @Test
    public void offlineWithoutCacheShowsNoConnectionOnly() throws Exception {
        goOffline();
        SplashHomeActivity screen = startScreen();
        assertTrue(shown(screen, R.id.ll_no_connection));
        assertTrue(AppConfig.feedAds.isEmpty());
        assertTrue(AppConfig.fullScreenAds.isEmpty());
    }

    @Test
    public void refusedFeedTurnsAdsOffAndKeepsTheCache() throws Exception {
        // A feed with status "0" is refused: ads turn off, the half logo and the ad view hide, and
        // nothing is cached.
        server.setFeed("{\"status\":\"0\"}");
        SplashHomeActivity screen = startScreen();
        assertFalse(AppConfig.adsEnabled);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_half_logo).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_adview).getVisibility());
        // The unset default shows that no feed was stored.
        assertEquals("", PrefsUtil.getString(app, "splash_ad_data"));
    }

    @Test
    public void emptyOrFailedAnswerShowsNoConnection() throws Exception {
        // An empty body and a stopped server both end at the no-connection view.
        server.setFeed("");
        assertTrue(shown(startScreen(), R.id.ll_no_connection));
        server.stop();
        SplashHomeActivity screen = startScreen();
        assertTrue(shown(screen, R.id.ll_no_connection));
        assertFalse(shown(screen, R.id.ll_ad_data));
    }

    @Test
    public void startOpensMenuAndFullScreenAdsInTurnWrapping() throws Exception {
        SplashHomeActivity screen = startScreen();
        View start = screen.findViewById(R.id.start);
        // Each click starts the menu and then the full-screen ad at the next index, wrapping:
        // three ads give 0, 1, 2, 0.
        for (int expected : new int[] {0, 1, 2, 0}) {
            start.performClick();
            // The latest started comes first: the full-screen ad, started after the menu.
            assertEquals(FullScreenAdActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(SplashMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(expected, AppConfig.selectedIndex);
        }
        // With no full-screen ads, only the menu is started.
        AppConfig.fullScreenAds.clear();
        start.performClick();
        assertEquals(SplashMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void fullScreenAdShowsCachedImageOpensLinkAndCloses() throws Exception {
        startScreen().findViewById(R.id.start).performClick();
        // The ad screen is built from the started intent and shows the ad at index 0, the first
        // feed ad.
        FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class, nextStarted()).setup().get();
        ImageView image = (ImageView) ad.findViewById(R.id.iv_full_ad);
        assertNotNull(image.getDrawable());
        image.performClick();
        assertEquals(Uri.parse(STORE + "com.example.kids.drawing"), nextStarted().getData());
        ad.findViewById(R.id.btn_close).performClick();
        assertTrue(ad.isFinishing());
    }

    private Dialog exitDialog(SplashHomeActivity screen) {
        // The back key must open the exit dialog; each call opens a new one and takes the latest.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitDialogRatesWithStoreOrWebPage() throws Exception {
        SplashHomeActivity screen = startScreen();
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which drives the rating handler's fallback.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + app.getPackageName()));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new android.content.pm.ActivityInfo();
        handler.activityInfo.packageName = "store";
        handler.activityInfo.name = "store.Main";
        // At first only the web intent resolves, so the store-app URI fails and the web page
        // opens.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, handler);
        exitDialog(screen).findViewById(R.id.btnRating).performClick();
        assertEquals(web.getData(), nextStarted().getData());

        // Once the store-app URI resolves too, rating opens it directly.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, handler);
        exitDialog(screen).findViewById(R.id.btnRating).performClick();
        assertEquals(market.getData(), nextStarted().getData());
    }

    @Test
    public void exitDialogYesOpensMoreAppOnlyWhileAdsAreOn() throws Exception {
        SplashHomeActivity screen = startScreen();
        // Yes with ads on opens the first more_apps entry.
        exitDialog(screen).findViewById(R.id.btnYes).performClick();
        assertEquals(Uri.parse(STORE + "com.example.kids.stories"), nextStarted().getData());

        // With ads off, yes is ignored and the dialog stays open.
        AppConfig.adsEnabled = false;
        Dialog dialog = exitDialog(screen);
        dialog.findViewById(R.id.btnYes).performClick();
        assertNull(nextStarted());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void exitDialogNoGoesHomeAndExits() throws Exception {
        View no = exitDialog(startScreen()).findViewById(R.id.btnNo);
        SecurityManager previous = System.getSecurityManager();
        // System.exit is caught by a security manager whose checkExit throws, so the click ends in
        // a SecurityException instead of stopping the test run; all other permission checks pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            no.performClick();
            fail("the process did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is put back even when an assertion fails.
            System.setSecurityManager(previous);
        }
        // The home intent was started before the exit, so it is still recorded.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }
}
