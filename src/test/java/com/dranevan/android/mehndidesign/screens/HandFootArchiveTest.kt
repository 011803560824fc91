/*
 * Drives MainActivity's Hand, Foot and Archive screens through Compose semantics while
 * ContentServer runs, checking the ToImageView each tap sends to ImageViewActivity and how the
 * archive list pages. The helpers find the one vertically scrollable lazy list, look for nodes by
 * text or by content-description substring, and decode the started intent's JSON extra. toBottom
 * scrolls to the list's footer, whose key is a PaginationState value, and that brings on the next
 * page load; the tests then poll until the expected thumbnail appears. Server-down behaviour is
 * judged from Robolectric's log lines under the API tag.
 */
package com.dranevan.android.mehndidesign.screens

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.MainActivity
import com.dranevan.android.mehndidesign.TestSupport
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum.*
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum.*
import com.dranevan.android.mehndidesign.enum_.PaginationState
import com.dranevan.android.mehndidesign.model.ToImageView
import com.google.gson.Gson
import contentserver.ContentServer
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Hand, Foot and Archive designs through MainActivity, with the content-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HandFootArchiveTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Touching TestSupport starts the server while the test class is being built, before the rule
     * launches the activity.
     */
    init { TestSupport.server() }

    /**
     * A getter, so the node is looked up again on each use; the list is the node that both scrolls
     * to an index and has a vertical scroll range.
     */
    private val list get() = rule.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))

    private fun waitFor(done: () -> Boolean) = with(TestSupport) { rule.waitFor(done) }

    /**
     * Thumbnails carry their image URL as content description, and they are matched by substring.
     */
    private fun shows(description: String) = has(description, description = true)

    private fun has(text: String, description: Boolean = false) =
        rule.onAllNodes(if (description) hasContentDescription(text, substring = true) else hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** The viewer's "arg" of the activity the app started. */
    private fun started(): ToImageView {
        val shadow = shadowOf(rule.activity)
        // The click may start the viewer asynchronously, so the intent is peeked at until present
        // and only then consumed with nextStartedActivity.
        TestSupport.waitFor { shadow.peekNextStartedActivity() != null }
        val intent = shadow.nextStartedActivity
        assertEquals(ImageViewActivity::class.java.name, intent.component!!.className)
        return Gson().fromJson(intent.getStringExtra("arg"), ToImageView::class.java)
    }

    /** Scrolls the list to its top, then down to its last row (the footer, keyed by the pagination state). */
    private fun toBottom() {
        list.performScrollToIndex(0)
        rule.waitForIdle()
        // The footer's key is whichever PaginationState is current, so each entry is tried until
        // one scroll succeeds; first throws if none does.
        PaginationState.entries.first { runCatching { list.performScrollToKey(it) }.isSuccess }
        rule.waitForIdle()
    }

    /**
     * The bottom navigation bar is the ancestor marked as a selectable group, which separates its
     * tabs from the archive's tabs of the same name.
     */
    private val inBottomBar = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.SelectableGroup))

    private fun bottomTab(title: String) = rule.onNode(hasText(title) and inBottomBar).performClick()

    /** The archive's Hand / Foot tab (the bottom bar has tabs of the same names). */
    private fun typeTab(title: String) = rule.onNode(hasText(title) and !inBottomBar)

    @Test
    fun handScreenOpensDesignsAndPagesTheArchiveToBackToTop() {
        // Offline designs are described by drawable name; smhand_30 opens at index 29 of 195 with
        // an empty URL.
        list.performScrollToNode(hasContentDescription("smhand_30"))
        rule.onNodeWithContentDescription("smhand_30").performClick()
        assertEquals(ToImageView("", DRAWBLE, HAND_OFFLINE, 29, 195), started())
        list.performScrollToIndex(0)
        rule.onAllNodesWithText("Latest Mehndi Designs").onFirst().performClick()
        // An archive heading opens that archive's first design, index 0, with the total of 3 taken
        // from the server's count.
        assertEquals(ToImageView(AllUrl.GET_ARCHIVE_URL("Latest Mehndi Designs"), ONLINE, HAND_ONLINE, 0, 3), started())

        // Each trip to the footer makes the list longer: after the first, 'Simple Mehndi Designs'
        // is there but 'Upper Hand Designs' is not yet.
        toBottom()
        assertTrue(has("Simple Mehndi Designs") && !has("Upper Hand Designs"))
        toBottom()
        toBottom()
        assertTrue(has("Bridal Mehndi Designs"))
        val thumb = AllUrl.ARCHIVE_HAND_IMAGE_THUMB
        // With 20 hand archive images in pages of 15, the first page ends at 15.jpg, and 16.jpg
        // waits for the next footer visit.
        waitFor { shows(thumb + "15.jpg") }
        assertFalse(shows(thumb + "16.jpg"))
        toBottom()
        waitFor { shows(thumb + "20.jpg") }
        toBottom()
        // After the short last page, the footer shows 'Back to Top' instead of loading more.
        waitFor { rule.onAllNodesWithText("Back to Top").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription(thumb + "18.jpg").performScrollTo().performClick()
        // 18.jpg is index 17 of the 20 images; the viewer gets the archive's base URL, not the
        // file's.
        assertEquals(ToImageView(AllUrl.ARCHIVE_HAND_IMAGE, ONLINE, HAND_ONLINE, 17, 20), started())
        rule.onNodeWithText("Back to Top").performScrollTo().performClick()
        // Back to Top returns the list to its first rows, where the archive headings sit.
        rule.onAllNodesWithText("Latest Mehndi Designs").onFirst().assertIsDisplayed()
    }

    @Test
    fun footScreenOpensDesignsAndPagesTheArchive() {
        bottomTab("Foot")
        rule.onNodeWithContentDescription("smfoot_2").performClick()
        // smfoot_2 is index 1 of the 24 offline foot designs.
        assertEquals(ToImageView("", DRAWBLE, FOOT_OFFLINE, 1, 24), started())
        rule.onNodeWithText("Foot Designs").performClick()
        // The foot archive holds 4 images, so a single page covers them all.
        assertEquals(ToImageView(AllUrl.ARCHIVE_FOOT_IMAGE, ONLINE, FOOT_ONLINE, 0, 4), started())

        toBottom()
        toBottom()
        val thumb = AllUrl.ARCHIVE_FOOT_IMAGE_THUMB
        waitFor { shows(thumb + "4.jpg") }
        toBottom()
        // Once no indeterminate progress bar is left, the load is done and no further page is
        // pending.
        waitFor { rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithContentDescription(thumb + "3.jpg").performScrollTo().performClick()
        // 3.jpg is index 2 of the 4 foot archive images.
        assertEquals(ToImageView(AllUrl.ARCHIVE_FOOT_IMAGE, ONLINE, FOOT_ONLINE, 2, 4), started())
    }

    @Test
    fun archiveReloadsCountAndPagesOnCategoryAndTypeChange() {
        bottomTab("Archive")
        val thumb = { category: String, type: String, n: Int -> AllUrl.GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_THUMB_URL(category, type) + "$n.jpg" }
        // Floral hand has 4 images and floral foot only 3; after the switch the hand thumbnails
        // are gone, so the list is replaced, not appended to.
        waitFor { shows(thumb("floral", "Hand", 4)) }
        typeTab("Foot").performClick()
        waitFor { shows(thumb("floral", "Foot", 3)) }
        assertFalse(shows(thumb("floral", "Foot", 4)) || shows(thumb("floral", "Hand", 1)))
        typeTab("Hand").performClick()
        rule.onNodeWithText("Indian Design").performClick()
        // Indian hand has 3 images, and no floral foot thumbnail is left after the category
        // change.
        waitFor { shows(thumb("indian", "Hand", 3)) }
        assertFalse(shows(thumb("indian", "Hand", 4)) || shows(thumb("floral", "Foot", 1)))
        rule.onNodeWithContentDescription(thumb("indian", "Hand", 2)).performClick()
        val url = AllUrl.GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_URL("indian", "Hand")
        // The viewer gets the category's base URL, at index 1 of 3.
        assertEquals(ToImageView(url, ONLINE, BEST_MEHNDI_COLLECTION, 1, 3), started())
    }

    @Test
    fun serverDownLeavesNoArchivePageAndNoCrash() {
        bottomTab("Archive")
        waitFor { shows(AllUrl.GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_THUMB_URL("floral", "Hand") + "1.jpg") }
        ContentServer.stop()
        try {
            // Skips API log messages until the first one ending with the request text, then looks
            // from that point on for a message starting with 'response:'.
            val answered = { request: String -> ShadowLog.getLogsForTag("API").map { it.msg }.dropWhile { !it.endsWith(request) }.any { it.startsWith("response:") } }
            typeTab("Foot").performClick()
            waitFor { answered("(floral, Foot)") }
            rule.waitForIdle()
            // Once the failed reload has been handled, no node's description contains
            // '200_thumbnail'.
            assertFalse(has("200_thumbnail", description = true))
            bottomTab("Hand")
            rule.onNodeWithText("Latest Mehndi Designs").performClick()
            waitFor { answered("(latest)") }
            rule.waitForIdle()
            // With the count failing, a heading tap starts no viewer and leaves no dialog open.
            assertNull(shadowOf(rule.activity).nextStartedActivity)
            rule.onNode(isDialog()).assertDoesNotExist()
            bottomTab("Foot")
            rule.onNodeWithText("Foot Designs").performClick()
            waitFor { answered("(footarchive)") }
            rule.waitForIdle()
            assertNull(shadowOf(rule.activity).nextStartedActivity)
            rule.onNode(isDialog()).assertDoesNotExist()
        } finally {
            ContentServer.start()
        }
    }
}
