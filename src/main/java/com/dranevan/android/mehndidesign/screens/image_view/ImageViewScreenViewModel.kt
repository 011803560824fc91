/*
 * Holds the image viewer's state and does its file work. setArg fixes the argument and start
 * position once, listing the folder's images for FILE sources. next and previous move position
 * within totalImageAvailable, and the model, description and file name are all derived from the
 * argument and the position. Save and favourite copy the current design into a folder under the
 * files directory on the IO dispatcher. Share writes it to one fixed file and opens the system
 * chooser with a content URI.
 */
package com.dranevan.android.mehndidesign.screens.image_view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.data.Messages
import com.dranevan.android.mehndidesign.di.AppComponent
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.provider.InternalFileProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ImageViewScreenViewModel @Inject constructor() : ViewModel() {

    /**
     * Set only by setArg; reading it before then throws, so the screen calls setArg first.
     */
    lateinit var toImageView: ToImageView
    /**
     * Zero-based index into the group, held as compose state so the counter and the image follow
     * it.
     */
    var position by mutableStateOf(0)
    /**
     * Filled only for FILE sources, in getAllImages' name order, which position indexes.
     */
    private var files: List<File> = emptyList()

    /**
     * Only the first call counts, so a recomposition or a recreated activity keeps the design
     * moved to.
     */
    fun setArg(arg: ToImageView, context: Context) {
        if (!::toImageView.isInitialized) {
            toImageView = arg
            position = arg.imagePosition
            if (arg.imageSourceTypeEnum == ImageSourceTypeEnum.FILE) {
                // Only the folder's last name is passed, because getAllImages resolves it under
                // the files directory: a url ending in /files/camera gives camera.
                files = InternalFileProvider.getAllImages(context, File(arg.url).name)
            }
        }
    }

    fun next() {
        // With 12 images, position stops at 11; there is no wrap-around at either end.
        if (position < toImageView.totalImageAvailable - 1) position++
    }

    fun previous() {
        if (position > 0) position--
    }

    // Full offline images are hand_1, hand_2, ... (foot_N for feet), numbered from 1.
    private fun drawableName(): String =
        if (toImageView.imageCategoryType == ImageCategoryTypeEnum.FOOT_OFFLINE) "foot_${position + 1}"
        else "hand_${position + 1}"

    /**
     * getIdentifier finds the drawable by name at run time and returns 0 when none matches.
     */
    private fun drawableId(context: Context): Int =
        context.resources.getIdentifier(drawableName(), "drawable", context.packageName)

    // Online groups are numbered 1.jpg, 2.jpg, ... under the url; a fashion design url is the
    // image itself.
    private fun onlineUrl(): String =
        if (toImageView.imageCategoryType == ImageCategoryTypeEnum.FASHION_DESIGN) toImageView.url
        else toImageView.url + "${position + 1}.jpg"

    /**
     * What GlideImage loads: a drawable id, a URL or a file.
     */
    fun getImageModel(context: Context): Any? = when (toImageView.imageSourceTypeEnum) {
        ImageSourceTypeEnum.DRAWBLE -> drawableId(context)
        ImageSourceTypeEnum.ONLINE -> onlineUrl()
        // getOrNull yields null instead of throwing when the folder holds fewer files than
        // position reaches.
        ImageSourceTypeEnum.FILE -> files.getOrNull(position)
    }

    fun getImageDescription(): String = when (toImageView.imageSourceTypeEnum) {
        ImageSourceTypeEnum.DRAWBLE -> drawableName()
        ImageSourceTypeEnum.ONLINE -> onlineUrl()
        ImageSourceTypeEnum.FILE -> files.getOrNull(position)?.path ?: ""
    }

    // One name per design, so saving it again replaces the copy: hand_12.jpg, the URL's path
    // without its slashes, or the file's own name.
    private fun fileName(): String = when (toImageView.imageSourceTypeEnum) {
        ImageSourceTypeEnum.DRAWBLE -> "${drawableName()}.jpg"
        ImageSourceTypeEnum.ONLINE -> onlineUrl().substringAfter("://").substringAfter("/").replace("/", "_")
        ImageSourceTypeEnum.FILE -> files.getOrNull(position)?.name ?: ""
    }

    fun save(context: Context) {
        copyToFolder(context, Constant.SAVED.lowercase())
    }

    fun favourite(context: Context) {
        copyToFolder(context, Constant.FAVOURITE.lowercase())
    }

    private fun copyToFolder(context: Context, folder: String) {
        // The name and model are taken now, before the coroutine starts, so tapping Next right
        // after still saves the design that was shown.
        val target = File(File(context.filesDir, folder), fileName())
        val model = getImageModel(context)
        viewModelScope.launch(Dispatchers.IO) {
            target.parentFile?.mkdirs()
            writeImage(context, model, target)
        }
    }

    fun share(context: Context) {
        // Every share reuses one name, so each share overwrites the previous shared image.
        val target = File(File(context.filesDir, Constant.SHARE.lowercase()), Constant.SHARE_IMAGE_NAME)
        val model = getImageModel(context)
        viewModelScope.launch(Dispatchers.IO) {
            target.parentFile?.mkdirs()
            if (writeImage(context, model, target)) {
                // The receiving app can read private storage only through a FileProvider content
                // URI, and the read flag grants access to just this URI.
                val uri = FileProvider.getUriForFile(context, context.packageName + Constant.ROOT_FILE_PROVIDER, target)
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The chooser is started back on the main thread, and NEW_TASK lets a non-activity
                // context start it.
                withContext(Dispatchers.Main) {
                    context.startActivity(
                        Intent.createChooser(intent, Constant.SHARE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }
    }

    /**
     * Writes the design shown when it was asked for (model, from getImageModel) to target. Returns
     * false, having written nothing, when an online design fails to download or a file is gone.
     */
    private suspend fun writeImage(context: Context, model: Any?, target: File): Boolean {
        // The model's runtime type picks the branch, matching getImageModel: Int for DRAWBLE,
        // String for ONLINE, File for FILE.
        when (model) {
            is Int -> {
                // The drawables are PNGs; the copy is written as JPEG to match its .jpg name.
                val bitmap = BitmapFactory.decodeResource(context.resources, model) ?: return false
                // Quality 100 is the least lossy JPEG setting, and use closes the stream even if
                // compress throws.
                target.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }
            is String -> {
                val bytes = try {
                    val response = AppComponent.apiServiceDao().downloadFile(model)
                    // A non-success status and a network IOException both leave bytes null and
                    // lead to the toast below.
                    if (response.isSuccessful) response.body()?.bytes() else null
                } catch (e: IOException) {
                    null
                }
                if (bytes == null) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, Messages.DOWNLOAD_FAIL, Toast.LENGTH_SHORT).show()
                    }
                    return false
                }
                // writeBytes creates or truncates target, so an earlier copy of the same design is
                // replaced.
                target.writeBytes(bytes)
            }
            is File -> {
                // Saving a design from its own folder would copy the file onto itself.
                if (model.canonicalPath != target.canonicalPath) model.copyTo(target, overwrite = true)
            }
            else -> return false
        }
        return true
    }
}
