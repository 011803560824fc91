/*
 * Checks MainActivity's frame: the top-bar title, the navigation drawer, the bottom tabs, and the
 * settings and reward dialogs. Nodes are found by semantic structure, not by id. Top-bar buttons
 * are clickable nodes with neither text nor description that sit beside a non-clickable text.
 * Drawer items are clickable nodes under a node with a pane title. Bottom tabs are the nodes that
 * have Camera or Archive as a sibling.
 */
package com.dranevan.android.mehndidesign.screens

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dranevan.android.mehndidesign.MainActivity
import com.dranevan.android.mehndidesign.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    init {
        // Starts ContentServer before the rule launches MainActivity, so screens that load at
        // start get answers.
        TestSupport.server()
    }

    // The top bar's icon buttons (menu, settings) have no text or description; its title sits beside them.
    private val bare = hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and
        !SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)
    private val label = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and !hasClickAction()
    /**
     * The menu button comes first and the settings button last among the matched nodes.
     */
    private fun topBarButtons() = rule.onAllNodes(bare and hasAnySibling(label))
    private fun title() = rule.onNode(label and hasAnySibling(bare))
    private val drawerItems = hasClickAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))
    private fun drawerItem(text: String) = rule.onNode(drawerItems and hasText(text))
    // A bottom tab sits beside the Camera or Archive tab (the Saved and Archive screens have tabs of their own).
    private fun tab(text: String) = rule.onNode(hasText(text) and hasAnySibling(hasText("Camera") or hasText("Archive")))

    @Test
    fun menuOpensDrawerListingScreensInSlOrderAndAnItemNavigates() {
        title().assertTextEquals("Mehndi Design")
        topBarButtons().onFirst().performClick()
        drawerItem("Hand Design").assertIsDisplayed()
        // Reads each item's text in semantics order, which follows the order in which the drawer
        // lists them.
        val titles = rule.onAllNodes(drawerItems).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(listOf("Hand Design", "Foot Design", "Saved Design", "Own Design", "Archive Design", "More Design"), titles)

        drawerItem("Own Design").performClick()
        rule.waitForIdle()
        // Choosing an item closes the drawer, yet the item stays marked as selected for the
        // current route.
        drawerItem("Own Design").assertIsNotDisplayed().assertIsSelected()
        title().assertTextEquals("Own Design")
        // Own Design is the Camera tab's screen, so that tab becomes selected.
        tab("Camera").assertIsSelected()
    }

    @Test
    fun eachBottomTabNavigatesAndTheTitleFollowsTheRoute() {
        // Each pair is a tab and the title its screen shows; only Saved and Camera change the
        // title.
        listOf(
            "Foot" to "Mehndi Design", "Hand" to "Mehndi Design", "Archive" to "Mehndi Design",
            "Saved" to "Saved Design", "Camera" to "Own Design", "More" to "Mehndi Design"
        ).forEach { (name, expected) ->
            tab(name).performClick()
            tab(name).assertIsSelected()
            title().assertTextEquals(expected)
        }
        // The back stack holds only the start screen below the chosen one.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // Back from More lands on Hand, not on Camera, the tab chosen before it.
        tab("Hand").assertIsSelected()
        title().assertTextEquals("Mehndi Design")
    }

    @Test
    fun settingsButtonsCloseTheDialog() {
        // The dialog is reopened on each pass, so each of the two buttons is shown to close it.
        listOf("OK", "CANCEL").forEach { button ->
            topBarButtons().onLast().performClick()
            rule.onNodeWithText("Settings").assertIsDisplayed()
            rule.onNodeWithText(button).performClick()
            rule.onNodeWithText("Settings").assertDoesNotExist()
        }
    }

    @Test
    fun earnPointsOpensTheRewardVideoDialogAndEachButtonClosesIt() {
        // Earn Points replaces the settings dialog with the reward prompt, and each of its two
        // buttons closes it.
        listOf("CANCEL", "VIEW REWARD VIDEO").forEach { button ->
            topBarButtons().onLast().performClick()
            rule.onNodeWithText("Earn Points").performClick()
            rule.onNodeWithText("Settings").assertDoesNotExist()
            rule.onNodeWithText("View Reward Video", substring = true).assertIsDisplayed()
            rule.onNodeWithText(button).performClick()
            rule.onNodeWithText("Earn Points").assertDoesNotExist()
        }
        // The ads stand-in has no ad: nothing is shown or started, no dialog is left open.
        assertNull(shadowOf(rule.activity).nextStartedActivity)
        // The title is unchanged, so the activity is still on its start screen.
        title().assertTextEquals("Mehndi Design")
    }
}
