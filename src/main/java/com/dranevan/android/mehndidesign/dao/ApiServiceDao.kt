/*
 * Declares the Retrofit endpoints the app calls: a streamed download of any absolute URL, two
 * image-count lookups and a paged fashion-design listing. Each method is a suspend function, so it
 * must be called from a coroutine. Retrofit resolves the relative paths from AllUrl against the
 * base URL its instance is built with. Query parameter names come from UrlKey, so "type" and "cat"
 * mean the same keys across endpoints.
 */
package com.dranevan.android.mehndidesign.dao

import com.dranevan.android.mehndidesign.data.AllUrl.Companion.COUNT_IMAGE_FROM_BEST_MEHNDI_COLLECTION
import com.dranevan.android.mehndidesign.data.AllUrl.Companion.COUNT_IMAGE_FROM_ONLINE
import com.dranevan.android.mehndidesign.data.AllUrl.Companion.GET_FASHION_DESIGN_PAGE
import com.dranevan.android.mehndidesign.data.UrlKey.Companion.CAT
import com.dranevan.android.mehndidesign.data.UrlKey.Companion.PAGE
import com.dranevan.android.mehndidesign.data.UrlKey.Companion.SUBCAT
import com.dranevan.android.mehndidesign.data.UrlKey.Companion.TYPE
import com.dranevan.android.mehndidesign.model.FashionDesignPageResponse
import com.dranevan.android.mehndidesign.model.TotalNumberOfImageFromBestMehndiCollectionResponse
import com.dranevan.android.mehndidesign.model.TotalNumberOfImageResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiServiceDao {

    // Generic function to download files
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>

    // Get Total Number of Hand/Foot Design Archive
    @GET(COUNT_IMAGE_FROM_ONLINE)
    suspend fun executeGetTotalNumberOfArchiveImage(
            @Query(
                value = TYPE
            ) type: String
    ): TotalNumberOfImageResponse

    // Get a page of fashion designs
    @GET(GET_FASHION_DESIGN_PAGE)
    suspend fun executeGetFashionDesignPage(
            @Query(
                    value = TYPE
            ) type: String,
            @Query(
                    value = CAT
            ) cat: String,
            @Query(
                    value = SUBCAT
            ) subcat: String,
            @Query(
                    value = PAGE
            ) page: String
    ): FashionDesignPageResponse

    // Get Total Number of Images from url
    @GET(COUNT_IMAGE_FROM_BEST_MEHNDI_COLLECTION)
    suspend fun executeGetTotalNumberOfArchiveImageFromBestMehndiCollection(
        @Query(
            value = CAT
        ) category: String,
        @Query(
            value = TYPE
        ) type: String
    ): TotalNumberOfImageFromBestMehndiCollectionResponse
}
