package com.daltanor.audiocompanion

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.daltanor.audiocompanion.ui.device_info.DeviceInfoActivity
import com.daltanor.audiocompanion.ui.dfu.DfuActivity
import com.daltanor.audiocompanion.ui.feedback.CSActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.settings.edit_name.EditNameActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import standin.cloud.CloudServer
import standin.cloud.FeedbackRoute
import java.time.Duration

/**
 * Waits here: reaches the update screen from the start with the downloaded image under
 * cache/opus_black, but no frame of the update reaches the headset: the Opus updater's first
 * request (its update state) is an empty frame, whose first byte the Bluetooth adapter reads as
 * its reply key (README, companion screens).
 * The companion app's settings jobs, each from its start (behind the forced-update check, at the
 * landing screen), through the pairing to the dashboard, then on through its settings icon as a
 * user steps, against the stand-in headset and cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanionFirmwareUpdateJobTest {
    private val jobs = CompanionJobs()

    @After
    fun close() = jobs.close()

    /** From the dashboard, its settings icon. */
    private fun settings(onDashboard: Boolean = false) {
        if (!onDashboard) jobs.dashboard()
        shadowOf(jobs.screen).clickMenuItem(R.id.menu_settings)
        jobs.until { jobs.screen is SettingsActivity && jobs.textView(jobs.screen, jobs.app.getString(R.string.device_settings)) != null }
    }

    /** Scrolls the settings list down to its row that shows [text] and taps it. */
    private fun tapSetting(text: String) {
        val rows = jobs.screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSettings)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        jobs.until { jobs.textView(jobs.screen, text) != null }
        jobs.tap(text)
    }

    /**
     * Firmware update: connecting checks the cloud stand-in's firmware manifest for the headset and
     * downloads the newer image; the dashboard then marks the update. The settings' device row
     * opens the device information (its info icon), whose update button, once the caution is
     * accepted, brings the settings to open the update screen.
     */
    @Test
    fun `firmware update`() {
        jobs.dashboard()
        jobs.until(Duration.ofSeconds(30)) { jobs.manager.primary.firmwareUpdateInfo != null }
        settings(onDashboard = true)
        val settingsScreen = jobs.screen
        val row = jobs.find(settingsScreen.window.decorView) { it is TextView && (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true } as TextView
        (row.text as Spanned).getSpans(0, row.text.length, ClickableSpan::class.java).single().onClick(row)
        jobs.until { jobs.screen is DeviceInfoActivity && jobs.textView(jobs.screen, jobs.app.getString(R.string.update_firmware)) != null }
        val info = jobs.screen
        assertEquals("Steadier connection to the phone", info.findViewById<TextView>(R.id.tvFwReleaseNotes).text.toString().trim())
        jobs.tap(jobs.app.getString(R.string.update_firmware))
        tapInDialog(info, jobs.app.getString(R.string.proceed))
        jobs.until { info.isFinishing }
        // the device information's answer goes back to the settings that asked for it
        shadowOf(settingsScreen).receiveResult(android.content.Intent(jobs.app, DeviceInfoActivity::class.java), shadowOf(info).resultCode, shadowOf(info).resultIntent)
        jobs.until { jobs.screen is DfuActivity }
        val image = javaClass.classLoader!!.getResourceAsStream("standin/cloud/files/opus/black/opus_black_2.1.0.0.dfu")!!.readBytes()
        val cached = java.io.File(jobs.app.cacheDir, "opus_black").walk().filter { it.name.endsWith(".dfu") }.toList()
        assertEquals(cached.toString(), 1, cached.size)
        assertArrayEquals(image, cached.single().readBytes())
        // the update starts (the battery is above its minimum) and its transfer reaches the headset
        jobs.until(Duration.ofSeconds(60)) { jobs.headset.received.any { it[0] == 0xB0.toByte() } }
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
        fun stopCloud() = cloud.close()
    }
}
