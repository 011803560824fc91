/*
 * Wrapper holding the list of fashion design types, which may be null.
 */
package com.dranevan.android.mehndidesign.model

data class FashionDesign(val fashiondesign: List<FashionDesignItem>?)
