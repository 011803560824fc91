/*
 * Shared helpers for the Robolectric tests: starting ContentServer, polling for asynchronous
 * results, and clearing FileProvider's cached roots. The init block starts the server the first
 * time TestSupport is touched, so calling server() only triggers that. waitFor alternates draining
 * the main looper with short sleeps so work on other threads can finish, and the Compose variant
 * hands the same wait to the rule's waitUntil.
 */
package com.dranevan.android.mehndidesign

import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.core.content.FileProvider
import contentserver.ContentServer
import org.robolectric.Shadows.shadowOf

/** The one test helper: the content-server stand-in, and waiting for the app's background work. */
object TestSupport {
    /**
     * An object's init runs once per class loader, so every later server() call does nothing more.
     */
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
            // Idling runs main-thread callbacks posted by background work, and the sleep gives
            // other threads time between polls; check throws IllegalStateException once the
            // deadline passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * FileProvider keeps each authority's roots for the process, but Robolectric gives every test
     * a new files folder: forget the roots of an earlier test.
     */
    fun freshFileProvider() = FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }

    /** The same for a Compose screen. */
    fun AndroidComposeTestRule<*, *>.waitFor(done: () -> Boolean) = waitUntil(10_000) { done() }
}
