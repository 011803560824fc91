/*
 * Checks the Camera tab's Take Photo flow end to end. The screen asks for ACTION_IMAGE_CAPTURE
 * with an output URI; shoot acts as the camera by writing the file behind that URI and delivering
 * a result, and the screen then keeps or deletes the file. FileProvider's cache is cleared first,
 * because its roots would still point at an earlier test's files folder.
 */
package com.dranevan.android.mehndidesign.screens.camera_design

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.MainActivity
import com.dranevan.android.mehndidesign.TestSupport
import com.dranevan.android.mehndidesign.TestSupport.waitFor
import com.dranevan.android.mehndidesign.data.Messages
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum.CAMERA_DESIGN
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum.FILE
import com.dranevan.android.mehndidesign.model.ToImageView
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraDesignScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aPhotoTakenIsKeptAndListedAndACancelledOneIsDropped() {
        TestSupport.freshFileProvider()
        rule.onNode(hasText("Camera") and isSelectable()).performClick()
        rule.onNodeWithText("Take Photo").performClick()
        val cancelled = shoot(Activity.RESULT_CANCELED)
        rule.waitForIdle()
        // A cancelled capture deletes the file the camera wrote, and the empty list shows the
        // no-design message.
        assertFalse(cancelled.exists())
        rule.onNodeWithText(Messages.NO_DESIGN_FOUND).assertExists()

        rule.onNodeWithText("Take Photo").performClick()
        val photo = shoot(Activity.RESULT_OK)
        // The kept photo is listed with its path as content description; a tap opens the viewer on
        // its folder, at index 0 of 1.
        rule.waitFor { rule.onAllNodesWithContentDescription(photo.path).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription(photo.path).performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(ImageViewActivity::class.java.name, intent.component!!.className)
        assertEquals(ToImageView(photo.parent!!, FILE, CAMERA_DESIGN, 0, 1),
            Gson().fromJson(intent.getStringExtra("arg"), ToImageView::class.java))
    }

    /** Plays the camera app: writes the photo into the file its URI names, then answers. */
    private fun shoot(resultCode: Int): File {
        val shadow = shadowOf(rule.activity)
        val request = shadow.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        val uri = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The URI's last path segment is taken as the name of a file in filesDir/camera, where the
        // screen looks for the photo.
        val file = File(rule.activity.filesDir, "camera/${uri.lastPathSegment}")
        // One byte is enough for the file to exist with content.
        file.writeBytes(byteArrayOf(1))
        // The result is delivered on the UI thread, where the screen's result callback runs.
        rule.runOnUiThread { shadow.receiveResult(request, resultCode, null) }
        return file
    }
}
