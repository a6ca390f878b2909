package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers for the AI requests: a request picture is written to Pictures/AIImageForDemo and
 * the folder is emptied once the answer is in.
 */
public class CartoonAvatarActivity extends AppCompatActivity {

    /**
     * Saves the bitmap as name_yyyyMMdd_HHmmss.png under Pictures/AIImageForDemo and returns its
     * file path, or "" when the insert or the path lookup fails.
     */
    public static String saveImageToGallery(ContentResolver contentResolver, String name, Bitmap bitmap) {
        String fileName = name + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo");
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        Uri uri = contentResolver.insert(collection, values);
        if (uri == null) return "";
        try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
            if (outputStream == null) return "";
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try (Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return "";
    }

    /** Deletes the files directly inside Pictures/AIImageForDemo. */
    public static void deleteUri() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "AIImageForDemo");
        String[] children = dir.list();
        for (int i = 0; i < (children != null ? children.length : 0); i++) {
            new File(dir, children[i]).delete();
        }
    }
}
