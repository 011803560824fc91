/*
 * Builds the server addresses used to fetch images and counts. Constants ending in "/" are folder
 * prefixes that a file name is appended to. The COUNT and getPage values have no host and serve as
 * relative paths for the Retrofit interface, while the others start with BASE_URL and are
 * absolute. Helper functions add category and type segments for the archive and collection
 * folders.
 */
package com.dranevan.android.mehndidesign.data

import android.net.Uri

class AllUrl{

    companion object {

        const val GET_FASHION_DESIGN = Constant.BASE_URL + Constant.PACKAGE_NAME_FASHION_DESIGN + "/"
        const val GET_FASHION_DESIGN_PAGE = GET_FASHION_DESIGN + "getPage"
        const val ARCHIVE_HAND_IMAGE = Constant.BASE_APP_URL + "Hand Mehndi Designs" + "/"
        const val ARCHIVE_HAND_IMAGE_THUMB = ARCHIVE_HAND_IMAGE + "thumb" + "/"
        const val ARCHIVE_FOOT_IMAGE = Constant.BASE_APP_URL + "Foot Mehndi Designs" + "/"
        const val ARCHIVE_FOOT_IMAGE_THUMB = ARCHIVE_FOOT_IMAGE + "thumb" + "/"

        const val IMAGE_FROM_BEST_MEHNDI_COLLECTION = Constant.BASE_URL + Constant.PACKAGE_NAME_BEST_MEHNDI_COLLECTION + "/"
        /**
         * Thumbnails sit in a 200_thumbnail subfolder of the same collection folder.
         */
        const val IMAGE_FROM_BEST_MEHNDI_COLLECTION_THUMB = Constant.BASE_URL + Constant.PACKAGE_NAME_BEST_MEHNDI_COLLECTION + "/" + "200_thumbnail/"

        const val COUNT_IMAGE_FROM_BEST_MEHNDI_COLLECTION = Constant.PACKAGE_NAME_BEST_MEHNDI_COLLECTION + "/count"
        const val COUNT_IMAGE_FROM_ONLINE = Constant.PACKAGE_NAME + "/getImage?datatype=filecount"

        fun GET_ARCHIVE_URL(header: String): String {
            return  Constant.BASE_APP_URL + header + "/"
        }

        fun GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_URL(category: String, type: String): String {
            // For category x and type y this gives BASE_URL + the collection package + "/x/y/".
            // Neither value is encoded.
            return  IMAGE_FROM_BEST_MEHNDI_COLLECTION + category + "/" + type + "/"
        }

        fun GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_THUMB_URL(category: String, type: String): String {
            return  IMAGE_FROM_BEST_MEHNDI_COLLECTION_THUMB + category + "/" + type + "/"
        }

        /**
         * Values are URL-encoded, so a category such as "Flower & Leaves" stays whole.
         */
        fun GET_FASHION_DESIGN_IMAGE_URL(type: String, cat: String, subcat: String): String {
            return "${Constant.BASE_URL}${Constant.PACKAGE_NAME_FASHION_DESIGN}/getImage?type=${Uri.encode(type)}&cat=${Uri.encode(cat)}&subcat=${Uri.encode(subcat)}"
        }

        fun GET_FASHION_DESIGN_THUMB_URL(type: String, url: String): String {
            // Here type goes in raw as a path segment and the file name gets an sm_ prefix. For
            // example, type "Tattoo" and url "a.jpg" give
            // .../com.newbiedesk.android.fashiondesign/Tattoo/sm_a.jpg.
            return "${Constant.BASE_URL}${Constant.PACKAGE_NAME_FASHION_DESIGN}/$type/sm_${url}"
        }
    }
}
