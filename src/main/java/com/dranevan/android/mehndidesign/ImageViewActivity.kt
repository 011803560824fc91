/*
 * Reads the design to show from its launch intent and hands it, with a Hilt-made view model, to
 * the Compose image viewer screen.
 */
package com.dranevan.android.mehndidesign

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.hilt.navigation.compose.hiltViewModel
import com.dranevan.android.mehndidesign.data.UrlKey
import com.dranevan.android.mehndidesign.di.AppComponent
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.screens.image_view.ImageViewScreen
import com.dranevan.android.mehndidesign.screens.image_view.ImageViewScreenViewModel
import com.google.gson.Gson
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Full image viewer. Callers send the design to show as a JSON ToImageView under the extra "arg".
 */
class ImageViewActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The JSON is parsed again each time the activity is created, as after a rotation, from
        // the same launch intent that IntentHelper.openImageView filled.
        val toImageView = Gson().fromJson(intent.getStringExtra(UrlKey.ARG), ToImageView::class.java)
        setContent {
            MaterialTheme {
                // hiltViewModel scopes the view model to this activity, so the same instance
                // survives a rotation.
                ImageViewScreen(hiltViewModel<ImageViewScreenViewModel>(), toImageView)
            }
        }
    }

    // hiltViewModel() finds the view model factories through this component.
    override fun generatedComponent(): Any = AppComponent.activityComponent()
}
