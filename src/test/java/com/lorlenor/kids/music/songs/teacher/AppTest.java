/*
 * Subclasses drive screens through Robolectric. They check results by the intents the app records
 * as started, which nextStarted takes newest first. The static AppConfig state outlives every
 * activity, so setup resets it; otherwise one test's feed data would carry into the next.
 */
package com.lorlenor.kids.music.songs.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorlenor.kids.music.songs.teacher.activity.SplashHomeActivity;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;

import host.AppHost;
import host.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts each test with a fresh app, the feed stand-in behind feed.url and empty shared state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String STORE = "https://play.google.com/store/apps/details?id=";
    protected Application app;
    protected FeedServer server;

    @Before
    public void startFeedServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new FeedServer();
        // Each test gets a new server, so the property is set again before any screen is launched.
        System.setProperty("feed.url", server.feedUrl());
        AppConfig.fullScreenAds.clear();
        AppConfig.feedAds.clear();
        AppConfig.appCenterCategories.clear();
        AppConfig.homeCategories.clear();
        AppConfig.moreApps.clear();
        AppConfig.adsEnabled = false;
        AppConfig.adImageUrl = null;
    }

    @After
    public void stopFeedServer() {
        server.stop();
    }

    /** Launches the start screen and runs until its feed and image work is done. */
    protected SplashHomeActivity startScreen() throws InterruptedException {
        final SplashHomeActivity screen = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        // A null progressDialog is taken as the sign that the screen's feed and image work has
        // finished.
        settle(() -> screen.progressDialog == null);
        return screen;
    }

    /** Runs the main looper until done holds, then a little longer for work still under way. */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        AppHost.runUntil(done);
        // A one-element array lets the lambda count its own calls; runUntil stops once the count
        // passes 20, which leaves room for work posted afterwards.
        final int[] rounds = {0};
        AppHost.runUntil(() -> ++rounds[0] > 20);
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads the name view of each child currently attached, so only rows laid out so far are
     * counted, in display order.
     */
    protected static List<String> rowNames(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }
}
