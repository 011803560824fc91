/*
 * Robolectric tests of the saved-designs screen inside MainActivity's Compose UI, and of its view
 * model. Images are found by a content description equal to their file path, and a tap must start
 * ImageViewActivity with a ToImageView that Gson reads from the "arg" extra. The second test
 * drives the view model alone and checks that a failed count ends loading without starting
 * anything.
 */
package com.dranevan.android.mehndidesign.screens.saved_design

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.MainActivity
import com.dranevan.android.mehndidesign.TestSupport
import com.dranevan.android.mehndidesign.TestSupport.waitFor
import com.dranevan.android.mehndidesign.di.AppComponent
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum.SAVED_DESIGN
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum.FILE
import com.dranevan.android.mehndidesign.model.DrawbleImageItem
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.repository.OfflineImageRepositoryImpl
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SavedDesignScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun savedAndFavouriteFilesAreListedUnderTheirTabAndATapOpensTheViewer() {
        val files = rule.activity.filesDir
        val saved = listOf(File(files, "saved/b.jpg"), File(files, "saved/a.png"))
        val favourite = File(files, "favourite/c.jpg")
        (saved + favourite).forEach { it.parentFile!!.mkdirs(); it.writeBytes(byteArrayOf(1)) }

        rule.onNode(hasText("Saved") and isSelectable()).performClick()
        rule.waitFor { shown(saved[0]) }
        rule.onNodeWithContentDescription(favourite.path).assertDoesNotExist()
        rule.onNodeWithContentDescription(saved[0].path).performClick()
        // The trailing numbers depend on the folder's contents: 1 and 2 for b.jpg beside a.png
        // here, and 0 and 1 below for c.jpg alone.
        assertEquals(ToImageView(File(files, "saved").path, FILE, SAVED_DESIGN, 1, 2), opened())

        rule.onNodeWithText("Favourite").performClick()
        rule.waitFor { shown(favourite) && !shown(saved[1]) }
        rule.onNodeWithContentDescription(favourite.path).performClick()
        assertEquals(ToImageView(File(files, "favourite").path, FILE, SAVED_DESIGN, 0, 1), opened())
    }

    @Test
    fun anArchiveCountThatFailsClosesTheLoadingDialog() {
        TestSupport.server()
        val model = SavedDesignViewModel(OfflineImageRepositoryImpl(), OnlineImageRepository(AppComponent.apiServiceDao()))
        // With "Unknown" and "unknown" the count is expected to fail, so the model must clear
        // showLoadingDialog and start no activity.
        model.getTotalNumberOfArchiveImageAndOpenFullImageViewActivity(DrawbleImageItem(1..1, "Unknown", "unknown"), rule.activity)
        TestSupport.waitFor { !model.showLoadingDialog }
        assertNull(shadowOf(rule.activity).nextStartedActivity)
    }

    /**
     * Fetching all matching nodes gives an empty list instead of throwing, so this can serve as a
     * polling condition for waitFor.
     */
    private fun shown(file: File) =
        rule.onAllNodesWithContentDescription(file.path).fetchSemanticsNodes().isNotEmpty()

    private fun opened(): ToImageView {
        // Robolectric removes each intent as it is read, so the second call in the first test sees
        // the Favourite tap, not the Saved one.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(ImageViewActivity::class.java.name, intent.component!!.className)
        return Gson().fromJson(intent.getStringExtra("arg"), ToImageView::class.java)
    }
}
