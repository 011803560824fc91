/*
 * Hosts the Compose main screen inside a Material 3 theme, and serves the app's Hilt component so
 * the screen's view models can be created.
 */
package com.dranevan.android.mehndidesign

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import com.dranevan.android.mehndidesign.di.AppComponent
import com.dranevan.android.mehndidesign.screens.MainScreen
import dagger.hilt.internal.GeneratedComponentManager

/**
 * SplashActivity starts this activity; its content is the main screen. hiltViewModel() finds the
 * app's component through generatedComponent().
 */
class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                MainScreen()
            }
        }
    }

    /**
     * Returns the same object on every call, so all activities share one set of view model
     * factories.
     */
    override fun generatedComponent(): Any = AppComponent.activityComponent()
}
