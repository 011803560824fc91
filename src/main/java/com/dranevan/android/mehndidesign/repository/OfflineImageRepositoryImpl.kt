/*
 * Serves the bundled designs as fixed numbered groups, and lists saved files by turning each entry
 * from InternalFileProvider into a FileImageItem that is emitted once on the IO dispatcher.
 */
package com.dranevan.android.mehndidesign.repository

import android.content.Context
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.model.DrawbleImageItem
import com.dranevan.android.mehndidesign.model.FileImageItem
import com.dranevan.android.mehndidesign.provider.InternalFileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OfflineImageRepositoryImpl() : OfflineImageRepository {
    override fun getOfflineHandImage(): List<DrawbleImageItem> {
        // Nine back-to-back ranges cover 1 to 195 with no gap or overlap, which matches the
        // interface's default hand total; for example, the simple group is 24..55, which is 32
        // designs.
        return listOf(
            DrawbleImageItem(IntRange(1, 23), "Latest Mehndi Designs", "latest"),
            DrawbleImageItem(IntRange(24, 55), "Simple Mehndi Designs", "simple"),
            DrawbleImageItem(IntRange(56, 92), "Upper Hand Designs", "upper"),
            DrawbleImageItem(IntRange(93, 100), "Palm Mehndi Designs", "palm"),
            DrawbleImageItem(IntRange(101, 106), "Arm Mehndi Designs", "arm"),
            DrawbleImageItem(IntRange(107, 115), "Kids Mehndi Designs", "kids"),
            DrawbleImageItem(IntRange(116, 130), "Celebrity Mehndi Designs", "celebrity"),
            DrawbleImageItem(IntRange(131, 158), "Party Mehndi Designs", "party"),
            DrawbleImageItem(IntRange(159, 195), "Bridal Mehndi Designs", "bridal")
        )
    }

    override fun getOfflineFootImage(): List<DrawbleImageItem> {
        // One group spanning 1 to 24, which equals the interface's default foot total.
        return listOf(DrawbleImageItem(IntRange(1, 24), "Foot Designs", Constant.FOOTARCHIVE))
    }

    override fun getImagesFromDirectory(context: Context, directory: String): Flow<List<FileImageItem>> {
        // This is a cold flow, so the directory is read again on every collection. The whole list
        // is built first and emitted once, and flowOn runs that work on the IO dispatcher.
        return flow {
            val imageList = mutableListOf<FileImageItem>()
            InternalFileProvider.getAllImages(context, directory).forEach {
                imageList.add(FileImageItem(it.toString()))
            }
            emit(imageList)
        }.flowOn(Dispatchers.IO)
    }


}
