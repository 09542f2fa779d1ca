package com.daltanor.audio.jobs

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.daltanor.audio.AppUnderTest
import com.daltanor.audio.app.AudioApp
import com.daltanor.audio.ui.MainActivity
import com.daltanor.audio.ui.ScreenTestBed
import com.daltanor.audio.ui.splash.SplashActivity
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.DeviceType
import com.daltanor.data.room.entity.RoomKnownDeviceEntity
import com.daltanor.device.BlackSharkHeadsetLinkTest
import com.daltanor.di.NetworkModule
import com.daltanor.di.RoomModule
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.cloud.CloudServer
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset
import timber.log.Timber
import java.time.Duration

/**
 * The app started from AudioApp and SplashActivity with the cloud stand-in running and the stand-in headset
 * (the catalogue's `kraken_v3_pro`, a BlackShark V3) bonded, paired and stored as the selected known device, as
 * the pairing job leaves it. The screens run on the main looper as on a device (Compose's own frame clock and
 * dispatcher); [texts] and [click] read and touch them through their semantics, as the accessibility layer does.
 */
class KnownHeadset(
    private val compose: ComposeTestRule, val headset: StandInHeadset = StandInHeadset(),
    private val deviceKey: String = "kraken_v3_pro", private val managerKey: DeviceManagerKey = DeviceManagerKey.BLACKSHARK_V3T2_PS,
) {
    val link = HeadsetGattLink(
        headset, ScreenTestBed.ADDRESS, BlackSharkHeadsetLinkTest.SERVICE, BlackSharkHeadsetLinkTest.WRITE, BlackSharkHeadsetLinkTest.NOTIFY
    )
    val app: AudioApp = ApplicationProvider.getApplicationContext<AudioApp>().also { AppUnderTest.assumeX86() }
    lateinit var main: ActivityController<MainActivity>

    /**
     * Starts the app with the device of [managerKey] (the catalogue's [deviceKey], at [address], a pair of earbuds when
     * [tws]) stored as the selected known device.
     */
    fun start(
        managerKey: DeviceManagerKey = this.managerKey, deviceKey: String = this.deviceKey,
        address: String = ScreenTestBed.ADDRESS, tws: Boolean = false,
    ): KnownHeadset {
        // the app reads the cloud's address when it starts
        cloud
        // a tall phone: the screens' lazy lists compose every row the user would scroll to
        RuntimeEnvironment.setQualifiers("+h2000dp")
        val database = RoomModule.provideAudioAppDatabase(app)
        runBlocking {
            database.knownDeviceDao().insert(
                RoomKnownDeviceEntity(
                    deviceManagerKey = managerKey.type, deviceKey = deviceKey,
                    deviceType = (if (tws) DeviceType.TWS else DeviceType.Single).type, productType = 0, productId = 0, editionId = 0,
                    bleDeviceAddress = address.takeUnless { tws }, primaryDeviceAddress = address.takeIf { tws },
                    isSelected = true, lastConnectedTimeStamp = 1L,
                )
            )
        }
        database.close()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // the catalogue sync runs against real time (its timeouts too): the main looper's clock stands still meanwhile
        val next: Intent = until(advance = false) { shadowOf(splash.get()).nextStartedActivity }
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return this
    }

    /** Starts the app and steps from the known devices into the headset's dashboard. */
    fun dashboard(): KnownHeadset = start().open("WIRELESS HEADSET") { "Product" in it && isDashboard(it) }

    /**
     * The user taps [name] on the known-devices screen and waits for its dashboard ([dashboard]; the device connects on
     * the way), past the onboarding screen of a first connection, which the user leaves with "Get Started".
     */
    fun open(name: String, dashboard: (List<String>) -> Boolean = ::isDashboard): KnownHeadset {
        click(name)
        if ("Get Started" in until { texts().takeIf { "Get Started" in it || dashboard(it) } }) click("Get Started")
        until { texts().takeIf(dashboard) }
        return this
    }

    /** Starts the app and steps through the headset's dashboard into its device settings. */
    fun settings(): KnownHeadset = dashboard().openSettings()

    /** From the dashboard into the device settings. */
    fun openSettings(): KnownHeadset {
        click("Settings")
        waitFor("DEVICE SETTINGS")
        return this
    }

    /**
     * The user leaves the app: every test that starts it calls this from its `@After` (the dashboard's animations
     * never let Compose idle, which the compose rules of the later tests in the same JVM await).
     */
    fun close() {
        if (::main.isInitialized) main.pause().stop().destroy()
        // the last frames run, so Compose's main dispatcher holds none that the looper's reset for the next test would drop
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        compose.waitForIdle()
        // AudioApp plants its log tree at each start, and Timber's forest outlives the test: the next start plants its own
        Timber.uprootAll()
    }

    /** Runs the app, the main looper's clock included (the BLE manager's waits, Compose frames), until [value] gives non-null. */
    fun <T> until(advance: Boolean = true, value: () -> T?): T {
        val end = System.nanoTime() + Duration.ofSeconds(150).toNanos()
        while (true) {
            if (advance) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                compose.mainClock.advanceTimeBy(50)
                // the app's other threads (the BLE link, the connection state's collectors) get their turn
                Thread.sleep(5)
            } else {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            value()?.let { return it }
            check(System.nanoTime() < end) { "timed out; on screen: ${texts()}" }
        }
    }

    /** Waits until a text containing [text] is on screen. */
    fun waitFor(text: String): List<String> = until { texts().takeIf { all -> all.any { text in it } } }

    /** The merged semantics nodes of every Compose window (activities and dialogs), in tree order. */
    fun nodes(): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = when {
            view is ViewRootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow }.flatMap(::roots)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts and content descriptions on screen. */
    fun texts(): List<String> = nodes().flatMap { it.labels() }

    /** Taps the first clickable element that shows [text] (or holds it), then lets the app run. */
    fun click(text: String) {
        val node = until { nodes().firstOrNull { node -> node.labels().any { it == text } } }
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "nothing to tap at $text" }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Long-presses the first element that shows [text] (or holds it; spaces around it aside), then lets the app run. */
    fun longClick(text: String) {
        val node = until { nodes().firstOrNull { node -> node.labels().any { it.trim() == text } } }
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnLongClick) == null) target = target.parent
        checkNotNull(target) { "nothing to long-press at $text" }.config[SemanticsActions.OnLongClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The user waits [millis] ms of the app's clocks (main looper and Compose frames) before the next step. */
    fun pause(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.mainClock.advanceTimeBy(50)
    }

    /** Types [text] into the first editable field on screen in place of what it holds, as the keyboard does. */
    fun type(text: String) {
        val field = until { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The known devices the app has stored. */
    fun knownDevices(): List<RoomKnownDeviceEntity> {
        val database = RoomModule.provideAudioAppDatabase(app)
        return runBlocking { database.knownDeviceDao().getAll() }.also { database.close() }
    }

    companion object {
        /** One cloud stand-in for all the tests of a run. */
        private val server: CloudServer by lazy { CloudServer().start() }

        /** The cloud stand-in, the app's base URL setting pointing at it (the app reads it when it starts; other tests point it at their own servers). */
        val cloud: CloudServer get() = server.also { System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, it.baseUrl) }
    }
}

/** The dashboard: its product image, back and settings, with no connection in progress. */
fun isDashboard(texts: List<String>) = texts.containsAll(listOf("Back", "Settings")) && "Cancel" !in texts && "Get Started" !in texts
