/*
 * The whole dialog is built in the constructor: a window without a title, the dlg_exit layout and
 * three button handlers. Each handler closes the dialog before it acts. Touches outside the dialog
 * don't dismiss it, so it closes through a button or back.
 */
package com.lorlenor.kids.music.songs.teacher.custom;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;
import com.lorlenor.kids.music.songs.teacher.util.MoreAppLauncher;

/**
 * Exit dialog on dlg_exit: rate opens the store page (the web page when no store app is there),
 * no goes to the home screen and exits, yes opens the next more-app while ads are on.
 */
public class ExitAdDialog extends Dialog {

    public ExitAdDialog(final Context context) {
        super(context);
        // Must come before setContentView, since window features can't be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_exit);
        setCanceledOnTouchOutside(false);
        final String packageName = context.getPackageName();

        findViewById(R.id.btnRating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled first, so it is closed even if the start below throws.
                cancel();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException from the store-app URI leads here; a failure
                    // to start the web page is not caught.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // NEW_TASK lets a context that isn't an activity start the home screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // Ends the whole process right after the home intent is started, so nothing after
                // this runs.
                System.exit(0);
            }
        });

        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ads off, the click does nothing and the dialog stays open.
                if (AppConfig.adsEnabled) {
                    cancel();
                    MoreAppLauncher.openMoreApp(context);
                }
            }
        });
    }
}
