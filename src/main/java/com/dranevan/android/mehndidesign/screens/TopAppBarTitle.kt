/*
 * Shows the top bar title held in a shared MutableState, so any write to that state recomposes it;
 * long titles stay on one line and end in an ellipsis.
 */
package com.dranevan.android.mehndidesign.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow

class TopAppBarTitle(
    private val topAppBarTitle: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = topAppBarTitle.value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
