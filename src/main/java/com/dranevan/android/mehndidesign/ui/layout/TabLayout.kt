/*
 * Shows a scrollable row of tabs tied to a PagerState: the highlight always follows the pager's
 * current page, so swiping pages moves it too. onCategoryChange runs only on a tap, never on a
 * swipe.
 */
package com.dranevan.android.mehndidesign.ui.layout

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
fun TabLayout(
    tabs: List<Pair<String, String>>,
    pagerState: PagerState,
    onCategoryChange: (Pair<String, String>) -> Unit
) {
    val scope = rememberCoroutineScope()
    // One tab per (title, category) pair; the pager's page is the selected tab.
    ScrollableTabRow(selectedTabIndex = pagerState.currentPage) {
        // A tab's index is its page number, so tabs must be in the same order as the pager's
        // pages.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    // Scrolling the pager is a suspend call, so it runs in this scope; the
                    // callback gets the pair at once.
                    scope.launch { pagerState.animateScrollToPage(index) }
                    onCategoryChange(tab)
                },
                text = { Text(text = tab.first) }
            )
        }
    }
}
