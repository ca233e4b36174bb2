/*
 * Static helpers used by several screens. It holds the category cache that MainActivity fills and
 * HomeFragment reads. It starts the store page, more-apps and feedback-mail intents, swaps the
 * bookmark menu icon, and looks up drawables by resource name.
 */
package com.selbedor.nervoussystem.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Menu;

import com.selbedor.nervoussystem.R;
import com.selbedor.nervoussystem.database.AnatomyItem;

import java.util.ArrayList;

public class AppState {

    /**
     * Null until filled; HomeFragment checks for null before using it.
     */
    public static ArrayList<AnatomyItem> cachedItems;

    public static void rateApp(Context context) {
        // Built from this app's package name, so it opens this app's own store page.
        openUrl(context, "market://details?id=" + context.getPackageName());
    }

    public static void openMoreApps(Context context) {
        openUrl(context, context.getString(R.string.more_apps_url));
    }

    public static void sendFeedback(Context context) {
        // The address comes from a string resource, and the subject is the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }

    public static void updateFavoriteMenu(Menu menu, boolean favorited) {
        // The menu is null until the options menu exists, and then the call does nothing.
        if (menu != null)
            menu.findItem(R.id.ic_favorite).setIcon(favorited ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark_non);
    }

    public static Drawable loadDrawable(Context context, String name) {
        // An unknown name gives id 0, and getDrawable throws Resources.NotFoundException for it.
        return context.getResources().getDrawable(
                context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }

    private static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
