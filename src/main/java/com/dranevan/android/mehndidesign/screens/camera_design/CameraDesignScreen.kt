/*
 * Shows a button that takes a photo with the device camera and, below it, a grid of the photos
 * already kept in the app's camera folder. The view model names the target file. The screen turns
 * that file into a content URI through the app's FileProvider and hands it to the camera app. When
 * the camera returns, the screen either reloads the folder or deletes the unused file. The grid
 * reads allImages, which every load replaces.
 */
package com.dranevan.android.mehndidesign.screens.camera_design

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.dranevan.android.mehndidesign.R
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.ui.layout.FileImageGrid
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import java.io.File

@Composable
fun CameraDesignScreen(paddingValues: PaddingValues, scrollBehavior: TopAppBarScrollBehavior) {
    val viewModel: CameraDesignViewModel = hiltViewModel()
    val context = LocalContext.current

    // The camera app writes the photo into the file handed over; a cancelled shot leaves nothing
    // to keep.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            // Reloading picks up the new photo, since the grid shows only what the folder holds.
            viewModel.loadImages(context)
        } else {
            // photoFile is still the file made for this shot, because createImageFile runs just
            // before each launch.
            viewModel.photoFile?.delete()
        }
    }

    // Keyed on Unit, this first load runs once each time the screen enters the composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadImages(context)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The camera app runs in another process, so it gets a FileProvider content URI rather
        // than a private path. The authority must match the one the manifest registers.
        Button(
            modifier = Modifier.padding(8.dp),
            onClick = {
                val file = viewModel.createImageFile(context)
                takePicture.launch(
                    FileProvider.getUriForFile(context, context.packageName + Constant.ROOT_FILE_PROVIDER, file)
                )
            }
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_camera), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "Take Photo")
        }

        // This is the same folder createImageFile writes into, with Constant.CAMERA lowercased in
        // both places.
        FileImageGrid(
            viewModel.allImages.toList(),
            File(context.filesDir, Constant.CAMERA.lowercase()),
            ImageCategoryTypeEnum.CAMERA_DESIGN
        )
    }
}
