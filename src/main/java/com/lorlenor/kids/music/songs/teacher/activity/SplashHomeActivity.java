/*
 * Shows a launch screen that fetches a JSON feed of other apps, shows its entries in a
 * three-column grid and leads on to the menu. With a network, onCreate shows progress and runs
 * FetchAdDataTask. A non-empty response goes to LoadAdDataTask, which fills this activity's lists
 * and the shared static lists in AppConfig, caches the raw JSON under splash_ad_data and starts
 * CacheImagesTask. Offline, loadCachedAds rebuilds the lists from that cache and runs the same
 * image task. The start button then uses fullScreenAds and a rotating ad_index, and
 * AppConfig.adsEnabled decides whether the exit dialog's yes button acts.
 */
package com.lorlenor.kids.music.songs.teacher.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.adapter.AdAdapter;
import com.lorlenor.kids.music.songs.teacher.model.AdModel;
import com.lorlenor.kids.music.songs.teacher.model.AppCategory;
import com.lorlenor.kids.music.songs.teacher.model.AppItem;
import com.lorlenor.kids.music.songs.teacher.network.WebServiceClient;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;
import com.lorlenor.kids.music.songs.teacher.util.MoreAppLauncher;
import com.lorlenor.kids.music.songs.teacher.util.NetworkUtil;
import com.lorlenor.kids.music.songs.teacher.util.PrefsUtil;
import com.lorlenor.kids.music.songs.teacher.util.ProgressActivity;
import com.lorlenor.kids.music.songs.teacher.util.ScreenUtil;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashHomeActivity extends ProgressActivity {

    /**
     * The visibility of these three panels is set together by showNoConnection, hideAds and
     * LoadAdDataTask.onPostExecute.
     */
    private LinearLayout adViewLayout, adDataLayout, noConnectionLayout;
    private RecyclerView adRecyclerView;
    /**
     * Entries bound to the grid's AdAdapter; only LoadAdDataTask fills it.
     */
    private ArrayList<AdModel> displayedAds = new ArrayList<>();
    /**
     * Input list for CacheImagesTask, filled by both the online and the cached path. Online it
     * holds the same AdModel objects as displayedAds and AppConfig.feedAds, so an encoded image
     * set on one is seen through all three.
     */
    private ArrayList<AdModel> adItems = new ArrayList<>();
    private Button startButton;
    Activity activity;
    ImageView logoImage;
    TextView retryText;
    private FirebaseAnalytics analytics;
    private android.os.Handler handler;
    private Runnable hideRunnable;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, or the
        // framework throws, so this call stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_splash_home);
        activity = SplashHomeActivity.this;
        analytics = FirebaseAnalytics.getInstance(this);
        // The display size in pixels is stored in shared AppConfig fields so other screens can
        // read it without measuring again.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppConfig.screenWidth = size.x;
        AppConfig.screenHeight = size.y;
        adViewLayout = (LinearLayout) findViewById(R.id.ll_adview);
        adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        noConnectionLayout = (LinearLayout) findViewById(R.id.ll_no_connection);
        retryText = (TextView) findViewById(R.id.tv_retry_start);
        adRecyclerView = (RecyclerView) findViewById(R.id.rv_load_ads);
        adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        startButton = (Button)findViewById(R.id.start);
        logoImage = (ImageView)findViewById(R.id.iv_half_logo);

        // Three columns, so seven ads fill three rows laid out as 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        adRecyclerView.setLayoutManager(gridLayoutManager);
        Log.e("TAG", "SPLASH_AD_DATA :" + PrefsUtil.getString(activity, "splash_ad_data"));
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // This progress is dismissed by whichever step ends the chain: FetchAdDataTask on an
            // empty response, LoadAdDataTask on a bad status or no ads, or CacheImagesTask when it
            // finishes.
            showProgress(activity, getString(R.string.loading));
            new FetchAdDataTask().execute();
        } else {
            Log.e("TAG", "else :");
            showNoConnection();
            // Offline: fall back to the ad data cached from the last successful load
            if (!PrefsUtil.getString(activity, "splash_ad_data").equals("")) {
                loadCachedAds();
            }
        }

        // Retry runs the fetch again; unlike onCreate, it does not fall back to the cached feed
        // while still offline.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    showProgress(activity, getString(R.string.loading));
                    new FetchAdDataTask().execute();
                } else {
                    showNoConnection();
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If reading ad_index throws, index stays 0 and the first ad is chosen.
                int index = 0;
                Log.e("after full_ad.size()", "" + AppConfig.fullScreenAds.size());
                try{
                    index  =  PrefsUtil.getInt(getApplicationContext(), "ad_index");
                }catch (Exception e){

                }
                // Rotate through the full-screen ads, wrapping back to the first one
                if (index >= AppConfig.fullScreenAds.size()) {
                    PrefsUtil.putInt(getApplicationContext(), "ad_index", 0);
                    index = 0;
                }
                Log.e("index", "index" + index);
                // ad_index is saved one ahead of the chosen ad so the next press moves on. With
                // three full-screen ads and a stored value of 3, index wraps to 0, selectedIndex
                // becomes 0 and 1 is saved. With no full-screen ads, any index resets to 0, 1 is
                // saved and only the menu opens.
                AppConfig.selectedIndex = index;
                PrefsUtil.putInt(getApplicationContext(), "ad_index", index + 1);
                Intent intent = new Intent(activity, SplashMenuActivity.class);
                startActivity(intent);
                // The full-screen ad is started after the menu, so it appears above it. It is
                // skipped while fullScreenAds is empty, which happens before CacheImagesTask has
                // added any images.
                if (AppConfig.fullScreenAds.size() > 0) {
                    Log.e("full_ad_size", "> 0");
                    Intent fullIntent = new Intent(activity, FullScreenAdActivity.class);
                    startActivity(fullIntent);
                }
            }
        });

    }

    /**
     * Rebuilds adItems and feedAds from the feed cached by LoadAdDataTask, then reloads the
     * full-screen images. displayedAds is not filled here, so the grid stays empty.
     */
    private void loadCachedAds() {
        String adData = PrefsUtil.getString(activity, "splash_ad_data");
        // Both lists are cleared first so that repeated calls do not add duplicate entries.
        adItems.clear();
        AppConfig.feedAds.clear();
        try {
            // A missing key throws JSONException and ends the loop. Entries already added stay in
            // the lists, and no image task is started.
            JSONObject jsonObject = new JSONObject(adData.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // The app's own package is filtered out so it never lists itself; LoadAdDataTask
                // applies the same filter.
                if (!getApplicationContext().getPackageName().equals(obj.getString("package_name"))) {
                    AdModel model = new AdModel();
                    model.setAppLink(obj.getString("app_link"));
                    model.setThumbImage(obj.getString("thumb_image"));
                    model.setFullThumbImage(obj.getString("full_thumb_image"));
                    model.setPackageName(obj.getString("package_name"));
                    model.setName(obj.getString("name"));
                    adItems.add(model);
                    AppConfig.feedAds.add(model);
                }
            }

            // Images are fetched again rather than read from full_ad_img. If that fetch fails,
            // fullScreenAds may be empty or only partly filled.
            new CacheImagesTask().execute("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the full image of each ad in adItems into fullScreenAds as Base64 JPEG, and stores the
     * list under full_ad_img.
     */
    private class CacheImagesTask extends AsyncTask<String, Void, Void> {

        /**
         * bitmaps and ind are parallel: ind holds the adItems position of each bitmap at the same
         * index. If only items 0 and 2 have a full image URL, ind is [0, 2] and bitmaps has two
         * entries.
         */
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<Integer> ind = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(activity, getString(R.string.loading));
            // Runs on the UI thread before doInBackground starts refilling the shared list.
            AppConfig.fullScreenAds.clear();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                for (int i = 0; i < adItems.size(); i++) {
                    // Items whose full image URL is null or empty get no bitmap and are left out
                    // of fullScreenAds.
                    if (adItems.get(i).getFullThumbImage() != null && !adItems.get(i).getFullThumbImage().equalsIgnoreCase("")) {
                        // Glide's get() blocks until the image is ready, which is allowed here
                        // because doInBackground runs off the UI thread; into(300, 300) asks for a
                        // 300 by 300 target.
                        Bitmap myBitmap = Glide.with(activity)
                                .load(adItems.get(i).getFullThumbImage())
                                .asBitmap()
                                .into(300, 300)
                                .get();
                        bitmaps.add(myBitmap);
                        ind.add(i);
                    }
                }


                // Store each loaded image as Base64 JPEG so the full-screen ads work offline
                for (int i = 0; i < ind.size(); i++) {

                    Log.e("TAG", "offline_list :" + adItems.get(ind.get(i)));
                    AdModel item = adItems.get(ind.get(i));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG setting. Base64.DEFAULT wraps its output
                    // with line breaks, and the string is stored as it is.
                    bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();

                    String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                    // The encoded image is set on the shared AdModel object itself, so entries in
                    // feedAds and displayedAds carry it too.
                    item.setEncodedImage(encodedImage);
                    AppConfig.fullScreenAds.add(item);
                }
                // If any download or encode throws, this is not reached. full_ad_img then keeps
                // its previous value, and fullScreenAds may hold only the items processed before
                // the failure.
                String json = new com.google.gson.Gson().toJson(AppConfig.fullScreenAds);
                PrefsUtil.putString(getApplicationContext(), "full_ad_img", json);
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground returns, including when an exception was
            // caught there.
            dismissProgress();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back opens an exit dialog instead of leaving the activity; it has three buttons:
            // rate, leave and yes.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dlg_exit);
            // Width is the screen width less 50 pixels, so a 1080-pixel screen gives a 1030-pixel
            // dialog.
            dialog.getWindow().setLayout(ScreenUtil.getScreenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            // The back key can close the dialog, but a touch outside it cannot.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
            Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
            Button btnRating = (Button) dialog.findViewById(R.id.btnRating);

            btnRating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    try {
                        // The market scheme opens the store app. When no activity handles it,
                        // ActivityNotFoundException is thrown and the store's web page is opened
                        // in a browser instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(in);
                    }
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    dialog.cancel();
                    // Opens the home screen in a new, cleared task and then ends the process with
                    // System.exit(0).
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    System.exit(0);
                    finish();
                }
            });


            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While adsEnabled is false, this click does nothing and the dialog stays
                    // open.
                    if (AppConfig.adsEnabled) {
                        dialog.cancel();
                        MoreAppLauncher.openMoreApp(SplashHomeActivity.this);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while building the dialog is swallowed, so the back press then has no
            // effect.
            e.getMessage();
        }
    }

    /**
     * Used when there is no network, the fetch returns nothing, or the feed has no entries to
     * show. It turns ads off and shows the logo and the no-connection panel in place of the grid.
     */
    private void showNoConnection() {
        AppConfig.adsEnabled = false;
        logoImage.setVisibility(View.VISIBLE);
        adViewLayout.setVisibility(View.VISIBLE);
        adDataLayout.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Used when the feed's status is not "1". INVISIBLE keeps adViewLayout's space in the layout,
     * whereas GONE on the other panels removes theirs.
     */
    private void hideAds() {
        AppConfig.adsEnabled = false;
        logoImage.setVisibility(View.GONE);
        adViewLayout.setVisibility(View.INVISIBLE);
        adDataLayout.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes any pending hideRunnable so it cannot run after the activity is destroyed.
            if(handler != null){
                handler.removeCallbacks(hideRunnable);
                hideRunnable = null;
                handler = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Downloads the feed text in the background and passes a non-empty result to LoadAdDataTask.
     */
    private class FetchAdDataTask extends AsyncTask<String, Void, Void> {

        String responseBody;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // A feed.url system property replaces the default base, and the app's package name
                // is appended, so the server gets the requesting app's id.
                String url = System.getProperty("feed.url", "https://apps.example/artwork_apps/api/AdvertiseNewApplications/17/")
                        + getPackageName();
                // Spaces are percent-encoded so that URL parsing accepts them; a package segment
                // "a b" becomes "a%20b".
                url = url.replaceAll(" ", "%20");
                // If this throws, responseBody stays null and onPostExecute takes the
                // no-connection branch.
                responseBody = WebServiceClient.fetchText(new URL(url));
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e("GetAdData", "onPostExecute");
            // An empty body counts as a failure, like null. Unlike the offline path in onCreate,
            // this branch does not load the cached feed.
            if (responseBody != null && !responseBody.equals("")) {
                try {
                    AppConfig.adsEnabled = true;
                    new LoadAdDataTask(responseBody).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            } else {
                Log.e("TAG", "else==>");
                dismissProgress();
                showNoConnection();
            }
        }
    }

    /**
     * Parses the feed into displayedAds, adItems and the AppConfig lists in the background, then
     * shows the grid on the UI thread.
     */
    private class LoadAdDataTask extends AsyncTask<String, Void, Void> {

        String jsonResponse;

        public LoadAdDataTask(String responseBody) {
            this.jsonResponse = responseBody;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("LoadAdData", "onPreExecute");
            // Cleared on the UI thread before the background parse fills them again.
            displayedAds.clear();
            adItems.clear();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                JSONObject jsonObject = new JSONObject(jsonResponse);

                String status = jsonObject.getString("status");
                // Only status "1" is parsed. For any other value the shared AppConfig lists keep
                // their earlier contents and the ad panels are hidden.
                if (status.equals("1")) {
                    AppConfig.feedAds.clear();
                    AppConfig.homeCategories.clear();
                    AppConfig.appCenterCategories.clear();
                    // The raw response is cached before the data arrays are read, so it is saved
                    // for loadCachedAds even if a later key is missing.
                    PrefsUtil.putString(activity, "splash_ad_data", jsonResponse.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        if (!getApplicationContext().getPackageName().equals(obj.getString("package_name"))) {
                            AdModel model = new AdModel();
                            model.setAppLink(obj.getString("app_link"));
                            model.setThumbImage(obj.getString("thumb_image"));
                            model.setFullThumbImage(obj.getString("full_thumb_image"));
                            model.setPackageName(obj.getString("package_name"));
                            model.setName(obj.getString("name"));
                            displayedAds.add(model);
                            adItems.add(model);
                            AppConfig.feedAds.add(model);
                        }
                    }

                    // app_center and home have the same shape: each category carries a
                    // sub_category array that becomes its list of AppItem entries.
                    JSONArray secondArray = jsonObject.getJSONArray("app_center");

                    for (int i = 0; i < secondArray.length(); i++) {
                        JSONObject jsonObject1 = secondArray.getJSONObject(i);

                        AppCategory category = new AppCategory();
                        category.setId(jsonObject1.getString("id"));
                        category.setName(jsonObject1.getString("name"));
                        category.setIsActive(jsonObject1.getString("is_active"));
                        ArrayList<AppItem> arrayList = new ArrayList<>();
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("sub_category");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject obj = jsonArray1.getJSONObject(j);
                            AppItem subItem = new AppItem();

                            subItem.setId(obj.getString("id"));
                            subItem.setAppId(obj.getString("app_id"));
                            subItem.setPosition(obj.getString("position"));
                            subItem.setName(obj.getString("name"));
                            subItem.setIcon(obj.getString("icon"));
                            subItem.setStar(obj.getString("star"));
                            subItem.setInstalledRange(obj.getString("installed_range"));
                            subItem.setAppLink(obj.getString("app_link"));
                            subItem.setBannerImage(obj.getString("banner_image"));

                            arrayList.add(subItem);
                        }
                        category.setSubCategories(arrayList);
                        AppConfig.appCenterCategories.add(category);

                    }

                    JSONArray thirdArray = jsonObject.getJSONArray("home");

                    for (int i = 0; i < thirdArray.length(); i++) {
                        JSONObject jsonObject1 = thirdArray.getJSONObject(i);

                        AppCategory category = new AppCategory();
                        category.setId(jsonObject1.getString("id"));
                        category.setName(jsonObject1.getString("name"));
                        category.setIsActive(jsonObject1.getString("is_active"));
                        ArrayList<AppItem> arrayList = new ArrayList<>();
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("sub_category");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject obj = jsonArray1.getJSONObject(j);
                            AppItem subItem = new AppItem();

                            subItem.setId(obj.getString("id"));
                            subItem.setAppId(obj.getString("app_id"));
                            subItem.setPosition(obj.getString("position"));
                            subItem.setName(obj.getString("name"));
                            subItem.setIcon(obj.getString("icon"));
                            subItem.setStar(obj.getString("star"));
                            subItem.setInstalledRange(obj.getString("installed_range"));
                            subItem.setAppLink(obj.getString("app_link"));
                            subItem.setBannerImage(obj.getString("banner_image"));

                            arrayList.add(subItem);

                        }
                        category.setSubCategories(arrayList);
                        AppConfig.homeCategories.add(category);
                    }

                    // Only the first more_apps element is read. moreApps is replaced only when
                    // that array is non-empty; otherwise its earlier contents stay.
                    JSONArray fourthArray = jsonObject.getJSONArray("more_apps");
                    if (fourthArray.length() > 0) {
                        JSONObject jsonObject1 = fourthArray.getJSONObject(0);
                        ArrayList<AppItem> moreAppItems = new ArrayList<>();
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("sub_category");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject obj = jsonArray1.getJSONObject(i);
                            AppItem subItem = new AppItem();

                            subItem.setId(obj.getString("id"));
                            subItem.setAppId(obj.getString("app_id"));
                            subItem.setPosition(obj.getString("position"));
                            subItem.setName(obj.getString("name"));
                            subItem.setIcon(obj.getString("icon"));
                            subItem.setStar(obj.getString("star"));
                            subItem.setInstalledRange(obj.getString("installed_range"));
                            subItem.setAppLink(obj.getString("app_link"));
                            subItem.setBanner(obj.getString("banner"));
                            moreAppItems.add(subItem);
                        }
                        AppConfig.moreApps.clear();
                        AppConfig.moreApps.addAll(moreAppItems);
                    }
                    // The native_add image and store link go into shared AppConfig fields for
                    // other screens.
                    JSONObject obj = jsonObject.getJSONObject("native_add");
                    Log.e("TAG","arr_nativ_add-----"+obj.toString());
                    AppConfig.adImageUrl = obj.getString("image");
                    AppConfig.adClickUrl = obj.getString("playstore_link");
                    Log.e("TAG", "Image " + AppConfig.adImageUrl+" ---0--- "+AppConfig.adClickUrl);
                } else {
                    Log.e("TAG", "else ==> status 0");
                    dismissProgress();
                    // Views may only be changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideAds();
                        }
                    });
                }
            } catch (Exception e) {
                dismissProgress();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e("LoadAdData", "onPostExecute");
            try {

                // The status is parsed again here because doInBackground returns null and passes
                // nothing to this method.
                JSONObject jsonObject = new JSONObject(jsonResponse);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    // The status can be "1" while the list is empty, for example when the feed
                    // lists only this app. That case is shown as no connection.
                    if (displayedAds.size() > 0) {
                        AppConfig.adsEnabled = true;
                        Log.e("TAG", "ADD_FLAG :" + AppConfig.adsEnabled);
                        AdAdapter adAdapter = new AdAdapter(activity, displayedAds);
                        adRecyclerView.setAdapter(adAdapter);
                        logoImage.setVisibility(View.VISIBLE);
                        adViewLayout.setVisibility(View.VISIBLE);
                        adDataLayout.setVisibility(View.VISIBLE);
                        noConnectionLayout.setVisibility(View.GONE);
                        // The full images are cached only when there are grid entries; this task's
                        // onPostExecute then dismisses the progress.
                        new CacheImagesTask().execute("");
                    } else {
                        dismissProgress();
                        showNoConnection();
                    }
                }
            } catch (Exception e) {
                dismissProgress();
                e.printStackTrace();
            }
        }
    }
}
