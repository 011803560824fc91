/*
 * Response with the best mehndi collection's total image count plus success and error values.
 */
package com.dranevan.android.mehndidesign.model

data class TotalNumberOfImageFromBestMehndiCollectionResponse(val success: Int, val total: Int, val error: Int)
