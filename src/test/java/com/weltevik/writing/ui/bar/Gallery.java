/*
 * A test-only content provider, registered under the authority "media", that serves picture files
 * like a phone's media store. add writes a small PNG into a DCIM folder under the app's cache
 * directory and puts its path at the front of a static list. query turns that list into cursor
 * rows, optionally filtered by a path fragment. The first add registers the provider, so tests
 * call add before anything queries the authority.
 */
package com.weltevik.writing.ui.bar;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The phone's pictures as the media store lists them (authority "media"), for the image picker. */
public class Gallery extends ContentProvider {

    /**
     * Newest path sits at index 0. The list is shared by every provider instance and every call to
     * add.
     */
    private static final List<String> PATHS = new ArrayList<>();

    /** Writes a small picture into the camera folder and lists it; answers its path. */
    public static String add(Context context, String name) throws IOException {
        // The provider is registered only while the list is empty, that is, before the first
        // picture; later calls reuse that registration.
        if (PATHS.isEmpty()) {
            Robolectric.buildContentProvider(Gallery.class).create("media");
        }
        File dir = new File(context.getCacheDir(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 ARGB bitmap saved as PNG gives the file real image bytes a decoder can read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Inserting at index 0 rather than appending keeps query's rows newest first without
        // sorting.
        PATHS.add(0, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Rows of the asked columns (_data, _display_name, date_added, _id), newest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Columns follow the caller's projection in its order, so the caller must pass one.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < PATHS.size(); i++) {
            String path = PATHS.get(i);
            // Only the first selection argument is used, with '%' stripped, as a substring of the
            // path; e.g. "%cat%" becomes "cat" and keeps ".../DCIM/cat.png". The selection string
            // itself is ignored.
            if (args != null && !path.contains(args[0].replace("%", ""))) continue;
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case "_data": row[c] = path; break;
                    case "_display_name": row[c] = new File(path).getName(); break;
                    // With three paths, rows get 3, 2, 1, so the newest has the largest value.
                    case "date_added": row[c] = PATHS.size() - i; break;
                    // Every other column, _id included, gets the position plus one, so ids shift
                    // whenever a newer picture is added.
                    default: row[c] = i + 1; break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
