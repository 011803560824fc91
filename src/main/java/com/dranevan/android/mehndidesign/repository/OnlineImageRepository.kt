/*
 * Wraps three ApiServiceDao calls in single-value flows that log the request and the response and
 * run on the IO dispatcher. Any thrown exception is replaced with a zero-filled response object.
 * Each call reaches the service only when its flow is collected, not when the suspend function
 * returns the flow.
 */
package com.dranevan.android.mehndidesign.repository

import android.util.Log
import com.dranevan.android.mehndidesign.dao.ApiServiceDao
import com.dranevan.android.mehndidesign.model.FashionDesignPageResponse
import com.dranevan.android.mehndidesign.model.TotalNumberOfImageFromBestMehndiCollectionResponse
import com.dranevan.android.mehndidesign.model.TotalNumberOfImageResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OnlineImageRepository @Inject constructor(
    private val apiService: ApiServiceDao
) {
    suspend fun getTotalNumberOfArchiveImage(
        category: String
    ): Flow<TotalNumberOfImageResponse> {
        // The call inside runs once per collection, so collecting the same flow twice sends two
        // requests.
        return flow {
            try {
                Log.e("API","request: apiService.executeGetTotalNumberOfArchiveImage($category)")
                val response = apiService.executeGetTotalNumberOfArchiveImage(type = category)
                Log.e("API","response: $response")
                emit(response)
            } catch (e: Exception) {
                Log.e("API","response: ${e.message}")
                // On failure the flow still completes normally with one value, so collectors see
                // counts of 0 and an empty string instead of an exception.
                emit(TotalNumberOfImageResponse(0, 0, ""))
            }
        }.flowOn(Dispatchers.IO)
    }



    suspend fun getTotalNumberOfArchiveImageFromBestMehndiCollection(
        category: String,type: String
    ): Flow<TotalNumberOfImageFromBestMehndiCollectionResponse> {

        return flow {
            try {
                Log.e(
                    "API",
                    "request: apiService.executeGetTotalNumberOfArchiveImageFromBestMehndiCollection($category, $type)"
                )
                val response = apiService.executeGetTotalNumberOfArchiveImageFromBestMehndiCollection(category = category, type = type)
                Log.e("API","response: $response")
                emit(response)
            } catch (e: Exception) {
                Log.e("API","response: ${e.message}")
                // This is the same fallback pattern, here with three zero values.
                emit(TotalNumberOfImageFromBestMehndiCollectionResponse(0, 0,0))
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getFashionDesignPage(type: String,cat: String,subcat: String,page: Int):Flow<FashionDesignPageResponse>{
        return flow {
            try {
                Log.e(
                    "API",
                    "request: apiService.executeGetFashionDesignPage($type, $cat, $subcat, $page)"
                )
                // The page number is passed as text; for example, page 3 is sent as "3".
                val response = apiService.executeGetFashionDesignPage(type = type, cat = cat,subcat = subcat, page = page.toString())
                Log.e("API","response: $response")
                emit(response)
            } catch (e: Exception) {
                Log.e("API","response: ${e.message}")
                // The fallback page response holds a null in its second field and the string "0"
                // in its last.
                emit(FashionDesignPageResponse(0, null,0,0,0,"0"))
            }
        }.flowOn(Dispatchers.IO)
    }
}
