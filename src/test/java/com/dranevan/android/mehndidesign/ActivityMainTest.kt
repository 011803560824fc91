/*
 * Runs the splash and main activities under Robolectric and checks them end to end: the
 * first-launch welcome and opening counter, the bottom bar and drawer entries online and offline,
 * a failed request, the camera flow and the order of back presses. Small helpers wrap the shadow
 * APIs to read the dialogs shown so far, the latest dialog's message, the fragment in the frame
 * container and the ToImageView sent to the last started activity. Tests that need online data
 * first start the content server through TestSupport.server.
 */
package com.dranevan.android.mehndidesign

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.MediaStore
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.model.ToImageView
import com.google.gson.Gson
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The older version's ActivitySplash and ActivityMain. */
@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    /**
     * Runs every task queued on the main looper, so work the activity posts after a click is
     * finished before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun launch() = Robolectric.buildActivity(ActivityMain::class.java).setup()
    /**
     * Counts every dialog shown so far in the test, so assertions compare it before and after an
     * action.
     */
    private fun shown() = ShadowDialog.getShownDialogs().size
    private fun message(dialog: Dialog = ShadowDialog.getLatestDialog()) =
        dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    private fun container(a: ActivityMain) = a.supportFragmentManager.findFragmentById(R.id.frame_container)
    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each call reads a newer
     * start, and a later assertNull proves nothing else was started.
     */
    private fun arg(a: Activity) =
        Gson().fromJson(shadowOf(a).nextStartedActivity.getStringExtra("arg"), ToImageView::class.java)
    /**
     * Sets the active network to null for the rest of the test.
     */
    private fun offline() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    /**
     * Searches the view tree depth first for the first TextView whose text matches exactly.
     */
    private fun withText(view: View, text: String): View? = if (view is TextView && view.text == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    @Test
    fun splashStartsActivityMainAndFinishes() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        assertEquals(ActivityMain::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun welcomeShowsOnFirstLaunchOnlyAndOpeningsAreCounted() {
        val controller = launch()
        val a = controller.get()
        assertTrue(message().startsWith("Thank you for choosing this app."))
        // The first launch itself counts as one opening.
        assertEquals(1, PrefsHelper.getInt(a, "countAppOpening"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the welcome asks for storage permission with request code 1, and granting it
        // creates the camera folder under filesDir.
        assertEquals(1, shadowOf(a).lastRequestedPermission.requestCode)
        a.onRequestPermissionsResult(1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(File(a.filesDir, "camera").isDirectory)
        // A pause followed by a resume counts as another opening.
        controller.pause().resume()
        assertEquals(2, PrefsHelper.getInt(a, "countAppOpening"))

        // A second launch raises the count to 3 but shows no new dialog, so the total shown stays
        // at the one welcome.
        launch()
        assertEquals(1, shown())
        assertEquals(3, PrefsHelper.getInt(a, "countAppOpening"))
    }

    @Test
    fun bottomItemsOpenTheirTargetOrTheNoInternetNotice() {
        val controller = launch()
        val a = controller.get()
        // home: the offline hand groups; a tap on the second group's first design opens hand_24
        val rows = (container(a)!!.view as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals("Simple Mehndi Designs", (rows.getChildAt(2) as TextView).text)
        (rows.getChildAt(3) as ViewGroup).getChildAt(0).performClick()
        assertEquals(ToImageView("", ImageSourceTypeEnum.DRAWBLE, ImageCategoryTypeEnum.HAND_OFFLINE, 23, 195), arg(a))

        val bottom = ActivityMain.bottomNavigation
        // Choosing the entry swaps in MoreAppsFragment and starts a market intent.
        bottom.selectedItemId = R.id.navigation_googleplay
        idle()
        assertTrue(container(a) is MoreAppsFragment)
        assertEquals("market://dev?id=exampledeveloper", shadowOf(a).nextStartedActivity.dataString)

        offline()
        val before = shown()
        // Offline, the same choice shows one more dialog, the no-internet notice, and starts
        // nothing.
        bottom.selectedItemId = R.id.navigation_googleplay
        assertEquals(before + 1, shown())
        assertEquals("Please connect to the internet to view online designs.", message())
        assertNull(shadowOf(a).nextStartedActivity)
        // a recreation (rotation) keeps More apps and opens the store no second time
        controller.recreate()
        assertTrue(container(controller.get()) is MoreAppsFragment)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun drawerItemsOpenTheirTargetOrTheNoInternetNoticeAndExitAsksFirst() {
        // Starts the content server that the drawer entries fetch from.
        TestSupport.server()
        val a = launch().get()
        val menu = a.findViewById<NavigationView>(R.id.nav_view)!!.menu
        menu.performIdentifierAction(R.id.nav_morehand, 0)
        // The request finishes off the main thread, so the test polls; peekNextStartedActivity
        // leaves the intent queued for arg to take.
        TestSupport.waitFor { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(ToImageView(AllUrl.ARCHIVE_HAND_IMAGE, ImageSourceTypeEnum.ONLINE, ImageCategoryTypeEnum.HAND_ONLINE, 0, 20), arg(a))
        menu.performIdentifierAction(R.id.nav_google, 0)
        TestSupport.waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val google = AllUrl.GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_URL("floral", "Hand")
        assertEquals(ToImageView(google, ImageSourceTypeEnum.ONLINE, ImageCategoryTypeEnum.BEST_MEHNDI_COLLECTION, 0, 4), arg(a))

        offline()
        // Offline, the notice appears at once, and no activity starts even after the looper has
        // run.
        menu.performIdentifierAction(R.id.nav_mdyear, 0)
        assertEquals("Please connect to the internet to view online designs.", message())
        idle()
        assertNull(shadowOf(a).nextStartedActivity)

        menu.performIdentifierAction(R.id.nav_exit, 0)
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to exit app ?", message(exit))
        assertFalse(a.isFinishing)
        // Only the positive exit button finishes the activity; showing the dialog alone does not.
        exit.getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun aFailedCountShowsTheErrorAndOpensNothing() {
        TestSupport.server()
        val a = launch().get()
        // Stopping the server before the drawer action makes the count request fail, and the
        // finally block restarts it even if an assertion throws.
        ContentServer.stop()
        try {
            a.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_morefoot, 0)
            // The menu loader shows while the request runs and is hidden again once the failure
            // toast has appeared.
            assertEquals(View.VISIBLE, ActivityMain.menuLoader.visibility)
            TestSupport.waitFor { ShadowToast.getLatestToast() != null }
        } finally {
            ContentServer.start()
        }
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, ActivityMain.menuLoader.visibility)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun cameraPhotoIsSavedAndOpensTheDesignView() {
        // Granting storage permission in advance lets the camera entry go straight to its choice
        // list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val a = launch().get()
        ActivityMain.bottomNavigation.selectedItemId = R.id.navigation_camere
        idle()
        assertTrue(container(a) is SavedDesignsFragment)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val camera = shadowOf(a).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        assertEquals(3, camera.requestCode)

        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Returning an 8 by 8 bitmap in the data extra saves exactly one jpg in the camera folder,
        // opens the viewer at position 0 of 1 and shows no toast.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        val folder = File(a.filesDir, "camera")
        assertTrue(folder.listFiles()!!.single().name.endsWith(".jpg"))
        assertEquals(ToImageView(folder.absolutePath, ImageSourceTypeEnum.FILE, ImageCategoryTypeEnum.CAMERA_DESIGN, 0, 1), arg(a))
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun optionsAndBackPressCloseTheDrawerThenPopTheBackStackThenAskToExit() {
        val a = launch().get()
        // Each options tab opens SavedDesignsFragment and closes the options dialog; Favourite
        // goes first, so Saved lands on top of it in the back stack.
        for (tab in listOf("Favourite Designs", "Saved Designs")) {
            a.menuOptions(null)
            withText(IntentHelper.optionsDialog.window!!.decorView, tab)!!.performClick()
            idle()
            assertFalse(IntentHelper.optionsDialog.isShowing)
            assertTrue(container(a) is SavedDesignsFragment)
        }

        val drawer = ActivityMain.drawerLayout
        drawer.openDrawer(GravityCompat.START, false)
        val before = shown()
        // With the drawer open, back only closes the drawer: no dialog appears and the fragment
        // stays the same.
        a.onBackPressed()
        idle()
        assertEquals(before, shown())
        assertTrue(container(a) is SavedDesignsFragment)

        drawer.closeDrawer(GravityCompat.START, false)
        // Back then pops to the Favourite page, then to HomeFragment, and only on the home screen
        // does it ask to exit.
        a.onBackPressed()
        idle()
        assertEquals(before, shown())
        assertEquals("Favourite Designs", ActivityMain.titleToolbar.text.toString())
        a.onBackPressed()
        idle()
        assertTrue(container(a) is HomeFragment)

        a.onBackPressed()
        assertEquals("Do you want to exit app ?", message())
    }
}
