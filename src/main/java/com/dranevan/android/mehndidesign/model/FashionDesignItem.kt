/*
 * One fashion type with its category and subcategory names, any of which may be null.
 */
package com.dranevan.android.mehndidesign.model

data class FashionDesignItem(val type: String, val cat: List<String?>?, val subcat: List<String?>?)
