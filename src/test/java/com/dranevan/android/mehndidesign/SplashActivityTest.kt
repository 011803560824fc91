/*
 * Checks under Robolectric that SplashActivity, once set up and its main looper drained, starts
 * MainActivity and then finishes itself.
 */
package com.dranevan.android.mehndidesign

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun splashStartsMainActivityAndFinishes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Running the work already posted to the main looper makes sure a launch posted during
        // setup has happened before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
