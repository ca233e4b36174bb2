/*
 * Shows the user's favorited anatomy entries as a swipeable image pager, with a title, back and
 * next buttons, and a bookmark toggle in the options menu. onCreate reads the favorites from
 * FavoritesDatabase once into positions. The pager adapter, the page listener and the menu
 * handlers all index that list through currentIndex. Each page image is decoded from a raw
 * resource looked up by the entry's image name, and its bitmap is recycled when the pager drops
 * the page. Toggling the bookmark writes "0" or "1" through the database and records the change in
 * the favorited array, because positions is not reloaded.
 */
package com.selbedor.nervoussystem.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selbedor.nervoussystem.R;
import com.selbedor.nervoussystem.helper.DatabaseHelper;
import com.selbedor.nervoussystem.database.AnatomyItem;
import com.selbedor.nervoussystem.database.FavoritesDatabase;
import com.selbedor.nervoussystem.utils.AppState;
import com.selbedor.nervoussystem.view.ExtendedViewPager;
import com.selbedor.nervoussystem.view.PageImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class AnatoPositionFavoritedActivity extends BaseActivity {

    private int startIndex = 0;
    /**
     * Index into positions of the page on screen. onPageSelected keeps it in step with the pager,
     * and the menu handlers read it.
     */
    private int currentIndex = 0;
    private TextView titleView;
    private int pageCount;
    private ExtendedViewPager viewPager;
    private Button nextButton, backButton;
    private ArrayList<AnatomyItem> positions;
    private FavoritesDatabase database;
    /**
     * Per-page bookmark state for this session. It starts all true and is combined with the stored
     * flag in positions, which is not refreshed after a toggle.
     */
    private boolean[] favorited;
    private MenuItem favoriteItem;
    private Menu menu;
    private DatabaseHelper dbHelper;


    /**
     * Decodes the whole raw resource into a full-size bitmap. An unknown id makes openRawResource
     * throw Resources.NotFoundException, which createPageView catches.
     */
    public static BitmapDrawable loadRawDrawable(Context context, int id) {
        InputStream is = context.getResources().openRawResource(id);
        Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
        return new BitmapDrawable(context.getResources(), bitmap);
    }


    /**
     * Reads the flag as it was loaded in onCreate. Only the string "1", in any case, counts as
     * favorited; null counts as not favorited.
     */
    private boolean isFavorited(int position) {
        String value = positions.get(position).getFavorite();
        if (value != null && value.equalsIgnoreCase("1"))
            return true;
        else
            return false;
    }


    private void bindViews() {
        titleView = findViewById(R.id.tvTitle);
        nextButton = findViewById(R.id.btNext);
        backButton = findViewById(R.id.btBack);
        viewPager = findViewById(R.id.view_pager);
    }


    /**
     * Must run before queryFavorites in onCreate. The connection stays open until onDestroy closes
     * it.
     */
    private void openDatabase() {
        database = new FavoritesDatabase(this);
        database.open();
        database.prepare();
    }


    @Override
    public int getLayoutId() {
        return R.layout.anato_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no extras, both indexes stay 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startIndex = bundle.getInt("anato_position", 0);
            currentIndex = bundle.getInt("current_pos", 0);
        }

        dbHelper = new DatabaseHelper(this);
        bindViews();
        openDatabase();
        positions = database.queryFavorites();
        pageCount = positions.size();
        // An empty favorites list ends the activity at once, so nothing below is set up, including
        // the adapter and listeners. onDestroy still closes the database.
        if (pageCount == 0) {
            finish();
            return;
        }
        // Clamps only from above: with 5 favorites and current_pos 7, the pager opens on index 4.
        if (currentIndex >= pageCount)
            currentIndex = pageCount - 1;

        favorited = new boolean[pageCount];
        for (int i = 0; i < pageCount; i++)
            favorited[i] = true;


        // Only the starting page gets its stored flag copied in. The other pages keep true until
        // toggled.
        String value = positions.get(currentIndex).getFavorite();
        if (value != null && value.equalsIgnoreCase("1"))
            favorited[currentIndex] = true;
        else
            favorited[currentIndex] = false;

        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        titleView.setText(positions.get(currentIndex).getTitle());

        // Back is hidden on the first page and next on the last. onPageSelected keeps this in step
        // as pages change.
        if (currentIndex <= 0)
            backButton.setVisibility(View.INVISIBLE);

        if (currentIndex >= pageCount - 1)
            nextButton.setVisibility(View.INVISIBLE);


        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        // The start page is selected before the listener below is attached, so onPageSelected does
        // not run for it. The initial title and button states come from the code above instead.
        viewPager.setCurrentItem(currentIndex);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                currentIndex = i;

                titleView.setText(positions.get(currentIndex).getTitle());

                if (i >= pageCount - 1)
                    nextButton.setVisibility(View.INVISIBLE);
                else
                    nextButton.setVisibility(View.VISIBLE);

                if (i > 0)
                    backButton.setVisibility(View.VISIBLE);
                else
                    backButton.setVisibility(View.INVISIBLE);

                // The menu first shows the stored flag. updateFavoriteIcon then replaces it with
                // the session state once onOptionsItemSelected has captured a menu item.
                AppState.updateFavoriteMenu(menu, isFavorited(i));
                updateFavoriteIcon();
                getSupportActionBar().setIcon(AppState.loadDrawable(getApplicationContext(), positions.get(currentIndex).getIconName()));
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() + 1 < pageCount)
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() > 0)
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so onPageSelected can refresh the bookmark item later.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        AppState.updateFavoriteMenu(menu, isFavorited(currentIndex));
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null)
            database.close();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        favoriteItem = item;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The stored flag in positions never changes here, so favorited carries the toggle.
        // Tapping twice on an entry stored as "1" writes "0" and then "1".
        if (id == R.id.ic_favorite) {

            // Toggle the bookmark state of the current page and persist it
            if (isFavorited(currentIndex) && favorited[currentIndex] == true) {
                favorited[currentIndex] = false;
                database.updateFavorite(positions.get(currentIndex).getId(), "0");
                item.setIcon(R.drawable.ic_bookmark_non);
            } else {
                favorited[currentIndex] = true;
                database.updateFavorite(positions.get(currentIndex).getId(), "1");
                item.setIcon(R.drawable.ic_bookmarked);
            }
        }
        // The bookmark item also falls through to the superclass, whose result is returned after
        // the toggle.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Does nothing until onOptionsItemSelected has captured a menu item. It uses the same two-flag
     * test as the toggle.
     */
    private void updateFavoriteIcon() {
        if (isFavorited(currentIndex) && favorited[currentIndex] == true) {
            if (favoriteItem == null)
                return;

            favoriteItem.setIcon(R.drawable.ic_bookmarked);

        } else {
            if (favoriteItem == null)
                return;

            favoriteItem.setIcon(R.drawable.ic_bookmark_non);
        }
    }


    /**
     * Pages are built on demand for each position, and the page view itself is the key object.
     * That is why isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            PageImageView imageView = (PageImageView) object;
            Drawable drawable = imageView.getDrawable();

            // Free the page bitmap as soon as the page is removed
            if (drawable instanceof BitmapDrawable) {

                // A page built from a raw resource holds the bitmap decoded just for it. Recycling
                // it here frees its pixels without waiting for garbage collection.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                if(!bitmap.isRecycled())
                    bitmap.recycle();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        public View createPageView(ViewGroup container, int position) {
            PageImageView itemView = new PageImageView(
                    container.getContext());

            try {
                // getIdentifier returns 0 when no raw resource has that name. The resulting
                // exception is caught below, and the page stays empty.
                itemView.setImageDrawable(loadRawDrawable(AnatoPositionFavoritedActivity.this,
                        getResources().getIdentifier(positions.get(position).getImageName(), "raw", getPackageName())));
            } catch (OutOfMemoryError e) {
                // When decoding runs out of memory, the page shows the placeholder instead.
                e.printStackTrace();
                itemView.setImageDrawable(getResources().getDrawable(R.drawable.placeholder));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The view is added to the container before it is returned, as the pager expects
            // instantiateItem to do.
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        }
    }
}
