/*
 * Draws a row of text tabs that share the width equally, with an underline bar shown only under
 * the selected one. The selection lives in this composable's remembered state. A tap updates it
 * and then reports the tab's text through onTabChange, so the caller learns of changes but never
 * sets the selection.
 */
package com.dranevan.android.mehndidesign.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * tabs must not be empty, since first() throws on an empty list. The state is remembered without a
 * key, so a new tabs list keeps the old selection, and if that text is absent no tab is selected.
 */
@Composable
fun AnimatedTabScreen(tabs: List<String>, onTabChange: (String) -> Unit) {
    // The first tab starts selected.
    var selectedTab by remember { mutableStateOf(tabs.first()) }
    Row {
        tabs.forEach { tab ->
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Tab(
                    selected = tab == selectedTab,
                    onClick = {
                        selectedTab = tab
                        onTabChange(tab)
                    },
                    text = { Text(text = tab) }
                )
                // The selected tab's underline fades in; the previous one fades out.
                AnimatedLayout(visible = tab == selectedTab) {
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(3.dp)
                            .background(MaterialTheme.colorScheme.primary)
                    )
                }
            }
        }
    }
}
