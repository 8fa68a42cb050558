/*
 * Tests the tabbed home list after the feed has loaded. Tabs and pages must follow the feed's home
 * and app_center sections, and a row click must open the item's link in a new task. The top
 * buttons and the back key must reach the more-apps link, the exit dialog and the menu.
 */
package com.lorlenor.kids.music.songs.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lorlenor.kids.music.songs.teacher.activity.HomePageActivity;
import com.lorlenor.kids.music.songs.teacher.activity.SplashMenuActivity;
import com.lorlenor.kids.music.songs.teacher.custom.ExitAdDialog;
import com.lorlenor.kids.music.songs.teacher.fragment.CategoryFragment;
import com.lorlenor.kids.music.songs.teacher.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class HomeListTest extends AppTest {

    private HomePageActivity openHomeList() throws Exception {
        startScreen();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // settle(() -> true) only runs the extra looper rounds, so the pager's fragments and their
        // lists get laid out.
        settle(() -> true);
        return home;
    }

    /**
     * Finds a page by fragment type: a HomeFragment stands for "Home", and any other fragment is
     * cast to CategoryFragment and matched by categoryId. A fragment of a third type would throw
     * ClassCastException here.
     */
    private static RecyclerView page(HomePageActivity home, String section) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment ? section.equals("Home")
                    : section.equals(((CategoryFragment) fragment).categoryId)) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no page " + section);
    }

    @Test
    public void tabsListEachSectionsAppsAndOpenTheirLinks() throws Exception {
        HomePageActivity home = openHomeList();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        // Home plus the feed's two app_center categories, Music and Learning, in that order.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Learning", tabs.getTabAt(2).getText());
        assertEquals(Arrays.asList("Color Book", "Shapes Puzzle"), rowNames(page(home, "Home"), R.id.tv_app_name));

        // Selecting the tab must move the pager to the same index before that page is read.
        tabs.getTabAt(2).select();
        settle(() -> true);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView learning = page(home, "Learning");
        assertEquals(Arrays.asList("Count to Ten"), rowNames(learning, R.id.tv_app_name));
        learning.getChildAt(0).performClick();
        Intent link = nextStarted();
        assertEquals(Uri.parse(STORE + "com.example.kids.count"), link.getData());
        // The adapter starts the link through the application context, so the intent must carry
        // NEW_TASK.
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void buttonsGoToMenuAndMoreAppsAndBackKeyShowsExitDialog() throws Exception {
        HomePageActivity home = openHomeList();
        home.findViewById(R.id.ibtn_moreapps).performClick();
        // The more-apps button and the exit dialog's yes share one turn through more_apps: stories
        // first, then xylophone.
        assertEquals(Uri.parse(STORE + "com.example.kids.stories"), nextStarted().getData());

        home.onBackPressed();
        ExitAdDialog exit = (ExitAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnYes).performClick();
        assertEquals(Uri.parse(STORE + "com.example.kids.xylophone"), nextStarted().getData());

        home.findViewById(R.id.ibtn_back).performClick();
        // The back button opens the menu and finishes the home list.
        assertEquals(SplashMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
