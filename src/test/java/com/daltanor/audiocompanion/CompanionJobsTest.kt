package com.daltanor.audiocompanion

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.model.ObjectBox
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.NoaT3HelloKittyAP
import com.daltanor.audiocompanion.model.devices.NoaT3Kitty
import com.daltanor.audiocompanion.ui.device_selection.DeviceSelectionActivity
import com.daltanor.audiocompanion.ui.eq_settings.latest.EqSettingAdapter
import com.daltanor.audiocompanion.ui.help.NoInternetActivity
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.remote.RemoteOptionData
import com.daltanor.audiocompanion.ui.remote.RemoteOptionPicker
import com.daltanor.audiocompanion.ui.scan_connect_pair.ScanDeviceActivity
import com.daltanor.commonbluetooth.base.ble.RazerBleScanner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBluetoothLeScanner
import standin.cloud.CloudServer
import standin.headset.StandInHeadset
import java.time.Duration

/**
 * The companion app's jobs, each from its start (behind the forced-update check, at the landing
 * screen) through the screens as a user steps through them, against the stand-in headset and cloud.
 * Its graphics mode is the start's, so both share one sandbox (ObjectBox's native library loads
 * once a JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanionJobsTest {
    private val jobs = CompanionJobs()

    @After
    fun close() = jobs.close()

    @Test
    fun `find and pair a headset`() {
        jobs.dashboard()
        val stored = ObjectBox.get().boxFor(AudioDevice::class.java).all
        assertEquals(listOf(CompanionJobs.ADDRESS), stored.map { it.address })
        assertEquals(jobs.model.device_id, stored.single().device_id)
        assertTrue(stored.single().isActive)
    }

    @Test
    fun `dashboard controls`() {
        jobs.headset.putSetting(StandInHeadset.V3, jobs.model.createGetEqCommand()[0].toInt(), byteArrayOf(EQSettings.OPUS_AMPLIFIED.value.toByte()))
        jobs.dashboard()
        // the headset's battery, and the equalizer with the preset the headset holds
        jobs.until { jobs.app.getString(R.string.battery_percentage, 80) in jobs.texts() }
        jobs.until { jobs.app.getString(EQSettings.OPUS_AMPLIFIED.resourceName) in jobs.texts() }
        assertTrue(jobs.texts().toString(), jobs.app.getString(R.string.equalizer) in jobs.texts())
    }

    @Test
    fun `battery notification reaches the dashboard`() {
        jobs.dashboard()
        jobs.until { jobs.app.getString(R.string.battery_percentage, 80) in jobs.texts() }
        // the headset reports a new level on its own, in the battery read's form
        jobs.link.notifyFromHeadset(byteArrayOf(jobs.model.createGetBatteryCommand()[0], 0, 1, 55))
        jobs.until { jobs.app.getString(R.string.battery_percentage, 55) in jobs.texts() }
    }

    /** Known devices: each stored edition is rebuilt as itself, by its own device id. */
    @Test
    fun `stored editions load as themselves`() {
        ObjectBox.get().boxFor(AudioDevice::class.java).put(listOf(NoaT3Kitty(), NoaT3HelloKittyAP()))
        jobs.manager.upcastDbItems()
        assertEquals(listOf(NoaT3Kitty::class.java, NoaT3HelloKittyAP::class.java), jobs.manager.allAudioDevices.map { it.javaClass })
    }

    @Test
    fun `battery reports open no dialog`() {
        jobs.dashboard()
        jobs.until { jobs.app.getString(R.string.battery_percentage, 80) in jobs.texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // neither the low-battery warning nor the firmware install caution comes up by itself
        val titles = listOf(R.string.battery_level, R.string.caution).map { jobs.app.getString(it) }
        val shown = (jobs.screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { f -> f.dialog?.takeIf { it.isShowing }?.let { d -> (jobs.find(d.window!!.decorView) { it is TextView && it.text.toString() in titles } as TextView?)?.text?.toString() } }
        assertEquals(emptyList<String>(), shown)
    }

    @Test
    fun equalizer() {
        jobs.dashboard()
        jobs.tap(jobs.app.getString(R.string.equalizer))
        val bass = jobs.app.getString(EQSettings.OPUS_ENHANCED_BASS.resourceName)
        // the list takes taps again 100 ms after its last refresh (the presets come from the cache, then the headset)
        val list = { (jobs.screen.findViewById<RecyclerView>(R.id.rvEqualizer).adapter as EqSettingAdapter?) }
        jobs.until { jobs.textView(jobs.screen, bass) != null && list()?.onItemItemClick != null }
        jobs.tap(bass)
        val eq = jobs.model.createGetEqCommand()[0].toInt()
        jobs.until { jobs.headset.setting(StandInHeadset.V3, eq)?.firstOrNull() == EQSettings.OPUS_ENHANCED_BASS.value.toByte() }
    }

    @Test
    fun `forget from the known devices`() {
        jobs.dashboard()
        val name = jobs.model.deviceNameFromManifest
        // the dashboard's home button opens the known devices; a long press on the headset, then its menu's Forget
        shadowOf(jobs.screen).clickMenuItem(android.R.id.home)
        jobs.until { jobs.screen is MainLandingActivity && jobs.textView(jobs.screen, name) != null }
        var card: View = jobs.textView(jobs.screen, name)!!
        while (!card.isLongClickable) card = card.parent as View
        card.performLongClick()
        var forget: View = jobs.find(shadowOf(jobs.app).latestPopupWindow.contentView) { it is TextView && it.text.toString() == jobs.app.getString(R.string.forget_device) }!!
        while (!forget.hasOnClickListeners()) forget = forget.parent as View
        forget.performClick()
        val dialog = { (jobs.screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.dialog }
        val text = { t: String -> dialog()?.let { d -> jobs.find(d.window!!.decorView) { it is TextView && it.text.toString() == t } } }
        jobs.until { text("You are about to unpair $name") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var ok: View = text(jobs.app.getString(R.string.disconnect))!!
        while (!ok.hasOnClickListeners()) ok = ok.parent as View
        ok.performClick()
        // the list asks for a new device, and the app keeps none
        jobs.until { jobs.textView(jobs.screen, name) == null && jobs.screen.findViewById<View>(R.id.btn_add_devices)?.isShown == true }
        assertEquals(emptyList<AudioDevice>(), ObjectBox.get().boxFor(AudioDevice::class.java).all)
    }

    /** A batched scan for the headsets' maker asks only for its advertisements, and with Bluetooth off starts none. */
    @Test
    fun `a batched scan keeps to its manufacturer`() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        RazerBleScanner(jobs.app).startBatchedAsyncScanner(object : ScanCallback() {}, 0, StandInHeadset.MANUFACTURER_ID)
        val filters = (shadowOf(adapter.bluetoothLeScanner) as ShadowBluetoothLeScanner).activeScans.single().scanFilters()
        assertTrue(filters.isNotEmpty() && filters.all { it.manufacturerId == StandInHeadset.MANUFACTURER_ID })
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        shadowOf(adapter).setBleScanAlwaysAvailable(false)
        assertFalse(RazerBleScanner(jobs.app).startBatchedAsyncScanner(object : ScanCallback() {}, 0, StandInHeadset.MANUFACTURER_ID))
    }

    /** An option picker (as the dashboard's input source opens it), recreated with the screen that holds it, shows its title and options again. */
    @Test
    fun `a recreated option picker keeps its options`() {
        val screen = Robolectric.buildActivity(NoInternetActivity::class.java).setup()
        RemoteOptionPicker.newInstance("Input source", null, arrayListOf(RemoteOptionData(0, optionTitle = "Bluetooth")))
            .show(screen.get().supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.get().supportFragmentManager.fragments.filterIsInstance<RemoteOptionPicker>().single().requireView()
        assertEquals("Input source", picker.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(1, picker.findViewById<RecyclerView>(R.id.rvRemoteOptions).adapter!!.itemCount)
    }

    /** The scan screen, opened from the product list and closed by its Cancel, leaves none of its broadcast receivers registered. */
    @Test
    fun `a closed scan screen keeps no receiver`() {
        jobs.search()
        jobs.tap("Product list", R.id.btProductList)
        jobs.until { jobs.screen is DeviceSelectionActivity }
        jobs.tap("Kraken Kitty")
        jobs.until { jobs.screen is ScanDeviceActivity }
        val scan = jobs.screen
        jobs.tap("Cancel", R.id.btn_cancel)
        jobs.until { scan.isFinishing }
        jobs.destroy(scan)
        val left = shadowOf(jobs.app).registeredReceivers.map { it.broadcastReceiver.javaClass.name }
        assertEquals(emptyList<String>(), left.filter { it.startsWith(ScanDeviceActivity::class.java.name) })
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
