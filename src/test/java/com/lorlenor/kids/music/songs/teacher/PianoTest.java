/*
 * Tests the piano screen through three parallel arrays: the key view, its pressed image and its
 * sound resource share an index. A touch-down must play only that key's sound and swap the key for
 * its pressed image until touch-up. Destroying the activity must release the shared SoundPool.
 */
package com.lorlenor.kids.music.songs.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.PlayerBase;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorlenor.kids.music.songs.teacher.activity.MainActivity;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

public class PianoTest extends AppTest {
    private static final int[] KEYS = {R.id.iv_key_1, R.id.iv_key_2, R.id.iv_key_3, R.id.iv_key_4,
            R.id.iv_key_5, R.id.iv_key_6, R.id.iv_key_7, R.id.iv_key_8};
    private static final int[] PRESSED = {R.id.iv_key_1_selected, R.id.iv_key_2_selected,
            R.id.iv_key_3_selected, R.id.iv_key_4_selected, R.id.iv_key_5_selected,
            R.id.iv_key_6_selected, R.id.iv_key_7_selected, R.id.iv_key_8_selected};
    private static final int[] SOUNDS = {R.raw.key1, R.raw.key2, R.raw.key3, R.raw.key4,
            R.raw.key5, R.raw.key6, R.raw.key7, R.raw.key8};

    /**
     * Builds a one-pointer event at (1,1) with now as both down time and event time, so the key's
     * touch handling sees an ordinary press.
     */
    private static void touch(View key, int action) {
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void eachKeyPlaysItsOwnSoundAndShowsItsPressedImageWhileDown() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity piano = controller.get();
        // The dialog shows while the sounds load; it becomes null once loading is done.
        assertTrue(piano.progressDialog.isShowing());
        settle(() -> piano.progressDialog == null);
        SoundPool pool = AppConfig.soundPool;
        // The stream is read from SoundPool's private attributes by reflection, since no public
        // getter gives it; the pool must use STREAM_MUSIC.
        assertEquals(AudioManager.STREAM_MUSIC, ((AudioAttributes) field(SoundPool.class, "mAttributes").get(pool)).getVolumeControlStream());
        // Keys are a ninth of the screen width by integer division: a 480-pixel-wide screen gives
        // 53-pixel keys.
        int keyWidth = piano.getResources().getDisplayMetrics().widthPixels / 9;

        for (int n = 0; n < 8; n++) {
            View key = piano.findViewById(KEYS[n]);
            View pressed = piano.findViewById(PRESSED[n]);
            assertEquals(keyWidth, key.getLayoutParams().width);
            // Cleared for each key, so only this key's press is in the played list.
            shadowOf(AppConfig.soundPool).clearPlayed();
            touch(key, MotionEvent.ACTION_DOWN);
            for (int m = 0; m < 8; m++) {
                // Sound m must have played exactly when m equals n.
                assertEquals("key " + (n + 1) + " sound " + (m + 1), m == n,
                        shadowOf(AppConfig.soundPool).wasResourcePlayed(SOUNDS[m]));
            }
            assertEquals(View.GONE, key.getVisibility());
            assertEquals(View.VISIBLE, pressed.getVisibility());
            touch(key, MotionEvent.ACTION_UP);
            assertEquals(View.VISIBLE, key.getVisibility());
            assertEquals(View.GONE, pressed.getVisibility());
        }

        controller.destroy();
        // PlayerBase's private state shows the pool was released when the activity was destroyed.
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, field(PlayerBase.class, "mState").get(pool));
    }

    /**
     * Opens a private field by name; the test fails with NoSuchFieldException if this platform has
     * no such field.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
