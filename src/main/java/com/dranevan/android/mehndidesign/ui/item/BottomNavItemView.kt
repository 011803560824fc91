/*
 * Draws one bottom navigation entry for a Screen: its icon and title, a selected mark, and a tap
 * that navigates to the screen's route.
 */
package com.dranevan.android.mehndidesign.ui.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.dranevan.android.mehndidesign.Screen

/**
 * One tab of the bottom bar. NavigationBarItem exists only inside RowScope, so the bar's scope is
 * passed in as bottomBar.
 */
@Composable
fun BottomNavItemView(
    bottomBar: RowScope,
    screen: Screen,
    currentDestination: NavDestination?,
    navController: NavHostController
) {
    with(bottomBar) {
        // screen.drawbleIcon must be non-null for every screen in the bar, or the !! throws. The
        // entry counts as selected when the current destination, or any graph that contains it,
        // has this route; a null destination before the first navigation compares as false.
        NavigationBarItem(
            icon = {
                Icon(
                    painter = painterResource(screen.drawbleIcon!!),
                    contentDescription = screen.title
                )
            },
            label = {
                Text(text = screen.title)
            },
            selected = currentDestination?.hierarchy?.any { it.route == screen.route } == true,
            onClick = {
                // Same navigation as the drawer: the back stack keeps the start screen plus the
                // chosen one, and tapping the current tab does not stack a duplicate.
                navController.navigate(screen.route) {
                    popUpTo(navController.graph.findStartDestination().id)
                    launchSingleTop = true
                }
            }
        )
    }
}
