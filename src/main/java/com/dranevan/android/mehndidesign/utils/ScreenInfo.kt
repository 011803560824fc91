/*
 * Sorts the current screen width in dp into three size types, read from the configuration on each
 * composition so that a rotation can change it.
 */
package com.dranevan.android.mehndidesign.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

data class ScreenInfo(val widthInfo: ScreenType) {
    enum class ScreenType { Small, Medium, Large }
}

@Composable
fun rememberScreenInfo(): ScreenInfo {
    // Window size class breakpoints: below 600dp is Small, below 840dp Medium, else Large.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    return ScreenInfo(
        widthInfo = when {
            // The bounds are exclusive: exactly 600dp is Medium and exactly 840dp is Large.
            screenWidthDp < 600 -> ScreenInfo.ScreenType.Small
            screenWidthDp < 840 -> ScreenInfo.ScreenType.Medium
            else -> ScreenInfo.ScreenType.Large
        }
    )
}
