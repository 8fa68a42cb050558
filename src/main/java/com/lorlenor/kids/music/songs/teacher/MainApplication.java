/*
 * Sets up app-wide services once per process. It stores itself in a static field for getInstance,
 * builds one interstitial ad and starts loading it, logs a base64 hash of each signing
 * certificate, and registers a push-notification handler that opens a notification's launch URL.
 * The ad and its request are public fields shared with callers. showInterstitial and
 * isInterstitialReady read the ad that initAds created, so they depend on onCreate having run
 * first. Package-lookup and digest-lookup failures are caught and dropped, so onCreate does not
 * throw for them.
 */
package com.lorlenor.kids.music.songs.teacher;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainApplication extends Application {
    private static MainApplication instance;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    @Override
    public void onCreate() {
        super.onCreate();
        try {

            // The instance is assigned before any step that can throw, so getInstance is non-null
            // even when a later step fails.
            instance = this;
            initAds();
            // Log the SHA hash of each signing certificate
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
            // OneSignal is initialised inside the same try as the hash loop, so a
            // NameNotFoundException or NoSuchAlgorithmException skips it and no notification
            // handler is registered.
            OneSignal.startInit(this)
                    .setNotificationOpenedHandler(new LaunchUrlHandler())
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

    }

    // Opens the launch URL of an opened notification
    public class LaunchUrlHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // launchURL is null when the notification carries no URL; in that case the method does
            // nothing beyond logging.
            String launchUrl = result.notification.payload.launchURL;
            Log.e("launchURL", "0------->" + launchUrl);
            if (launchUrl != null) {
                Log.d("", "Launch URL: " + launchUrl);
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(launchUrl));
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // Application context rather than from an Activity; without it Android refuses
                    // the start.
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Because this is a non-static inner class, startActivity and
                    // getPackageManager here belong to the enclosing MainApplication.
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    // No installed app opens the URL, so the app's own launch screen opens.
                    Intent myIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(myIntent);
                }
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }



    /**
     * Any exception here is swallowed and can leave interstitialAd or adRequest null;
     * showInterstitial and isInterstitialReady then return false through their own catch blocks.
     */
    public void initAds() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(this.getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            adRequest = new AdRequest.Builder()
                    .addTestDevice("A24ACB97247D448813F8616E37E3A9CE")
                    .addTestDevice("80FE82E54A5345A0149826592B8A65D3")
                    .addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA")
                    .addTestDevice("779EC4F3CB632D60951C1ABC18FFD264")
                    .addTestDevice("079C7040A520BDE15B1D2D3F5E0FAF82")
                    .addTestDevice("1E060566E60A741EBBE6A1D8956FA082")
                    .addTestDevice("53AFC2F0E0A397087B0816738E2FF0A6")
                    .addTestDevice("D672CE925C9A3BDC5FBC21E325F4D59B")
                    .addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC")
                    .addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646")
                    .addTestDevice("663766D025507419DFE37130505DEFA4")
                    .addTestDevice("D4C5954CC7FDFFAB296DE4E04FA3D929")
                    .addTestDevice("0E964F5939CB83D7706E85C47551F120")
                    .addTestDevice("EE9EC05E6A496AD0AF05E00AC583762C")
                    .addTestDevice("2019811D01D7179136D1CA3E6A551C6F")
                    .addTestDevice("E1ADD4AC4286043DA8AE5ADD0BB97F91")
                    .addTestDevice("FC98C212742B657C94525390BBAF4E30")
                    .addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713")
                    .build();

            // Loading is asynchronous, so isLoaded stays false until the ad finishes loading after
            // this call returns.
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only after isLoaded() is true and show() returns normally. Any exception,
     * including a null field after a failed initAds, gives false.
     */
    public boolean showInterstitial() {
        try {
            // Only the ad loaded by initAds is shown; this method does not request a new ad
            // afterwards.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns true only once the ad has finished loading; if interstitialAd is null, the isLoaded
     * call throws and the catch turns that into false.
     */
    public boolean isInterstitialReady() {
        try {
            if (interstitialAd.isLoaded() && interstitialAd != null)
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }
}
