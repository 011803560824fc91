/*
 * Captures the negative label once and turns it into a RowScope composable lambda that shows just
 * that text.
 */
package com.dranevan.android.mehndidesign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class NegativeTextButton(
    private val negativeText: String
) {
    // Content of the dialog's negative TextButton
    val content: @Composable RowScope.() -> Unit = {
        Text(text = negativeText)
    }
}
