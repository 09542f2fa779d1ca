/*
 * Drives a microphone equalizer screen for the active audio device over BLE. onInit picks the
 * adapter and primary device and registers this presenter as a connection and data listener.
 * onResume calls updateEQ, which queries the device off the main thread and hands the preset list,
 * the selection, the band values and the mute state to the view on Main. Device notifications
 * update micEq, micState and the bands, then refresh the view. setEQ and setCustomBands write back
 * to the device, and the lastEqSet and lastCustomEqUpdate timestamps suppress re-reads for a
 * second after a local change.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle
import android.util.Log
import timber.log.Timber
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.MicEqSettings
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.utils.move
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Arrays
import java.util.Comparator
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MicEqSettingsPresenter(view : MicEqSettingsView) : AudioBasePresenter<MicEqSettingsView>(view),
    RazerBleConnectionListener, RazerBleDataListener {

    /**
     * Stays true until the first onResume, which then passes true to updateEQ and clears it.
     */
    private var fromOnCreate = true
    /**
     * Set by onStop, so onResume re-adds the listeners only after they were removed.
     */
    private var listenersRemoved = false
    var razerBleAdapter : RazerBleAdapter? = null
    var audioDevice : AudioDevice? = null
    /**
     * Holds ten band values, defaulting to 5 until onInit fills them with the device's
     * micEqBandOffset. It is volatile because coroutines and the batch runnable both write it.
     */
    @Volatile
    var currentBands = intArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
    val currentEqBands : IntArray
        get() = currentBands
    @Volatile
    var lastEqSet : Long = 0
    @Volatile
    var lastCustomEqUpdate : Long = 0

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        // Sets the discard-oldest policy on the shared executor again, although its constructor
        // already supplies one.
        limitedQueue.rejectedExecutionHandler = ThreadPoolExecutor.DiscardOldestPolicy()
        try {
            // The adapter and primary device come from RazerDeviceManager. If primary is null, the
            // first !! below throws, and the catch leaves the default bands of 5 in place.
            razerBleAdapter =
                RazerDeviceManager.getInstance().adapterByActiveAudioDevice
            razerBleAdapter?.addRazerConnectionListener(this)
            razerBleAdapter?.addRazerDataListener(this)
            audioDevice = RazerDeviceManager.getInstance().primary
            currentBands = intArrayOf(
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset(),
                audioDevice!!.micEqBandOffset()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the device to refresh micEq through the active adapter. Refresh failures are only
     * printed, and the stored preset is returned as an unsigned value, so byte -1 becomes 255.
     */
    private fun getCurrentEqIndex(fromOncreate: Boolean): Int {
        try {
            audioDevice?.updateMicEq(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return audioDevice?.micEq!!.toInt() and 0xFF
    }

    /**
     * Converts the device's byte bands to ints with sign kept, so byte 0xF6 becomes -10. If
     * reading them throws, it falls back to ten copies of micEqBandOffset.
     */
    private fun getEqBands(): IntArray {
        try {
            val r = IntArray(audioDevice!!.micEqBands!!.size)
            var i = 0
            for (x in audioDevice!!.micEqBands) {
                r[i] = x.toInt()
                i++
            }
            return  r
        } catch (ex : Exception) {
            println("")
        }
        return intArrayOf(
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset(),
            audioDevice!!.micEqBandOffset()
        )
    }

    /**
     * Launches the device write without waiting for it, then logs an "eq_change" analytics event
     * carrying the preset name, but only when the view and its context exist.
     */
    private fun setEqMain(eqSettings: MicEqSettings) {
        scope.launch {
            audioDevice?.setMicEqValue(razerBleAdapter, eqSettings)
        }
        try {
            val bundle = Bundle()
            bundle.putString("eq_name", eqSettings.name)
            val view = view()
            if (view != null) {
                val context = view.getContext()
                if (context != null) FirebaseAnalytics.getInstance(context)
                    .logEvent("eq_change", bundle)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A lost connection closes the screen, switching to Main because closeActivity touches the UI.
     */
    override fun onDisconnected(bluetoothGatt: BluetoothGatt) {
        scope.launch(Dispatchers.Main) {
            view()?.closeActivity()
        }
    }

    override fun onException(e: Exception) {}
    override fun onConnected(bluetoothGatt: BluetoothGatt) {}
    override fun onServicesDiscovered() {}

    /**
     * Unregisters from the adapter and records the removal, so that onResume can re-register.
     */
    override fun onStop() {
        razerBleAdapter?.removeRazerConnectionListener(this)
        razerBleAdapter?.removeRazerDataListener(this)
        listenersRemoved = true
        super.onStop()
    }

    override fun onCharacteristicRead(bluetoothGatt: BluetoothGatt, bytes: ByteArray?) {}
    /**
     * Frames shorter than 4 bytes are dropped. A frame is sorted by matching byte 0 against the
     * first byte of the device's request packets, byte 1 must equal 2, and byte 3 carries the
     * value.
     */
    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, data: ByteArray?) {
        scope.launch {
            if (data == null || data.size < 4) {
                return@launch
            }
            val primary: AudioDevice = RazerDeviceManager.getInstance().primary ?: return@launch
            // Devices without SMART_SWITCH handle frames only while the view reports the mic EQ
            // screen. A null view still lets frames through.
            if (!primary.features.contains(Features.SMART_SWITCH)) {
                val view = view()
                if (view != null && !view.isMicEqScreen) {
                    return@launch
                }
            }
            if (data[0] == primary.createGetMicEq()[0] && data[1].toInt() == 2) {
                val micEq = (data[3].toInt() and 0xFF).toByte()
                // An unchanged preset triggers a refresh only when MicEqSettings.isCustom holds
                // for it, and never a second store.
                if (primary.micEq == micEq) {
                    if (MicEqSettings.isCustom(primary.micEq.toInt())) {
                        updateEQ(true)
                    }
                    return@launch
                }
                primary.micEq = micEq
                // Bands are queried only for preset 255 and only when more than 1000 ms have
                // passed since setEQ. For example, a 255 arriving 1500 ms after setEQ queries
                // them, but one at 400 ms does not.
                updateEQ(
                    true,
                    System.currentTimeMillis() - lastEqSet > 1000 && (primary.micEq.toInt() and 0xFF) == 255
                )
                return@launch
            } else if (data[0] == primary.createGetMicState()[0] && data[1].toInt() == 2) {
                primary.micState = data[3]
                updateEQ(true, false)
            }
            // Band frames within a second of a local write are skipped, so the values just sent
            // are not overwritten by a reply.
            if (System.currentTimeMillis() - lastCustomEqUpdate > 1000 && data[0] == primary.createGetMicEqBands()[0] && data[1].toInt() == 2
            ) {
                try {
                    var index = 0
                    // Bytes from index 3 onward map to bands 0, 1 and so on. A frame with more
                    // than ten band bytes throws after the tenth, and the catch below handles it.
                    for (x in 3 until data.size) {
                        currentBands[index] = data[x].toInt()
                        primary.micEqBands[index] = data[x]
                        index++
                    }
                    val selected: MicEqSettings? =
                        primary.supportedMicEq.firstOrNull { x -> x.value == (primary.micEq.toInt() and 0xFF) }
                    val isMuted: Boolean = primary.micState.toInt() == 1
                    withContext(Dispatchers.Main) {
                        view()?.onMicEqReady(
                            primary.supportedMicEq,
                            selected,
                            currentBands,
                            isMuted
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return@launch
            }
        }
    }

    override fun onMtuChange(bluetoothGatt: BluetoothGatt?, i: Int) {}
    override fun onLogs(message: String?, showInstant: Boolean) {}

    /**
     * Returns a copy of the device's supported presets, or an empty list when the device is null
     * or has none.
     */
    private fun supportedEqList(): ArrayList<MicEqSettings> {
        if (audioDevice == null) {
            return ArrayList()
        }
        audioDevice!!.let {
            if (!it.supportedMicEq.isNullOrEmpty()) return ArrayList(it.supportedMicEq)
        }
        return ArrayList()
    }

    /**
     * Builds the view state in order: band query, band copy, preset re-read, preset lookup, then
     * delivery on Main. It stops early when no audio devices are connected or no presets are
     * supported.
     */
    internal fun updateEQ(fromOncreate: Boolean, queryBands: Boolean = true) {
        scope.launch {
            if (RazerDeviceManager.getInstance().audioDevices.isEmpty()) {
                return@launch
            }
            val list = ArrayList<MicEqSettings>()
            list.addAll(supportedEqList())
            if (list.isEmpty()) {
                return@launch
            }
            try {
                // The cast throws when the view is null, and the catch lets the refresh continue
                // without a band query.
                if ((view() as MicEqSettingsView).onQueryMicEqBand() && queryBands) {
                    audioDevice!!.updateMicEqBands(razerBleAdapter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            currentBands = getEqBands()
            if (System.currentTimeMillis() - lastEqSet > 1000) { // re-read the mic EQ unless it was set within the last second
                getCurrentEqIndex(fromOncreate)
            }
            val micEq = audioDevice?.micEq!!.toInt() and 0xFF
            // Matches the preset by its unsigned value. If nothing matches, the preset with value
            // 0 is used, and settings may still end up null.
            var settings = list.firstOrNull { x: MicEqSettings -> x.value == micEq }
            try {
                // fall back to the EQ with value 0
                if (settings == null) {
                    settings = try {
                        supportedEqList().find { x: MicEqSettings -> x.value == 0 }
                    } catch (e: Exception) {
                        MicEqSettings.DEFAULT
                    }
                }
                val isMuted: Boolean =
                    audioDevice != null && audioDevice!!.micState.toInt() == 1
                withContext(Dispatchers.Main) {
                    view()?.onMicEqReady(
                        list,
                        settings,
                        currentBands,
                        isMuted
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return@launch
            }
        }
    }

    /**
     * The first resume passes true to updateEQ and clears fromOnCreate. Later resumes pass false,
     * and both request a band query.
     */
    override fun onResume() {
        super.onResume()
        if (listenersRemoved) {
            razerBleAdapter?.addRazerConnectionListener(this)
            razerBleAdapter?.addRazerDataListener(this)
            listenersRemoved = false
        }
        if (!fromOnCreate) {
            updateEQ(false, true) //updating current eq && band
        } else {
            updateEQ(true, true)
            fromOnCreate = false
        }
    }

    /**
     * A preset that is already active is ignored. Otherwise lastEqSet is stamped before the write
     * launches, so notifications arriving in the next second see it.
     */
    fun setEQ(settings: MicEqSettings) {
        if (RazerDeviceManager.getInstance().primary != null &&
            (RazerDeviceManager.getInstance().primary.micEq.toInt() and 0xFF) == settings.value
        ) {
            return
        }
        lastEqSet = System.currentTimeMillis()
        scope.launch {
            setEqMain(settings)
        }
    }

    /**
     * toUpdateBand is the latest requested set of bands, and lastBand is the last set actually
     * written to the device.
     */
    @Volatile
    var toUpdateBand : IntArray? = null
    var lastBand : IntArray? = null
    private var batchTime = 500
    /**
     * Copies the requested bands under the lock. If more than 500 ms have passed since the last
     * write, the batch is posted now; otherwise it waits out the remainder. For example, 200 ms
     * after a write the batch is posted with a 300 ms delay, and each run reads the newest
     * toUpdateBand.
     */
    fun setCustomBands(bands: IntArray) {
        kotlin.synchronized(this) {
            toUpdateBand = Arrays.copyOf(bands, bands.size)
            if (System.currentTimeMillis() - lastCustomEqUpdate > batchTime) {
                Log.d("eq", "batch now:" + bands.contentToString())
                delayedHandler!!.post(updateBandsBatch)
            } else {
                val diff = System.currentTimeMillis() - lastCustomEqUpdate
                Log.e(
                    "eq",
                    "batch delay  diff:" + diff + " (" + (batchTime - diff) + "):" + bands.contentToString()
                )
                delayedHandler!!.postDelayed(updateBandsBatch, batchTime - diff)
            }
        }
    }

    /**
     * Writes only when the bands differ from lastBand or at least 1000 ms have passed since the
     * last write, so repeated posts of the same bands are logged as rejected. The timestamp is set
     * before the write, and currentBands then takes the written copy.
     */
    private val updateBandsBatch = Runnable {
        val eqChanged = !Arrays.equals(toUpdateBand, lastBand)
        if (eqChanged || System.currentTimeMillis() - lastCustomEqUpdate >= 1000) {
            lastCustomEqUpdate = System.currentTimeMillis()
            try {
                Log.e("equpdate", "eqs" + Arrays.toString(toUpdateBand))
                lastBand = Arrays.copyOf(toUpdateBand!!, toUpdateBand!!.size)
                audioDevice?.setMicEqBand(razerBleAdapter, toUpdateBand)
                if (lastBand != null) {
                    currentBands = lastBand as IntArray
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e(
                "equpdate",
                "rejected" + toUpdateBand!![0] + " " + Arrays.toString(toUpdateBand) + "vs" + Arrays.toString(
                    lastBand
                )
            )
        }
    }

    /**
     * With default sorting, presets are ordered by their localized names. The first one with value
     * 0xFF or 16 moves to the bottom or top depending on isBottomCustomEq, and value 0 then moves
     * to the front.
     */
    fun sortEqs(items: List<MicEqSettings>): List<MicEqSettings> {
        if (RazerDeviceManager.getInstance().primary
                .useMicEqDefaultSort()
        ) { // sort by display name, custom EQ to the top or bottom, EQ with value 0 first
            val sortedEqs = ArrayList(items.sortedWith(Comparator { x, y ->
                compareValues(
                    view()!!.getContext().getString(x.resourceName),
                    view()!!.getContext().getString(y.resourceName)
                )
            }))
            val custom = sortedEqs.firstOrNull { x: MicEqSettings -> x.value == 0xFF || x.value == 16 }
            if (custom != null) {
                val index = if (RazerDeviceManager.getInstance().primary
                        .isBottomCustomEq()
                ) sortedEqs.size - 1 else 0
                sortedEqs.move(custom, index)
            }
            // This move runs after the custom move, so value 0 sits ahead of a custom preset that
            // was placed at the top.
            sortedEqs.firstOrNull { x: MicEqSettings -> x.value == 0 }
                ?.let { sortedEqs.move(it, 0) }
            return sortedEqs
        }
        // Without default sorting, the order follows each preset's ordinal.
        return items.sortedBy { it.ordinal }
    }
    /**
     * The factory and executor live in the companion object, so all presenter instances share one
     * worker.
     */
    companion object {
        // threads run at minimum priority so they do not disrupt the UI; uncaught exceptions are only printed
        @Volatile
        var lowPriority : ThreadFactory = ThreadFactory { runnable ->
            val thread = Thread(runnable)
            thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> e.printStackTrace() }
            thread.priority = Thread.MIN_PRIORITY
            thread
        }

        // single worker; when the queue is full the oldest request is discarded
        val limitedQueue = ThreadPoolExecutor(
            1,
            1,
            30000L, TimeUnit.MILLISECONDS, ArrayBlockingQueue<Runnable>(100), lowPriority,
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }
}
