package com.daltanor.audiocompanion

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioTws
import com.daltanor.audiocompanion.model.devices.OpusBlack
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.ScanPairActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.ViewModelScanningConnecting
import com.daltanor.audiocompanion.ui.splash.SplashActivity
import com.daltanor.data.DataLayer
import com.daltanor.commonbluetooth.base.BasePresenter
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowChoreographer
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset
import java.io.Closeable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID
import java.util.concurrent.ExecutorService

/**
 * The companion app's jobs from its start, as a user steps through the screens: [start] runs the
 * splash (its manifest sync and its forced-update check, which lets this build through) to the
 * screen it opens next, the landing screen on its add-device page, with
 * the stand-in [headset] (a [model], by default the manifest's Opus Black) switched on nearby;
 * [search] taps Add and waits for the headset in the search list; [dashboard] goes on: taps the
 * headset, lets the scan/pair screen connect, and returns the dashboard. [tap] and [until] step
 * on from any screen; [screen] is the one on top. Call [close] from an `@After`: it destroys
 * the screens and leaves no device manager behind for the next test of the JVM.
 *
 * The cloud stand-in must run (CompanionStart.cloud() in a `@BeforeClass`).
 */
class CompanionJobs(
    val model: AudioDevice = OpusBlack(),
    val headset: StandInHeadset = StandInHeadset(
        manufacturerData = byteArrayOf(model.productType, model.modelId, maxOf(model.editionId, 0).toByte(), 0, 0, 0, 0, 0, 0, 0)
    ),
) : Closeable {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var link: HeadsetGattLink
        private set
    /** An earbud pair's right bud, the secondary one, at an address related to [ADDRESS] (the left, primary bud's). */
    val partner: StandInHeadset? = if (model.isRequirePair) StandInHeadset(manufacturerData = headset.manufacturerData.copyOf()) else null
    var partnerLink: HeadsetGattLink? = null
        private set
    init {
        // A charged headset: the V3 framing's battery read (both buds) answers from the slot of its command.
        val battery = model.createGetBatteryCommand()
        for (bud in listOfNotNull(headset, partner)) {
            if (battery.size == 3) bud.putSetting(StandInHeadset.V3, battery[0].toInt(), byteArrayOf(80, 80))
        }
        // Each bud's last advertised byte tells its side and role: the left one is primary, the right one secondary.
        partner?.let { right ->
            right.manufacturerData[right.manufacturerData.size - 1] = 0x07
            headset.manufacturerData[headset.manufacturerData.size - 1] = 0x02
            // and each answers the same when the app reads it
            val grs = AudioTws.createGetGRS()[0].toInt()
            right.putSetting(StandInHeadset.V3, grs, byteArrayOf(0x07))
            headset.putSetting(StandInHeadset.V3, grs, byteArrayOf(0x02))
        }
    }

    private val screens = ArrayList<ActivityController<out Activity>>()
    private val served = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())

    /** The screen on top (one that finishes stays there until the next opens). */
    val screen: Activity get() = (screens.lastOrNull { !it.get().isFinishing } ?: screens.last()).get()

    /** The device manager the screens use. */
    val manager: RazerDeviceManager get() = RazerDeviceManager.getInstance()

    /** Splash (its forced-update check lets this build through), then the landing screen it opens, headset nearby. */
    fun start(): Activity {
        endPresenterWork()
        // The device manager is process-wide: this test's application gets its own, as a new process would.
        RazerDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        RazerDeviceManager.createInstance(app)
        DataLayer.online(ApplicationProvider.getApplicationContext())
        val uuid = { s: String? -> UUID.fromString(s) }
        link = HeadsetGattLink(headset, ADDRESS, uuid(model.serviceUUID), uuid(model.writeUuid), uuid(model.readUuid))
        partnerLink = partner?.let { HeadsetGattLink(it, PARTNER_ADDRESS, uuid(model.serviceUUID), uuid(model.writeUuid), uuid(model.readUuid)) }
        partnerLink?.let { shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(link.device, it.device)) }
        // The splash keeps itself on screen (no frame gets through) until it starts the next screen.
        ShadowChoreographer.setPaused(true)
        open(Intent(app, SplashActivity::class.java))
        until { screen is MainLandingActivity && screen.findViewById<View>(R.id.btn_add_devices)?.isShown == true }
        return screen
    }

    /**
     * The screens' presenters share one thread: what earlier screens left on it (an update check sleeps there)
     * ends here, as a new process would start with nothing on it.
     */
    fun endPresenterWork() {
        presenters.submit {}.get()
    }

    /** The thread that the screens' presenters share, where they send their commands. */
    val presenters get() = BasePresenter::class.java.getDeclaredField("singleThreadExectuor").apply { isAccessible = true }.get(null) as ExecutorService

    /** Landing → Add → the search list, until it shows the headset; returns the search screen. */
    fun search(): Activity {
        start()
        tap("Add", R.id.btn_add_devices)
        val name = model.deviceNameFromManifest
        assertTrue("the manifest names no ${model.device_key}", name.isNotEmpty())
        until { textView(screen, name) != null }
        return screen
    }

    /**
     * On from the search list: taps the headset; the scan/pair screen connects; returns the dashboard.
     * A first connection of a model with a tutorial offers it first: [tutorial] takes it, else it is skipped.
     */
    fun dashboard(tutorial: Boolean = false): Activity {
        search()
        tap(model.deviceNameFromManifest)
        val offered = { (screen as? ScanPairActivity)?.let { ViewModelProvider(it)[ViewModelScanningConnecting::class.java].prevScanValue == 2 } == true }
        until(Duration.ofSeconds(40)) { screen.javaClass == model.deviceActivity() || offered() }
        if (offered()) tap("tutorial offer", if (tutorial) R.id.btAddNew else R.id.btSearch)
        until { screen.javaClass == model.deviceActivity() }
        return screen
    }

    /** Opens a screen by its intent, as a start from the program would. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("companion jobs: opens ${type.simpleName}")
        val controller = Robolectric.buildActivity(type, intent).setup()
        screens.add(controller)
        return controller.get()
    }

    /** Android destroys a screen that has finished: [activity] runs to its end. */
    fun destroy(activity: Activity) = screens.single { it.get() === activity }.pause().stop().destroy()

    /** Clicks the view with [id] (when given) or the row that shows [text] on the top screen. */
    fun tap(text: String, id: Int = View.NO_ID) {
        if (id == View.NO_ID) until { textView(screen, text) != null }
        var view: View? = if (id != View.NO_ID) screen.findViewById(id) else textView(screen, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertTrue("nothing to tap: $text on ${screen.javaClass.simpleName}: ${CompanionStart.texts(screen)}", view != null)
        view!!.performClick()
        pump()
    }

    /** Runs the app (main looper, screens it starts, the headset advertising) until [condition] holds. */
    fun until(timeout: Duration = Duration.ofSeconds(20), condition: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (!condition()) {
            assertTrue("not there in $timeout; on ${screen.javaClass.simpleName}: ${CompanionStart.texts(screen)}", System.nanoTime() < end)
            pump()
        }
    }

    /** The texts on the top screen. */
    fun texts(): List<String> = CompanionStart.texts(screen)

    fun textView(activity: Activity, text: String): TextView? =
        find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun pump() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
        advertise()
        val next = shadowOf(app).nextStartedActivity ?: return
        if (next.component?.packageName != app.packageName) return
        // The splash goes before frames run freely again: its window lets none through.
        if (ShadowChoreographer.isPaused()) screens.removeAt(screens.lastIndex).pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        open(next)
    }

    /**
     * The headset advertises to each scan once it has started, with its service and its
     * manufacturer data, as a BLE scan reports it after `startScan` has returned.
     */
    private fun advertise() {
        val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner) as ShadowBluetoothLeScanner
        for (scan in scanner.activeScans.toList()) {
            if (!served.add(scan)) continue
            for (bud in listOfNotNull(link, partnerLink)) {
                val result = advertisement(bud)
                if (scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(result) }) {
                    scan.scanCallback()?.onScanResult(1, result)
                }
            }
        }
    }

    private fun advertisement(link: HeadsetGattLink): ScanResult {
        val service = UUID.fromString(model.serviceUUID)
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
        val data = link.headset.manufacturerData
        val id = StandInHeadset.MANUFACTURER_ID
        val record = byteArrayOf(17, 0x07) + uuid +
            byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), id.toByte(), (id shr 8).toByte()) + data
        @Suppress("DEPRECATION")
        return ScanResult(link.device, ScanRecord.parseFromBytes(record), -40, System.nanoTime())
    }

    override fun close() {
        // Leaving the dashboard for good ends the process (its view model's cleanup exits), so
        // screens are stopped, not destroyed; none of them keeps the next test's looper busy.
        screens.asReversed().forEach { runCatching { it.pause().stop() } }
        screens.clear()
        runCatching { manager.closeAllConnections() }
        RazerDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ShadowChoreographer.setPaused(false)
    }

    companion object {
        const val ADDRESS = "C0:FF:EE:00:00:01"
        const val PARTNER_ADDRESS = "C0:FF:EE:01:00:01"
    }
}
