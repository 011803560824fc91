/*
 * Collects user-facing text for online design links, empty results, failed downloads and the
 * reward-video offer that grants points toward viewing more designs.
 */
package com.dranevan.android.mehndidesign.data

class Messages{

    companion object {

        const val MORE_HAND_DESIGN_FROM_ONLINE = "More Hand Design from online"
        const val MORE_FOOT_DESIGN_FROM_ONLINE = "More Foot Design from online"
        const val NO_DESIGN_FOUND = "No Design Found !"
        const val DOWNLOAD_FAIL = "Download Fail !"
        const val EARN_POINTS = "Earn Points"
        const val EARN_POINTS_DETAILS = "View Reward Video And get points. Points help you view More Designs for free"
        const val VIEW_REWARD_VIDEO = "VIEW REWARD VIDEO"
    }
}
