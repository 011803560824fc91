/*
 * Reply giving an image count with a success code and a message.
 */
package com.dranevan.android.mehndidesign.model

data class TotalNumberOfImageResponse(val success: Int, val count: Int, val message: String)
