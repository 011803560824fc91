/*
 * Holds compile-time constants shared across the app: the server root, package folder names that
 * become URL path segments, and fixed labels and keys. They are const val because AllUrl and the
 * Retrofit annotations need compile-time values, and a const can only be built from other
 * constants.
 */
package com.dranevan.android.mehndidesign.data

class Constant{

    companion object {

        const val DESIGN_VIEW_LIMIT = 60
        const val BASE_URL = "http://app.designs.example/"
        const val PACKAGE_NAME = "com.dranevan.android.mehndidesign"
        /**
         * Kotlin 2 rejects a const that reads a later one, so PACKAGE_NAME is declared above.
         */
        const val BASE_APP_URL = BASE_URL + PACKAGE_NAME + "/"
        const val PACKAGE_NAME_BEST_MEHNDI_COLLECTION = "com.newbiedesk.android.bestmehndicollection"
        const val PACKAGE_NAME_FASHION_DESIGN = "com.newbiedesk.android.fashiondesign"
        /**
         * It begins with a dot, so it reads as a suffix to be joined onto another name.
         */
        const val ROOT_FILE_PROVIDER = ".root_file_provider"
        const val FILE = "File"
        const val CAMERA = "Camera"
        const val SAVED = "Saved"
        const val SHARE = "Share"
        const val MORE = "More"
        const val FOOT = "Foot"
        const val HAND = "Hand"
        const val FOOTARCHIVE = "footarchive"
        const val HANDARCHIVE = "handarchive"
        const val FLORAL = "floral"
        const val YEARBASED = "yearbased"
        const val SHARE_IMAGE_NAME = "Mehndi Design.jpg"
        const val FAVOURITE = "Favourite"
        const val YEAR_BASED_MEHNDI_DESIGN = "Year Based Mehndi Design"
    }
}
