/*
 * Holds a label fixed at construction and exposes it as a RowScope composable lambda drawing one
 * Text.
 */
package com.dranevan.android.mehndidesign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class CancelTextButton(
    private val cancelText: String
) {
    // Content of the dialog's cancel TextButton
    val content: @Composable RowScope.() -> Unit = {
        Text(text = cancelText)
    }
}
