/*
 * Builds a titled alert dialog with three actions. The confirm button takes its click from
 * PositiveClickHandler and its text from PositiveTextButton. The dismiss slot holds an Earn Points
 * button followed by the negative button, whose content comes from NegativeTextButton. Each button
 * only runs its callback; closing the dialog is left to the caller, which stops composing it.
 */
package com.dranevan.android.mehndidesign.ui.layout

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.dranevan.android.mehndidesign.NegativeTextButton
import com.dranevan.android.mehndidesign.PositiveClickHandler
import com.dranevan.android.mehndidesign.PositiveTextButton

/**
 * Dismissing the dialog (back press or a tap outside) runs onNeutralClick. Earn Points sits beside
 * the negative button.
 */
@Composable
fun SettingsDialog(
    context: Context,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onNeutralClick: () -> Unit,
    onEarnPointsClick: () -> Unit,
    positiveButtonText: String,
    negativeButtonText: String,
    earnPointsText: String,
    title: String
) {
    AlertDialog(
        onDismissRequest = onNeutralClick,
        title = {
            Text(text = title)
        },
        confirmButton = {
            TextButton(
                onClick = PositiveClickHandler(onPositiveClick),
                content = PositiveTextButton(positiveButtonText).content
            )
        },
        dismissButton = {
            TextButton(onClick = onEarnPointsClick) {
                // AlertDialog places the dismiss slot before the confirm button, so the row reads
                // Earn Points, negative, positive.
                Text(text = earnPointsText)
            }
            TextButton(
                onClick = onNegativeClick,
                content = NegativeTextButton(negativeButtonText).content
            )
        }
    )
}
