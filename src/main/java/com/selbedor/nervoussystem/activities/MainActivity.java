/*
 * Hosts the app's navigation drawer, swaps fragments into fragment_container, shows a banner ad,
 * and picks a prompt when back is pressed. onCreate starts a background thread that loads category
 * 3 into AppState.cachedItems, shows HomeFragment, wires the toolbar and drawer, and requests an
 * ad. Back presses are counted in BackPressState and in a private preferences file. That file also
 * records whether the rating and more-apps prompts were accepted: the dialogs write those flags,
 * and onBackPressed reads them to choose the next prompt. The ad view and the database helper
 * follow the activity's pause, resume and destroy callbacks.
 */
package com.selbedor.nervoussystem.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selbedor.nervoussystem.R;
import com.selbedor.nervoussystem.helper.DatabaseHelper;
import com.selbedor.nervoussystem.database.FavoritesDatabase;
import com.selbedor.nervoussystem.fragments.FavoritesFragment;
import com.selbedor.nervoussystem.fragments.HomeFragment;
import com.selbedor.nervoussystem.fragments.PrivacyPolicyFragment;
import com.selbedor.nervoussystem.utils.AppState;
import com.selbedor.nervoussystem.utils.BackPressState;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    String tag = MainActivity.class.getSimpleName();

    NavigationView navigationView = null;
    Toolbar toolbar = null;

    private AdView adView;
    private FrameLayout adContainer;
    private DatabaseHelper dbHelper;



    /**
     * Runs off the main thread from onCreate and opens its own FavoritesDatabase, closing it once
     * the query is done. AppState.cachedItems is assigned only at the end, so code that reads it
     * earlier sees its previous value.
     */
    public void prepareData() {

        FavoritesDatabase database = new FavoritesDatabase(this);
        database.open();
        database.prepare();
        AppState.cachedItems = database.queryCategory(3);

        database.close();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_drawer);

        // The load starts before the fragment and drawer are set up, and nothing waits for it to
        // finish.
        new Thread() {
            @Override
            public void run() {
                super.run();
                prepareData();
            }
        }.start();

        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar, and syncState matches that icon to the
        // drawer's current open state.
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawer,
                toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);

        adView = findViewById(R.id.adView_mainActivity);
        adContainer = findViewById(R.id.frame_adview);

        // The shared helper obtained here is released in onDestroy.
        dbHelper = DatabaseHelper.getInstance(this);

        loadAd();
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer absorbs the back press: the drawer closes, and no prompt is shown or
        // counted.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {

            // The count is written to preferences and read straight back, so i equals the
            // in-memory count after the increment.
            BackPressState.count += 1;
            saveInt("back_press", BackPressState.count);

            int i = loadInt("back_press");

            Boolean ratingAccepted = loadBoolean("rating_dialog");
            Boolean moreAppsAccepted = loadBoolean("moreapp_dialog");


            // Alternate between the prompts that have not been accepted yet
            if (moreAppsAccepted || ratingAccepted) {

                // If only more-apps was accepted, the rating prompt always shows. If only rating
                // was accepted, even counts ask about more apps and odd counts offer to exit, so
                // counts 4 and 5 show more apps and then exit. If both were accepted, the exit
                // prompt always shows.
                if (moreAppsAccepted && !ratingAccepted) {
                    showRatingDialog();
                } else if (!moreAppsAccepted && ratingAccepted) {
                    if ((i % 2) == 0) {
                        showMoreAppsDialog();
                    } else if ((i % 2) == 1) {
                        showExitDialog();
                    }

                } else {
                    showExitDialog();
                }


            } else {

                // If neither was accepted, a count of 1 shows the rating prompt, 2 shows the
                // more-apps prompt, and so on, alternating.
                if ((i % 2) == 0) {
                    showMoreAppsDialog();
                } else if ((i % 2) == 1) {
                    showRatingDialog();
                }
            }

        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // A transaction is begun for every item, but only the three fragment entries commit it.
        // Rate and feedback leave it uncommitted.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (id == R.id.drawer_home) {
            HomeFragment fragment = new HomeFragment();
            showFragment(transaction, fragment);
            setTitle(getResources().getString(R.string.nervous_system));

        } else if (id == R.id.drawer_position_favorite) {
            FavoritesFragment fragment = new FavoritesFragment();
            showFragment(transaction, fragment);
            setTitle(getResources().getString(R.string.favorite));

        } else if (id == R.id.drawer_rate_us) {
            AppState.rateApp(this);
            Toast.makeText(this, getResources().getString(R.string.thank_for_your_review), Toast.LENGTH_SHORT).show();


        } else if (id == R.id.drawer_feedback) {
            AppState.sendFeedback(this);


        } else if (id == R.id.drawer_priate_policy) {
            PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
            showFragment(transaction, fragment);
            setTitle(getResources().getString(R.string.privacy_policy));
        }

        // The drawer closes whatever was picked, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }


    /**
     * No back-stack entry is added, so pressing back does not return to the previous fragment.
     */
    public void showFragment(FragmentTransaction transaction, Fragment fragment) {
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }





    /**
     * Rate records rating_dialog as accepted, closes the dialog and then calls AppState.rateApp.
     * The other button finishes the activity. The dialog is not shown if the activity is already
     * finishing.
     */
    public void showRatingDialog() {

        String confirmation = getResources().getString(R.string.rating_confirmation);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialog);
        TextView tvTitle = dialog.findViewById(R.id.tvDescription);
        tvTitle.setText(confirmation);


        TextView btRate = dialog.findViewById(R.id.bt_rate);
        TextView btExit = dialog.findViewById(R.id.bt_exit);


        btRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBoolean("rating_dialog", true);
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }

                AppState.rateApp(MainActivity.this);
            }
        });

        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!isFinishing())
            dialog.show();
    }


    /**
     * Yes finishes the activity. No only closes the dialog, leaving the counter as onBackPressed
     * set it.
     */
    public void showExitDialog() {

        String confirmation = getResources().getString(R.string.exit_confirmation);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        TextView tvTitle = dialog.findViewById(R.id.tvDescription);
        tvTitle.setText(confirmation);


        TextView btYes = dialog.findViewById(R.id.bt_yes);
        TextView btNo = dialog.findViewById(R.id.bt_no);


        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });

        if (!isFinishing())
            dialog.show();
    }


    /**
     * Both bt_ok and btnInstall mark moreapp_dialog as accepted, close the dialog and call
     * AppState.openMoreApps. bt_exit finishes the activity.
     */
    public void showMoreAppsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_app_exit_dialog);


        TextView btExit = dialog.findViewById(R.id.bt_exit);
        TextView btOk = dialog.findViewById(R.id.bt_ok);
        Button btnInstall = dialog.findViewById(R.id.btnInstall);


        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBoolean("moreapp_dialog", true);
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }

                AppState.openMoreApps(MainActivity.this);
            }
        });


        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBoolean("moreapp_dialog", true);
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
                AppState.openMoreApps(MainActivity.this);
            }
        });

        if(!isFinishing())
            dialog.show();
    }




    /**
     * The ad container is revealed with a slide-in from the bottom only once an ad has actually
     * loaded.
     */
    public void loadAd() {
        if (adView == null)
            return;

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.startAnimation(AnimationUtils.makeInChildBottomAnimation(adView.getContext()));
                }

            }
        });

        if (adView == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    /**
     * All four preference helpers share one private file. commit writes synchronously, so the
     * loadInt right after saveInt in onBackPressed sees the new value.
     */
    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsAniatoExitAnato", MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * A missing key reads as 0.
     */
    public int loadInt(String key) {
        SharedPreferences _sharedPreferences = getSharedPreferences("MyPrefsAniatoExitAnato", Context.MODE_PRIVATE);
        if (_sharedPreferences != null)
            return _sharedPreferences.getInt(key, 0);

        return 0;
    }

    public void saveBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsAniatoExitAnato", MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * A prompt that was never accepted reads as false.
     */
    public Boolean loadBoolean(String key) {
        SharedPreferences _sharedPreferences = getSharedPreferences("MyPrefsAniatoExitAnato", Context.MODE_PRIVATE);
        Boolean defValue = false;
        if (_sharedPreferences != null)
            return _sharedPreferences.getBoolean(key, defValue);

        return defValue;
    }


    /**
     * The ad view is destroyed, and the DatabaseHelper singleton is released when dbHelper was set
     * in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null)
            adView.destroy();

        if (dbHelper != null)
            DatabaseHelper.release();
    }


    /**
     * Pause and resume are forwarded to the AdView so it stops and restarts with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
