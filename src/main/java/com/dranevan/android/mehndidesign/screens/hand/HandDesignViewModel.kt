/*
 * Supplies a hand-design screen with two image sets: bundled offline drawables read once at
 * construction, and an online archive loaded page by page into an observable list. Archive loading
 * starts with getTotalNumberOfArchiveImage, which fetches the archive count, moves the pagination
 * state from NONE to IDLE and then requests the first page. Later getNextPage calls append further
 * pages. Each request runs in apiJob, and each entry point cancels the previous job first. A
 * separate entry point fetches a category count and opens the full image viewer.
 */
package com.dranevan.android.mehndidesign.screens.hand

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
class HandDesignViewModel @Inject constructor(
    private val pagingRepository: PagingImageRepository,
    private val onlineRepository: OnlineImageRepository,
    private val offlineImageRepository: OfflineImageRepository
) : ViewModel() {
    /**
     * Holds the coroutine of the latest request; each of the three request methods calls cancelJob
     * before replacing it.
     */
    var apiJob: Job? = null

    /**
     * Stays 0 until the count request succeeds; it bounds canPaginate and is passed to the paging
     * repository.
     */
    var totalNumberOfArchiveImage = 0
    var totalOfflineHandImage = offlineImageRepository.getTotalOfflineHandImage()
    var offlineHandImages: List<DrawbleImageItem> = emptyList()
    var handArchiveImages = mutableStateListOf<OnlineImageItem>()
    /**
     * Page numbers start at 1; page 1 replaces the list, while later pages append to it.
     */
    var page by mutableStateOf(1)
    var canPaginate by mutableStateOf(false)
    var showLoadingDialog by mutableStateOf(false)
    var paginationState by mutableStateOf(PaginationState.IDLE)
    var amountOfArchiveImagePerPage = 15
    val category by mutableStateOf(Constant.HANDARCHIVE)

    init {
        // Starting in NONE rather than IDLE keeps getNextPage from doing anything until
        // getTotalNumberOfArchiveImage has received a count and set IDLE.
        paginationState = PaginationState.NONE
        offlineHandImages = offlineImageRepository.getOfflineHandImage()
    }

    fun getNextPage(){
        cancelJob()

        apiJob= viewModelScope.launch {
            // Runs only from IDLE, so a call made during LOADING or PAGINATING, or after ERROR or
            // PAGINATION_END, returns without a request.
            if((page == 1 || canPaginate) && paginationState == PaginationState.IDLE){
                paginationState = if (page==1) PaginationState.LOADING else PaginationState.PAGINATING
                pagingRepository
                    .getPagination(
                        AllUrl.ARCHIVE_HAND_IMAGE_THUMB,
                        AllUrl.ARCHIVE_HAND_IMAGE,
                        page,
                        totalNumberOfArchiveImage,
                        amountOfArchiveImagePerPage
                    )
                    .collect{
                        if(it.items.isNotEmpty()){
                            // The check uses the list size from before this page is added: with a
                            // total of 30 and 15 per page, page 1 checks 0 < 30 and page 2 checks
                            // 15 < 30, so both advance the page.
                            canPaginate = handArchiveImages.size < totalNumberOfArchiveImage
                            if (page==1){
                                handArchiveImages.clear()
                                handArchiveImages.addAll(it.items)
                            }else{
                                handArchiveImages.addAll(it.items)
                            }
                            paginationState = PaginationState.IDLE
                            if (canPaginate==true){
                                page++
                            }
                        }else{
                            // An empty first page counts as an error; an empty later page marks
                            // the end of the archive.
                            paginationState = if (page==1){ PaginationState.ERROR }else{ PaginationState.PAGINATION_END }
                        }
                    }
            }else{
                return@launch
            }
        }
    }

    fun cancelJob(){
        apiJob?.cancel()
        // A load cut off here never sets its state back: the page state returns to IDLE and the
        // loading dialog closes.
        if (paginationState == PaginationState.LOADING || paginationState == PaginationState.PAGINATING) paginationState = PaginationState.IDLE
        showLoadingDialog = false
    }

    fun getTotalNumberOfArchiveImage() {
        cancelJob()

        apiJob= viewModelScope.launch {
            onlineRepository
                .getTotalNumberOfArchiveImage(category)
                .collect{
                    // A response whose success is not 1 leaves the count, the state and the list
                    // unchanged.
                    if (it.success == 1){
                        totalNumberOfArchiveImage = it.count
                        canPaginate = true
                        paginationState = PaginationState.IDLE
                        // Called from inside this job's collect; getNextPage cancels apiJob and
                        // stores the page request in its place.
                        getNextPage()
                    }
                }
        }
    }

    /**
     * Opens the full image viewer for an archive header after fetching the count for that item's
     * category, so the viewer knows how many images exist.
     */
    fun getTotalNumberOfArchiveImageAndOpenFullImageViewActivity(drawbleImageItem: DrawbleImageItem, context: Context){
        cancelJob()

        apiJob= viewModelScope.launch {
            showLoadingDialog = true
            onlineRepository
                .getTotalNumberOfArchiveImage(drawbleImageItem.category)
                .collect{
                    if (it.success == 1){

                        val intent = Intent(context, ImageViewActivity::class.java)
                        // The viewer receives a ToImageView as JSON under UrlKey.ARG, holding the
                        // archive URL built from the item header, a starting index of 0 and the
                        // fetched count.
                        intent.putExtra(
                            UrlKey.ARG, Gson().toJson(
                                ToImageView(
                                    AllUrl.GET_ARCHIVE_URL(drawbleImageItem.header),
                                    ImageSourceTypeEnum.ONLINE,
                                    ImageCategoryTypeEnum.HAND_ONLINE,
                                    0,
                                    it.count,
                                )
                            )
                        )

                        // cancelJob clears showLoadingDialog, so if another request has replaced
                        // this one, the activity is not started.
                        if (showLoadingDialog){
                            showLoadingDialog = false
                            context.startActivity(intent)
                        }
                    } else {
                        // On a failed count the dialog closes and no activity opens.
                        showLoadingDialog = false
                    }
                }
        }
    }
}
