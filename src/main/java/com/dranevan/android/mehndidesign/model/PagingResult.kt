/*
 * One page of online images as emitted by PagingImageRepository.
 */
package com.dranevan.android.mehndidesign.model

data class PagingResult(val items: List<OnlineImageItem>)
