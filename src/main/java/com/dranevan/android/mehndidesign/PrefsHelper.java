/*
 * Small static helpers for the older screens. They read and write one private preferences file,
 * check and ask for the write-storage permission, and check for a network connection. They also
 * show toasts and dialogs, and turn a media store Uri into a file path. Nothing is cached: every
 * call fetches the preferences or the system service anew.
 */
package com.dranevan.android.mehndidesign;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * Stored settings, the storage permission, the connection check and the short messages of the
 * older screens.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "mehndi_design_prefs";

    private static SharedPreferences prefs(Context context) {
        // Every helper uses this one file name, so values written by putInt and putString are what
        // getInt and prefEquals read.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key never written reads as 0.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, while readers in this process see the new value
        // at once.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * A key never written reads as "true", so a flag such as "firstAppOpening" holds until it is
     * first set to "false".
     */
    public static boolean prefEquals(Context context, String key, String value) {
        return prefs(context).getString(key, "true").equals(value);
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses request code 1, which ActivityMain.onRequestPermissionsResult handles.
     */
    public static void requestStoragePermission(Activity activity, Context context) {
        // Asks only when the permission is not yet granted, so a granted one brings no system
        // prompt and no callback.
        if (!hasStoragePermission(context))
            requestStoragePermissionWithCode(activity, 1);
    }

    public static void requestStoragePermissionWithCode(Activity activity, int requestCode) {
        // The result comes to the activity's onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as offline.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showError(Context context) {
        showToast(context, "Something went wrong, please try again");
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message that stays until the user presses OK.
     */
    public static void showMessage(Context context, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", null);
        alertDialog.show();
    }

    /**
     * The file path of a media store Uri, read from its DATA column. Gives "" when the Uri cannot
     * be resolved.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = "";
        // The projection holds the DATA column alone, so index 0 below is that column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // Only the first row is read, and a row whose path is null keeps the default result.
            if (cursor.moveToFirst() && cursor.getString(0) != null)
                path = cursor.getString(0);
            // Closed whether or not a row was found, releasing the cursor before returning.
            cursor.close();
        }
        return path;
    }

}
