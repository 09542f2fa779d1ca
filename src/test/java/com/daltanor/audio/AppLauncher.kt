package com.daltanor.audio

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command for the app (not a test: surefire runs it only when named with -Dtest=AppLauncher).
 * Starts the cloud stand-in, then AudioApp and SplashActivity under Robolectric, prints the texts of the first
 * screen and saves it as a PNG (Robolectric's native graphics draw the pixels).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        AppUnderTest.startCloud().use {
            val run = AppUnderTest(compose).start()
            run.texts().forEach { println("screen: $it") }
            val view = run.main.get().window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File(System.getProperty("app.png", "target/app-start.png")).absoluteFile
            png.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            println("screen saved: $png")
        }
    }
}
