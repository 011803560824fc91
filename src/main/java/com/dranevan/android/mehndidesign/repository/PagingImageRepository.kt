/*
 * Turns a page number into image URLs by arithmetic alone, so paging an online archive needs only
 * its total count and page size.
 */
package com.dranevan.android.mehndidesign.repository

import com.dranevan.android.mehndidesign.model.OnlineImageItem
import com.dranevan.android.mehndidesign.model.PagingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PagingImageRepository() {

    /**
     * Computed, no request: the archive's images are "1.jpg" .. "$total.jpg" under both bases. Page
     * 2 of 40 by 15 gives 16..30; a page past the end gives no items.
     */
    fun getPagination(
        thumbBaseUrl: String,
        baseUrl: String,
        page: Int,
        total: Int,
        perPage: Int
    ): Flow<PagingResult> {
        return flow {
            // The range ends at total, so the last page may be short: page 3 of 40 by 15 gives
            // 31..40. When the start is past the end, the range is empty.
            val items = ((page - 1) * perPage + 1..minOf(page * perPage, total)).map {
                OnlineImageItem("$thumbBaseUrl$it.jpg", "$baseUrl$it.jpg")
            }
            emit(PagingResult(items))
        }
    }
}
