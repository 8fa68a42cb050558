/*
 * Checks the application object that Robolectric creates before each test. It covers the singleton
 * instance, the ad request and interstitial built at start, the signing-key hash it logs, and how
 * it opens push-notification URLs.
 */
package com.lorlenor.kids.music.songs.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.ads.InterstitialAd;
import com.lorlenor.kids.music.songs.teacher.activity.SplashHomeActivity;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.security.MessageDigest;
import java.util.List;

public class MainApplicationTest extends AppTest {

    @Test
    public void appStartKeepsInstanceSetsUpAdsAndLogsEachKeyHash() throws Exception {
        MainApplication main = MainApplication.getInstance();
        assertSame(app, main);
        assertNotNull(main.adRequest);
        Signature signature = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
        // The expected text is rebuilt from the first signing certificate: a SHA digest encoded as
        // Base64 with DEFAULT flags, so the trailing newline those flags add is part of the
        // comparison.
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(signature.toByteArray()), Base64.DEFAULT);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("KeyHash:");
        // Exactly one log entry: one signature, logged once at start.
        assertEquals(1, logs.size());
        assertEquals(hash, logs.get(0).msg);
    }

    @Test
    public void interstitialIsNeverReadySoNoneIsShown() {
        MainApplication main = MainApplication.getInstance();
        InterstitialAd ad = main.interstitialAd;
        // The interstitial never reports ready here, so showInterstitial returns false without
        // showing anything.
        assertFalse(main.isInterstitialReady());
        assertFalse(main.showInterstitial());
        main.initAds();
        // initAds must build a new InterstitialAd rather than keep the old one.
        assertNotSame(ad, main.interstitialAd);
        // A null interstitial must also read as not ready instead of throwing.
        main.interstitialAd = null;
        assertFalse(main.isInterstitialReady());
        assertFalse(main.showInterstitial());
    }

    @Test
    public void openedPushNotificationOpensItsLaunchUrl() {
        // true means the URL was handled; the view intent needs NEW_TASK because it starts from
        // the application.
        assertTrue(OneSignal.openNotification("https://example.com/new-songs"));
        Intent opened = nextStarted();
        assertEquals(Uri.parse("https://example.com/new-songs"), opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A null launch URL starts nothing.
        OneSignal.openNotification(null);
        assertNull(nextStarted());

        // No installed app opens this URL, so the app's own launch screen opens instead.
        shadowOf(app).checkActivities(true);
        OneSignal.openNotification("kidsmusic://new-songs");
        assertEquals(SplashHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
