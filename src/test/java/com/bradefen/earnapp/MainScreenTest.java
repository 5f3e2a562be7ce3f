/*
 * Checks MainActivity's shell. Each bottom tab must show its fragment, set the tvGreeting title,
 * and colour its own text and icon with COLOR_ACTIVE while the rest get COLOR_INACTIVE. Tabs must
 * survive recreation without duplicates, the menu dialog's two items must switch tabs, and
 * addPoints must update the points pill. Fragments are read from MainActivity's fields, and settle
 * lets each fragment transaction finish before the asserts run.
 */
package com.bradefen.earnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: header title, points pill, bottom bar and the menu. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void eachTabShowsItsFragmentHighlightsItselfAndSetsTheTitle() {
        MainActivity main = launchMain();
        int[] tabs = {R.id.navHome, R.id.navOffer, R.id.navActivity, R.id.navPoints, R.id.navRefer};
        String[] titles = {"Home", "Offer", "Activity", "Points", "Refer"};
        Class<?>[] fragments = {HomeFragment.class, OfferFragment.class, ActivityFragment.class,
                PointsFragment.class, ReferFragment.class};
        // Visits Home last, so the final loop can check that the other four fragments ended up
        // hidden.
        for (int t : new int[]{1, 2, 3, 4, 0}) {
            main.findViewById(tabs[t]).performClick();
            settle();
            assertEquals(titles[t], ((TextView) main.findViewById(R.id.tvGreeting)).getText().toString());
            assertTrue(fragments[t].isInstance(main.activeFragment));
            assertTrue(main.activeFragment.isVisible());
            for (int i = 0; i < 5; i++) {
                int expected = i == t ? MainActivity.COLOR_ACTIVE : MainActivity.COLOR_INACTIVE;
                assertEquals(expected, main.navTexts[i].getCurrentTextColor());
                // The icons are TextViews too, so both rows of the bar are compared by text
                // colour.
                assertEquals(expected, main.navIcons[i].getCurrentTextColor());
            }
        }
        for (Fragment f : new Fragment[]{main.offerFragment, main.activityFragment, main.pointsFragment, main.referFragment}) {
            assertFalse(f.isVisible());
        }
    }

    @Test
    public void afterRecreationTheRestoredTabsAreReusedAndHidden() {
        // Built without launchMain because this test needs the controller in order to recreate the
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navPoints).performClick();
        settle();
        // Recreation restores the fragments already added, here Home and Points.
        controller.recreate();
        MainActivity main = controller.get();
        ViewGroup container = main.findViewById(R.id.fragmentContainer);
        for (int tab : new int[]{R.id.navOffer, R.id.navHome}) {
            main.findViewById(tab).performClick();
            settle();
            int visible = 0;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getVisibility() == View.VISIBLE) visible++;
            }
            assertEquals(1, visible);
            // Three children means Offer was added once and Home was reused rather than added
            // again. Exactly one visible child means the restored fragments are hidden.
            assertEquals(3, container.getChildCount());
        }
    }

    @Test
    public void menuItemsOpenReferAndActivity() {
        MainActivity main = launchMain();
        main.findViewById(R.id.ivMenu).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The menu has exactly two items: item 0 opens Refer and item 1 opens Activity.
        assertEquals(2, menu.getListView().getAdapter().getCount());
        assertEquals("Refer Friends", menu.getListView().getAdapter().getItem(0));
        shadowOf(menu).clickOnItem(0);
        settle();
        assertTrue(main.activeFragment instanceof ReferFragment);
        assertEquals("Refer", main.tvGreeting.getText().toString());

        main.findViewById(R.id.ivMenu).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        settle();
        assertTrue(main.activeFragment instanceof ActivityFragment);
        assertEquals("Activity", main.tvGreeting.getText().toString());
        assertEquals(MainActivity.COLOR_ACTIVE, main.navTexts[2].getCurrentTextColor());
    }

    @Test
    public void pointsPillShowsPointsAndRupees() {
        MainActivity main = launchMain();
        // Rupees are points divided by 1000 and rounded down: 2500 gives Rs2, and 1900 after
        // subtracting 600 gives Rs1.
        main.addPoints(2500);
        assertEquals("2500", main.tvPointsBalance.getText().toString());
        assertEquals("Rs2", main.tvRsBalance.getText().toString());
        main.addPoints(-600);
        assertEquals("1900", main.tvPointsBalance.getText().toString());
        assertEquals("Rs1", main.tvRsBalance.getText().toString());
    }
}
