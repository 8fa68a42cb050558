// Host side of the start command and the tests: gives the app's package a signing certificate,
// as the installer of a signed build does (Robolectric's package manager gives none), then runs
// the app's own MainApplication.onCreate.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.lorlenor.kids.music.songs.teacher.MainApplication;

public class SignedMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("308201a2a00302010202")};
        super.onCreate();
    }
}
