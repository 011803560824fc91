/*
 * Lays out a list of image files as a staggered grid and opens the image viewer on a tap, or shows
 * a no-design message for an empty list. Each tap sends ToImageView to ImageViewActivity as a Gson
 * JSON string in an intent extra under UrlKey.ARG. It carries the folder path, the category, the
 * tapped position and the list size.
 */
package com.dranevan.android.mehndidesign.ui.layout

import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.StaggeredVerticalLayout
import com.dranevan.android.mehndidesign.data.Messages
import com.dranevan.android.mehndidesign.data.UrlKey
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.model.FileImageItem
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.ui.theme.item.GlideImageItem
import com.dranevan.android.mehndidesign.utils.ScreenInfo
import com.dranevan.android.mehndidesign.utils.rememberScreenInfo
import java.io.File

/**
 * The image files of one folder of the app's storage (Saved, Favourite, Camera) as a grid. The
 * viewer lists the folder itself and opens the tapped file by its index in that list.
 */
@Composable
fun FileImageGrid(images: List<FileImageItem>, folder: File, category: ImageCategoryTypeEnum) {
    val context = LocalContext.current
    val screenInfo = rememberScreenInfo()
    // Returning early skips the grid entirely, so the viewer can only be opened from a non-empty
    // list.
    if (images.isEmpty()) {
        Text(text = Messages.NO_DESIGN_FOUND, modifier = Modifier.padding(16.dp))
        return
    }
    LazyColumn(modifier = Modifier.padding(horizontal = 4.dp)) {
        // The whole grid is one item of the LazyColumn, which supplies the scrolling; the images
        // inside are all composed together rather than lazily.
        item {
            // Two columns below 600dp of width and three from there up: a 411dp phone gets 2
            // columns and a 700dp tablet gets 3.
            StaggeredVerticalLayout(
                items = images,
                numColumns = if (screenInfo.widthInfo == ScreenInfo.ScreenType.Small) 2 else 3,
                modifier = Modifier.padding(top = 4.dp),
                itemModifier = Modifier.padding(0.dp)
            ) { item, _, index ->

                GlideImageItem(
                    item.path, ImageSourceTypeEnum.FILE, context = context
                ) {
                    // index is the item's position in images, and the viewer applies it to its own
                    // listing of folder, so both must list the files in the same order.
                    val intent = Intent(context, ImageViewActivity::class.java)
                    intent.putExtra(
                        UrlKey.ARG,
                        Gson().toJson(
                            ToImageView(
                                url = folder.absolutePath,
                                imageSourceTypeEnum = ImageSourceTypeEnum.FILE,
                                imageCategoryType = category,
                                imagePosition = index,
                                totalImageAvailable = images.size
                            )
                        )
                    )
                    context.startActivity(intent)
                }
            }
        }
    }
}
