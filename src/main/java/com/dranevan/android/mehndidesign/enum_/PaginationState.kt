/*
 * Stages of a paged list; MoreDesignScreen loads more only from IDLE.
 */
package com.dranevan.android.mehndidesign.enum_

enum class PaginationState {
    NONE, IDLE, LOADING, PAGINATING, ERROR, PAGINATION_END
}
