/*
 * Calls loadMore whenever a lazy list's last item comes into view, by watching a flag derived from
 * the list's layout info.
 */
package com.dranevan.android.mehndidesign.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

@Composable
fun LazyListState.OnBottomReached(loadMore: () -> Unit) {
    // True while the list's last item is on screen; false before the first layout.
    val shouldLoadMore = remember {
        derivedStateOf {
            // With 20 items the last index is 19, so the flag turns true once item 19 is visible.
            // An empty list compares null with -1, which gives false.
            layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }
    }

    // Calls back each time the last item comes into view, not on every scroll while it stays.
    LaunchedEffect(shouldLoadMore) {
        snapshotFlow { shouldLoadMore.value }.collect { if (it) loadMore() }
    }
}
