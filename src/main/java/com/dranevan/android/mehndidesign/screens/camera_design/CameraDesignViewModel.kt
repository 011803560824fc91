/*
 * Keeps the list of camera photos for CameraDesignScreen and creates the file each new photo is
 * written to. loadImages fills allImages from the offline repository. createImageFile records the
 * new file in photoFile so the screen can delete it if the shot is cancelled.
 */
package com.dranevan.android.mehndidesign.screens.camera_design

import android.content.Context

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.model.FileImageItem
import com.dranevan.android.mehndidesign.repository.OfflineImageRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class CameraDesignViewModel @Inject constructor(
    private val offlineRepository: OfflineImageRepository
) : ViewModel() {

    /**
     * A snapshot state list, so any change recomposes the grid that reads it.
     */
    var allImages = mutableStateListOf<FileImageItem>()

    /**
     * The file the camera is writing to, kept here until its result arrives.
     */
    var photoFile: File? = null

    fun loadImages(context: Context) {
        viewModelScope.launch {
            offlineRepository.getImagesFromDirectory(context, Constant.CAMERA.lowercase())
                .collect {
                    // The whole folder comes in one list, so it replaces the old one.
                    allImages.clear()
                    allImages.addAll(it)
                }
        }
    }

    /**
     * Names a new photo in the app's "camera" folder by the current time and creates the folder.
     */
    fun createImageFile(context: Context): File {
        val directory = File(context.filesDir, Constant.CAMERA.lowercase())
        directory.mkdirs()
        // A millisecond timestamp gives each shot a new name, so earlier photos are not
        // overwritten.
        photoFile = File(directory, "${System.currentTimeMillis()}.jpg")
        return photoFile!!
    }
}
