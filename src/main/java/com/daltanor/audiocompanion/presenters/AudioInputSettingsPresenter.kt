/*
 * Drives the audio input source screen: it reads and writes the primary device's input source,
 * master volume, subwoofer level and mute over BLE, and pushes results to the view. Device work
 * runs in coroutines on the inherited scope, and each view callback is switched to the main
 * dispatcher. Slider changes from setVolume and setSubsVolume are coalesced on a Handler bound to
 * the shared handler thread, so writes go out roughly volumeBatchMinInterval apart and carry the
 * latest value. BLE notifications enter through onCharacteristicNotify and update both the cached
 * device state and the view. onInit must run before any volume setter, because it creates
 * delayHandler and registers this presenter as a data listener, and onDestroy removes that
 * listener.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AudioInputSourceSettings
import com.daltanor.audiocompanion.model.ChangeInputSourceEvent
import com.daltanor.audiocompanion.model.SynapseControlReleaseEvent
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.NoaT2
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.RemoteOptionData
import com.daltanor.audiocompanion.ui.remote.RemoteOptionPicker
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.ReversedDeQueue
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Serves as the presenter for the view and as the BLE data listener registered on the active audio
 * adapter.
 */
class AudioInputSettingsPresenter(view: AudioInputSourceSettingsView) :
    AudioBasePresenter<AudioInputSourceSettingsView>(view), RazerBleDataListener {
    /**
     * Resolved in onInit. It stays null if that lookup throws, and then no listener is registered
     * and firmware queries receive null.
     */
    var adapter: RazerBleAdapter? = null
    private lateinit var delayHandler: Handler
    /**
     * Holds the latest volume, written by setVolume and by device notifications.
     * delayedVolumeUpdate reads it only when it runs, so intermediate slider values are never
     * sent.
     */
    @Volatile
    var lastVolume = 0
    /**
     * Time of the last user volume change. A device-reported volume arriving within
     * volumeBatchMinInterval + 100 ms of it is not allowed to overwrite lastVolume.
     */
    @Volatile
    var lastVolumeUiUpdate: Long = 0
    /**
     * Time the volume runnable last started a write. It is the basis for batching and for the 1000
     * ms window in which notifications skip the UI refresh.
     */
    @Volatile
    var lastVolumeUpdate: Long = 0
    /**
     * The subwoofer fields mirror the three volume fields above and are used the same way by
     * setSubsVolume and delayedSubsUpdate.
     */
    @Volatile
    var lastSubwooferUiUpdate: Long = 0
    @Volatile
    var lastSubwoofer = 0
    @Volatile
    var lastSubwooferUpdate: Long = 0
    /**
     * Minimum gap between writes in milliseconds. It defaults to 200 and is replaced by the
     * primary device's volumeFrequency in init and onResume.
     */
    var volumeBatchMinInterval: Long = 200

    init {
        try {
            // If there is no primary device or the call throws, the stack trace is printed and the
            // 200 ms default stays.
            volumeBatchMinInterval = RazerDeviceManager.getInstance().getPrimary().volumeFrequency()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set by setAudioInputSource before the write and by update from the device report. update can
     * leave it null when no supported setting matches the reported value.
     */
    var audioSource: AudioInputSourceSettings? = null
    /**
     * The last picker built by showSelectionList. Input switch notifications move its highlighted
     * index while it is visible.
     */
    var remoteOptionPicker: RemoteOptionPicker? = null

    /**
     * eq modifier:
     *
     * true -> allow modify
     * false -> disable modify
     */
    private var eqModifierVal: Boolean? = null
    /**
     * Returns the pair (allowModify, description) and stores allowModify in eqModifierVal. Only
     * the device class matched by exact class name is special-cased, so subclasses do not match.
     * For that class, USB input gives false plus the disable text, Bluetooth gives true plus the
     * name of the current EQ, and any other input gives true and "". Every other device gives true
     * and "". For the matched class, settings must be non-null or the !! throws.
     */
    internal fun eqModifier(settings: AudioInputSourceSettings?, device: AudioDevice?): Pair<Boolean?, String> {
        var description: String
        var allowModify: Boolean? = true
        if (device != null && NoaT2::class.java.name.contentEquals(device.javaClass.name)) {
            if (settings!!.value == AudioInputSourceSettings.AUDIO_INPUT_USB.value) {
                allowModify = false
                description = view()!!.context.getString(R.string.eq_disable_text)
            } else if (settings.value == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH.value) {
                // Both sides are narrowed to a byte, so the supported preset is matched on the
                // byte value of its value.
                val eq = device.supportedEQ.firstOrNull { it.value.toByte() == device.eqValue.toByte() }
                description = if (eq != null) view()!!.context.getString(eq.resourceName) else null.toString()
            } else description = ""
        } else {
            description = ""
        }
        eqModifierVal = allowModify
        return Pair(allowModify, description)
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        // Handlers from every instance share one companion looper, so all volume runnables run on
        // that single thread.
        delayHandler = Handler(handlerThread.looper)
        try {
            adapter = RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter?.addRazerDataListener(this)
    }

    private var updated = false
    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        updated = true
    }

    /**
     * Refreshes the batching interval and re-reads the input source only when the device reports
     * that it can be queried.
     */
    override fun onResume() {
        super.onResume()
        if (RazerDeviceManager.getInstance().getPrimary() != null) {
            volumeBatchMinInterval = RazerDeviceManager.getInstance().getPrimary().volumeFrequency()
            if (RazerDeviceManager.getInstance().getPrimary().supportGetAudioInputSource()) {
                update()
            }
        }
    }

    /**
     * Stores the choice and writes it through the active adapter. On success, a switch to
     * Bluetooth posts SynapseControlReleaseEvent. ChangeInputSourceEvent and the view refresh
     * happen whether or not the write succeeded. Analytics failures, including a missing view, are
     * caught so they cannot stop the refresh.
     */
    internal fun setAudioInputSource(audioSource: AudioInputSourceSettings?) {
        this.audioSource = audioSource
        scope.launch {
            val device = RazerDeviceManager.getInstance().getPrimary()
            val success = device.setAudioInputSource(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, this@AudioInputSettingsPresenter.audioSource)
            if (success) {
                if (this@AudioInputSettingsPresenter.audioSource!!.value == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH.value) {
                    EventBus.getDefault().post(SynapseControlReleaseEvent())
                }
            }
            try {
                val fbBundle = Bundle()
                fbBundle.putString("device_name", device.name)
                fbBundle.putString("source", view()!!.context.getString(this@AudioInputSettingsPresenter.audioSource!!.resourceName))
                if (view() != null && view()!!.context != null) FirebaseAnalytics.getInstance(view()!!.context).logEvent("input_source", fbBundle)
                AnalyticsHelper.logAnalyticsEvent("InputSource", "SetInputSource", 0, this@AudioInputSettingsPresenter.audioSource!!.analyticsName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This local shadows the field of the same name and holds the pair returned by
            // eqModifier.
            val eqModifierVal = eqModifier(this@AudioInputSettingsPresenter.audioSource!!, device)
            EventBus.getDefault().post(ChangeInputSourceEvent())
            withContext(Dispatchers.Main) { view()?.onAudioInputSourceReady(device.supportedAudioInputSource, this@AudioInputSettingsPresenter.audioSource!!, eqModifierVal.first, eqModifierVal.second) }
        }
    }

    /**
     * Does nothing when not connected. Otherwise it optionally re-queries the firmware, then maps
     * the device's numeric input value to the first supported setting with an equal value. The
     * view is refreshed only if a match exists. After a fixed 600 ms pause, volume and mute are
     * refreshed, but only for a remote view.
     */
    fun update(queryFw: Boolean = true) {
        scope.launch {
            if (!RazerDeviceManager.getInstance().isConnected()) return@launch
            val device = RazerDeviceManager.getInstance().getPrimary()
            // get input sources
            if (queryFw) {
                // Notification handling passes false, since it has just set the value from the
                // packet and another read is not needed.
                device.updateAudioSourceInput(adapter)
            }
            if (device?.audioInputSourceValue != null && device.supportedAudioInputSource != null) {
                var audioSourceSelected: AudioInputSourceSettings? = null
                for (nextSetting in device.supportedAudioInputSource) {
                    if (nextSetting.value == device.audioInputSourceValue) {
                        audioSourceSelected = nextSetting
                        break
                    }
                }
                this@AudioInputSettingsPresenter.audioSource = audioSourceSelected
                if (audioSource != null) {
                    val settings = audioSource
                    val eqModifierVal = eqModifier(settings!!, device)
                    withContext(Dispatchers.Main) { view()?.onAudioInputSourceReady(device.supportedAudioInputSource, audioSource, eqModifierVal.first, eqModifierVal.second) }
                }
            }

            //update volume/mute
            delay(600) // short delay before updating volume and mute
            if (view() != null && view()!!.isRemoteView) {
                updateAllVolume()
            }
        }
    }

    private var lastVolumeUpdateFromDevice: Long = 0
    /**
     * Reads the volume from the device at most once per 3000 ms window, waiting 1000 ms before the
     * read, and otherwise shows cached levels. For example, with the last read at t=0, a call at
     * t=2500 shows cached values at once, while a call at t=3500 waits 1 s and then reads. The
     * last view argument tells whether the input is Bluetooth.
     */
    private fun updateByValue(device: AudioDevice?) {
        if (device == null) {
            return
        }
        scope.launch {
            if (System.currentTimeMillis() - lastVolumeUpdateFromDevice > 3000) {
                delay(1000)
                // The timestamp is set before the read, so calls arriving during the read do not
                // start another one.
                lastVolumeUpdateFromDevice = System.currentTimeMillis()
                device.updateVolume(adapter)
            }
            withContext(Dispatchers.Main) { view()?.onCurrentVolume(device.volumeLevel, device.subWooferLevel, false, device.audioInputSourceValue == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH.value) }
        }
    }

    /**
     * Coalesces writes. With an interval of 200 and a last write at t=1000, a call at t=1120 is
     * delayed 200 - 120 = 80 ms, and a call at t=1250 is posted at once. Each call first cancels
     * any pending runnable, so only the newest schedule survives.
     */
    fun setVolume(value: Int) {
        lastVolume = value
        val now = System.currentTimeMillis()
        lastVolumeUiUpdate = now
        delayHandler.removeCallbacks(delayedVolumeUpdate)
        if (now - lastVolumeUpdate > volumeBatchMinInterval) {

            // Enough time has passed since the last update, so send this one right away.
            delayHandler.removeCallbacks(delayedVolumeUpdate)
            delayHandler.post(delayedVolumeUpdate)
            Log.e("91 00 01", "now: volume " + lastVolume)
        } else {
            // The clamps keep the delay in the range 0 to volumeBatchMinInterval, even if the
            // clock moves backwards or lastVolumeUpdate lies in the future.
            var delay = volumeBatchMinInterval - (now - lastVolumeUpdate)
            if (delay < 0) {
                delay = 0
            }
            if (delay > volumeBatchMinInterval) {
                delay = volumeBatchMinInterval
            }
            Log.e("91 00 01", "delayed by: $delay | volume: $lastVolume")
            delayHandler.removeCallbacks(delayedVolumeUpdate)
            delayHandler.postDelayed(delayedVolumeUpdate, delay)
        }
    }

    /**
     * Same batching as setVolume, applied to the subwoofer fields and runnable.
     */
    fun setSubsVolume(value: Int) {
        lastSubwoofer = value
        val now = System.currentTimeMillis()
        lastSubwooferUiUpdate = now
        delayHandler.removeCallbacks(delayedSubsUpdate)
        if (now - lastSubwooferUpdate > volumeBatchMinInterval) {

            // Enough time has passed since the last update, so send this one right away.
            delayHandler.removeCallbacks(delayedSubsUpdate)
            delayHandler.post(delayedSubsUpdate)
            Log.e("91 00 01", "now: volume sub " + lastSubwoofer)
        } else {
            var delay = volumeBatchMinInterval - (now - lastSubwooferUpdate)
            if (delay < 0) {
                delay = 0
            }
            if (delay > volumeBatchMinInterval) {
                delay = volumeBatchMinInterval
            }
            Log.e("91 00 01", "delayed by: $delay | sub volume: $lastSubwoofer")
            delayHandler.removeCallbacks(delayedSubsUpdate)
            delayHandler.postDelayed(delayedSubsUpdate, delay)
        }
    }

    /**
     * Runs on the handler thread, stamps the send time, and then reads lastVolume inside the
     * coroutine. A positive volume on a muted device first unmutes it. The cached flag and the
     * view change only when that unmute write reports success. Any exception is printed and the
     * volume write is dropped.
     */
    private val delayedVolumeUpdate: Runnable = Runnable {
        lastVolumeUpdate = System.currentTimeMillis()
        scope.launch {
            val v = lastVolume
            try {
                if (v > 0 && RazerDeviceManager.getInstance().getPrimary().isMuted
                    && RazerDeviceManager.getInstance().getPrimary().mute(RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice(), false)) {
                    RazerDeviceManager.getInstance().getPrimary().isMuted = false
                    withContext(Dispatchers.Main) { view()!!.isMuted(RazerDeviceManager.getInstance().getPrimary().isMuted) }
                }
                RazerDeviceManager.getInstance().getPrimary().setVolume(RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice(), v)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Same as the volume runnable but with no mute handling. The value sent is whatever
     * lastSubwoofer holds when the coroutine starts.
     */
    private val delayedSubsUpdate: Runnable = Runnable {
        lastSubwooferUpdate = System.currentTimeMillis()
        scope.launch {
            val subValue = lastSubwoofer
            Log.e("volume", "subs volume to use " + subValue + " thread name " + Thread.currentThread().name)
            try {
                RazerDeviceManager.getInstance().getPrimary().setSubsVolume(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, subValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null primary makes the !! throw, and the exception is printed without any refresh.
     */
    internal fun updateAllVolume() {
        try {
            val device = RazerDeviceManager.getInstance().getPrimary()
            updateByValue(device!!)
            updateMuteStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the actual mute state from the device and shows it. It returns quietly when there is
     * no primary device.
     */
    private fun updateMuteStatus() {
        scope.launch {
            val device = RazerDeviceManager.getInstance().getPrimary() ?: return@launch
            val mute = device.getIsMuted(RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice())
            withContext(Dispatchers.Main) {
                if (view() != null) {
                    view()!!.isMuted(mute)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so notifications stop reaching this presenter after its view is gone.
        adapter?.removeRazerDataListener(this)
    }

    /**
     * Reads are ignored, and all device data is taken from notifications.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt?, data: ByteArray?) {}

    /**
     * Toggles using the cached isMuted. It then waits 300 ms and reads the state back, so the view
     * shows what the device reports rather than the request.
     */
    fun mute() {
        scope.launch {
            try {
                val isMuting = !RazerDeviceManager.getInstance().getPrimary().isMuted
                RazerDeviceManager.getInstance().getPrimary().mute(RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice(), isMuting)
                delay(300)
                updateMuteStatus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses two separate try blocks, so a failure while handling an input switch cannot prevent
     * volume and mute handling of the same packet.
     */
    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, data: ByteArray?) {
        scope.launch {
            try {
                val device = RazerDeviceManager.getInstance().getPrimary()

                // input switch update
                var bt = data
                if (isInputSwitchNotify(bt!!, device!!)) {
                    // Byte 3 carries the new source value. It is stored before update(false),
                    // which maps it to a setting without querying the firmware.
                    device.audioInputSourceValue = bt[3].toInt()
                    EventBus.getDefault().post(ChangeInputSourceEvent())
                    update(false)

                    val nextChangeSetting = device.supportedAudioInputSource.firstOrNull { it.value == device.audioInputSourceValue }
                    // The index is -1 when no supported setting matches the new value.
                    val index = device.supportedAudioInputSource.indexOf(nextChangeSetting)
                    withContext(Dispatchers.Main) {
                        if (remoteOptionPicker != null && remoteOptionPicker!!.isVisible) {
                            remoteOptionPicker?.updateIndex(index)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val device = RazerDeviceManager.getInstance().getPrimary()
                var bt = data
                // Volume packet: four bytes, a second byte of 2, and a first byte equal to the
                // first byte of the get-volume command. With an interval of 200, a user change in
                // the last 300 ms keeps the device value out of lastVolume. A write sent within
                // the last 1000 ms skips the UI refresh, and return@launch then ends the whole
                // coroutine, so the later checks do not run for this packet.
                if (bt != null && bt.size == 4 && bt[1].toInt() == 2 && bt[0] == device.createGetVolume()[0]) {
                    if (System.currentTimeMillis() - lastVolumeUiUpdate > volumeBatchMinInterval + 100) {
                        lastVolume = bt[3].toInt()
                        device.volumeLevel = lastVolume
                    }
                    if (System.currentTimeMillis() - lastVolumeUpdate < 1000) {
                        return@launch
                    }
                    withContext(Dispatchers.Main) { view()?.onCurrentVolume(lastVolume, lastSubwoofer, false, device.audioInputSourceValue == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH.value) }
                }
                // The subwoofer packet uses the same framing and timing rules. The mute packet is
                // only checked when this one does not match.
                if (bt != null && bt.size == 4 && bt[1].toInt() == 2 && bt[0] == device.createGetSubsVolume()[0]) {
                    if (System.currentTimeMillis() - lastSubwooferUiUpdate > volumeBatchMinInterval + 100) {
                        lastSubwoofer = bt[3].toInt()
                        device.subWooferLevel = lastSubwoofer
                    }
                    if (System.currentTimeMillis() - lastSubwooferUpdate < 1000) {
                        return@launch
                    }
                    withContext(Dispatchers.Main) { view()?.onCurrentVolume(lastVolume, lastSubwoofer, false, device.audioInputSourceValue == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH.value) }
                } else if (bt != null && bt.size == 4 && bt[1].toInt() == 2 && bt[0] == device.createGetMute()[0]) {
                    // A byte 3 value of 1 means muted, and any other value means unmuted.
                    device.isMuted = bt[3].toInt() == 1
                    withContext(Dispatchers.Main) { view()!!.isMuted(device.isMuted) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissForSynapse() {
        // Has no effect when no picker has been created yet.
        remoteOptionPicker?.dismiss()
    }

    /**
     * Builds one option per supported source, using its list index as the id and marking the one
     * equal to the device's current value. A click looks the setting up by that id and applies it.
     * When the flag is set and Bluetooth is chosen, the view is also told. The picker is kept so
     * notifications can move its selection.
     */
    fun showSelectionList(supportFragmentManager: FragmentManager, dashboardNeedChromaRefresh: Boolean = false) {
        val device = RazerDeviceManager.getInstance().getPrimary()

        //check current one
        val configs = ArrayList<RemoteOptionData>(device.supportedAudioInputSource.size)
        device.supportedAudioInputSource.forEachIndexed { index, nextSetting ->
            configs.add(RemoteOptionData(index, nextSetting.resourceIcon, nextSetting.getString(view()?.context), isSelected = (nextSetting.value == device.audioInputSourceValue)))
        }
        remoteOptionPicker = RemoteOptionPicker.newInstance(view()!!.context.getString(R.string.input_source), null, configs)
        remoteOptionPicker?.onOptionClick = { value ->
            val nextChangeSetting = device.supportedAudioInputSource[value.id]
            setAudioInputSource(nextChangeSetting!!)
            if (dashboardNeedChromaRefresh && AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH == nextChangeSetting) {
                view()?.switchedToBtMode()
            }
        }
        remoteOptionPicker?.show(supportFragmentManager, "")
    }

    fun takeOver() {
        // Forces Bluetooth input, and on a successful write setAudioInputSource posts the release
        // event.
        setAudioInputSource(AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH)
    }

    /**
     * Shared by all instances. The handler thread is started once when the class loads and is
     * never quit here.
     */
    companion object {
        private var lowPriority: ThreadFactory = ThreadFactory { runnable ->
            val thread = Thread(runnable)
            thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> e.printStackTrace() }
            thread.priority = Thread.MAX_PRIORITY
            thread
        }
        /**
         * A single-thread executor with a ReversedDeQueue of capacity 2. Tasks that cannot be
         * queued go to the empty rejection handler set in init.
         */
        private var limiterExecutor = ThreadPoolExecutor(
                1 /*core*/,
                1 /*max*/,
                1500 /*keepalive*/,
                TimeUnit.MILLISECONDS,
                ReversedDeQueue(2),
                lowPriority
        )
        var handlerThread: HandlerThread = HandlerThread("for batchingVolume")

        init {
            // rejected tasks are silently dropped
            limiterExecutor.rejectedExecutionHandler = RejectedExecutionHandler { _, _ -> }
            handlerThread.start()
        }

        /**
         * Returns true only for the device class matched by exact name when byte 3 equals the USB
         * source value. data must have at least four bytes, or the index throws.
         */
        fun isEQToDisable(data: ByteArray, primary: AudioDevice): Boolean {
            if (NoaT2::class.java.name.contentEquals(primary.javaClass.name)) {
                if (AudioInputSourceSettings.AUDIO_INPUT_USB.value == data[3].toInt()) {
                    return true
                }
            }
            return false
        }

        /**
         * Matches a four-byte packet with a second byte of 2 whose first byte equals the first
         * byte of the device's get-input-source command.
         */
        fun isInputSwitchNotify(data: ByteArray, primary: AudioDevice): Boolean {
            return data.size == 4 && data[1].toInt() == 2 && data[0] == primary.createGetAudioInputSource()[0]
        }
    }
}
