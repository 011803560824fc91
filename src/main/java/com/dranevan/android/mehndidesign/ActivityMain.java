/*
 * Runs the app's main screen: a drawer menu, a bottom navigation bar and one fragment container,
 * frame_container, whose content most tab and menu choices replace. The home screen goes in
 * without a back stack entry, while the saved, favourite and more-apps screens are added to the
 * back stack. onCreate must run first, because it fills the public static fields that the static
 * helpers and the listeners here rely on. The camera tab starts a capture with request code 3,
 * which onActivityResult saves to storage and opens in the design view. Storage permission results
 * come back through onRequestPermissionsResult with codes 1 or 2.
 */
package com.dranevan.android.mehndidesign;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ActivityMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Public static handles to the most recently created instance and its views, used by the
     * static methods below; they are null until onCreate has run initContext, bindViews and
     * setupBottomNavigation, and a new instance overwrites them.
     */
    public static Context context;
    public static Activity activity;
    public static DrawerLayout drawerLayout;
    public static LinearLayout toolbarLayout;
    public static FragmentManager fragmentManager;
    public static TextView titleToolbar;
    public static ProgressBar menuLoader;
    public static BottomNavigationView bottomNavigation;

    /**
     * Puts the home fragment in only on a fresh start. With a saved state the fragment manager
     * restores the earlier fragments itself, and a new one would replace the restored screen.
     * Any failure is swallowed, which leaves the container empty.
     */
    private void initHomeFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            try {
                fragmentManager.beginTransaction()
                        .replace(R.id.frame_container, new HomeFragment())
                        .commit();
            } catch (Error | Exception ignored) {
            }
        }
    }

    /**
     * Needs bindViews to have run; false uses GONE, so the loader also takes no space in the
     * layout.
     */
    public static void setLoaderVisible(boolean visible) {
        menuLoader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The argument is a position in the bottom menu, not an item id; a position outside the menu's
     * items makes getItem throw.
     */
    public static void selectBottomTab(int navigationIndex) {
        bottomNavigation.getMenu().getItem(navigationIndex).setChecked(true);
    }

    /**
     * Takes the bitmap the camera returns in the "data" extra and writes it as JPEG at quality 100
     * into AppConfig.storageDir. The file name is the current time in milliseconds with ".jpg",
     * as the program's camera screen names its photos: the program lists only files with an
     * image extension.
     */
    private void saveCameraImage(Intent data) {
        // ACTION_IMAGE_CAPTURE started without an output URI returns a small bitmap in the "data"
        // extra; a null intent or null extras throws here, and onActivityResult then shows an
        // error.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        FileOutputStream fileOutputStream;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // Compresses into memory first, so the file gets one write of the finished JPEG bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // Two captures in the same millisecond get the same name, and the second write replaces
        // the first file.
        String imageName = System.currentTimeMillis() + ".jpg";
        File f = new File(AppConfig.storageDir, imageName);
        try {
            // A false result, for an existing file, is ignored: the stream below creates or
            // truncates the file either way.
            f.createNewFile();
            fileOutputStream = new FileOutputStream(f);
            try {
                fileOutputStream.write(bytes.toByteArray());
            } finally {
                fileOutputStream.close();
            }
            // The design view opens only for a file that was written.
            IntentHelper.openDesignView(context, "Camera", "file", "0", "0", "", true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            PrefsHelper.showError(context);
        } catch (IOException e) {
            e.printStackTrace();
            PrefsHelper.showError(context);
        } finally {
            // the copy that the media store writes is removed again; insertImage gives null when
            // it stores nothing
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Mehndi Design", null);
            if (path != null) {
                File target = new File(PrefsHelper.getPathFromUri(context, Uri.parse(path)));
                if (target.exists())
                    target.delete();
            }
        }
    }

    /**
     * Type 1 gives the black_trans75 bar colour and hides the toolbar; any other value gives the
     * colorPrimary_trans colour and shows the toolbar.
     */
    public static void applyBottomBarStyle(int type) {
        bottomNavigation.setBackgroundColor(context.getResources().getColor(type == 1 ? R.color.black_trans75 : R.color.colorPrimary_trans));
        toolbarLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds one to the stored count on each call; onResume calls it, so every return to this screen
     * counts, not only cold starts.
     */
    public static void countAppOpening() {
        int count = PrefsHelper.getInt(context, "countAppOpening");
        PrefsHelper.putInt(context, "countAppOpening", count + 1);
    }

    /**
     * Must run before the other init steps, because they read context, activity or
     * fragmentManager.
     */
    private void initContext() {
        activity = this;
        context = this;
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * The activity itself receives drawer item choices through onNavigationItemSelected.
     */
    private void bindViews() {
        menuLoader = findViewById(R.id.menuloader);
        toolbarLayout = findViewById(R.id.toolbarLayout2);
        titleToolbar = findViewById(R.id.tittleToolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * The welcome dialog shows only while firstAppOpening equals "true"; the flag becomes "false"
     * before the dialog appears, so it shows once even if the app closes with the dialog open.
     */
    private void checkFirstLaunch() {
        if (PrefsHelper.prefEquals(context, "firstAppOpening", "true")) {
            PrefsHelper.putString(context, "firstAppOpening", "false");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("Welcome !");
            alertDialog.setMessage("Thank you for choosing this app.\n\nPlease, allow storage permission to save design for viewing offline.\n\nTo save any design tap on save button\n\nYou can also put any design to favourite list.");
            alertDialog.setPositiveButton("GOT IT", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Runtime permission requests exist only from API 23 (M); below that nothing
                    // is asked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            PrefsHelper.requestStoragePermission(activity, context);
                        } catch (Error | Exception ignored) {
                        }
                    }
                }
            });
            alertDialog.show();
        }
        try {
            // Runs whether or not the dialog was shown: below API 23 storage is granted at
            // install, so the granted path is taken at once; from API 23 on, only when permission
            // is already held.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PrefsHelper.hasStoragePermission(context)) {
                IntentHelper.onStoragePermissionGranted();
            }
        } catch (Error | Exception e) {
        }
    }

    /**
     * Any failure in ad setup is swallowed, so the screen still opens without ads.
     */
    private void initAds() {
        try {
            MobileAds.initialize(this, getString(R.string.appID));
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Error | Exception e) {
        }
    }

    /**
     * Cancelable, so back or a touch outside closes it like Cancel; Exit finishes only this
     * activity.
     */
    private void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        alertDialog.setMessage("Do you want to exit app ?");
        alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Wires the bottom bar and checks its first item; each known item returns true, so the tapped
     * item shows as selected, and an unknown id returns false.
     */
    private void setupBottomNavigation() {
        BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        // Home is not put on the back stack, so back from it reaches the exit
                        // dialog in onBackPressed.
                        PrefsHelper.putInt(context, "selectedTab", 0);
                        fragmentManager.beginTransaction()
                                .replace(R.id.frame_container, new HomeFragment())
                                .commit();
                        return true;
                    case R.id.navigation_googleplay:
                        // No selectedTab is stored for this tab; offline, only a no-internet
                        // notice is shown.
                        if (PrefsHelper.isOnline(context)) {
                            try {
                                fragmentManager.beginTransaction()
                                        .replace(R.id.frame_container, new MoreAppsFragment())
                                        .addToBackStack(null)
                                        .commit();
                            } catch (Exception e) {
                                PrefsHelper.showError(context);
                            }
                        } else {
                            IntentHelper.showNoInternet(context);
                        }
                        return true;
                    case R.id.navigation_camere:
                        // Shows the saved designs with tab 2 under the dialog; only "Open Camera"
                        // (index 0) acts, the other two choices just close the dialog.
                        PrefsHelper.putInt(context, "selectedTab", 2);
                        fragmentManager.beginTransaction()
                                .replace(R.id.frame_container, new SavedDesignsFragment())
                                .addToBackStack(null)
                                .commit();
                        final CharSequence[] items = {"Open Camera", "Show captured design", "Cancel"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                if (item == 0) {
                                    // Without storage permission it asks with request code 2, and
                                    // that result in onRequestPermissionsResult tells the user to
                                    // tap again instead of opening the camera.
                                    if (PrefsHelper.hasStoragePermission(context)) {
                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // Request code 3 is the one onActivityResult checks to
                                        // save the photo.
                                        activity.startActivityForResult(cameraIntent, 3);
                                    } else
                                        PrefsHelper.requestStoragePermissionWithCode(activity, 2);
                                }
                            }
                        });
                        builder.show();
                        return true;
                    case R.id.navigation_save:
                        // Same screen and tab value as menuSaved.
                        PrefsHelper.putInt(context, "selectedTab", 0);
                        fragmentManager.beginTransaction()
                                .replace(R.id.frame_container, new SavedDesignsFragment())
                                .addToBackStack(null)
                                .commit();
                        return true;
                    case R.id.navigation_internet:
                        IntentHelper.openOnline(context);
                        return true;
                }
                return false;
            }
        };

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        selectBottomTab(0);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each drawer choice acts, then the drawer closes and true is returned, so every id counts
        // as handled, including ids no branch matches.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, new HomeFragment())
                    .commit();
        } else if (id == R.id.nav_hand) {
            IntentHelper.openCategory(context, 0);
        } else if (id == R.id.nav_foot) {
            IntentHelper.openCategory(context, 1);
        } else if (id == R.id.nav_save) {
            menuSaved(null);
        } else if (id == R.id.nav_fav) {
            menuFav(null);
        } else if (id == R.id.nav_cat) {
            IntentHelper.openCategory(context, 2);
        } else if (id == R.id.nav_more) {
            IntentHelper.openCategory(context, 3);
        } else if (id == R.id.nav_mdyear) {
            // The online galleries and the fashion and Google screens check connectivity first and
            // show a no-internet notice instead when offline.
            if (PrefsHelper.isOnline(context)) {
                IntentHelper.openOnlineGallery(context, "Grid", "Mehndi Design", AppConfig.baseUrl + "/getImage?datatype=filecount&type=yearbased");
            } else
                IntentHelper.showNoInternet(context);
        } else if (id == R.id.nav_morehand) {
            if (PrefsHelper.isOnline(context)) {
                IntentHelper.openOnlineGallery(context, "Slide", "handarchive", AppConfig.baseUrl + "/getImage?datatype=filecount&type=handarchive");
            } else
                IntentHelper.showNoInternet(context);
        } else if (id == R.id.nav_morefoot) {
            if (PrefsHelper.isOnline(context)) {
                IntentHelper.openOnlineGallery(context, "Slide", "footarchive", AppConfig.baseUrl + "/getImage?datatype=filecount&type=footarchive");
            } else
                IntentHelper.showNoInternet(context);
        } else if (id == R.id.nav_fashion) {
            if (PrefsHelper.isOnline(context)) {
                IntentHelper.openFashionDesigns(context, "Hair Style", "All", "All", true);
            } else
                IntentHelper.showNoInternet(context);
        } else if (id == R.id.nav_google) {
            if (PrefsHelper.isOnline(context)) {
                IntentHelper.openGoogleDesigns(context, "floral", true);
            } else
                IntentHelper.showNoInternet(context);
        } else if (id == R.id.nav_exit) {
            showExitDialog();
        } else if (id == R.id.nav_rate) {
            IntentHelper.openPlayStore(context, "rateApp", "", "");
        } else if (id == R.id.nav_share) {
            IntentHelper.shareApp(context);
        } else if (id == R.id.nav_tryapp) {
            IntentHelper.openPlayStore(context, "developerPage", "exampledeveloper", "");
        } else if (id == R.id.nav_report) {
            IntentHelper.sendFeedback(activity, context, "report");
        } else if (id == R.id.nav_appidea) {
            IntentHelper.sendFeedback(activity, context, "appidea");
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The public void name(View) methods fit android:onClick handlers in layouts; none of them
     * reads the view, so menuSaved and menuFav are also called with null from the drawer.
     */
    public void menuDrawer(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void menuExit(View view) {
        // Like the other option entries, this acts first and then closes the options dialog that
        // IntentHelper holds, if there is one.
        showExitDialog();
        if (IntentHelper.optionsDialog != null)
            IntentHelper.optionsDialog.dismiss();
    }

    public void menuFav(View view) {
        // Stores selectedTab 1 before adding SavedDesignsFragment; menuSaved and the save tab
        // store 0, and the camera tab stores 2, for the same fragment.
        PrefsHelper.putInt(context, "selectedTab", 1);
        fragmentManager.beginTransaction()
                .replace(R.id.frame_container, new SavedDesignsFragment())
                .addToBackStack(null)
                .commit();

        if (IntentHelper.optionsDialog != null)
            IntentHelper.optionsDialog.dismiss();
    }

    public void menuMore(View view) {
        IntentHelper.openOnline(context);
        if (IntentHelper.optionsDialog != null)
            IntentHelper.optionsDialog.dismiss();
    }

    public void menuOptions(View view) {
        IntentHelper.showOptions(activity, context, "");
    }

    public void menuRate(View view) {
        IntentHelper.openPlayStore(context, "rateApp", "", "");
        if (IntentHelper.optionsDialog != null)
            IntentHelper.optionsDialog.dismiss();
    }

    public void menuSaved(View view) {
        PrefsHelper.putInt(context, "selectedTab", 0);
        fragmentManager.beginTransaction()
                .replace(R.id.frame_container, new SavedDesignsFragment())
                .addToBackStack(null)
                .commit();

        if (IntentHelper.optionsDialog != null)
            IntentHelper.optionsDialog.dismiss();
    }

    public void menuShare(View view) {
        IntentHelper.shareApp(context);
        if (IntentHelper.optionsDialog != null)
            IntentHelper.optionsDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with code 3, the camera request, is handled; any failure while
        // saving that saveCameraImage does not catch itself, such as missing data, shows an error
        // instead of crashing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                try {
                    saveCameraImage(data);
                } catch (Error | Exception e) {
                    PrefsHelper.showError(context);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Back closes an open drawer first; otherwise it pops the back stack unless the stack is
        // empty or the shown fragment is HomeFragment, compared by exact class name, and those
        // cases show the exit dialog. Example: from home, the Saved tab then back pops to home;
        // from Saved, the Home tab leaves an entry on the stack, but back still shows the exit
        // dialog because home is shown. Any exception makes back do nothing.
        try {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                if (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.findFragmentById(R.id.frame_container).getClass().getName().equals(HomeFragment.class.getName())) {
                    fragmentManager.popBackStack();
                } else
                    showExitDialog();
            }
        } catch (Error | Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Order matters: initContext fills the statics the later steps use, and
        // setupBottomNavigation sets bottomNavigation before anything calls the static bottom bar
        // helpers.
        initContext();
        bindViews();
        setupBottomNavigation();
        checkFirstLaunch();
        initAds();
        initHomeFragment(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 only reports the outcome; code 2 comes from the camera dialog, so after a grant
        // the user must tap again. An empty grantResults, as when the request is interrupted,
        // counts as denied.
        String errmsg = "Saving file is not possible without storage permission";
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IntentHelper.onStoragePermissionGranted();
                } else
                    PrefsHelper.showToast(context, errmsg);
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IntentHelper.onStoragePermissionGranted();
                    PrefsHelper.showToast(context, "Please Click the button again");
                } else
                    PrefsHelper.showMessage(context, "Storage permission needed to save file");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        countAppOpening();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Same action as menuMore, but it leaves any options dialog open.
     */
    public void openFromOnline(View view) {
        IntentHelper.openOnline(context);
    }

}
