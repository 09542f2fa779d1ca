package com.daltanor.audiocompanion

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.daltanor.audiocompanion.model.TimeoutSettings
import com.daltanor.audiocompanion.ui.feedback.CSActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.settings.edit_name.EditNameActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudServer
import standin.cloud.FeedbackRoute
import standin.headset.StandInHeadset

/**
 * The companion app's settings jobs, each from its start (behind the forced-update check, at the
 * landing screen), through the pairing to the dashboard, then on through its settings icon as a
 * user steps, against the stand-in headset and cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanionSettingsJobsTest {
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

    @Test
    fun `settings and rename`() {
        settings()
        // the local name's row, under the headset's, shows the edit icon
        jobs.until { jobs.find(jobs.screen.window.decorView) { it.id == R.id.ivEdit && it.hasOnClickListeners() } != null }
        jobs.find(jobs.screen.window.decorView) { it.id == R.id.ivEdit && it.hasOnClickListeners() }!!.performClick()
        jobs.until { jobs.screen is EditNameActivity }
        jobs.screen.findViewById<EditText>(R.id.deviceNameEditText).setText("desk headset")
        jobs.tap(jobs.app.getString(R.string.save), R.id.saveButton)
        jobs.until { jobs.screen is SettingsActivity }
        // the stored name, read off the main thread as the app reads it
        val stored = { kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { jobs.manager.primary.config.localDeviceName } }
        jobs.until { stored() == "DESK HEADSET" }
    }

    @Test
    fun feedback() {
        settings()
        tapSetting(jobs.app.getString(R.string.feedback))
        jobs.tap("next", R.id.btFeedbackNext)
        jobs.until { jobs.screen is CSActivity && jobs.screen.findViewById<EditText?>(R.id.et_form_message) != null }
        jobs.screen.findViewById<EditText>(R.id.et_form_email).setText("me@example.com")
        jobs.screen.findViewById<EditText>(R.id.et_form_message).setText("The left bud drops out")
        val sent = FeedbackRoute.reports.size
        jobs.screen.onOptionsItemSelected(RoboMenuItem(R.id.action_cs_feedback))
        jobs.until { FeedbackRoute.reports.size > sent }
        assertEquals("The left bud drops out", FeedbackRoute.reports.last()["description"])
        assertEquals(jobs.model.device_id.toString(), FeedbackRoute.reports.last()["device_id"])
    }

    @Test
    fun `auto shutoff`() {
        settings()
        tapSetting(jobs.app.getString(R.string.auto_shutoff))
        // the row opens the list of the headset's timeouts; After 30 minutes, then OK
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        jobs.until { dialog()?.isShowing == true }
        val after30 = jobs.model.supportedTimeout.indexOf(TimeoutSettings.OPUS_30MIN)
        dialog()!!.listView.performItemClick(null, after30, after30.toLong())
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val timeout = jobs.model.createSetTimeoutCommand(TimeoutSettings.OPUS_30MIN)[0].toInt()
        jobs.until { jobs.headset.setting(StandInHeadset.V3, timeout)?.firstOrNull() == TimeoutSettings.OPUS_30MIN.value.toByte() }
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
