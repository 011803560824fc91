/*
 * Launches ImageViewActivity directly with a ToImageView JSON extra and checks moving between
 * designs, saving, favouriting, downloading and sharing. Offline sources are drawables named by
 * category and 1-based number, online sources are the archive's base URL plus a number, and file
 * sources are a folder and an index. Saves and favourites land in filesDir/saved and
 * filesDir/favourite and are read back through InternalFileProvider.getAllImages, the same way the
 * Saved screen lists them; failures show up as toasts.
 */
package com.dranevan.android.mehndidesign.screens.image_view

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.TestSupport
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.data.Messages
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.provider.InternalFileProvider
import com.google.gson.Gson
import contentserver.ContentServer
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ImageViewActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    // As the six callers start the viewer: a Gson ToImageView under "arg".
    private fun open(arg: ToImageView) = ActivityScenario.launch<ImageViewActivity>(
        Intent(context, ImageViewActivity::class.java).putExtra("arg", Gson().toJson(arg))
    )

    /**
     * The named arguments leave the URL at its default.
     */
    private fun offline(category: ImageCategoryTypeEnum, position: Int, total: Int) =
        open(ToImageView(imageSourceTypeEnum = ImageSourceTypeEnum.DRAWBLE, imageCategoryType = category,
            imagePosition = position, totalImageAvailable = total))

    /**
     * Online position p shows image p+1 of the 20-image hand archive.
     */
    private fun online(position: Int) = open(ToImageView(AllUrl.ARCHIVE_HAND_IMAGE, ImageSourceTypeEnum.ONLINE,
        ImageCategoryTypeEnum.HAND_ONLINE, position, 20))

    // What Saved Designs lists for a folder.
    private fun listed(folder: String) = InternalFileProvider.getAllImages(context, folder).map { it.name }

    @Test
    fun offlineDesignShowsAndMovesToNext() {
        offline(ImageCategoryTypeEnum.HAND_OFFLINE, 11, 195)
        // Position 11 is the 12th design, hand_12; Next moves to hand_13, and the counter reads 13
        // / 195.
        rule.onNodeWithContentDescription("hand_12").assertExists()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithContentDescription("hand_13").assertExists()
        rule.onNodeWithText("13 / 195").assertExists()
    }

    @Test
    fun footDesignMovesWithinItsTotal() {
        // Index 23 is already foot_24, the last of 24, so Next stays there and Previous goes back
        // to foot_23.
        offline(ImageCategoryTypeEnum.FOOT_OFFLINE, 23, 24)
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithContentDescription("foot_24").assertExists()
        rule.onNodeWithText("Previous").performClick()
        rule.onNodeWithContentDescription("foot_23").assertExists()
    }

    @Test
    fun saveAndFavouriteWriteFilesThatSavedDesignsListsAndViews() {
        offline(ImageCategoryTypeEnum.HAND_OFFLINE, 0, 195)
        rule.onNodeWithText("Save").performClick()
        // Saving writes hand_1.jpg in the background, so the listing is polled until the file
        // appears.
        TestSupport.waitFor { listed("saved") == listOf("hand_1.jpg") }
        rule.onNodeWithText("Favourite").performClick()
        TestSupport.waitFor { listed("favourite") == listOf("hand_1.jpg") }

        // Saved Designs opens the viewer on the file (FILE: the folder's path and the index).
        val saved = File(context.filesDir, "saved")
        open(ToImageView(saved.absolutePath, ImageSourceTypeEnum.FILE, ImageCategoryTypeEnum.SAVED_DESIGN, 0, 1))
        // A FILE source shows the file with its path as content description.
        rule.onNodeWithContentDescription(File(saved, "hand_1.jpg").path).assertExists()
    }

    @Test
    fun onlineSaveDownloadsTheDesignFromTheServer() {
        TestSupport.server()
        online(2)
        // Position 2 shows 3.jpg.
        rule.onNodeWithContentDescription(AllUrl.ARCHIVE_HAND_IMAGE + "3.jpg").assertExists()
        rule.onNodeWithText("Save").performClick()
        TestSupport.waitFor { listed("saved").size == 1 }
        // The saved bytes must equal the file the server sends from its data folder, named by the
        // content.server.data system property.
        val served = File(System.getProperty("content.server.data"),
            "${Constant.PACKAGE_NAME}/Hand Mehndi Designs/3.jpg")
        assertArrayEquals(served.readBytes(), File(context.filesDir, "saved").listFiles()!![0].readBytes())
    }

    @Test
    fun failedDownloadShowsMessageAndWritesNothing() {
        TestSupport.server()
        online(20) // 21.jpg: past the end, 404
        rule.onNodeWithText("Save").performClick()
        // A 404 gives one DOWNLOAD_FAIL toast.
        TestSupport.waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals(Messages.DOWNLOAD_FAIL, ShadowToast.getTextOfLatestToast())

        rule.onNodeWithText("Previous").performClick() // 20.jpg exists, but the server is down
        ContentServer.stop()
        try {
            rule.onNodeWithText("Favourite").performClick()
            // The second failure is a refused connection, and it shows DOWNLOAD_FAIL too.
            TestSupport.waitFor { ShadowToast.shownToastCount() == 2 }
        } finally {
            ContentServer.start()
        }
        assertEquals(Messages.DOWNLOAD_FAIL, ShadowToast.getTextOfLatestToast())
        // Neither failure left a file in saved or favourite.
        assertEquals(emptyList<String>(), listed("saved") + listed("favourite"))
    }

    @Test
    fun shareOffersTheDesignThroughTheFileProvider() {
        // Sharing hands out a content URI, so FileProvider's cached roots from an earlier test
        // must be cleared first.
        TestSupport.freshFileProvider()
        offline(ImageCategoryTypeEnum.HAND_OFFLINE, 0, 195)
        rule.onNodeWithText("Share").performClick()
        // The image is copied before the chooser starts, so the test polls until an activity has
        // been started.
        TestSupport.waitFor { shadowOf(context).peekNextStartedActivity() != null }
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority is the package name plus the provider suffix.
        assertEquals(context.packageName + Constant.ROOT_FILE_PROVIDER, uri.authority)
        // root_paths names filesDir "root": the copy in filesDir/share.
        assertEquals("/root/share/${Constant.SHARE_IMAGE_NAME}", uri.path)
        // The shared copy exists and is not empty.
        assertTrue(File(File(context.filesDir, "share"), Constant.SHARE_IMAGE_NAME).length() > 0)
    }
}
