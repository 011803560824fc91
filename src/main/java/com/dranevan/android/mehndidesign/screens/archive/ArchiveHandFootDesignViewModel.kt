package com.dranevan.android.mehndidesign.screens.archive

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.enum_.PaginationState
import com.dranevan.android.mehndidesign.model.OnlineImageItem
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository
import com.dranevan.android.mehndidesign.repository.PagingImageRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ArchiveHandFootDesignViewModel @Inject constructor(
    private val pagingRepository: PagingImageRepository,
    private val onlineRepository: OnlineImageRepository
) : ViewModel() {
    var apiJob: Job? = null

    //Online Image
    var totalNumberOfArchiveImage = 0
    var archiveImages = mutableStateListOf<OnlineImageItem>()
    var page by mutableStateOf(1)
    var canPaginate by mutableStateOf(false)
    var paginationState by mutableStateOf(PaginationState.IDLE)
    var amountOfArchiveImagePerPage = 15
    var category by mutableStateOf(Constant.FLORAL)
    var type by mutableStateOf(Constant.HAND)

    // Tab title to category key
    val tabData = listOf(
        "Floral Design" to "floral",
        "Indian Design" to "indian",
        "Glitter Design" to "glitter",
        "Rajasthani Design" to "rajasthani",
        "Moroccan Design" to "moroccan",
        "Arabic Design" to "arabic",
        "Bangla Style" to "banglestyle",
        "pakistani Design" to "pakistani",
        "african Design" to "african",
        "Bridal Design" to "bridal"
    )

    init {
        // Starts as NONE rather than IDLE, so getNextPage does nothing until the total count has
        // arrived and set IDLE.
        paginationState = PaginationState.NONE
    }

    fun cancelJob() {
        apiJob?.cancel()
        // A page load cut off here never sets its state back, so the state returns to IDLE.
        if (paginationState == PaginationState.LOADING || paginationState == PaginationState.PAGINATING) paginationState = PaginationState.IDLE
    }

    fun getTotalNumberOfArchiveImage() {
        cancelJob()
        apiJob = viewModelScope.launch {
            // Resets page, state, flag and list so that the page fetch below starts again from
            // page 1 for the current category and type. The state goes back to NONE, so a bottom
            // reach before the count arrives asks for the count, not a page of the old total.
            onCleared()
            onlineRepository.getTotalNumberOfArchiveImageFromBestMehndiCollection(category, type)
                .collect { response ->
                    if (response.success == 1) {
                        totalNumberOfArchiveImage = response.total
                        canPaginate = true
                        paginationState = PaginationState.IDLE
                        // getNextPage cancels apiJob, which is this collecting job, and stores its
                        // own job in its place.
                        getNextPage()
                    }
                }
        }
    }

    fun getNextPage() {
        // Cancels the previous request so only one job writes to archiveImages at a time; a page
        // it cuts off is loaded again.
        cancelJob()
        apiJob = viewModelScope.launch {
            // Page 1 may load before canPaginate is set. The call runs only from IDLE, so in ERROR
            // or PAGINATION_END it does nothing.
            if ((page == 1 || canPaginate) && paginationState == PaginationState.IDLE) {
                paginationState = when (page == 1) {
                    true -> PaginationState.LOADING
                    else -> PaginationState.PAGINATING
                }
                pagingRepository.getPagination(
                    AllUrl.GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_THUMB_URL(category, type),
                    AllUrl.GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_URL(category, type),
                    page,
                    totalNumberOfArchiveImage,
                    amountOfArchiveImagePerPage
                ).collect { result ->
                    if (result.items.isNotEmpty()) {
                        canPaginate = archiveImages.size < totalNumberOfArchiveImage
                        if (page == 1) {
                            // Page 1 replaces the list instead of appending to it.
                            archiveImages.clear()
                            archiveImages.addAll(result.items)
                        } else {
                            archiveImages.addAll(result.items)
                        }
                        paginationState = PaginationState.IDLE
                        if (canPaginate) {
                            // The page number advances only while more images remain.
                            page++
                        }
                    } else {
                        // An empty first page counts as an error. An empty later page marks the
                        // end.
                        paginationState = if (page == 1) PaginationState.ERROR else PaginationState.PAGINATION_END
                    }
                }
            }
        }
    }

    override fun onCleared() {
        page = 1
        paginationState = PaginationState.NONE
        canPaginate = false
        archiveImages.clear()
        super.onCleared()
    }
}
