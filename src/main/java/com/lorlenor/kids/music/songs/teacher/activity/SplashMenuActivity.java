/*
 * Full-screen start menu with four buttons and a banner image loaded from AppConfig.adImageUrl.
 * Start and Back both ask MainApplication to show its shared interstitial. If no ad shows, Start
 * opens MainActivity and Back finishes at once. If an ad shows, each installs a listener that, on
 * close, resets the ad state, calls initAds and only then proceeds. The resumed flag is true from
 * onResume until onStop or onDestroy, and a close callback does nothing while it is false. Rate
 * opens the Play store page for this package, and More opens HomePageActivity when category lists
 * are loaded.
 */
package com.lorlenor.kids.music.songs.teacher.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlenor.kids.music.songs.teacher.MainApplication;
import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;
import com.lorlenor.kids.music.songs.teacher.util.MoreAppLauncher;

public class SplashMenuActivity extends Activity
{
    /**
     * Set to this in onCreate so the anonymous listeners can pass the activity as the Context for
     * Glide and the intents.
     */
    SplashMenuActivity activity;
    ImageView adImage;
    private FirebaseAnalytics analytics;
    /**
     * Read by the interstitial close callbacks, so an ad that closes after this menu has stopped
     * neither starts MainActivity nor finishes the menu.
     */
    private boolean resumed=false;


    protected void onResume()
    {
        super.onResume();
        resumed=true;


        // Runs on every resume, so initAds is called again each time the menu returns while
        // isInterstitialReady still reports false.
        if(!MainApplication.getInstance().isInterstitialReady())
        {
            MainApplication.getInstance().initAds();
        }


    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.menu_activity);
        analytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        final LinearLayout ll_start = (LinearLayout)findViewById(R.id.splash_start);
        final LinearLayout ll_rate = (LinearLayout)findViewById(R.id.splash_rate);
        final LinearLayout ll_free = (LinearLayout)findViewById(R.id.splash_free);
        final LinearLayout ll_more = (LinearLayout)findViewById(R.id.splash_more);
        adImage=(ImageView)findViewById(R.id.iv_ntvads);

        // The banner is requested whatever adsEnabled is; only the visibility set below decides
        // whether it appears.
        Glide.with(activity).load(AppConfig.adImageUrl).into(adImage);

        // Disabled views get no clicks, so with ads off the free button does nothing.
        if(AppConfig.adsEnabled==false) {
            ll_free.setEnabled(false);
            adImage.setVisibility(View.GONE);
        }
        else
        {
            ll_free.setEnabled(true);
            // ll_more is set here only; in the ads-off branch it keeps whatever enabled state the
            // layout gives it.
            ll_more.setEnabled(true);
            adImage.setVisibility(View.VISIBLE);
        }

        ll_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // showInterstitial returning false means no ad is on screen, so MainActivity
                // starts at once; true means navigation waits for the ad to close.
                if (!MainApplication.getInstance().showInterstitial()) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                } else {
                    // The listener goes on the interstitial shared through MainApplication and
                    // replaces any listener set there before, including the one from
                    // onBackPressed.
                    MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (resumed) {
                                // The listener is detached before the field is nulled, because the
                                // ad object can no longer be reached afterwards.
                                MainApplication.getInstance().interstitialAd.setAdListener(null);
                                MainApplication.getInstance().interstitialAd=null;
                                MainApplication.getInstance().adRequest=null;
                                // Clearing interstitialAd and adRequest first lets initAds build a
                                // fresh ad for the next tap.
                                MainApplication.getInstance().initAds();
                                Intent intent = new Intent(activity, MainActivity.class);
                                startActivity(intent);
                            }

                        }

                        // Both remaining overrides only call the base class and add no behaviour.
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                    });

                }
            }
        });
        ll_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The market: scheme is handled by an installed store app; with none,
                    // ActivityNotFoundException falls back to the web page for the same package
                    // id.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // This second startActivity is outside the try, so a failure here is not
                    // caught.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        ll_free.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same check as the enabled state set above, so no app opens when ads are off.
                if(AppConfig.adsEnabled) {
                        MoreAppLauncher.openMoreApp(activity);
                }
            }
        });
        ll_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens the home list only when there is something to show, and this menu
                // finishes itself afterwards.
                if (AppConfig.appCenterCategories.size() > 0 || AppConfig.homeCategories.size() > 0) {
                    Intent intent = new Intent(activity, HomePageActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing
                    // HomePageActivity in the task instead of adding a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    activity.finish();
                }
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens AppConfig.adClickUrl in whatever app handles that URI; NEW_TASK starts it
                // in its own task.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.adClickUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

    }

    public void onBackPressed()
    {
        // With an ad shown, the menu finishes only when the ad closes.
        if(!MainApplication.getInstance().showInterstitial())
        {
            finish();
        }
        else
        {
            // The same reset sequence as the Start listener, but it ends by finishing this menu
            // instead of opening MainActivity.
            MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    if(resumed) {
                        MainApplication.getInstance().interstitialAd.setAdListener(null);
                        MainApplication.getInstance().interstitialAd=null;
                        MainApplication.getInstance().adRequest=null;
                        MainApplication.getInstance().initAds();
                        finish();
                    }

                }
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }

    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Cleared here as well as in onStop, so no close callback acts once the activity is
        // destroyed.
        resumed=false;
    }

    protected void onStop()
    {
        super.onStop();
        // Cleared as soon as the menu leaves the screen; onResume sets it again on return.
        resumed=false;
    }
 }
