/*
 * Backs the saved-design screen. It fills a Compose state list with image files from the saved or
 * favourite directory, chosen by pageType. For a drawable category, it asks the online repository
 * for an archive image count before opening ImageViewActivity. Both loaders call cancelJob first,
 * but only the archive lookup stores its coroutine in apiJob, so only that one can be cut off.
 * showLoadingDialog is raised during the lookup and lowered on failure, on cancel, or just before
 * the activity starts.
 */
package com.dranevan.android.mehndidesign.screens.saved_design

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.data.UrlKey
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.model.DrawbleImageItem
import com.dranevan.android.mehndidesign.model.FileImageItem
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.repository.OfflineImageRepository
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SavedDesignViewModel @Inject constructor(
    private val offlineRepository: OfflineImageRepository,
    private val onlineRepository: OnlineImageRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Holds only the archive-count coroutine; getAllImages never assigns its job here.
     */
    var apiJob: Job? = null

    /**
     * getAllImages compares this against Constant.SAVED and Constant.FAVOURITE; any other value
     * leaves the list empty.
     */
    var pageType by mutableStateOf(Constant.SAVED)
    /**
     * A plain field, not Compose state, so changing it does not trigger recomposition.
     */
    var totalNumberOfImage = 0
    var allImages = mutableStateListOf<FileImageItem>()
    var showLoadingDialog by mutableStateOf(false)

    fun cancelJob() {
        apiJob?.cancel()
        // The lookup it cuts off never closes its loading dialog.
        showLoadingDialog = false
    }

    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            Log.e("current page","on resume call")
        }
    }

    fun getAllImages(context : Context) {
        cancelJob()
        viewModelScope.launch {
            // Clearing first makes a repeat call start over. Each emitted batch is then appended,
            // so batches of 3 and then 2 give 5 items and a total of 5.
            allImages.clear()
            if(pageType == Constant.SAVED){
                // The directory name is the page constant in lowercase.
                offlineRepository.getImagesFromDirectory(context, Constant.SAVED.lowercase())
                    .collect {
                        allImages.addAll(it)
                        totalNumberOfImage = allImages.size
                    }
            }else if(pageType == Constant.FAVOURITE){
                offlineRepository.getImagesFromDirectory(context, Constant.FAVOURITE.lowercase())
                    .collect {
                        allImages.addAll(it)
                        totalNumberOfImage = allImages.size
                    }
            }
        }
    }

    /**
     * Puts a Gson-serialized ToImageView into the intent under UrlKey.ARG, starting at position 0
     * with the fetched count as the total.
     */
    fun getTotalNumberOfArchiveImageAndOpenFullImageViewActivity(drawbleImageItem: DrawbleImageItem,context : Context) {
        cancelJob()
        apiJob = viewModelScope.launch {
            showLoadingDialog = true
            onlineRepository.getTotalNumberOfArchiveImage(drawbleImageItem.category).collect{
                if(it.success == 1){
                    val intent = Intent(context, ImageViewActivity::class.java)
                    intent.putExtra(UrlKey.ARG,
                        Gson().toJson(
                            ToImageView(
                                url = AllUrl.GET_ARCHIVE_URL(drawbleImageItem.header),
                                imageSourceTypeEnum = ImageSourceTypeEnum.ONLINE,
                                imageCategoryType = ImageCategoryTypeEnum.HAND_ONLINE,
                                imagePosition = 0,
                                totalImageAvailable = it.count
                            )
                        )
                    )
                    // The flag doubles as a guard: if cancelJob already cleared it, nothing
                    // starts. A later success emission also finds it false, so the activity opens
                    // at most once per call.
                    if(showLoadingDialog){
                        showLoadingDialog = false
                        context.startActivity(intent)
                    }
                } else {
                    // Any success value other than 1 only hides the dialog.
                    showLoadingDialog = false
                }
            }
        }
    }
}
