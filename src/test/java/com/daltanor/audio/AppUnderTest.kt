package com.daltanor.audio

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.audio.app.AudioApp
import com.daltanor.audio.ui.MainActivity
import com.daltanor.audio.ui.splash.SplashActivity
import com.daltanor.di.NetworkModule
import org.junit.Assume.assumeTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.cloud.CloudServer

/**
 * Starts the app as Android does: the manifest's [AudioApp] (built by Robolectric before the test), then the
 * launcher [SplashActivity], which syncs the catalogue from the cloud stand-in and starts [MainActivity].
 */
class AppUnderTest(private val compose: ComposeTestRule) {
    val app: AudioApp = ApplicationProvider.getApplicationContext()
    lateinit var splash: ActivityController<SplashActivity>
    lateinit var main: ActivityController<MainActivity>

    /** The user has allowed Bluetooth and location, and Bluetooth is on. */
    fun start(): AppUnderTest {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // created and resumed, not drawn: the splash screen holds its first frame until it hands on
        splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume()
        val next: Intent = pumpUntil { shadowOf(splash.get()).nextStartedActivity }
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // the first screen shows once its view model has read the known devices
        pumpUntil { texts().takeIf { it.isNotEmpty() } }
        return this
    }

    /** Runs the main looper until [value] gives non-null (the app's work runs on other threads too). */
    fun <T> pumpUntil(seconds: Int = 60, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The user taps the node [matcher] finds ([times] taps in a row). */
    fun tap(matcher: SemanticsMatcher, times: Int = 1) {
        val node = compose.onNode(matcher)
        compose.runOnUiThread { repeat(times) { node.fetchSemanticsNode().config[SemanticsActions.OnClick].action!!() } }
        compose.waitForIdle()
    }

    /** The texts on screen, in the order of the semantics tree. */
    fun texts(): List<String> {
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { walk(it) }
        return texts
    }

    companion object {
        /** The app's start opens Realm, and the companion's ObjectBox: their JVM natives exist for x86_64 only (README). */
        fun assumeX86() = assumeTrue(System.getProperty("os.arch") in setOf("amd64", "x86_64"))

        /** The analytics queue is one database for the whole test JVM: empty it after each start of the app. */
        fun clearAnalytics() = kotlinx.coroutines.runBlocking { RazerAnalyticsManager.razerEventDao.deleteAllEvents() }

        /** The cloud stand-in, and the app's base URL setting pointing at it (before the app starts). */
        fun startCloud(): CloudServer {
            assumeX86()
            return CloudServer().start().also { System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, it.baseUrl) }
        }
    }
}
