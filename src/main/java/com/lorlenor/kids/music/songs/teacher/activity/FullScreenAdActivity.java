/*
 * Runs once per launch and takes nothing from the launching Intent: onCreate reads the shared
 * AppConfig list and selectedIndex set by the screen that started it, decodes that entry's Base64
 * image into a bitmap and attaches the two click listeners.
 */
package com.lorlenor.kids.music.songs.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.model.AdModel;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;

/**
 * Shows the cached full-screen image of the ad at AppConfig.selectedIndex. A click on the image
 * opens the ad's app link; the close button finishes the screen.
 */
public class FullScreenAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_full_screen_ad);
        // AppConfig.selectedIndex must already point inside fullScreenAds; an index out of range
        // throws here, before anything is shown.
        final AdModel ad = AppConfig.fullScreenAds.get(AppConfig.selectedIndex);
        // The entry's encodedImage must already be filled in before this screen opens, because it
        // is decoded straight away.
        byte[] image = Base64.decode(ad.getEncodedImage(), Base64.DEFAULT);
        ImageView adImage = (ImageView) findViewById(R.id.iv_full_ad);
        adImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ad is captured once in onCreate, so the link opened is always this screen's
                // entry, even if selectedIndex changes later.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAppLink())));
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
