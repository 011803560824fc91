package com.dranevan.android.mehndidesign.screens

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.dranevan.android.mehndidesign.EarnPointsDialog
import com.dranevan.android.mehndidesign.R
import com.dranevan.android.mehndidesign.Screen
import com.dranevan.android.mehndidesign.ScreenNavigationView
import com.dranevan.android.mehndidesign.data.Measurement
import com.dranevan.android.mehndidesign.data.Messages
import com.dranevan.android.mehndidesign.loadRewardedAd
import com.dranevan.android.mehndidesign.showRewardedAd
import com.dranevan.android.mehndidesign.ui.layout.BottomBar
import com.dranevan.android.mehndidesign.ui.layout.SettingsDialog
import kotlinx.coroutines.launch

/**
 *  A composable called MainScreen(): This composable function creates the main UI of the app, with a navigation drawer that contains different screens
 *  The MainScreen() composable handles the navigation within the app and hosts the main screen of the apps
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen() {
    val context = LocalContext.current
    val navController = rememberNavController()

    /** [backStackState] variable to observe the current navigation backstack */
    val backStackState = navController.currentBackStackEntryAsState().value

    /** [currentDestination] variable representing the current destination based on the navigation back stack */
    val currentDestination = backStackState?.destination

    /** [drawerState] variable representing the state of the navigation drawer */
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    /** [scope] coroutine scope */
    val scope = rememberCoroutineScope()

    /** List of Screen objects used for the drawer content, sorted by their sl property; nested classes that are not Screen objects become null */
    val drawerDestinations =
        Screen::class.nestedClasses.map { it.objectInstance as? Screen }
            .sortedBy { it?.sl }

    val topAppBarTitle = rememberSaveable { mutableStateOf("") }

    // The title is reassigned on every composition, so the saved value is always replaced by one
    // derived from the current route. Any other route, or a null route before the graph is set,
    // shows the app name.
    topAppBarTitle.value = when (currentDestination?.route) {
        Screen.SavedDesign.route -> Screen.SavedDesign.fullTitle
        Screen.OwnDesign.route -> Screen.OwnDesign.fullTitle
        else -> stringResource(id = R.string.app_name)
    }

    /** [scrollBehaviour] variable representing the scroll behaviour of the top app bar */
    val scrollBehaviour = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // This runs on every recomposition of MainScreen, so any change read here (destination, dialog
    // flags) snaps the top bar back to fully shown and undoes any collapse from scrolling.
    scrollBehaviour.state.heightOffset = 0f

    // These flags use remember rather than rememberSaveable, so an open dialog is dismissed when
    // the activity is recreated.
    val showSettingsDialog = remember { mutableStateOf(false) }
    val showWatchVideoDialog = remember { mutableStateOf(false) }

    // Every button except Earn Points only closes this dialog. Earn Points closes it before
    // opening the watch-video dialog, so the two are never shown together from this path.
    if (showSettingsDialog.value) {
        SettingsDialog(
            context = context,
            onPositiveClick = {
                showSettingsDialog.value = false
            },
            onNegativeClick = {
                showSettingsDialog.value = false
            },
            onNeutralClick = {
                showSettingsDialog.value = false
            },
            onEarnPointsClick ={
                loadRewardedAd(context)
                showSettingsDialog.value = false
                showWatchVideoDialog.value = true
            },
            positiveButtonText = "OK",
            negativeButtonText = "CANCEL",
            earnPointsText = Messages.EARN_POINTS,
            title = "Settings"
        )
    }

    // Every button hides this dialog. Only the positive button requests an ad and shows it.
    if (showWatchVideoDialog.value) {
       EarnPointsDialog(
           context = context,
           onNegativeClick = {
               showWatchVideoDialog.value = false
           },
           onPositiveClick = {
               showWatchVideoDialog.value = false
               loadRewardedAd(context)
               showRewardedAd(context)
           },
           onNeutralClick = {
               showWatchVideoDialog.value = false
           },
           positiveButtonText = Messages.VIEW_REWARD_VIDEO,
           title = Messages.EARN_POINTS,
           message = Messages.EARN_POINTS_DETAILS
       )
    }

    // The menu button opens the drawer and item clicks close it. Both go through this one
    // drawerState.
    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(
                modifier = Modifier
                    .requiredWidth(Measurement.drawerWidth.dp)
                    .fillMaxHeight()
            ) {
                DrawerSheetContent(
                    drawerDestinations, currentDestination, scope, drawerState, navController
                )(this)
            }
        },
        drawerState = drawerState,
        content = {

            /**
             *  Scaffold() component from Material 3 library that provides the overall structure of the screen,
             *  including the `topBar`, `bottomBar` and `floatingActionButton` composable functions as well as the main content of the app
             */
            Scaffold(
                modifier = Modifier.nestedScroll(scrollBehaviour.nestedScrollConnection),
                topBar = {
                    TopAppBar(
                        title = { TopAppBarTitle(topAppBarTitle)() },
                        navigationIcon = {
                            IconButton(onClick = { scope.launch { drawerState.open() } }) {
                                // With a null contentDescription, accessibility services give this
                                // button no spoken label.
                                Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
                            }
                        },
                        actions = {
                            IconButton(onClick = { showSettingsDialog.value = true }) {
                                Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
                            }
                        },
                        scrollBehavior = scrollBehaviour
                    )
                },
                bottomBar = {
                    BottomBar(navController = navController)
                },
                floatingActionButton = {
                },
                content = { padding ->
                    /**
                     *  We used `NavHost` to host all the screens in the app.
                     *  The `navController` variable is used to navigate between screens
                     */
                    ScreenNavigationView(
                        navController = navController,
                        scrollBehavior = scrollBehaviour,
                        paddingValues = padding
                    )
                }
            )
        }
    )
}
