/*
 * Builds the app's navigation graph by mapping each Screen route to the composable screen for that
 * design category. The caller's NavHostController decides which destination shows. The scaffold's
 * padding and top-bar scroll behavior are passed to every destination, so each screen lays out
 * inside the bars and scrolls with the app bar.
 */
package com.dranevan.android.mehndidesign

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.dranevan.android.mehndidesign.screens.archive.ArchiveHandFootDesignScreen
import com.dranevan.android.mehndidesign.screens.camera_design.CameraDesignScreen
import com.dranevan.android.mehndidesign.screens.foot.FootDesignScreen
import com.dranevan.android.mehndidesign.screens.hand.HandDesignScreen
import com.dranevan.android.mehndidesign.screens.more.MoreDesignScreen
import com.dranevan.android.mehndidesign.screens.saved_design.SavedDesignScreen

@SuppressLint("ComposableDestinationInComposeScope")
@Composable
fun ScreenNavigationView(
        navController: NavHostController,
    paddingValues: PaddingValues,
    scrollBehavior: TopAppBarScrollBehavior
) {
        // Hand is the start destination, so it is the first screen shown when the graph is
        // created.
        NavHost(
            navController = navController,
            startDestination = Screen.Hand.route
        ) {
            composable(Screen.Hand.route) {
                HandDesignScreen(
                    paddingValues,
                    scrollBehavior
                )
            }
            // paddingValues is named but stays in its own position, so scrollBehavior can still
            // follow as a positional argument.
            composable(Screen.Foot.route) {
                FootDesignScreen(
                     paddingValues = paddingValues,
                     scrollBehavior
                )
            }
            // The GoogleHandFoot route opens the archive screen.
            composable(Screen.GoogleHandFoot.route) {
                ArchiveHandFootDesignScreen(
                    paddingValues,
                    scrollBehavior
                )
            }
            composable(Screen.More.route) {
                MoreDesignScreen(
                    paddingValues,
                    scrollBehavior
                )
            }
            composable(Screen.SavedDesign.route) {
                SavedDesignScreen(
                    paddingValues,
                    scrollBehavior
                )
            }
            // The OwnDesign route opens the camera screen.
            composable(Screen.OwnDesign.route) {
                CameraDesignScreen(
                    paddingValues,
                    scrollBehavior
                )
            }
        }
    }
