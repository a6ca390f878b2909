/*
 * A content provider backs the media store in tests. Each insert creates the target directory and
 * appends a File to a list, and the row id handed back is that file's index. openFile and query
 * turn the id in a URI back into the same file, so a caller can insert, then open the returned URI
 * to write, then query it for its path. Delete and update change nothing.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store, for the tests: a row is a file under RELATIVE_PATH (else Pictures) of external storage, named DISPLAY_NAME (else TITLE). */
public class MediaStoreProvider extends ContentProvider {
    /**
     * The list index is the row id, and rows are never removed. Inserting the same name twice
     * gives two ids for one path.
     */
    final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Without RELATIVE_PATH, the file goes under Pictures of external storage; mkdirs makes
        // the directory before the file is ever written.
        File dir = new File(Environment.getExternalStorageDirectory(), values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)
                ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        files.add(new File(dir, values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)
                ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : values.getAsString(MediaStore.MediaColumns.TITLE)));
        // The id is the new file's index: the first insert returns the given URI with /0 appended,
        // and the second with /1.
        return ContentUris.withAppendedId(uri, files.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // An id outside the list fails in List.get. The mode string, such as "w", is converted to
        // ParcelFileDescriptor flags.
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        // Only a URI ending in a row id gets a row, and that row holds just the file's path in the
        // DATA column.
        if (uri.getLastPathSegment().matches("\\d+")) { // a search of the whole table finds nothing
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri)).getPath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Returning null reports no MIME type for any row.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Both delete and update report zero rows changed, and the file list stays as it is.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
