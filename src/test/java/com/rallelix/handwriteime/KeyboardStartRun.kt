package com.rallelix.handwriteime

import android.graphics.Bitmap
import android.graphics.Canvas
import com.rallelix.handwriteime.keyboard.KeyboardHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServers
import java.io.File

/**
 * The keyboard's start command (README): `mvn -B test -Dtest=KeyboardStartRun`. Starts the stand-in
 * servers, binds the keyboard to a text field as the host does, prints the keyboard's texts and, where
 * Robolectric has native graphics, saves a PNG of it; then handwrites a stroke and prints the field.
 */
@RunWith(KeyboardStartRun.Runner::class)
class KeyboardStartRun {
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
        val host = KeyboardHost()
        host.settle()
        println("KEYBOARD started: ${host.ime.javaClass.name} on a text field")
        KeyboardHost.texts(host.root).forEach { println("KEYBOARD text: $it") }
        if (nativeGraphics) {
            val bitmap = Bitmap.createBitmap(host.root.width, host.root.height, Bitmap.Config.ARGB_8888)
            host.root.draw(Canvas(bitmap))
            val file = File("target/keyboard-start.png").absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("KEYBOARD screenshot: $file")
        } else {
            println("KEYBOARD no screenshot: Robolectric has no native graphics on ${System.getProperty("os.name")} ${System.getProperty("os.arch")}")
        }
        host.write(arrayOf(40f to 100f, 120f to 102f, 200f to 104f))
        println("KEYBOARD handwrote one horizontal stroke; the field holds: \"${host.text()}\"")
        println("KEYBOARD candidates: ${host.bar()}")
    }
}
