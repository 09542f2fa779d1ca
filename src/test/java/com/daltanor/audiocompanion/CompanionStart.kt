package com.daltanor.audiocompanion

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.daltanor.audio.AppUnderTest
import com.daltanor.audiocompanion.ui.splash.SplashActivity
import com.daltanor.di.NetworkModule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.cloud.CloudServer
import java.io.File
import java.time.Duration

/**
 * Starts the companion app as Android would, under Robolectric: [AudioApplication] (from the test's
 * `@Config`), then its launcher [SplashActivity], following each screen it starts; the cloud is the
 * stand-in server, reached through the `cloud.base.url` setting.
 */
object CompanionStart {
    /** Starts the cloud stand-in and points the setting at it; call before the application is created. */
    fun cloud(): CloudServer {
        AppUnderTest.assumeX86()
        return CloudServer().start().also { System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, it.baseUrl) }
    }

    /** Launches the splash screen and follows the screens it starts until one stays; returns that one. */
    fun launch(timeout: Duration = Duration.ofSeconds(20)): Activity {
        // The splash screen keeps itself on screen (its pre-draw listener never lets a frame
        // through) until it finishes, so frames wait while it is shown.
        ShadowChoreographer.setPaused(true)
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(SplashActivity::class.java).setup()
        var current: Activity = controller.get()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next: Intent? = shadowOf(app).nextStartedActivity
            if (next != null) {
                if (current.isFinishing) controller.pause().stop().destroy()
                ShadowChoreographer.setPaused(false)
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                controller = Robolectric.buildActivity(type, next).setup()
                current = controller.get()
            } else if (!current.isFinishing) {
                // The screen stays once nothing new has started for a while.
                if (settled(app)) return current
            } else {
                Thread.sleep(20)
            }
        }
        return current
    }

    private fun settled(app: Application): Boolean {
        repeat(25) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(app).peekNextStartedActivity() != null) return false
        }
        return true
    }

    /** The texts on screen, in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the screen into a PNG file. */
    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val screen = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, screen.widthPixels, screen.heightPixels)
        val bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
