/*
 * Names the query parameter keys. ApiServiceDao uses TYPE, CAT, SUBCAT and PAGE in its @Query
 * annotations, so renaming one changes what the server receives.
 */
package com.dranevan.android.mehndidesign.data

class UrlKey{

    companion object {

        const val PAGE = "page"
        const val ARG = "arg"
        const val TYPE = "type"
        const val CAT = "cat"
        const val SUBCAT = "subcat"
    }
}
