package com.daltanor.audiocompanion

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.adapters.SettingsAdapter
import com.daltanor.audiocompanion.model.ChromaSettings
import com.daltanor.audiocompanion.model.ConfigDB
import com.daltanor.audiocompanion.model.LaylaConnectedDevice
import com.daltanor.audiocompanion.model.LaylaSupportedDevice
import com.daltanor.audiocompanion.model.ObjectBox
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.model.TouchFunction
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelperNoa
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType
import com.daltanor.audiocompanion.model.chroma.effects.ChromaStatic
import com.daltanor.audiocompanion.model.chroma.effects.ChromaWave
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.HammerheadT1
import com.daltanor.audiocompanion.model.devices.HammerheadT1V2
import com.daltanor.audiocompanion.model.devices.HammerheadT3Base
import com.daltanor.audiocompanion.model.devices.Kitty
import com.daltanor.audiocompanion.quickconnect.QuickConnectIntentService
import com.daltanor.audiocompanion.ui.chroma.ChromaPickerActivity
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.remap.latest.RemapActivityLatest
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT1Tutorial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CloudServer
import standin.headset.StandInHeadset
import java.time.Duration

/**
 * The companion app's jobs on headsets other than the Opus Black, each from its start (behind the
 * forced-update check, at the landing screen) through the pairing to the dashboard and on as a
 * user steps, against the stand-in headset and cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanionFeatureJobsTest {
    private var jobs: CompanionJobs? = null

    @After
    fun close() { jobs?.close() }

    /** Lighting: the dashboard's chroma row opens the picker; a tapped mode reaches the headset. */
    @Test
    fun lighting() {
        val jobs = CompanionJobs(Kitty()).also { jobs = it }
        // the headset's lighting is on, static (effect slot 0x40)
        jobs.headset.putSetting(StandInHeadset.V3, 0x40, byteArrayOf(3))
        jobs.dashboard()
        val chroma = jobs.app.getString(R.string.chroma_effect)
        jobs.until { jobs.textView(jobs.screen, chroma) != null }
        jobs.tap(chroma)
        val spectrum = jobs.app.getString(ChromaEffectType.Spectrum.labelResource)
        jobs.until { jobs.screen is ChromaPickerActivity && jobs.find(jobs.screen.window.decorView) { it.contentDescription == spectrum } != null }
        var mode: View? = jobs.find(jobs.screen.window.decorView) { it.contentDescription == spectrum }
        while (mode != null && !mode.hasOnClickListeners()) mode = mode.parent as? View
        mode!!.performClick()
        jobs.until { jobs.headset.setting(StandInHeadset.V3, 0x40)?.firstOrNull() == 1.toByte() }
    }

    /** Lighting: an effect that the headset did not take is sent again when asked for again, not reported as set. */
    @Test
    fun `lighting resends an effect not taken`() {
        val jobs = CompanionJobs(Kitty()).also { jobs = it }
        jobs.dashboard()
        // the headset confirms an effect with no result byte, which the app counts as not taken
        val sent = { jobs.headset.received.count { it[0] == 0xC0.toByte() } }
        val red = { jobs.link.await { ChromaEffectHelperNoa.setChromaEffect(jobs.app, jobs.manager.adapterByActiveAudioDevice, CompanionJobs.ADDRESS, ChromaStatic(Color.RED)) } }
        assertFalse(red())
        val first = sent()
        assertFalse(red())
        assertTrue(sent() > first)
    }

    /** Lighting effects keep their type and state through a parcel (an intent extra or saved state). */
    @Test
    fun `lighting effect through a parcel`() {
        val wave = ChromaWave(intArrayOf(Color.RED, Color.BLUE), ChromaWave.Direction.RightToLeft, 40, 1).apply { profileTarget = 2 }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(wave, 0)
        parcel.setDataPosition(0)
        assertEquals(wave, parcel.readParcelable<ChromaEffect>(ChromaEffect::class.java.classLoader))
    }

    /**
     * Lighting on a headset that lacks the last effect chosen on another one (Spectrum, which the
     * app keeps): the dashboard still shows its lighting row, off as the headset's lights are.
     */
    @Test
    fun `lighting after another headset's effect`() {
        val jobs = CompanionJobs(HammerheadT3Base()).also { jobs = it }
        PreferenceManager.getDefaultSharedPreferences(jobs.app).edit().putInt("lastChromaValue", ChromaSettings.CHROMA_SPECTRUM.value).commit()
        jobs.dashboard()
        val description = {
            var row: View? = jobs.textView(jobs.screen, jobs.app.getString(R.string.lighting))
            while (row != null && row.findViewById<TextView>(R.id.tvOptionDescription) == null) row = row.parent as? View
            row?.findViewById<TextView>(R.id.tvOptionDescription)?.text?.toString()
        }
        jobs.until { description() == jobs.app.getString(R.string.off) }
    }

    /**
     * Tutorials: an earbud pair's first connection offers its tutorial, which listens to the buds;
     * a double tap on the left bud (which the bud reports) shows that gesture.
     */
    @Test
    fun tutorials() {
        val jobs = CompanionJobs(HammerheadT1()).also { jobs = it }
        jobs.dashboard(tutorial = true)
        val gesture = { (jobs.screen as? HammerheadT1Tutorial)?.tutorialFragmentFirmware?.view?.findViewById<TextView>(R.id.tvSuccessGestureName) }
        jobs.until { gesture() != null }
        // its list of gestures, swiped away, leaves the tutorial
        val tutorial = (jobs.screen as HammerheadT1Tutorial).tutorialFragmentFirmware!!
        val list = { tutorial.childFragmentManager.findFragmentByTag("gestureList") as DialogFragment? }
        tutorial.requireView().findViewById<View>(R.id.btStart).performClick()
        jobs.until { list()?.dialog?.isShowing == true }
        list()!!.dialog!!.cancel()
        jobs.until { list() == null }
        jobs.link.notifyFromHeadset(byteArrayOf(0x62, 0x02, 0x02, 0x02))
        jobs.until { gesture()!!.isShown && gesture()!!.text == jobs.app.getString(R.string.double_tap) }
    }

    /**
     * Quick connect: connecting reads the hosts the buds know and publishes a launcher shortcut for
     * each; the user's tap on one asks the buds to connect to that host.
     */
    @Test
    fun `quick connect`() {
        val jobs = CompanionJobs(HammerheadT1V2()).also { jobs = it }
        // the buds know one host (entry: length, connected, MAC, name)
        val laptop = byteArrayOf(0x10, 0x20, 0x30, 0x40, 0x50, 0x60)
        jobs.headset.putSetting(StandInHeadset.V3, 0x2D, byteArrayOf(13, 0) + laptop + "Laptop".toByteArray())
        jobs.dashboard()
        val shortcuts = { ShortcutManagerCompat.getDynamicShortcuts(jobs.app).filter { it.shortLabel == "Laptop" } }
        jobs.until { shortcuts().isNotEmpty() }
        jobs.open(shortcuts().single().intent)
        // the launcher hands the shortcut on to the quick-connect service, which Android then runs
        var service: Intent? = null
        jobs.until { service = shadowOf(jobs.app).nextStartedService?.takeIf { it.component?.className == QuickConnectIntentService::class.java.name }; service != null }
        Robolectric.buildService(QuickConnectIntentService::class.java, service).create().startCommand(0, 1)
        jobs.until { jobs.headset.received.any { it[0] == 0xAD.toByte() && it.copyOfRange(3, it.size).contentEquals(laptop) } }
    }

    /**
     * Fit test: the settings' earbud fitting test starts on the buds; a wearing report with both
     * buds still in leaves it running, with no loose-earbud alert.
     */
    @Test
    fun `fit test`() {
        val jobs = CompanionJobs(HammerheadT1V2()).also { jobs = it }
        // both buds in (the stand-in's default) and their last fit good
        jobs.headset.putSetting(StandInHeadset.V3, 0x51, byteArrayOf(1, 1))
        jobs.dashboard()
        shadowOf(jobs.screen).clickMenuItem(R.id.menu_settings)
        val row = jobs.app.getString(R.string.earbud_fitting_test)
        val rows = { (jobs.screen as? SettingsActivity)?.findViewById<RecyclerView>(R.id.rvSettings) }
        val at = { (rows()?.adapter as SettingsAdapter?)?.items?.indexOfFirst { it.settingsTitle == row } ?: -1 }
        jobs.until { at() >= 0 }
        rows()!!.scrollToPosition(at())
        jobs.tap(row)
        val fit = { ((jobs.screen as FragmentActivity).supportFragmentManager.findFragmentByTag(FitTestFragment::class.java.name) as FitTestFragment?)?.view }
        val button = { fit()?.findViewById<View>(R.id.btFit) }
        jobs.until { button()?.isShown == true && button()!!.isEnabled }
        button()!!.performClick()
        val message = { fit()!!.findViewById<TextView>(R.id.tvDescriptionMsg).text.toString() }
        jobs.until { message() == jobs.app.getString(R.string.wait_for_result) && jobs.headset.received.any { it[0] == 0xD0.toByte() } }
        jobs.link.notifyFromHeadset(byteArrayOf(0x50, 0, 2, 1, 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(jobs.app.getString(R.string.wait_for_result), message())
    }

    /** Touch mapping: the buds' gestures (the 42-slot layout) are read on connecting and kept with the stored device. */
    @Test
    fun `touch mapping is stored`() {
        val jobs = CompanionJobs(HammerheadT1V2()).also { jobs = it }
        val mapping = TouchFunction.getDefaultSettingsV3Left().toIntegerArrayV3()
        jobs.headset.putSetting(StandInHeadset.V3, 0x23, ByteArray(mapping.size) { mapping[it].toByte() })
        jobs.dashboard()
        val stored = ObjectBox.get().boxFor(AudioDevice::class.java).all.single { it.address == CompanionJobs.ADDRESS }
        assertArrayEquals(mapping, stored.touchFunction.toIntegerArray())
    }

    /** Remap: the dashboard's remap row opens the remap screen, which lists the buds' gestures; a function chosen for one reaches the bud. */
    @Test
    fun remap() = remap { it.toIntegerArrayV3() }

    /** The same on buds that keep the 25-slot layout. */
    @Test
    fun `remap on the 25-slot layout`() = remap { it.toIntegerArrayV1() }

    /** Remap on buds that answer their gestures in [layout]; each write's length byte counts the slots it carries. */
    private fun remap(layout: (TouchFunction) -> IntArray) {
        val jobs = CompanionJobs(HammerheadT1V2()).also { jobs = it }
        // each bud answers its gestures
        for ((bud, side) in listOf(jobs.headset to TouchFunction.getDefaultSettingsV3Left(), jobs.partner!! to TouchFunction.getDefaultSettingsV3Right())) {
            val mapping = layout(side)
            bud.putSetting(StandInHeadset.V3, 0x23, ByteArray(mapping.size) { mapping[it].toByte() })
        }
        jobs.dashboard()
        jobs.tap(jobs.app.getString(R.string.remap))
        val doubleTap = jobs.app.getString(TapEvent.DOUBLETAP.resourceLabel)
        jobs.until { jobs.screen is RemapActivityLatest && jobs.textView(jobs.screen, jobs.app.getString(R.string.common)) != null && jobs.textView(jobs.screen, doubleTap) != null }
        // a new function for the left bud's single press reaches that bud (which the app reads back)
        val left = { jobs.manager.getTws(true).touchFunction.getStreamFunctionByTapEvent(TapEvent.SINGLETAP) }
        val before = left()
        val onBud = { jobs.headset.setting(StandInHeadset.V3, 0x23)!!.toList() }
        val was = onBud()
        jobs.tap(jobs.app.getString(TapEvent.SINGLETAP.resourceLabel))
        val choice = jobs.app.getString(jobs.manager.activeAudioDevices.first().touchMappingStreamItems.first { it.actionName != before.resourceLabel }.actionName)
        val dialog = { (jobs.screen as RemapActivityLatest).remapDialog?.view }
        jobs.until { dialog()?.let { d -> jobs.find(d) { it is TextView && it.isShown && it.text.toString() == choice } } != null }
        var row: View? = jobs.find(dialog()!!) { it is TextView && it.text.toString() == choice }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        jobs.until { onBud() != was && left() != before }
        val write = jobs.headset.received.last { it[0] == 0xA3.toByte() }
        assertEquals(write.size - 3, write[2].toInt())
    }

    /**
     * A hub's supported devices: at hub firmware 9.5 the earbuds that need 9.0 are listed and those
     * that need 10.0 are not; a hub at 10.0 takes the advertisement of the earbuds that need 9.0.
     */
    @Test
    fun `hub firmware supports devices`() {
        val id = StandInHeadset.MANUFACTURER_ID
        val record = byteArrayOf(3, 0x03, 0x65, 0xFD.toByte(), 13, 0xFF.toByte(), id.toByte(), (id shr 8).toByte(), 2, 7, 0, 0, 0, 0, 0, 0, 0, 0)
        @Suppress("DEPRECATION")
        val scan = ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CompanionJobs.PARTNER_ADDRESS), ScanRecord.parseFromBytes(record), -40, 0L)
        // (the database is read off the main thread, as the app reads it)
        runBlocking(Dispatchers.IO) {
            for ((model, needs) in listOf(7 to "9.0", 8 to "10.0")) {
                ConfigDB.database.laylaSupportedDeviceDao().save(LaylaSupportedDevice(audioDeviceKey = "earbuds $needs", enabled = true, laylaMinFwVersion = needs,
                    supportedActions = listOf(), supportedEvents = listOf(), productType = 2, modelId = model, editionId = 0).apply { defaultMapping = listOf() })
            }
            assertEquals(listOf("earbuds 9.0"), LaylaSupportedDevice.getAll("9.5").map { it.audioDeviceKey })
            LaylaConnectedDevice(scan, "10.0")
        }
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
