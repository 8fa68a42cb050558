// The start command (see README): starts the app as Android does, in Robolectric as the host
// (MainApplication, then the launcher activity of the manifest), against the feed stand-in on
// this machine, and prints what the launcher screen then shows. It is not one of the tests.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.util.ProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer();
        System.setProperty("feed.url", server.feedUrl());
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        final Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        AppHost.runUntil(() -> ((ProgressActivity) screen).progressDialog == null);
        System.out.println("Launcher screen: " + launcher.getSimpleName());
        int[] sections = {R.id.iv_half_logo, R.id.ll_adview, R.id.ll_ad_data, R.id.ll_no_connection, R.id.start};
        for (int id : sections) {
            View view = screen.findViewById(id);
            System.out.println("  " + app.getResources().getResourceEntryName(id) + ": "
                    + (view.isShown() ? "visible" : "hidden"));
        }
        RecyclerView ads = (RecyclerView) screen.findViewById(R.id.rv_load_ads);
        for (int i = 0; i < ads.getChildCount(); i++) {
            TextView name = (TextView) ads.getChildAt(i).findViewById(R.id.tv_app_name);
            System.out.println("  ad row " + (i + 1) + ": " + name.getText());
        }
        server.stop();
    }
}
