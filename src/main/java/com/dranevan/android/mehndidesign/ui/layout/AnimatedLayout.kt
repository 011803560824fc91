/*
 * Wraps the caller's content in AnimatedVisibility with a fixed fade: it appears starting from 40%
 * opacity and disappears by fading fully out over two seconds.
 */
package com.dranevan.android.mehndidesign.ui.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

@Composable
fun AnimatedLayout(
    visible: Boolean, composableContent: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(initialAlpha = 0.4f),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 2000, delayMillis = 0), targetAlpha = 0.0f
        ),
        content = composableContent
    )
}
