/*
 * Starts the app under Robolectric as a user would: the content server, then SplashActivity, then
 * the activity it launches, built from the same intent. After the main looper has run for about
 * two seconds, it lists every text and content description in the Compose semantics tree. It
 * asserts nothing; its output is the report.
 */
package com.dranevan.android.mehndidesign

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start (`mvn -q test -Pstart`, README): the launcher SplashActivity under Robolectric with the
 * content-server stand-in up, then the activity it starts; prints what the main screen shows and,
 * where NATIVE graphics runs (x86_64), writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        TestSupport.server()
        val native = System.getProperty("robolectric.graphicsMode") == "NATIVE"
        // NATIVE graphics draws a frame at once for each one asked, so the endless progress
        // animation would keep the looper busy: frames then come only as the clock moves.
        if (native) ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Each round advances the looper's clock by 40ms and sleeps 40ms of real time, so
        // background work also gets time to finish; 50 rounds make two seconds.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40)); Thread.sleep(40) }

        // The !! fails the run when the window holds no Compose root.
        val root = find(main.window.decorView)!!
        println("== ${intent.component!!.shortClassName} shows:")
        // Passing true asks for the merged tree, so a node's text includes the text of children
        // merged into it.
        root.semanticsOwner.getAllSemanticsNodes(true).forEach { node ->
            val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString()
            val description = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
            if (text != null || description != null) println(listOfNotNull(text, description?.let { "[$it]" }).joinToString(" "))
        }
        if (native) {
            val view = main.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: target/main-screen.png")
        }
    }

    /**
     * Returns the first RootForTest found depth first in the view tree.
     */
    private fun find(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
