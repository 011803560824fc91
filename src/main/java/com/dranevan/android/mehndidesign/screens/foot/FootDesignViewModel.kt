/*
 * Holds the state of the foot design screen. It keeps a list of bundled offline images, read once
 * at construction, and an online archive list that repositories fill one page at a time. All
 * network work runs in the single apiJob slot, and each loading method cancels the previous job
 * before it starts its own. The usual path is getTotalNumberOfArchiveImage, which stores the
 * archive count and opens paging, then getNextPage for each further page. The Compose state fields
 * page, canPaginate, paginationState, showLoadingDialog and footArchiveImages drive the UI.
 */
package com.dranevan.android.mehndidesign.screens.foot

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.data.UrlKey
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.enum_.PaginationState
import com.dranevan.android.mehndidesign.model.DrawbleImageItem
import com.dranevan.android.mehndidesign.model.OnlineImageItem
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.repository.OfflineImageRepository
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository
import com.dranevan.android.mehndidesign.repository.PagingImageRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class FootDesignViewModel @Inject constructor(
    private val pagingRepository: PagingImageRepository,
    private val onlineRepository: OnlineImageRepository,
    private val offlineImageRepository: OfflineImageRepository
) : ViewModel() {

    /**
     * The only slot for a running load; cancelJob cancels whatever it holds, and each loading
     * method overwrites it.
     */
    var apiJob: Job? = null
    /**
     * Zero until a count request succeeds; paging compares the list size against it and passes it
     * to the repository.
     */
    var totalNumberOfArchiveImage = 0
    var totalOfflineFootImage = offlineImageRepository.getTotalOfflineFootImage()
    var offlineFootImages = listOf<DrawbleImageItem>()
    var footArchiveImages = mutableStateListOf<OnlineImageItem>()
    var page by mutableStateOf(1)
    var canPaginate by mutableStateOf(false)
    var showLoadingDialog by mutableStateOf(false)
    /**
     * getNextPage starts work only from IDLE. LOADING marks the first page and PAGINATING later
     * ones; ERROR means an empty first page and PAGINATION_END an empty later page.
     */
    var paginationState by mutableStateOf(PaginationState.IDLE)
    var amountOfArchiveImagePerPage = 15
    val category by mutableStateOf(Constant.FOOTARCHIVE);


    init {
        // Starting in NONE keeps getNextPage idle until a successful count moves the state to
        // IDLE.
        paginationState = PaginationState.NONE;
        offlineFootImages = offlineImageRepository.getOfflineFootImage();
    }

    fun cancelJob(){
        apiJob?.cancel()
        // A load cut off here never sets its state back: the page state returns to IDLE and the
        // loading dialog closes.
        if (paginationState == PaginationState.LOADING || paginationState == PaginationState.PAGINATING) paginationState = PaginationState.IDLE
        showLoadingDialog = false
    }

    fun getTotalNumberOfArchiveImage() {
        cancelJob();
        apiJob = viewModelScope.launch {
            // Every emission with success 1 overwrites the count and starts another page load.
            onlineRepository.getTotalNumberOfArchiveImage(category).collect {
                if (it.success == 1) {
                    totalNumberOfArchiveImage = it.count;
                    canPaginate = true;
                    paginationState = PaginationState.IDLE
                    // getNextPage calls cancelJob, which cancels this count job and replaces
                    // apiJob. The page load is launched in viewModelScope as its own job, so it
                    // still runs.
                    getNextPage();
                }
            }
        }
    }

    fun getTotalNumberOfArchiveImageAndOpenFullImageViewActivity(
        drawbleImageItem: DrawbleImageItem,
        context: Context
    ) {
        cancelJob();
        apiJob = viewModelScope.launch {
            // Raised inside the job, so the check before startActivity sees false if cancelJob ran
            // in the meantime.
            showLoadingDialog = true;

            onlineRepository.getTotalNumberOfArchiveImage(drawbleImageItem.category).collect {
                if (it.success == 1) {
                    val intent = Intent(
                        context,
                        ImageViewActivity::class.java
                    )
                    // totalImageAvailable is the total archive count, so the viewer covers every
                    // online image starting at offset 0.
                    intent.putExtra(
                        UrlKey.ARG, Gson().toJson(
                            ToImageView(
                                url = AllUrl.ARCHIVE_FOOT_IMAGE,
                                imageSourceTypeEnum = ImageSourceTypeEnum.ONLINE,
                                imageCategoryType = ImageCategoryTypeEnum.FOOT_ONLINE,
                                imagePosition = 0,
                                totalImageAvailable = it.count
                            )
                        )
                    )
                    // Only open the viewer if the loading dialog was not dismissed meanwhile
                    if (showLoadingDialog) {
                        showLoadingDialog = false
                        context.startActivity(intent)
                    }
                } else {
                    // When the count request fails, only the dialog closes and no viewer opens.
                    showLoadingDialog = false
                }
            }
        }
    }

    fun getNextPage() {
        cancelJob();
        apiJob = viewModelScope.launch {
            // The first page may always be requested. Later pages need canPaginate, which the
            // count request and each loaded page set.
            if (page == 1 || (page != 1 && canPaginate)) {
                // Only from IDLE, so nothing loads in NONE, ERROR or PAGINATION_END.
                if (paginationState == PaginationState.IDLE) {
                    paginationState =
                        if (page == 1) PaginationState.LOADING else PaginationState.PAGINATING
                    pagingRepository.getPagination(
                        AllUrl.ARCHIVE_FOOT_IMAGE_THUMB,
                        AllUrl.ARCHIVE_FOOT_IMAGE,
                        page,
                        totalNumberOfArchiveImage,
                        amountOfArchiveImagePerPage
                    ).collect {
                        if (it.items.isNotEmpty()) {
                            // The check uses the list size from before this page is added. With 30
                            // images and 15 per page, page 1 sees 0 < 30 and page 2 sees 15 < 30,
                            // so page becomes 3 and another request follows.
                            canPaginate = (footArchiveImages.size < totalNumberOfArchiveImage);
                            if (page == 1) {
                                // Page 1 replaces the list rather than appending, so a reload does
                                // not duplicate items.
                                footArchiveImages.clear();
                                footArchiveImages.addAll(it.items)
                            } else {
                                footArchiveImages.addAll(it.items)
                            }
                            paginationState = PaginationState.IDLE
                            // When canPaginate is false, page stays where it is, and the guard at
                            // the top of getNextPage blocks any further page after the first.
                            if (canPaginate) page++
                        } else {
                            // An empty result stops all loading, because getNextPage acts only
                            // from IDLE.
                            paginationState =
                                if (page == 1) PaginationState.ERROR else PaginationState.PAGINATION_END
                        }
                    }
                }
            }
        }
    }
}
