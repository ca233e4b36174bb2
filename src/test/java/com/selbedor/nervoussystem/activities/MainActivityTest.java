/*
 * Robolectric tests of MainActivity: the start screen, the drawer's five rows and what each does,
 * and the order of back-key responses. The static helpers are shared with
 * AnatoPositionFavoritedActivityTest. screen reads the list the current fragment shows, and
 * clickDrawer taps a drawer row and then drains the main looper so the queued fragment change
 * runs. startedUri reads the data of the next started intent, and back returns the latest dialog.
 */
package com.selbedor.nervoussystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toolbar;

import com.selbedor.nervoussystem.R;
import com.selbedor.nervoussystem.fragments.FavoritesFragment;
import com.selbedor.nervoussystem.fragments.HomeFragment;
import com.selbedor.nervoussystem.fragments.PrivacyPolicyFragment;
import com.selbedor.nervoussystem.utils.BackPressState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store URI built from the app's package name, as AppState.rateApp builds it.
     */
    static final String STORE_PAGE = "market://details?id=com.selbedor.nervoussystem";

    static ListView screen(MainActivity activity) {
        // Takes the container's first child as a ListView, which holds only on the Home and
        // Favourites screens.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    static void clickDrawer(MainActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.nav_view)).performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertScreen(MainActivity activity, int position, Class<?> screen, String title) {
        clickDrawer(activity, position);
        // Checks the fragment now in the container and the activity title that goes with that row.
        assertEquals(screen, activity.getFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        assertEquals(title, activity.getTitle());
    }

    static String startedUri(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    static Dialog back(MainActivity activity) {
        activity.onBackPressed();
        // Robolectric's most recent dialog, or null if no dialog has been shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsHomeWithCategoryThreeAndTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Nervous System", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Home lists the three items of category three.
        assertEquals(3, screen(activity).getCount());
        // A height above zero shows the list received space in the layout.
        assertTrue(screen(activity).getHeight() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_adview).getVisibility());
    }

    @Test
    public void drawerItemsShowTheirScreensAndStartTheirIntents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> toggle = new ArrayList<>();
        // Finds the drawer button by its content description, which ActionBarDrawerToggle sets on
        // the toolbar's navigation button.
        activity.findViewById(R.id.toolbar).findViewsWithText(toggle, "Open navigation drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        ListView drawer = activity.findViewById(R.id.nav_view);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Rows 0 to 4 are Home, Favourites, rate, feedback and Privacy policy, as the clicks below
        // show.
        assertEquals(5, drawer.getCount());

        assertScreen(activity, 1, FavoritesFragment.class, "Favourites");
        // Picking a row closes the drawer.
        assertEquals(View.GONE, drawer.getVisibility());
        assertScreen(activity, 4, PrivacyPolicyFragment.class, "Privacy policy");
        assertScreen(activity, 0, HomeFragment.class, "Nervous System");
        // Rows 2 and 3 start intents and leave the current screen in place. Rating also shows a
        // thank-you toast.
        clickDrawer(activity, 2);
        assertEquals(STORE_PAGE, startedUri(activity));
        assertEquals("Thank you for your review!", ShadowToast.getTextOfLatestToast());
        clickDrawer(activity, 3);
        assertEquals("mailto:feedback@example.com", startedUri(activity));
    }

    @Test
    public void backClosesTheDrawerThenAlternatesPromptsUntilBothAreAccepted() {
        // Reset because the counter is static and would carry over from earlier tests in the same
        // process.
        BackPressState.count = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawer = activity.findViewById(R.id.nav_view);
        drawer.setVisibility(View.VISIBLE);
        // With the drawer open, back only closes it and shows no dialog.
        assertNull(back(activity));
        assertEquals(View.GONE, drawer.getVisibility());

        // The next back shows the rating prompt. Its rate button dismisses the prompt and opens
        // the store page.
        Dialog rating = back(activity);
        rating.findViewById(R.id.bt_rate).performClick();
        assertFalse(rating.isShowing());
        assertEquals(STORE_PAGE, startedUri(activity));
        // The following back shows a prompt whose OK opens the publisher's search on the store.
        back(activity).findViewById(R.id.bt_ok).performClick();
        assertEquals("market://search?q=pub:Selbedor", startedUri(activity));
        // Then comes the exit prompt. No dismisses it and the app stays open. The next back shows
        // it again, and Yes finishes the activity.
        Dialog exit = back(activity);
        exit.findViewById(R.id.bt_no).performClick();
        assertFalse(exit.isShowing());
        back(activity).findViewById(R.id.bt_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
