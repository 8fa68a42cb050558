/*
 * Builds a home screen whose tab strip and swipeable pager hold a Home page followed by one page
 * per category in AppConfig.appCenterCategories, kept in step so tab position i shows pager page
 * i. onCreate finds the views and sets click listeners, may refresh the shared screen size, then
 * builds tabs and pager. setupTabs fills the static tabTitles list before the adapter is attached,
 * and the nested adapter reads that list whenever it creates a page. The back button opens the
 * splash menu, the system back key opens an exit dialog, and the more-apps button hands off to
 * MoreAppLauncher.
 */
package com.lorlenor.kids.music.songs.teacher.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.fragment.CategoryFragment;
import com.lorlenor.kids.music.songs.teacher.fragment.HomeFragment;
import com.lorlenor.kids.music.songs.teacher.custom.ExitAdDialog;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;
import com.lorlenor.kids.music.songs.teacher.util.MoreAppLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with one tab and one pager page for "Home", then one for each entry of
 * AppConfig.appCenterCategories, in the same order.
 */
public class HomePageActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private ImageButton backButton, moreAppsButton;
    private FirebaseAnalytics analytics;
    /**
     * Static so the nested adapter can read it. Index 0 is "Home" and index i + 1 is the name of
     * category i.
     */
    public static ArrayList<String> tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        analytics = FirebaseAnalytics.getInstance(this);

        initViews();
        setListeners();

        // Runs only while the stored width exceeds the stored height, in pixels.
        if (AppConfig.screenWidth > AppConfig.screenHeight) {
            // Stores the measured display size in AppConfig, where any other code reading those
            // shared fields will see it.
            updateScreenSize();
        }

        // Must come after initViews, since it uses tabLayout and the view lookups made there.
        setupTabs();
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        moreAppsButton = (ImageButton) findViewById(R.id.ibtn_moreapps);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
    }

    private void setupTabs() {
        // A fresh list on each call, so building the tabs again replaces the titles rather than
        // appending to earlier ones.
        tabTitles = new ArrayList<>();

        // Home takes value 0 and category i takes i + 1, matching each title's index in tabTitles.
        tabLayout.addTab(tabLayout.newTab().setText("Home").setTag(Integer.valueOf(0)));
        tabTitles.add("Home");
        // With an empty appCenterCategories, only the Home tab is added.
        for (int i = 0; i < AppConfig.appCenterCategories.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(AppConfig.appCenterCategories.get(i).getName())
                    .setTag(Integer.valueOf(i + 1)));
            tabTitles.add(AppConfig.appCenterCategories.get(i).getName());

        }
        // With fill gravity the tabs share the strip's width rather than sitting at their natural
        // size.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setSmoothScrollingEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // Swipes move the tab indicator here, and the tab listener below moves the pager on taps;
        // both directions only line up because tabs and pages are added in the same order.
        viewPager.addOnPageChangeListener(new
                TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new
                TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                }
        );
    }

    /**
     * Display.getSize writes the current size in pixels into the Point, and both fields are
     * overwritten together.
     */
    private void updateScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppConfig.screenWidth = size.x;
        AppConfig.screenHeight = size.y;
    }

    /**
     * The pages added here set getCount and getPageTitle, but the fragments actually shown come
     * from getItem; e.g. three categories give four pages to match four tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager());
        HomeFragment home = new HomeFragment();
        home.setTitle("Home");
        pagerAdapter.addFragment(home, "Home");
        for (int i = 0; i < AppConfig.appCenterCategories.size(); i++) {
            CategoryFragment categoryFragment = new CategoryFragment();
            categoryFragment.setTitle(AppConfig.appCenterCategories.get(i).getName());

            pagerAdapter.addFragment(categoryFragment,
                    AppConfig.appCenterCategories.get(i).getName());
        }

        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void onClick(View v) {

        // Compares against the two buttons stored by initViews; clicks from any other view do
        // nothing.
        if (v == backButton) {
            startActivity(new Intent(HomePageActivity.this, SplashMenuActivity.class));
            // Finishing here removes this screen, so going back from the splash menu does not
            // return to it.
            finish();
        } else if (v == moreAppsButton) {
            MoreAppLauncher.openMoreApp(HomePageActivity.this);
        }
    }

    /**
     * Static nested class, so it reaches the activity's data only through the static tabTitles
     * field.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);

        }


        // Creates a fresh fragment for the page instead of reusing the stored one
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            Log.e("position", "position" + position);

            // Position 0 is Home; any other position is a category page, e.g. position 2 uses
            // tabTitles.get(2), the name of category 1.
            if (position == 0) {
                HomeFragment myFragment = new HomeFragment();
                myFragment.setTitle(tabTitles.get(position));
                fragment = myFragment;

            } else {

                fragment = new CategoryFragment();
                Bundle args = new Bundle();
                // The "id" argument carries the category name, not a number.
                args.putString("id", tabTitles.get(position));
                ((CategoryFragment) fragment).setTitle(tabTitles
                        .get(position));

                fragment.setArguments(args);

            }

            return (fragment);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every page may have changed, so a data-set change
            // makes it rebuild all pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Counts the pages added in setupViewPager, while getItem indexes tabTitles; both hold
            // Home plus one entry per category in the same order.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the screen stays open while the dialog shows; the
        // transparent window background removes the default dialog frame.
        ExitAdDialog exitAdDialog = new ExitAdDialog(HomePageActivity.this);
        exitAdDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        exitAdDialog.show();

    }
}
