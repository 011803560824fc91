/*
 * Shows one design full size, with buttons to step through its group and to save, favourite or
 * share it. All state lives in the view model: the screen hands it the argument, then reads the
 * image model, description and position that it derives.
 */
package com.dranevan.android.mehndidesign.screens.image_view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.dranevan.android.mehndidesign.model.ToImageView

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageViewScreen(viewModel: ImageViewScreenViewModel, toImageView: ToImageView) {
    val context = LocalContext.current
    // Runs on every composition; the view model ignores every call after the first.
    viewModel.setArg(toImageView, context)

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The description names the design (drawable name, URL or file path).
        GlideImage(
            model = viewModel.getImageModel(context),
            contentDescription = viewModel.getImageDescription(),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { viewModel.previous() }) { Text("Previous") }
            // Positions are zero-based internally, so one is added for display: position 0 of 12
            // reads 1 / 12.
            Text("${viewModel.position + 1} / ${viewModel.toImageView.totalImageAvailable}")
            TextButton(onClick = { viewModel.next() }) { Text("Next") }
        }
        Row {
            // Each action works on the design shown at the moment of the tap.
            TextButton(onClick = { viewModel.save(context) }) { Text("Save") }
            TextButton(onClick = { viewModel.favourite(context) }) { Text("Favourite") }
            TextButton(onClick = { viewModel.share(context) }) { Text("Share") }
        }
    }
}
