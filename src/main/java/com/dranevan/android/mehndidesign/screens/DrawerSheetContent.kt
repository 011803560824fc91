/*
 * Builds the contents of a navigation drawer as a reusable composable object: a scrollable column
 * with a branded header, then one entry per screen in the list it receives. Each entry's selected
 * state comes from matching its route against the current destination's hierarchy. A click closes
 * the drawer through the given coroutine scope and then navigates with the given controller.
 */
package com.dranevan.android.mehndidesign.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.dranevan.android.mehndidesign.R
import com.dranevan.android.mehndidesign.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements the composable function type itself, so an instance can be passed wherever a
 * composable taking ColumnScope is expected.
 */
class DrawerSheetContent(
    private val drawerItems: List<Screen?>,
    private val currentDestination: NavDestination?,
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState,
    private val navController: NavHostController,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Brings the ColumnScope receiver into scope, because the weight modifier below exists
        // only as a ColumnScope extension.
        with(scope) {
            // With weight(1f, false) the column may shrink to the space the parent leaves but is
            // not forced to fill it, and verticalScroll lets a long item list scroll instead of
            // being cut off.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_launcher),
                        contentDescription = "Logo",
                        modifier = Modifier.height(120.dp).fillMaxWidth()
                    )
                    Spacer(Modifier.fillMaxWidth().height(5.dp))

                    Text(
                        stringResource(R.string.app_name), fontWeight = FontWeight.Bold
                    )
                    // The version label is a fixed literal and does not follow the build's
                    // version.
                    Text("v 3.0.3")
                }// End of Column
                Spacer(Modifier.height(20.dp))

                // Drawer items
                drawerItems.forEach { item ->
                    val isSelected = currentDestination?.hierarchy?.any {
                        it.route == item?.route
                    } == true

                    NavigationDrawerItem(
                        label = {
                            item?.fullTitle?.let { Text(it) }
                        },

                        selected = isSelected,
                        onClick = {
                            coroutineScope.launch { drawerState.close() }
                            item?.route?.let {
                                navController.navigate(it) {
                                    // Popping back to the graph's start destination keeps the back
                                    // stack from growing with every drawer tap, so Back from any
                                    // drawer screen returns to the start screen.
                                    popUpTo(navController.graph.findStartDestination().id)
                                    // Tapping the entry for the screen already on top reuses that
                                    // instance instead of stacking a second copy.
                                    launchSingleTop = true
                                }
                            }
                        },
                        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
                        icon = {
                            item?.drawbleIcon?.let {
                                Icon(
                                    painter = painterResource(it),
                                    contentDescription = item.title,
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                            item?.icon?.let {
                                Icon(
                                    imageVector = it,
                                    contentDescription = item.title,
                                    modifier = Modifier.size(24.dp)
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
