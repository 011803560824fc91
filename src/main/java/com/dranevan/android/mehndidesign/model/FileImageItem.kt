/*
 * Points to one stored image by its file path.
 */
package com.dranevan.android.mehndidesign.model

data class FileImageItem(val path: String)
