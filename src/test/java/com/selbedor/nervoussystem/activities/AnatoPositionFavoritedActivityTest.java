/*
 * Robolectric tests of the bookmarked-entries pager. They reach it the way a user does, through
 * MainActivity's Favourites screen. They page with the back and next buttons and toggle the
 * bookmark from the menu. Bookmark changes are written to the database, so later screens in the
 * same test see them.
 */
package com.selbedor.nervoussystem.activities;

import static com.selbedor.nervoussystem.activities.MainActivityTest.clickDrawer;
import static com.selbedor.nervoussystem.activities.MainActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbedor.nervoussystem.R;
import com.selbedor.nervoussystem.database.FavoritesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AnatoPositionFavoritedActivityTest {

    static AnatoPositionFavoritedActivity openFavorite(MainActivity main, int position) {
        // Drawer row 1 is the Favourites screen.
        clickDrawer(main, 1);
        // FavoritesFragment turns this row click into an intent that carries the position.
        screen(main).performItemClick(null, position, 0);
        // Builds the pager from the intent MainActivity recorded as started, instead of launching
        // it directly.
        return Robolectric.buildActivity(AnatoPositionFavoritedActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pagesThroughTheBookmarkedEntries() {
        // Opens row 1 of the favorites list. The test expects Spinal cord, with next hidden, so
        // that row is the last bookmark.
        AnatoPositionFavoritedActivity activity = openFavorite(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
        TextView title = activity.findViewById(R.id.tvTitle);
        View back = activity.findViewById(R.id.btBack);
        View next = activity.findViewById(R.id.btNext);
        ViewGroup pager = activity.findViewById(R.id.view_pager);
        assertEquals("Nervous System", activity.getActionBar().getTitle());
        assertEquals("Spinal cord", title.getText().toString());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());

        // Back moves to the previous bookmark and hides itself on the first page.
        back.performClick();
        assertEquals("Brain", title.getText().toString());
        // The pager holds a single page view at a time.
        assertEquals(1, pager.getChildCount());
        assertEquals(View.INVISIBLE, back.getVisibility());
        next.performClick();
        assertEquals("Spinal cord", title.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());
        // Removes the bookmark on Spinal cord. A new pager built from the same intent then reads
        // the shorter list and shows Brain.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.ic_favorite));
        activity = Robolectric.buildActivity(AnatoPositionFavoritedActivity.class, activity.getIntent()).setup().get();
        assertEquals("Brain", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Removing the last bookmark makes a new pager finish during create, with nothing left to
        // show.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.ic_favorite));
        assertTrue(Robolectric.buildActivity(AnatoPositionFavoritedActivity.class, activity.getIntent()).create().get().isFinishing());

        // The up button finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookmarkActionTogglesTheCurrentEntry() {
        // Bookmarks the entry with _id 4 before MainActivity starts, so the favorites list begins
        // with three rows.
        FavoritesDatabase database = new FavoritesDatabase(RuntimeEnvironment.getApplication());
        database.open();
        database.prepare();
        database.updateFavorite(4, "1");
        database.close();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Starts at row 0, and next moves to row 1.
        AnatoPositionFavoritedActivity activity = openFavorite(main.get(), 0);
        activity.findViewById(R.id.btNext).performClick();
        // Runs pending main-looper tasks before the menu field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the activity's private menu field by reflection to get the real bookmark item.
        MenuItem favorite = ((Menu) ReflectionHelpers.getField(activity, "menu")).findItem(R.id.ic_favorite);

        // Removes the bookmark on the current entry, the one at row 1, and the icon switches to
        // the non-bookmarked drawable.
        activity.onOptionsItemSelected(favorite);
        assertEquals(R.drawable.ic_bookmark_non, shadowOf(favorite.getIcon()).getCreatedFromResId());
        // Pausing and resuming makes FavoritesFragment reload. The removed entry drops out, and
        // Cranial nerves moves up to row 1.
        main.pause().resume();
        assertEquals("Cranial nerves", screen(main.get()).getItemAtPosition(1).toString());

        // A second toggle brings the bookmark back, and the reload shows three rows again.
        activity.onOptionsItemSelected(favorite);
        assertEquals(R.drawable.ic_bookmarked, shadowOf(favorite.getIcon()).getCreatedFromResId());
        main.pause().resume();
        assertEquals(3, screen(main.get()).getCount());
    }
}
