/*
 * Stores the positive label at construction; content is a RowScope composable that emits a single
 * Text with it.
 */
package com.dranevan.android.mehndidesign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class PositiveTextButton(
    private val positiveText: String
) {
    // Content of the dialog's positive TextButton
    val content: @Composable RowScope.() -> Unit = {
        Text(text = positiveText)
    }
}
