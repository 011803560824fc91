package com.dranevan.android.mehndidesign

import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import contentserver.ContentServer
import org.robolectric.Shadows.shadowOf

/** The one test helper: the content-server stand-in, and waiting for the app's background work. */
object TestSupport {
    init {
        ContentServer.start()
    }

    /** Starts the stand-in (once per JVM); the app's host names reach it through pom.xml's proxy. */
    fun server() = Unit

    /** Lets the main looper and the app's IO work run until [done] holds (or fails after 10 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The same for a Compose screen. */
    fun AndroidComposeTestRule<*, *>.waitFor(done: () -> Boolean) = waitUntil(10_000) { done() }
}
