package com.dranevan.android.mehndidesign.model

import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum

/**
 * Sent as Gson JSON in the "arg" extra of ImageViewActivity. For an online archive url is the
 * folder and image n (imagePosition + 1) is url + "n.jpg"; for files url is the folder's path.
 */
data class ToImageView(
    val url: String = "",
    val imageSourceTypeEnum: ImageSourceTypeEnum,
    val imageCategoryType: ImageCategoryTypeEnum,
    val imagePosition: Int,
    val totalImageAvailable: Int
)
