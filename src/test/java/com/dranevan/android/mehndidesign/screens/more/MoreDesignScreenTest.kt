/*
 * Tests the More screen's fashion-design browsing against ContentServer on a phone-sized screen.
 * thumbs reports which of 1.jpg to 4.jpg of a type are on screen, and loading reports whether an
 * indeterminate progress bar is showing. The tests wait on both, so a page counts as loaded only
 * once its spinner is gone. Category and type buttons reload the grid, scrolling to the end loads
 * the next page, and a stopped server leaves the no-design message.
 */
package com.dranevan.android.mehndidesign.screens.more

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.MainActivity
import com.dranevan.android.mehndidesign.TestSupport
import com.dranevan.android.mehndidesign.TestSupport.waitFor
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.Messages
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum.FASHION_DESIGN
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum.ONLINE
import com.dranevan.android.mehndidesign.model.ToImageView
import com.google.gson.Gson
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// A phone's height: a short page leaves the end of the list in view.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MoreDesignScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Only numbers 1 to 4 are checked, enough for the categories these tests use.
     */
    private fun thumbs(type: String) = (1..4).filter {
        rule.onAllNodesWithContentDescription(AllUrl.GET_FASHION_DESIGN_THUMB_URL(type, "$it.jpg"))
            .fetchSemanticsNodes().isNotEmpty()
    }

    private fun loading() =
        rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aCategoryLoadsItsPageATapOpensItAndTheLastPageEndsPaging() {
        TestSupport.server()
        rule.onNode(hasText("More") and isSelectable()).performClick()
        // The default All category shows Mehandi 1 to 4, and no load is still running.
        rule.waitFor { thumbs("Mehandi") == listOf(1, 2, 3, 4) && !loading() }

        rule.onNodeWithText("Indian").performClick()
        // Indian narrows the grid to 1.jpg and 3.jpg, the same page the DAO test reads.
        rule.waitFor { thumbs("Mehandi") == listOf(1, 3) }
        rule.onNodeWithContentDescription(AllUrl.GET_FASHION_DESIGN_THUMB_URL("Mehandi", "3.jpg")).performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(ImageViewActivity::class.java.name, intent.component!!.className)
        // A fashion design opens as one full-size URL at index 0 of 1, not as a position in a
        // list.
        assertEquals(ToImageView("http://app.designs.example/com.newbiedesk.android.fashiondesign/Mehandi/3.jpg",
            ONLINE, FASHION_DESIGN, 0, 1), Gson().fromJson(intent.getStringExtra("arg"), ToImageView::class.java))

        // A new type starts again from its "All" category.
        rule.onAllNodesWithText("Tattoo")[0].performScrollTo().performClick()
        // Tattoo's All category holds three designs.
        rule.waitFor { thumbs("Tattoo") == listOf(1, 2, 3) }
    }

    @Test
    fun reachingTheBottomLoadsTheNextPage() {
        TestSupport.server()
        rule.onNode(hasText("More") and isSelectable()).performClick()
        rule.onAllNodesWithText("Rangoli")[0].performScrollTo().performClick()
        // Rangoli holds 16 designs: pages of 15 by name leave 9.jpg for page 2.
        val last = AllUrl.GET_FASHION_DESIGN_THUMB_URL("Rangoli", "9.jpg")
        // 8.jpg falls on page 1, so waiting for it and then finding no 9.jpg shows that only one
        // page is loaded.
        rule.waitFor { rule.onAllNodesWithContentDescription(AllUrl.GET_FASHION_DESIGN_THUMB_URL("Rangoli", "8.jpg")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, rule.onAllNodesWithContentDescription(last).fetchSemanticsNodes().size)
        // Scrolling to index 1 brings the end of the list into view, which requests page 2.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        rule.waitFor { rule.onAllNodesWithContentDescription(last).fetchSemanticsNodes().isNotEmpty() && !loading() }
    }

    @Test
    fun serverDownSaysNoDesignFound() {
        TestSupport.server()
        // Stopped before the tab opens, so the very first load fails.
        ContentServer.stop()
        try {
            rule.onNode(hasText("More") and isSelectable()).performClick()
            // The failed load ends in the no-design message instead of a crash or an endless
            // spinner.
            rule.waitFor { rule.onAllNodes(hasText(Messages.NO_DESIGN_FOUND)).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            ContentServer.start()
        }
    }
}
