/*
 * Shows one image tile with Glide, cropped to a fixed 200dp height across the full width, and runs
 * onClick when tapped. The source type decides how imageUrl becomes Glide's model: a drawable
 * resource id, the URL string itself, or a File.
 */
package com.dranevan.android.mehndidesign.ui.theme.item

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import java.io.File

/**
 * Glide's Compose integration is marked experimental, hence the opt-in.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GlideImageItem(
    imageUrl: String,
    imageSourceType: ImageSourceTypeEnum,
    context: Context,
    onClick: () -> Unit
) {
    // DRAWBLE names a drawable (e.g. "smhand_5"), ONLINE is a URL and FILE an absolute path.
    val model: Any = when (imageSourceType) {
        // getIdentifier looks the name up among this package's drawables and returns 0 when no
        // drawable has that name.
        ImageSourceTypeEnum.DRAWBLE -> context.resources.getIdentifier(imageUrl, "drawable", context.packageName)
        ImageSourceTypeEnum.ONLINE -> imageUrl
        ImageSourceTypeEnum.FILE -> File(imageUrl)
    }
    // A fixed height keeps the grid laid out while the image is still loading.
    GlideImage(
        model = model,
        contentDescription = imageUrl,
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(2.dp)
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
}
