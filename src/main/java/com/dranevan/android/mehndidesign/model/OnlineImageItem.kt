/*
 * An online design's thumbnail URL and full-size image URL.
 */
package com.dranevan.android.mehndidesign.model

data class OnlineImageItem(val thumbUrl: String, val url: String)
