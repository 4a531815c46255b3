package com.rallelix.handwriteime

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServers
import java.io.File
import java.time.Duration

/**
 * The start command (README): `mvn -B test -Dtest=AppStartRun`. Starts the stand-in servers, then the
 * app as Android does (the manifest's Application, then the launcher activity and whatever it opens),
 * prints the first screen's texts and, where Robolectric has native graphics, saves a PNG of it.
 */
@RunWith(AppStartRun.Runner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartRun {
    /** Asks for Robolectric's native graphics where its native runtime exists (not on linux arm64). */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(nativeGraphicsWherePossible(testClass))

    companion object {
        private val nativeGraphics = System.getProperty("os.arch") in setOf("amd64", "x86_64") ||
            System.getProperty("os.name").startsWith("Mac")

        fun nativeGraphicsWherePossible(testClass: Class<*>): Class<*> {
            if (nativeGraphics) System.setProperty("robolectric.graphicsMode", "NATIVE")
            return testClass
        }
    }

    @Test
    fun start() {
        StubServers.start()
        val app = RuntimeEnvironment.getApplication()
        println("START application ${app.javaClass.name}")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            println("START activity ${type.name}")
            settle()
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        println("START first screen: ${activity.javaClass.simpleName}")
        val decor = activity.window.decorView
        texts(decor).forEach { println("START text: $it") }
        if (nativeGraphics) {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val file = File("target/app-start.png").absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("START screenshot: $file")
        } else {
            println("START no screenshot: Robolectric has no native graphics on ${System.getProperty("os.name")} ${System.getProperty("os.arch")}")
        }
    }

    /** Runs the main looper (with real time for background loads) until the screen has settled. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
