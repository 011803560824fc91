/*
 * Holds the folder the older camera screens save photos into, and a base address built from the
 * package name. The folder is read once when the class loads and read again, and created, after
 * storage permission is granted, so code that reads storageDir later sees the newer value.
 */
package com.dranevan.android.mehndidesign;

import android.content.Context;

import com.dranevan.android.mehndidesign.data.Constant;

import java.io.File;

/**
 * Settings of the older screens. storageDir is the program's camera folder, so a photo saved by
 * ActivityMain shows in the program's own camera screen and design view. It is first set from
 * ActivityMain.context (null while no ActivityMain was created) and set again with the folder
 * made by initStorage, which IntentHelper.onStoragePermissionGranted calls: the camera only starts
 * once storage is granted, so the folder exists before saveCameraImage writes into it.
 */
public class AppConfig {
    public static File storageDir = cameraDir(ActivityMain.context);
    public static final String baseUrl = Constant.BASE_URL + Constant.PACKAGE_NAME;

    /**
     * Sets storageDir again from the given context and makes sure the folder exists, since
     * saveCameraImage writes into it without creating it.
     */
    public static void initStorage(Context context) {
        storageDir = cameraDir(context);
        storageDir.mkdirs();
    }

    private static File cameraDir(Context context) {
        // Uses the lower-case category name under the app's private files, the same folder name
        // IntentHelper.openDesignView and SavedDesignsFragment read for Constant.CAMERA.
        return context == null ? null : new File(context.getFilesDir(), Constant.CAMERA.toLowerCase());
    }

}
