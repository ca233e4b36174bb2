/*
 * Reads and updates the entries table: rows of one category, the bookmarked rows, and setting one
 * row's favorite flag. Calls must come in order: open creates the helper, prepare fetches the
 * writable database from it, and only then can the queries and updateFavorite run; close closes
 * the helper. Both queries go through one private method that turns each cursor row into an
 * AnatomyItem, ordered by _id.
 */
package com.selbedor.nervoussystem.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selbedor.nervoussystem.helper.DatabaseHelper;

import java.util.ArrayList;

public class FavoritesDatabase {

    private final Context context;
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public FavoritesDatabase(Context context) {
        this.context = context;
    }

    public void open() {
        // Builds a new DatabaseHelper on each call, not the shared getInstance one, so close only
        // closes the helper made here.
        helper = new DatabaseHelper(context);
    }

    // Fills the database on first use, once.
    public void prepare() {
        // Locks on the class, so instances in different threads fetch the database one at a time.
        synchronized (FavoritesDatabase.class) {
            database = helper.getWritableDatabase();
        }
    }

    public ArrayList<AnatomyItem> queryCategory(int category) {
        // category is an int, so only digits go into the selection text.
        return query("category = " + category);
    }

    public ArrayList<AnatomyItem> queryFavorites() {
        // Compares against the text '1'; any other stored value, null included, counts as not
        // bookmarked.
        return query("favorite = '1'");
    }

    public void updateFavorite(int id, String favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        // Changes at most the row whose _id matches; an unknown id changes no rows.
        database.update("entries", values, "_id = " + id, null);
    }

    public void close() {
        helper.close();
    }

    private ArrayList<AnatomyItem> query(String selection) {
        ArrayList<AnatomyItem> items = new ArrayList<>();
        Cursor cursor = database.query("entries", new String[]{"_id", "title", "image", "icon", "favorite"},
                selection, null, null, null, "_id");
        // Columns are read by index in the projection's order. No matching rows gives an empty
        // list, not null.
        while (cursor.moveToNext())
            items.add(new AnatomyItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        cursor.close();
        return items;
    }
}
