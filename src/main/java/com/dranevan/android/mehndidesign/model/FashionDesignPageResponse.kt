package com.dranevan.android.mehndidesign.model

/**
 * images are file names in the type's folder; an empty or absent list means no more pages.
 */
data class FashionDesignPageResponse(
    val success: Int,
    val images: List<String>?,
    val page: Int,
    val perPage: Int,
    val total: Int,
    val message: String
)
