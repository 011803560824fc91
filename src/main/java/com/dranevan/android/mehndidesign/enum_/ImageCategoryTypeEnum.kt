/*
 * Which group of designs a screen or the image viewer shows.
 */
package com.dranevan.android.mehndidesign.enum_

enum class ImageCategoryTypeEnum {
    HAND_OFFLINE, HAND_ONLINE, FOOT_OFFLINE, FOOT_ONLINE, BEST_MEHNDI_COLLECTION, FASHION_DESIGN, SAVED_DESIGN, CAMERA_DESIGN
}
