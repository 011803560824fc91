/*
 * Lays items out in a fixed number of equal-width columns, each a plain top-aligned Column, and
 * calls content for each item with its column and its index in the list.
 */
package com.dranevan.android.mehndidesign

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun <T> StaggeredVerticalLayout(
    items: List<T>,
    numColumns: Int,
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
    content: @Composable (item: T, column: Int, index: Int) -> Unit
) {
    // Not lazy, because it sits inside a LazyColumn item. Items go round-robin into the columns,
    // so item i lands in column i % numColumns and the columns share the width equally.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        for (column in 0 until numColumns) {
            Column(modifier = Modifier.weight(1f)) {
                // With five items and two columns, column 0 gets indexes 0, 2 and 4 and column 1
                // gets 1 and 3; a column past the last item stays empty.
                for (index in column until items.size step numColumns) {
                    Box(modifier = itemModifier) {
                        content(items[index], column, index)
                    }
                }
            }
        }
    }
}
