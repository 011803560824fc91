/*
 * Groups an IntRange of image numbers under a header and a category.
 */
package com.dranevan.android.mehndidesign.model

data class DrawbleImageItem(val images: IntRange, val header: String, val category: String)
