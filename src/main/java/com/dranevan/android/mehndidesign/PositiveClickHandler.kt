/*
 * Invoking the handler runs the wrapped callback through Kotlin interface delegation.
 */
package com.dranevan.android.mehndidesign

class PositiveClickHandler(
    private val onPositiveClick: () -> Unit
) : () -> Unit by (onPositiveClick) {}
