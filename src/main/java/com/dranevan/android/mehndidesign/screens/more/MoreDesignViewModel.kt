/*
 * Holds the paged image list of the More designs screen and fetches its pages from
 * OnlineImageRepository. The fields type, category and subcategory choose the feed. getFirstPage
 * clears the list and resets page and paginationState, then getNextPage asks the repository for
 * one page after another. paginationState gates every request, so getNextPage does nothing while
 * the state is NONE, which it stays until getFirstPage has run once.
 */
package com.dranevan.android.mehndidesign.screens.more

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranevan.android.mehndidesign.data.FashionDesignData
import com.dranevan.android.mehndidesign.enum_.PaginationState
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class MoreDesignViewModel @Inject constructor(
    private val onlineRepository: OnlineImageRepository
) : ViewModel() {
    /**
     * The one request coroutine; each start cancels the one before, so two pages never load at
     * once.
     */
    var apiJob: Job? = null

    val fashionDesignData = FashionDesignData()
    /**
     * Starts on the second value of the first pair in LIST_OF_FASHION_TYPE, or empty when that
     * value is null.
     */
    var type by mutableStateOf(fashionDesignData.LIST_OF_FASHION_TYPE.first().second.orEmpty())
    var category by mutableStateOf("All")
    var subcategory by mutableStateOf("All")
    // Image file names of the loaded pages, in page order.
    var images = mutableStateListOf<String>()
    /**
     * The next page to request, counted from 1; it advances only after a successful page that has
     * images.
     */
    var page by mutableStateOf(1)
    var paginationState by mutableStateOf(PaginationState.IDLE)

    init {
        // NONE until the first page is asked for.
        paginationState = PaginationState.NONE
    }

    fun cancelJob() {
        apiJob?.cancel()
    }

    /**
     * Starts again from page 1 for the current type, category and subcategory.
     */
    fun getFirstPage() {
        cancelJob()
        page = 1
        images.clear()
        paginationState = PaginationState.IDLE
        getNextPage()
    }

    fun getNextPage() {
        // Shares apiJob with getFirstPage, so a selection change stops a page still loading.
        cancelJob()
        apiJob = viewModelScope.launch {
            // Only from IDLE: more images remain and no request is running.
            if (paginationState == PaginationState.IDLE) {
                paginationState = if (page == 1) PaginationState.LOADING else PaginationState.PAGINATING
                onlineRepository.getFashionDesignPage(type, category, subcategory, page)
                    .collect { response ->
                        val pageImages = response.images
                        // Example: a total of 45 in pages of 20. Pages 1 and 2 leave 40 images,
                        // under 45, so the state is IDLE; page 3 adds 5 to reach 45, so the state
                        // is PAGINATION_END.
                        if (response.success == 1 && !pageImages.isNullOrEmpty()) {
                            images.addAll(pageImages)
                            page++
                            // The last page ends paging at once: a list too short to fill the
                            // screen keeps its bottom in view, so no later bottom reach would come.
                            paginationState = if (images.size < response.total) PaginationState.IDLE else PaginationState.PAGINATION_END
                        } else if (response.success == 1) {
                            // An empty first page is an error; an empty later page is the end.
                            paginationState = if (page == 1) PaginationState.ERROR else PaginationState.PAGINATION_END
                        } else {
                            // A success value other than 1 is an error on any page, and the list
                            // keeps the images it already had.
                            paginationState = PaginationState.ERROR
                        }
                    }
            }
        }
    }
}
