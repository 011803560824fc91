/*
 * Defines a closed set of six destinations, each a singleton with a number, a route string, short
 * and long titles and an icon. Every one uses a drawable resource and leaves the vector icon null.
 */
package com.dranevan.android.mehndidesign

import androidx.compose.ui.graphics.vector.ImageVector

sealed class Screen(
    val sl: Int = 0,
    val route: String,
    val title: String,
    val fullTitle: String,
    val icon: ImageVector?,
    val drawbleIcon: Int?,
) {
    object Hand :
        Screen(1, "hand", "Hand", "Hand Design", null, R.drawable.ic_hand)

    object Foot :
        Screen(2, "foot", "Foot", "Foot Design", null, R.drawable.ic_foot)

    object SavedDesign :
        Screen(3, "savedDesign", "Saved", "Saved Design", null, R.drawable.ic_save)

    object OwnDesign :
        Screen(4, "ownDesign", "Camera", "Own Design", null, R.drawable.ic_camera)

    object GoogleHandFoot :
        Screen(5, "googleHandFoot", "Archive", "Archive Design", null, R.drawable.ic_archive)

    object More :
        Screen(6, "more", "More", "More Design", null, R.drawable.ic_more_horizontal)
}
