package com.daltanor.audiocompanion.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.daltanor.audiocompanion.AudioApplication
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.di.NetworkModule
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.Opus
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.ui.eq_settings.latest.EQSettingsActivityLatest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import standin.headset.StandInHeadset
import standin.headset.HeadsetGattLink
import java.time.Duration
import java.util.UUID

/**
 * The companion app's screens that the dashboard opens, each started with the dashboard's intent
 * against the stand-in headset (an Opus, in its V3 framing) and the
 * cloud stand-in. The application opens ObjectBox, whose native library is x86_64 only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
class CompanionScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var headset: StandInHeadset
    private lateinit var link: HeadsetGattLink
    private lateinit var device: AudioDevice

    @Before
    fun connect() {
        assumeTrue("ObjectBox ships x86_64 natives only", System.getProperty("os.arch") in setOf("amd64", "x86_64"))
        // The device manager is a process-wide singleton: each test starts from a new one, as a new process would.
        RazerDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        RazerDeviceManager.createInstance(app)
        val manager = RazerDeviceManager.getInstance()
        manager.saveAudioDevice(listOf(Opus().apply { address = ADDRESS }))
        device = manager.allAudioDevices.first { it.address == ADDRESS }
        manager.switchToActive(listOf(device))
        headset = StandInHeadset()
        // the firmware version (01.02.03.04, English prompts) and both buds' batteries
        headset.putSetting(StandInHeadset.V3, device.createGetFirmwareVersion()[0].toInt(), byteArrayOf(1, 2, 3, 4, 0))
        headset.putSetting(StandInHeadset.V3, device.createGetBatteryCommand()[0].toInt(), byteArrayOf(80, 80))
        headset.putSetting(StandInHeadset.V3, device.createGetEqCommand()[0].toInt(), byteArrayOf(EQSettings.OPUS_VOCAL.value.toByte()))
        val uuid = UUID.fromString(device.writeUuid)
        link = HeadsetGattLink(headset, ADDRESS, UUID.fromString(device.serviceUUID), uuid, uuid)
        assertTrue(link.await { manager.connect(device, false) })
    }

    private fun idleUntil(timeout: Duration = Duration.ofSeconds(20), condition: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (!condition() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("the screen did not get there in $timeout", condition())
    }

    private fun textView(activity: Activity, text: String): View? = find(activity.window.decorView) { it is TextView && it.text.toString() == text }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Clicks the list row that shows the text (the row takes the click, not its label). */
    private fun clickRow(activity: Activity, text: String) {
        var view: View? = textView(activity, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun equalizer() {
        val intent = Intent(app, EQSettingsActivityLatest::class.java).putParcelableArrayListExtra("data", arrayListOf(device))
        val screen = Robolectric.buildActivity(EQSettingsActivityLatest::class.java, intent).setup().get()
        val bass = app.getString(EQSettings.OPUS_ENHANCED_BASS.resourceName)
        idleUntil { textView(screen, bass) != null }
        clickRow(screen, bass)
        idleUntil { headset.setting(StandInHeadset.V3, device.createGetEqCommand()[0].toInt())?.firstOrNull() == EQSettings.OPUS_ENHANCED_BASS.value.toByte() }
        assertEquals(EQSettings.OPUS_ENHANCED_BASS.value, device.eqValue.toInt() and 0xFF)
    }

    companion object {
        const val ADDRESS = "C0:FF:EE:00:00:01"
        private lateinit var cloud: CloudServer

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CloudServer().start()
            System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, cloud.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopCloud() {
            System.clearProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY)
            cloud.close()
        }
    }
}
