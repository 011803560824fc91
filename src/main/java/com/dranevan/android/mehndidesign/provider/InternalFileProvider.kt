/*
 * Declares the app's FileProvider subclass and a helper that lists the stored images of one
 * folder, which the image viewer steps through in name order.
 */
package com.dranevan.android.mehndidesign.provider

import android.content.Context
import androidx.core.content.FileProvider
import java.io.File

/**
 * The FileProvider the manifest registers (authority packageName + Constant.ROOT_FILE_PROVIDER)
 * for sharing files of the app's storage.
 */
class InternalFileProvider : FileProvider() {

    companion object {

        /**
         * Image files of the folder under the app's files directory, sorted by name; empty when the
         * folder is missing.
         */
        fun getAllImages(context: Context, directory: String): List<File> {
            // listFiles returns null when the path is missing or is not a folder, hence the empty
            // list.
            val files = File(context.filesDir, directory).listFiles() ?: return emptyList()
            return files.filter {
                it.isFile && it.extension.lowercase() in listOf("jpg", "jpeg", "png")
            }.sortedBy { it.name }
        }
    }
}
