/*
 * Requests storage permissions, plus media and notification permissions on Android 13 and later,
 * and reports the outcome through a single static PermissionCallback. checkPermission stores the
 * callback, requests whatever is missing, and calls onPermissionGranted at once if storage is
 * already granted. Otherwise the caller must pass its onRequestPermissionsResult data to
 * handlePermissionResult, which fires the stored callback and clears it. A static count of request
 * attempts lets anaylyze open PermissionActivity after more than two.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permission_Utility {

    /**
     * Incremented once per request issued by checkPermission and never reset here;
     * PermissionActivity and anaylyze read it.
     */
    public static int count = 0;
    public static String TAG = "Permission_Utility";
    public static final int MY_PERMISSIONS_REQUEST = 123;


    /**
     * Only one callback is pending at a time: a new checkPermission call replaces it, and it is
     * set to null after firing so it runs at most once.
     */
    private static PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    private static final String PREF_NAME = "PermissionPrefs";
    /**
     * Preference flag set the first time notification permission is requested, so later calls skip
     * it.
     */
    private static final String KEY_NOTIF_REQUESTED = "notification_requested_once";

    public static boolean checkPermission(final Activity context, PermissionCallback callback) {
        permissionCallback = callback;

        // API 33+ asks for READ_MEDIA_IMAGES and POST_NOTIFICATIONS; older versions ask for the
        // two external storage permissions.
        final String[] PERMISSIONS_STORAGE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS
        }
                : new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        List<String> missingPermissions = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        boolean notifRequestedBefore = prefs.getBoolean(KEY_NOTIF_REQUESTED, false);

        boolean storagePermissionsGranted = true;

        for (String permission : PERMISSIONS_STORAGE) {
            int permissionStatus = ContextCompat.checkSelfPermission(context, permission);

            if (permissionStatus == PackageManager.PERMISSION_DENIED) {
                // Request POST_NOTIFICATIONS only once
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && permission.equals(Manifest.permission.POST_NOTIFICATIONS)
                        && notifRequestedBefore) {
                    continue; // Skip re-requesting
                }

                missingPermissions.add(permission);

                // Only a missing storage or media permission marks storage as not granted. On API
                // 33 with images granted and notifications denied, the list is
                // [POST_NOTIFICATIONS] and storagePermissionsGranted stays true.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) ||
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    storagePermissionsGranted = false;
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && missingPermissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {
            // Mark as requested
            prefs.edit().putBoolean(KEY_NOTIF_REQUESTED, true).apply();
        }

        if (!missingPermissions.isEmpty()) {
            count++;
            ActivityCompat.requestPermissions(
                    context,
                    missingPermissions.toArray(new String[0]),
                    MY_PERMISSIONS_REQUEST
            );
        }

        // In that case the request is still sent, but onPermissionGranted fires now and the
        // callback is cleared, so the later handlePermissionResult finds nothing to call.
        if (storagePermissionsGranted) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted();
                permissionCallback = null;
            }
            return true;
        }

        return false;
    }


    // Call this in onRequestPermissionsResult
    public static void handlePermissionResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // An empty result (an interrupted request) counts as denied.
            if (permissions.length == 0 || grantResults.length == 0) {
                if (permissionCallback != null) {
                    permissionCallback.onPermissionDenied();
                    permissionCallback = null;
                }
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];

                // Notification results are skipped, so [READ_MEDIA_IMAGES granted,
                // POST_NOTIFICATIONS denied] still ends in onPermissionGranted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                    continue; // Ignore POST_NOTIFICATIONS in this check
                }

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionDenied();
                        permissionCallback = null;
                    }
                    return;
                }
            }

            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted();
                permissionCallback = null;
            }
        }
    }

    public static void anaylyze(Context context){
        // Opens PermissionActivity from the third counted request onward; the context is cast to
        // Activity, so callers pass an Activity.
        if (count > 2){
            Intent intent = new Intent((Activity) context, PermissionActivity.class);
            context.startActivity(intent);
        }
    }

}
