/*
 * Shows an indeterminate Material 3 linear progress bar stretched across the full width of its
 * parent.
 */
package com.dranevan.android.mehndidesign.ui.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FullWidthLinearProgressIndicator() {
    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
}
