/*
 * Routes the older screens' requests to the current ones. Every design view becomes a ToImageView
 * sent as JSON to ImageViewActivity, and online galleries first fetch their design count on a
 * worker thread. The remaining menu targets start MainActivity or a system intent. openDesignView
 * and openAfterCount both end in openImageView, which owns the intent's key; openAfterCount also
 * drives ActivityMain's loader and reports a failed count through PrefsHelper. Everything is
 * static, and the only state kept is the last options dialog.
 */
package com.dranevan.android.mehndidesign;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.dranevan.android.mehndidesign.data.AllUrl;
import com.dranevan.android.mehndidesign.data.Constant;
import com.dranevan.android.mehndidesign.data.UrlKey;
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum;
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum;
import com.dranevan.android.mehndidesign.model.ToImageView;
import com.dranevan.android.mehndidesign.model.TotalNumberOfImageFromBestMehndiCollectionResponse;
import com.dranevan.android.mehndidesign.model.TotalNumberOfImageResponse;
import com.dranevan.android.mehndidesign.provider.InternalFileProvider;
import com.dranevan.android.mehndidesign.repository.OfflineImageRepositoryImpl;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the screens of the older version. Each one goes to the program's own screen for the same
 * thing: ImageViewActivity (through its "arg") for a design and for a gallery of numbered designs,
 * MainActivity on its start screen for the rest, and the system's intents for rate, share and
 * feedback.
 */
public class IntentHelper {
    /**
     * The dialog from the latest showOptions call; each call replaces it, and it is null until the
     * first one.
     */
    public static AlertDialog optionsDialog;

    /**
     * category is Constant.HAND / FOOT for the offline drawables ("drawble") and Constant.CAMERA /
     * SAVED / FAVOURITE for the folder of that name in lower case ("file"). With latest true the
     * newest file (the last by name, as the files are named by time) opens and position is not
     * read; url is not used.
     */
    public static void openDesignView(Context context, String category, String sourceType, String position, String total, String url, boolean latest) {
        ToImageView toImageView;
        // Any source type other than "file" takes the drawable branch.
        if (sourceType.equals("file")) {
            String folder = category.toLowerCase();
            // The total comes from the folder's image list at the moment of the call, not from the
            // total argument, which this branch never reads.
            int count = InternalFileProvider.Companion.getAllImages(context, folder).size();
            // Only Constant.CAMERA maps to the camera kind; the saved and favourite folders both
            // use SAVED_DESIGN. With latest, five files give position 4 and an empty folder gives
            // 0; otherwise position must be a decimal integer, or Integer.parseInt throws
            // NumberFormatException.
            toImageView = new ToImageView(new File(context.getFilesDir(), folder).getAbsolutePath(),
                    ImageSourceTypeEnum.FILE,
                    category.equals(Constant.CAMERA) ? ImageCategoryTypeEnum.CAMERA_DESIGN : ImageCategoryTypeEnum.SAVED_DESIGN,
                    latest ? Math.max(count - 1, 0) : Integer.parseInt(position),
                    count);
        } else {
            // Drawables need no folder, so the path is empty. Every category except Constant.FOOT,
            // including an unknown one, maps to the hand drawables, and both position and total
            // must parse as integers.
            toImageView = new ToImageView("",
                    ImageSourceTypeEnum.DRAWBLE,
                    category.equals(Constant.FOOT) ? ImageCategoryTypeEnum.FOOT_OFFLINE : ImageCategoryTypeEnum.HAND_OFFLINE,
                    Integer.parseInt(position),
                    Integer.parseInt(total));
        }
        openImageView(context, toImageView);
    }

    /**
     * 0 hand and 1 foot open the offline designs from the first one; 2 (categories) and 3 (more)
     * open the program's main screen.
     */
    public static void openCategory(Context context, int category) {
        // A fresh repository on each call; only its counts are read.
        OfflineImageRepositoryImpl offlineImageRepository = new OfflineImageRepositoryImpl();
        if (category == 0) {
            // Position "0" is the first design, and the total tells the viewer how many drawables
            // it can page through.
            openDesignView(context, Constant.HAND, "drawble", "0", offlineImageRepository.getTotalOfflineHandImage() + "", "", false);
        } else if (category == 1) {
            openDesignView(context, Constant.FOOT, "drawble", "0", offlineImageRepository.getTotalOfflineFootImage() + "", "", false);
        } else {
            openOnline(context);
        }
    }

    /**
     * Fetches the number of designs from countUrl, then opens the archive of that type from its
     * first design. style (grid or slide) is not used: the program has one design view.
     */
    public static void openOnlineGallery(Context context, String style, String type, String countUrl) {
        String url;
        // Hand is the default, so the year-based archive also opens with the HAND_ONLINE kind.
        ImageCategoryTypeEnum categoryType = ImageCategoryTypeEnum.HAND_ONLINE;
        if (type.equals(Constant.HANDARCHIVE)) {
            url = AllUrl.ARCHIVE_HAND_IMAGE;
        } else if (type.equals(Constant.FOOTARCHIVE)) {
            url = AllUrl.ARCHIVE_FOOT_IMAGE;
            categoryType = ImageCategoryTypeEnum.FOOT_ONLINE;
        } else {
            url = AllUrl.Companion.GET_ARCHIVE_URL(Constant.YEAR_BASED_MEHNDI_DESIGN);
        }
        // false selects the plain count response, whose count field holds the total.
        openAfterCount(context, countUrl, false, url, categoryType);
    }

