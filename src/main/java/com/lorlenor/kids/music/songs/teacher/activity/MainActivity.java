/*
 * Shows an eight-key piano that plays a sample when a key is pressed and shows a pressed image
 * while it is held. onCreate starts a background task that creates a SoundPool in AppConfig and
 * loads one sample per key from AppConfig.keySoundResIds. Meanwhile the UI thread sizes the
 * background and keys from the display size in pixels and registers the touch listener. A press on
 * key n plays the sample stored under n in AppConfig.soundIdMap and swaps key n for its pressed
 * image, and release swaps them back. A progress dialog shown before loading is dismissed five
 * seconds after the task returns, and onDestroy releases the pool.
 */
package com.lorlenor.kids.music.songs.teacher.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;
import com.lorlenor.kids.music.songs.teacher.util.ProgressActivity;

public class MainActivity extends ProgressActivity implements
        View.OnTouchListener {

    ImageView pianoBg1, pianoBg2, pianoBg;
    ImageView key1, key2, key3, key4, key5, key6, key7, key8;
    ImageView key1Selected, key2Selected, key3Selected, key4Selected, key5Selected, key6Selected, key7Selected,
            key8Selected;

    LinearLayout keyLayout;
    String tag = "MainActivity";
    /**
     * Pixel sizes computed in layoutViews from the display metrics.
     */
    int keyWidth = 0, keyHeight = 0, spare = 0, bottomMargin = 0,
            bottomMargin2 = 0;

    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window calls come before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        analytics = FirebaseAnalytics.getInstance(this);

        // Loading runs alongside view setup, so a key touched before the pool or its sample id
        // exists makes play throw; the catch in onTouch prints it and the key image still swaps.
        new LoadSoundsTask().execute();

        findViews();
        layoutViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool that loadSounds stored, with its loaded samples.
        if (AppConfig.soundPool != null) {
            AppConfig.soundPool.release();
        }
    }

    private void findViews() {
        keyLayout = (LinearLayout) findViewById(R.id.ll_key_layout);

        pianoBg1 = (ImageView) findViewById(R.id.iv_piano_bg1);
        pianoBg2 = (ImageView) findViewById(R.id.iv_piano_bg2);
        pianoBg = (ImageView) findViewById(R.id.iv_piano_bg);

        key1 = (ImageView) findViewById(R.id.iv_key_1);
        key2 = (ImageView) findViewById(R.id.iv_key_2);
        key3 = (ImageView) findViewById(R.id.iv_key_3);
        key4 = (ImageView) findViewById(R.id.iv_key_4);
        key5 = (ImageView) findViewById(R.id.iv_key_5);
        key6 = (ImageView) findViewById(R.id.iv_key_6);
        key7 = (ImageView) findViewById(R.id.iv_key_7);
        key8 = (ImageView) findViewById(R.id.iv_key_8);

        key1Selected = (ImageView) findViewById(R.id.iv_key_1_selected);
        key2Selected = (ImageView) findViewById(R.id.iv_key_2_selected);
        key3Selected = (ImageView) findViewById(R.id.iv_key_3_selected);
        key4Selected = (ImageView) findViewById(R.id.iv_key_4_selected);
        key5Selected = (ImageView) findViewById(R.id.iv_key_5_selected);
        key6Selected = (ImageView) findViewById(R.id.iv_key_6_selected);
        key7Selected = (ImageView) findViewById(R.id.iv_key_7_selected);
        key8Selected = (ImageView) findViewById(R.id.iv_key_8_selected);

    }

    private void layoutViews() {

        // Heights are fractions of the screen height in pixels, truncated; e.g. 1080 px gives
        // pianoBg1 734 (734.4).
        pianoBg1.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.68);
        pianoBg1.setScaleType(ImageView.ScaleType.FIT_XY);

        pianoBg2.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.70);
        pianoBg2.setScaleType(ImageView.ScaleType.FIT_XY);

        // Half of pianoBg1's height, e.g. 734 / 2 = 367, used as pianoBg2's bottom margin.
        bottomMargin = pianoBg1.getLayoutParams().height / 2;
        RelativeLayout.LayoutParams pianoBgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pianoBgParams.setMargins((int) getResources().getDimension(R.dimen._4sdp), 0, (int) getResources().getDimension(R.dimen._4sdp), bottomMargin);
        // pianoBg2 takes these fresh MATCH_PARENT params in place of the ones whose height was set
        // above, so its size comes from the parent minus 4sdp side margins and this bottom margin.
        pianoBg2.setLayoutParams(pianoBgParams);

        // The key row starts 60 percent down the screen, e.g. a top margin of 648 on a 1080 px
        // screen.
        bottomMargin2 = (int) (getResources().getDisplayMetrics().heightPixels * 0.60);
        RelativeLayout.LayoutParams keyLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        keyLayoutParams.setMargins(0, bottomMargin2, 0, 0);
        keyLayout.setLayoutParams(keyLayoutParams);

        Log.e(tag + "--->", "iv_piano_bg2.getLayoutParams().height--" + pianoBg2.getLayoutParams().height);
        Log.e(tag + "--->", "bottom_margin--" + bottomMargin);
        Log.e(tag + "--->", "bottom_margin2--" + bottomMargin2);
        Log.e(tag + "--->", "iv_piano_bg.getLayoutParams().width" + pianoBg.getDrawable().getIntrinsicWidth());

        // Integer division: e.g. a 1920 px width gives keys of 213 px, so eight keys take 1704 px
        // and leave 216. A 1080 px height gives keys of 308 px (308.57 truncated).
        keyWidth = getResources().getDisplayMetrics().widthPixels / 9;
        keyHeight = (int) (getResources().getDisplayMetrics().heightPixels / 3.5);

        setKeyWidth(key1, keyWidth);
        setKeyWidth(key2, keyWidth);
        setKeyWidth(key3, keyWidth);
        setKeyWidth(key4, keyWidth);
        setKeyWidth(key5, keyWidth);
        setKeyWidth(key6, keyWidth);
        setKeyWidth(key7, keyWidth);
        setKeyWidth(key8, keyWidth);

        setKeyHeight(key1, keyHeight);
        setKeyHeight(key2, keyHeight);
        setKeyHeight(key3, keyHeight);
        setKeyHeight(key4, keyHeight);
        setKeyHeight(key5, keyHeight);
        setKeyHeight(key6, keyHeight);
        setKeyHeight(key7, keyHeight);
        setKeyHeight(key8, keyHeight);

        // Pressed images get the same size as the normal keys, so swapping visibility does not
        // shift the layout.
        setKeyWidth(key1Selected, keyWidth);
        setKeyWidth(key2Selected, keyWidth);
        setKeyWidth(key3Selected, keyWidth);
        setKeyWidth(key4Selected, keyWidth);
        setKeyWidth(key5Selected, keyWidth);
        setKeyWidth(key6Selected, keyWidth);
        setKeyWidth(key7Selected, keyWidth);
        setKeyWidth(key8Selected, keyWidth);

        setKeyHeight(key1Selected, keyHeight);
        setKeyHeight(key2Selected, keyHeight);
        setKeyHeight(key3Selected, keyHeight);
        setKeyHeight(key4Selected, keyHeight);
        setKeyHeight(key5Selected, keyHeight);
        setKeyHeight(key6Selected, keyHeight);
        setKeyHeight(key7Selected, keyHeight);
        setKeyHeight(key8Selected, keyHeight);
    }

    private void setListeners() {
        // Created before any listener is registered, so onTouch never writes into a null array; it
        // writes only slots 1 to 8 of the ten.
        soundStreamIds = new int[10];

        // register here
        key1.setOnTouchListener(this);
        key2.setOnTouchListener(this);
        key3.setOnTouchListener(this);
        key4.setOnTouchListener(this);
        key5.setOnTouchListener(this);
        key6.setOnTouchListener(this);
        key7.setOnTouchListener(this);
        key8.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // getAction is compared with the exact DOWN and UP values; any other action, such as MOVE,
        // changes nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            int id = v.getId();

            if (id == R.id.iv_key_1) {
                try {

                    // Left volume 1, right volume 0.9, priority 0, no loop and normal rate; the
                    // stream id that play returns overwrites this key's slot on each press.
                    soundStreamIds[1] = AppConfig.soundPool.play(
                            AppConfig.soundIdMap.get(1), 1f, 0.9f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hides the normal key and shows its pressed image.
                swapKeyImage(key1, key1Selected);
            }
            if (id == R.id.iv_key_2) {
                try {

                    soundStreamIds[2] = AppConfig.soundPool.play(
                            AppConfig.soundIdMap.get(2), 1f, 0.9f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swapKeyImage(key2, key2Selected);
            }
            if (id == R.id.iv_key_3) {
                try {

                    soundStreamIds[3] = AppConfig.soundPool.play(
                            AppConfig.soundIdMap.get(3), 1f, 0.9f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swapKeyImage(key3, key3Selected);
            }
            if (id == R.id.iv_key_4) {
                try {

                    soundStreamIds[4] = AppConfig.soundPool.play(
                            AppConfig.soundIdMap.get(4), 1f, 0.9f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swapKeyImage(key4, key4Selected);
            }
            if (id == R.id.iv_key_5) {
                try {

                    soundStreamIds[5] = AppConfig.soundPool.play(
                            AppConfig.soundIdMap.get(5), 1f, 0.9f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swapKeyImage(key5, key5Selected);
            }
            if (id == R.id.iv_key_6) {
                try {

                    soundStreamIds[6] = AppConfig.soundPool.play(
                            AppConfig.soundIdMap.get(6), 1f, 0.9f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swapKeyImage(key6, key6Selected);
            }
            if (id == R.id.iv_key_7) {
                try {

                    soundStreamIds[7] = AppConfig.soundPool.play(
                            AppConfig.soundIdMap.get(7), 1f, 0.9f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swapKeyImage(key7, key7Selected);
            }
            if (id == R.id.iv_key_8) {
                try {

                    soundStreamIds[8] = AppConfig.soundPool.play(
                            AppConfig.soundIdMap.get(8), 1f, 0.9f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swapKeyImage(key8, key8Selected);
            }
        }

        // Release reverses the swap made on DOWN and plays nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            int id = v.getId();

            if (id == R.id.iv_key_1) {
                swapKeyImage(key1Selected, key1);
            }
            if (id == R.id.iv_key_2) {
                swapKeyImage(key2Selected, key2);
            }
            if (id == R.id.iv_key_3) {
                swapKeyImage(key3Selected, key3);
            }
            if (id == R.id.iv_key_4) {
                swapKeyImage(key4Selected, key4);
            }
            if (id == R.id.iv_key_5) {
                swapKeyImage(key5Selected, key5);
            }
            if (id == R.id.iv_key_6) {
                swapKeyImage(key6Selected, key6);
            }
            if (id == R.id.iv_key_7) {
                swapKeyImage(key7Selected, key7);
            }
            if (id == R.id.iv_key_8) {
                swapKeyImage(key8Selected, key8);
            }
        }
        // Consuming the DOWN is what makes the view keep receiving the rest of the gesture,
        // including its UP.
        return true;
    }

    /**
     * GONE takes the hidden image out of layout entirely, so only the shown image occupies space.
     */
    private void swapKeyImage(ImageView view1, ImageView view2) {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
    }

    /**
     * FIT_XY stretches the image to exactly the size set, ignoring its aspect ratio.
     */
    private void setKeyWidth(ImageView keyView, int width) {
        keyView.getLayoutParams().width = width;
        keyView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void setKeyHeight(ImageView keyView, int height) {
        keyView.getLayoutParams().height = height;
        keyView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Creates the pool and loads samples off the UI thread, while showing and later hiding a
     * progress dialog on the UI thread.
     */
    class LoadSoundsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return loadSounds(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread once loadSounds has returned.
            hideLoadingDelayed(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before loadSounds starts, so the dialog is up during loading.
            showProgress(MainActivity.this, getString(R.string.loading));
        }

        protected Void loadSounds(Void... params) {
            // At most ten streams sound at once on the music stream, so quick presses on several
            // keys can overlap.
            AppConfig.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);

            Log.e("" + tag, "===>");
            // Key n (1 to 8) loads keySoundResIds[n - 1] and stores its sample id under n, e.g.
            // key 3 uses keySoundResIds[2]; load returns the id before decoding finishes.
            for (int i = 1; i <= 8; i++) {
                AppConfig.soundIdMap.put(i, AppConfig.soundPool.load(MainActivity.this,
                        AppConfig.keySoundResIds[i - 1], 1));
            }

            // soundLoaded becomes true when any sample completes, whatever its status, without
            // waiting for all eight.
            AppConfig.soundPool
                    .setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool,
                                                   int sampleId, int status) {

                            AppConfig.soundLoaded = true;
                        }

                    });

            return null;
        }

        /**
         * The Handler is created on the UI thread, where onPostExecute runs, so dismissProgress
         * runs there too. The five-second delay lets the dialog outlast the asynchronous decoding
         * that may still be under way when this task ends.
         */
        protected void hideLoadingDelayed(Void result) {
            super.onPostExecute(result);

            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                }
            }, 5000);
        }
    }

    /**
     * Static, and created in setListeners; slot n holds the id of key n's latest play, which is 0
     * if play failed.
     */
    static int[] soundStreamIds;
}
