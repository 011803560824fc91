/*
 * Shows a modal dialog that holds only an indeterminate spinner; it stays on screen for as long as
 * the caller keeps composing it.
 */
package com.dranevan.android.mehndidesign.ui.layout

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
fun LoadingDialog(onDismissRequest: () -> Unit) {
    // Back press or a tap outside calls onDismissRequest; the caller decides whether it closes.
    Dialog(onDismissRequest = onDismissRequest) {
        CircularProgressIndicator()
    }
}