    /**
     * The program reaches fashion designs from its main screen, so this opens MainActivity.
     */
    public static void openFashionDesigns(Context context, String type, String category, String subcategory, boolean online) {
        openOnline(context);
    }

    /**
     * Google designs are the best mehndi collection's hand designs of the given category.
     */
    public static void openGoogleDesigns(Context context, String category, boolean online) {
        // Uri.encode escapes the category, so a name with spaces or an ampersand stays one query
        // value.
        String countUrl = Constant.BASE_URL + AllUrl.COUNT_IMAGE_FROM_BEST_MEHNDI_COLLECTION + "?cat=" + Uri.encode(category) + "&type=" + Constant.HAND;
        // true selects the best mehndi collection response, whose total field holds the count.
        openAfterCount(context, countUrl, true, AllUrl.Companion.GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_URL(category, Constant.HAND), ImageCategoryTypeEnum.BEST_MEHNDI_COLLECTION);
    }

    public static void openOnline(Context context) {
        // Starts MainActivity with no extras, so it opens on its first screen.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * "rateApp" opens this app's page, "developerPage" the page of the developer id given. Without
     * a Play Store app the web page opens instead.
     */
    public static void openPlayStore(Context context, String page, String id, String extra) {
        // Both URIs below share this path, so the market and web forms point at the same page.
        String path = page.equals("developerPage") ? "dev?id=" + id : "details?id=" + context.getPackageName();
        try {
            // The market scheme needs a store app to handle it; with none installed, startActivity
            // throws ActivityNotFoundException, which is caught below.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + path)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + path)));
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "Try this app of mehndi designs: https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser makes the user pick the sharing app every time instead of using a saved
        // default.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * kind "report" writes a problem report, "appidea" an idea for the app.
     */
    public static void sendFeedback(Activity activity, Context context, String kind) {
        String subject = (kind.equals("report") ? "Report a problem: " : "App idea: ") + context.getString(R.string.app_name);
        // A bare mailto URI with ACTION_SENDTO matches only email apps, and no recipient is filled
        // in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PrefsHelper.showToast(context, "No email app found");
        }
    }

    /**
     * The dialog's buttons call ActivityMain's menu handlers through android:onClick, so its view
     * is inflated from the activity.
     */
    public static void showOptions(Activity activity, Context context, String from) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflating with a null root drops the layout root's own layout parameters; the dialog
        // sizes the view itself.
        builder.setView(LayoutInflater.from(activity).inflate(R.layout.dialog_options, null));
        // Stored before showing, so the dialog can still be reached after showOptions returns.
        optionsDialog = builder.create();
        optionsDialog.show();
    }

    public static void showNoInternet(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("No Internet");
        alertDialog.setMessage("Please connect to the internet to view online designs.");
        // A null listener means OK only closes the dialog.
        alertDialog.setPositiveButton("OK", null);
        alertDialog.show();
    }

    public static void onStoragePermissionGranted() {
        AppConfig.initStorage(ActivityMain.context);
    }

    private static void openImageView(Context context, ToImageView toImageView) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        // The object travels as a JSON string under UrlKey.ARG, the key ImageViewActivity reads
        // back with Gson.
        intent.putExtra(UrlKey.ARG, new Gson().toJson(toImageView));
        context.startActivity(intent);
    }

    /**
     * Reads the count off the main thread with the toolbar loader shown, then opens the online
     * designs at url from the first one. A failed or empty count shows the error instead.
     */
    private static void openAfterCount(final Context context, final String countUrl, final boolean bestMehndiCollection, final String url, final ImageCategoryTypeEnum categoryType) {
        // Shown on the calling thread before the worker starts, and hidden only in the main-thread
        // callback below, on success and failure alike.
        ActivityMain.setLoaderVisible(true);
        // Android does not allow network reads on the main thread, so the count is fetched on a
        // new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the request throws or the server's success flag is not 1, and a
                // count of 0 leads to the error toast.
                int count = 0;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(countUrl).openConnection();
                    Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                    // The two count endpoints return different JSON shapes, so the flag picks
                    // which response class Gson fills.
                    if (bestMehndiCollection) {
                        TotalNumberOfImageFromBestMehndiCollectionResponse response = new Gson().fromJson(reader, TotalNumberOfImageFromBestMehndiCollectionResponse.class);
                        if (response.getSuccess() == 1)
                            count = response.getTotal();
                    } else {
                        TotalNumberOfImageResponse response = new Gson().fromJson(reader, TotalNumberOfImageResponse.class);
                        if (response.getSuccess() == 1)
                            count = response.getCount();
                    }
                    reader.close();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy is needed because count is reassigned, and the anonymous Runnable
                // can only capture final locals.
                final int total = count;
                // Views and toasts must be touched on the main thread, so the result is posted to
                // the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ActivityMain.setLoaderVisible(false);
                        // Online designs always open at position 0 with the fetched total; a count
                        // of 120 lets the viewer page through positions 0 to 119.
                        if (total > 0)
                            openImageView(context, new ToImageView(url, ImageSourceTypeEnum.ONLINE, categoryType, 0, total));
                        else
                            PrefsHelper.showError(context);
                    }
                });
            }
        }).start();
    }

}
