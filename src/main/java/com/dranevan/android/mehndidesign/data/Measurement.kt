/*
 * Holds fixed sizes for the bottom bar and drawer as plain integers without units.
 */
package com.dranevan.android.mehndidesign.data

class Measurement{

    companion object {

        val bottomBarHeight = 56
        val bottomBarRadius = 20
        val drawerWidth = 320
    }
}
