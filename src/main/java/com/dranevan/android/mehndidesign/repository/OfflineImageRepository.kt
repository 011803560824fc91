/*
 * Declares an image source: grouped lists of bundled hand and foot designs, a flow of image files
 * found in a directory, and default totals for each design set.
 */
package com.dranevan.android.mehndidesign.repository

import android.content.Context
import com.dranevan.android.mehndidesign.model.DrawbleImageItem
import com.dranevan.android.mehndidesign.model.FileImageItem
import kotlinx.coroutines.flow.Flow

interface OfflineImageRepository {

    fun getOfflineHandImage(): List<DrawbleImageItem>

    fun getOfflineFootImage(): List<DrawbleImageItem>

    fun getImagesFromDirectory(context: Context, directory: String): Flow<List<FileImageItem>>

    fun getTotalOfflineHandImage(): Int {
        return 195
    }

    fun getTotalOfflineFootImage(): Int {
        return 24
    }
}
