/*
 * Builds the bottom navigation: a fixed-height bottom app bar holding a navigation bar with one
 * item per listed screen. The current back-stack destination is observed as state and passed to
 * every item along with the controller, so the bar recomposes after each navigation.
 */
package com.dranevan.android.mehndidesign.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.dranevan.android.mehndidesign.Screen
import com.dranevan.android.mehndidesign.data.Measurement
import com.dranevan.android.mehndidesign.ui.item.BottomNavItemView

@Composable
fun BottomBar(navController: NavHostController) {
    // The order of this list sets the left-to-right order of the items in the bar.
    val items = listOf(
        Screen.Hand, Screen.Foot, Screen.GoogleHandFoot, Screen.SavedDesign,
        Screen.OwnDesign, Screen.More
    )
    // The entry is null until the back stack has one, so currentDestination may be null and is
    // passed on as it is.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The height comes from Measurement.bottomBarHeight, read as dp.
        BottomAppBar(modifier = Modifier.height(Measurement.bottomBarHeight.dp), content = {
            NavigationBar {

                items.forEach { screen ->

                    BottomNavItemView(
                        bottomBar = this,
                        screen = screen,
                        currentDestination = currentDestination,
                        navController = navController
                    )
                }

            }
        })
    }

}
