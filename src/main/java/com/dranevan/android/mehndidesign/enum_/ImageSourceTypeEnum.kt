/*
 * Where an image loads from: a drawable, a URL or a file.
 */
package com.dranevan.android.mehndidesign.enum_

enum class ImageSourceTypeEnum {
    DRAWBLE, ONLINE, FILE
}
