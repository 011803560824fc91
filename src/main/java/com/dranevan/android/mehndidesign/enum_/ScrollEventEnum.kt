/*
 * Three named scroll events a list screen can tell apart.
 */
package com.dranevan.android.mehndidesign.enum_

enum class ScrollEventEnum {
    SCROLLING_INIT, SCROLLING_TO_LAST, SCROLLING_TO_LAST_AGAIN
}
