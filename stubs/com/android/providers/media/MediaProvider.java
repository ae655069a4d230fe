/*
 * Stand-in for Android's media store provider (authority "media"), which Robolectric lacks. It
 * keeps video rows in an in-memory SQLite table and answers insert, query and delete with the
 * caller's selection, arguments and order, whatever the content URI's path. Only tests and the
 * start register it, as a device provides it; the app's manifest does not.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaProvider extends ContentProvider {

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, bucket_id TEXT,"
                + " bucket_display_name TEXT, _data TEXT, duration INTEGER, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, database.insert("video", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete("video", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update("video", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // The type is the same for every URI, including single-row ones, whereas the platform
        // provider answers per URI.
        return "vnd.android.cursor.dir/video";
    }
}
