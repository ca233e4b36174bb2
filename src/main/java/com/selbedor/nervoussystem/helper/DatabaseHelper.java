/*
 * Opens the nervous_system.db SQLite file at version 1. On first creation it builds the file by
 * running the raw nervous_system resource as SQL, one line at a time. getInstance gives one shared
 * helper made from the application context, and release closes it and drops it. Callers can still
 * construct helpers directly, as FavoritesDatabase does.
 */
package com.selbedor.nervoussystem.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selbedor.nervoussystem.R;

import java.util.Scanner;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, "nervous_system.db", null, 1);
        this.context = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    public static synchronized void release() {
        if (instance != null)
            instance.close();
        // Cleared in every case, so the next getInstance builds a fresh helper.
        instance = null;
    }

    // One SQL statement a line
    @Override
    public void onCreate(SQLiteDatabase db) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.nervous_system));
        while (scanner.hasNextLine())
            db.execSQL(scanner.nextLine());
        scanner.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
