/*
 * Shows a full-width "Back to Top" text button that fades in and out as the visibility flag
 * changes, and runs the caller's onClick when tapped; it repeats AnimatedLayout's fade settings
 * inline.
 */
package com.dranevan.android.mehndidesign.ui.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BackToTop(onClick: () -> Unit, visibility: Boolean) {

    AnimatedVisibility(
        visible = visibility,
        enter = fadeIn(initialAlpha = 0.4f),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 2000, delayMillis = 0), targetAlpha = 0.0f
        ),
    ) {
        TextButton(
            onClick = onClick, modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = "Back to Top")
        }
    }
}
