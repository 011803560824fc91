/*
 * Shows a Material 3 alert dialog with the caller's title and message, a confirm button labelled
 * with positiveButtonText and a cancel button, each wired to its own callback.
 */
package com.dranevan.android.mehndidesign

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Dismissing the dialog (back press or a tap outside) runs onNeutralClick; the cancel button runs
 * onNegativeClick.
 */
@Composable
fun EarnPointsDialog(
    context: Context,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit,
    onNeutralClick: () -> Unit,
    positiveButtonText: String,
    title: String,
    message: String
) {
    // The dialog stays on screen as long as the caller keeps composing it, so each of the three
    // callbacks has to change the state that shows it.
    AlertDialog(
        onDismissRequest = onNeutralClick,
        title = {
            Text(text = title)
        },
        text = {
            Text(text = message)
        },
        confirmButton = {
            TextButton(
                onClick = PositiveClickHandler(onPositiveClick),
                content = PositiveTextButton(positiveButtonText).content
            )
        },
        dismissButton = {
            TextButton(
                onClick = onNegativeClick,
                content = CancelTextButton("CANCEL").content
            )
        }
    )
}
