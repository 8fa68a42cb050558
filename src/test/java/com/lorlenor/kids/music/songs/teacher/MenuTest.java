/*
 * Tests the splash menu with and without a loaded feed. With the feed, the native ad shows and
 * opens its link, and the buttons open the piano, the store page, the more-apps links in turn and
 * the home list. With ads off, free and the ad are disabled and more does nothing until some apps
 * are loaded.
 */
package com.lorlenor.kids.music.songs.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.lorlenor.kids.music.songs.teacher.activity.HomePageActivity;
import com.lorlenor.kids.music.songs.teacher.activity.MainActivity;
import com.lorlenor.kids.music.songs.teacher.activity.SplashMenuActivity;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MenuTest extends AppTest {

    @Test
    public void withFeedLoadedMenuOpensPianoStoreMoreAppsInTurnAndHomeList() throws Exception {
        startScreen();
        final SplashMenuActivity menu = Robolectric.buildActivity(SplashMenuActivity.class).setup().get();
        final ImageView nativeAd = (ImageView) menu.findViewById(R.id.iv_ntvads);
        // The native ad image loads asynchronously, so the check waits until it has a drawable.
        settle(() -> nativeAd.getDrawable() != null);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        nativeAd.performClick();
        assertEquals(Uri.parse(STORE + "com.example.kids.colors"), nextStarted().getData());

        menu.findViewById(R.id.splash_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.splash_rate).performClick();
        // Robolectric doesn't resolve activities unless checkActivities is on, so the store-app
        // URI starts without the web fallback.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), nextStarted().getData());

        // free cycles through the two more_apps entries and wraps after the last; the loop
        // variable hides the app field inside the loop.
        for (String app : new String[] {"stories", "xylophone", "stories"}) {
            menu.findViewById(R.id.splash_free).performClick();
            assertEquals(Uri.parse(STORE + "com.example.kids." + app), nextStarted().getData());
        }

        menu.findViewById(R.id.splash_more).performClick();
        Intent homeList = nextStarted();
        assertEquals(HomePageActivity.class.getName(), homeList.getComponent().getClassName());
        // The home list opens with CLEAR_TOP and the menu finishes itself.
        assertTrue((homeList.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void withAdsOffFreeAndAdAreOffAndMoreNeedsSomethingToList() throws Exception {
        // No startScreen here, so no feed has loaded and AppConfig still holds the cleared state
        // from setup.
        ActivityController<SplashMenuActivity> controller = Robolectric.buildActivity(SplashMenuActivity.class).setup();
        SplashMenuActivity menu = controller.get();
        assertEquals(View.GONE, menu.findViewById(R.id.iv_ntvads).getVisibility());
        assertFalse(menu.findViewById(R.id.splash_free).isEnabled());
        assertTrue(menu.findViewById(R.id.splash_more).isEnabled());
        menu.findViewById(R.id.splash_free).performClick();
        menu.findViewById(R.id.splash_more).performClick();
        // A disabled free, and a more with nothing to list, start nothing, and the menu stays
        // open.
        assertNull(nextStarted());
        assertFalse(menu.isFinishing());

        InterstitialAd ad = MainApplication.getInstance().interstitialAd;
        // A pause and resume must build a new interstitial.
        controller.pause().resume();
        assertNotSame(ad, MainApplication.getInstance().interstitialAd);

        menu.onBackPressed();
        assertTrue(menu.isFinishing());

        // A failed feed turns the ads off; the home list keeps the apps loaded before.
        startScreen();
        // Stopping the server makes the second start's fetch fail, while the lists from the first
        // start stay in AppConfig.
        server.stop();
        startScreen();
        assertFalse(AppConfig.adsEnabled);
        SplashMenuActivity offlineMenu = Robolectric.buildActivity(SplashMenuActivity.class).setup().get();
        // more opens the home list even with ads off, because apps from the earlier load remain.
        offlineMenu.findViewById(R.id.splash_more).performClick();
        assertEquals(HomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
