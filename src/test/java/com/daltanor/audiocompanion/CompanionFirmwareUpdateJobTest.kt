package com.daltanor.audiocompanion

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.daltanor.audiocompanion.adapters.FirmwareupdateOpusBase
import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter
import com.daltanor.audiocompanion.model.Firmware
import com.daltanor.audiocompanion.model.devices.OpusBlack
import com.daltanor.audiocompanion.model.devices.Samantha
import com.daltanor.audiocompanion.ui.device_info.DeviceInfoActivity
import com.daltanor.audiocompanion.ui.dfu.DfuActivity
import com.daltanor.audiocompanion.ui.dfu.DfuDownloadActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleConfig
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CloudServer
import standin.headset.StandInHeadset
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.Callable

/**
 * The companion app's firmware update from its start (behind the forced-update check, at the
 * landing screen), through the pairing to the dashboard, then on through its settings as a user
 * steps, against the stand-in headset (a CSR one, as the Opus Black is) and cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanionFirmwareUpdateJobTest {
    private val jobs = CompanionJobs().also { it.headset.csr = true }

    @After
    fun close() = jobs.close()

    /** From the dashboard, its settings icon. */
    private fun settings(onDashboard: Boolean = false) {
        if (!onDashboard) jobs.dashboard()
        shadowOf(jobs.screen).clickMenuItem(R.id.menu_settings)
        jobs.until { jobs.screen is SettingsActivity && jobs.textView(jobs.screen, jobs.app.getString(R.string.device_settings)) != null }
    }

    /**
     * Firmware update: connecting checks the cloud stand-in's firmware manifest for the headset and
     * downloads the newer image; the headset has none of it yet, so the dashboard marks the update
     * as one to transfer first. The settings' device row opens the device information (its info
     * icon), whose download button, once the caution is accepted, opens the transfer screen; its
     * install button then opens the update screen, which has the headset install the image.
     */
    @Test
    fun `firmware update`() {
        jobs.dashboard()
        jobs.until(Duration.ofSeconds(30)) { jobs.manager.primary.firmwareUpdateInfo?.isDownloadNeeded == true }
        settings(onDashboard = true)
        val settingsScreen = jobs.screen
        val row = jobs.find(settingsScreen.window.decorView) { it is TextView && (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true } as TextView
        (row.text as Spanned).getSpans(0, row.text.length, ClickableSpan::class.java).single().onClick(row)
        jobs.until { jobs.screen is DeviceInfoActivity && jobs.textView(jobs.screen, jobs.app.getString(R.string.fw_download_firmware)) != null }
        val info = jobs.screen
        assertEquals("Steadier connection to the phone", info.findViewById<TextView>(R.id.tvFwReleaseNotes).text.toString().trim())
        jobs.tap(jobs.app.getString(R.string.fw_download_firmware))
        tapInDialog(info, jobs.app.getString(R.string.proceed))
        jobs.until { info.isFinishing }
        // the device information's answer goes back to the settings that asked for it
        shadowOf(settingsScreen).receiveResult(android.content.Intent(jobs.app, DeviceInfoActivity::class.java), shadowOf(info).resultCode, shadowOf(info).resultIntent)
        jobs.until { jobs.screen is DfuDownloadActivity }
        jobs.until(Duration.ofSeconds(90)) { jobs.textView(jobs.screen, jobs.app.getString(R.string.install_firmware)) != null }
        jobs.tap("", R.id.btFwCta)
        jobs.until { jobs.screen is DfuActivity }
        jobs.until(Duration.ofSeconds(90)) { jobs.textView(jobs.screen, jobs.app.getString(R.string.fw_update_completed)) != null }
        // the image as the cloud serves it, behind its two-byte head, and its version 2.1.0.0
        val image = javaClass.classLoader!!.getResourceAsStream("standin/cloud/files/opus/black/opus_black_2.1.0.0.dfu")!!.readBytes()
        assertArrayEquals(image.copyOfRange(2, image.size), jobs.headset.installedImage)
        assertArrayEquals(byteArrayOf(2, 1, 0, 0), jobs.headset.firmwareVersion)
    }

    /**
     * Two headsets' updaters in one session: each keeps the image that it loaded from its own
     * folder, so the Opus Black's stays at 2.1.0.0 after another model's loads its 3.1.0.0.
     */
    @Test
    fun `each updater keeps its own image`() {
        val image = javaClass.classLoader!!.getResourceAsStream("standin/cloud/files/opus/black/opus_black_2.1.0.0.dfu")!!.readBytes()
        File(jobs.app.cacheDir, "opus_black").apply { mkdirs() }.resolve("opus_black_2.1.0.0.dfu").writeBytes(image)
        File(jobs.app.cacheDir, "samantha").apply { mkdirs() }.resolve("samantha_3.1.0.0.bin").writeBytes(image.copyOf().also { it[25] = '3'.code.toByte() })
        val black = OpusBlack().firmwareUpdateAdapter.apply { loadToMemory(jobs.app, "en") }
        Samantha().firmwareUpdateAdapter.loadToMemory(jobs.app, "en")
        assertEquals("02.01.00.00", black.getLoadedVersion(jobs.app))
    }

    /** The headset's image versions, asked for one image type at a time by its two-letter code. */
    @Test
    fun `image versions`() {
        jobs.headset.putSetting(StandInHeadset.V3, 0x31, byteArrayOf(2, 1, 0, 0))
        jobs.dashboard()
        val adapter = jobs.manager.getAdapterByAudioDevice(jobs.manager.primary)
        // asked on the presenters' thread, where the screens send theirs, so that no other command waits at the same time
        val versions = jobs.link.await { jobs.presenters.submit(Callable { Firmware.getVersions(CompanionJobs.ADDRESS, adapter) }).get() }
        assertEquals(Firmware.TYPE.values().map { "02.01.00.00" }, versions.map { it.getVersion() })
        assertEquals(Firmware.TYPE.values().map { it.name }, jobs.headset.received.filter { it[0] == 0x31.toByte() }.map { String(it, 3, it.size - 3) })
    }

    /**
     * A headset that answers the last chunk of the Opus Black's image with "transferring" (2), not
     * "transferred" (3), has not taken the image: the updater reports an error, not full progress.
     */
    @Test
    fun `a last chunk not taken is no finished transfer`() {
        val image = javaClass.classLoader!!.getResourceAsStream("standin/cloud/files/opus/black/opus_black_2.1.0.0.dfu")!!.readBytes()
        File(jobs.app.cacheDir, "opus_black").apply { mkdirs() }.resolve("opus_black_2.1.0.0.dfu").writeBytes(image)
        val updater = OpusBlack().firmwareUpdateAdapter.apply { loadToMemory(jobs.app, "en") } as FirmwareupdateOpusBase
        // no transfer yet (the status read answers 0); every other frame answered with status 2
        val headset = object : RazerBleAdapter(jobs.app, RazerBleConfig.Builder().build(), false) {
            override fun sendSchronizedCommandByAddress(address: String, value: ByteArray, timeout: Long, retries: Int, tag: String) =
                byteArrayOf(value[0], 0, 4, if (value[0] == 0x30.toByte()) 0 else 2, 0, 0, 0)
        }
        val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
        updater.setListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IFirmwareUpdateAdapter.UpdateListener::class.java)) { _, method, args ->
            calls.add(method.name + (args?.firstOrNull() as? Float ?: "")); if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as IFirmwareUpdateAdapter.UpdateListener)
        updater.startTransfer(jobs.app, headset, CompanionJobs.ADDRESS)
        assertTrue(calls.toString(), "onError" in calls && "onTotalProgress1.0" !in calls)
    }

    /** Taps the button that shows [text] in the dialog the screen shows. */
    private fun tapInDialog(screen: Activity, text: String) {
        jobs.until { (screen as FragmentActivity).supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        val dialog = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }
        var view: View? = jobs.find(dialog.dialog!!.window!!.decorView) { it is TextView && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    companion object {
        private lateinit var cloud: CloudServer

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CompanionStart.cloud()
        }

        @AfterClass @JvmStatic
        fun stopCloud() { if (::cloud.isInitialized) cloud.close() }
    }
}
