/*
 * Reads and writes equalizer presets and band levels on the active audio device and passes the
 * results to an EqView. onInit binds the adapter listeners and the primary device. onResume runs
 * updateEQ, which queries the device, picks the selected preset and calls onEqReady on the main
 * dispatcher. User actions enter through setEq, setEqGroup, resetCustomBands and setCustomBands;
 * band writes are spaced out by updateBandsBatch using toUpdateBand, lastBand and
 * lastCustomEqUpdate. Device notifications arrive in onCharacteristicNotify, where lastEqSet and
 * lastCustomEqUpdate act as one-second windows that hold off device reads after a local change.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.NoaT3
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.move
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import java.util.Arrays
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import androidx.preference.PreferenceManager

/**
 * Registers itself as both connection and data listener on the adapter, so disconnects and
 * characteristic notifications from the device drive the view directly.
 */
class EqSettingsPresenter(view: EqView) : AudioBasePresenter<EqView>(view), RazerBleConnectionListener , RazerBleDataListener {
    companion object {
        // Low priority threads that only print uncaught exceptions
        @Volatile
        var lowPriority: ThreadFactory = ThreadFactory { runnable ->
            val thread = Thread(runnable)
            // An exception thrown on these threads is printed rather than passed to the default
            // handler.
            thread.setUncaughtExceptionHandler { _, e -> e.printStackTrace() }
            // Priority 1 is the lowest Java thread priority.
            thread.priority = 1
            thread
        }
        /**
         * One worker thread with a queue of 100 tasks; when the queue is full, DiscardOldestPolicy
         * drops the oldest waiting task to admit the new one.
         */
        val limitedQueue = ThreadPoolExecutor(
            1, 1, 30000L, TimeUnit.MILLISECONDS,
            ArrayBlockingQueue<Runnable>(100), lowPriority, ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }

    private var audioDevice: AudioDevice? = null
    private var razerBleAdapter: RazerBleAdapter? = null
    /**
     * Band array most recently sent to the device; updateBandsBatch compares against it to reject
     * a repeat within one second.
     */
    var lastBand: IntArray? = null
    @Volatile
    var toUpdateBand: IntArray? = null
    @Volatile
    var lastEqSet: Long = 0
    @Volatile
    var currentBands: IntArray = intArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
    /**
     * Lets the first onResume call updateEQ with its first argument set to true; later resumes
     * pass false.
     */
    var fromOnCreate = true
    /**
     * Minimum spacing in milliseconds between two band writes.
     */
    var batchTime = 500//ms
    @Volatile
    var lastCustomEqUpdate: Long = 0


    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        // Reapplies the discard-oldest rule to the shared executor.
        limitedQueue.rejectedExecutionHandler = ThreadPoolExecutor.DiscardOldestPolicy()
        // A missing primary device makes the !! calls throw; the exception is printed and
        // currentBands keeps its defaults.
        try {
            razerBleAdapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
            razerBleAdapter?.addRazerConnectionListener(this)
            razerBleAdapter?.addRazerDataListener(this)
            audioDevice = RazerDeviceManager.getInstance().primary
            // Every band starts at the device's bandOffset until real values are read.
            val bands = IntArray(10)
            bands[0] = audioDevice!!.bandOffset()
            bands[1] = audioDevice!!.bandOffset()
            bands[2] = audioDevice!!.bandOffset()
            bands[3] = audioDevice!!.bandOffset()
            bands[4] = audioDevice!!.bandOffset()
            bands[5] = audioDevice!!.bandOffset()
            bands[6] = audioDevice!!.bandOffset()
            bands[7] = audioDevice!!.bandOffset()
            bands[8] = audioDevice!!.bandOffset()
            bands[9] = audioDevice!!.bandOffset()
            currentBands = bands
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // onStop removes both listeners, so each resume after the first adds them back; the first
        // resume relies on the registration done in onInit.
        if(!fromOnCreate){
            razerBleAdapter?.removeRazerConnectionListener(this)
            razerBleAdapter?.removeRazerDataListener(this)
            razerBleAdapter?.addRazerConnectionListener(this)
            razerBleAdapter?.addRazerDataListener(this)
            updateEQ(false ,true)
        }else{
            updateEQ(true , true)
            fromOnCreate = false
        }
    }




    override fun onStop() {
        razerBleAdapter?.removeRazerConnectionListener(this)
        razerBleAdapter?.removeRazerDataListener(this)
        super.onStop()
    }




    /**
     * Takes the current preset's own presets array, or ten bandMid values when it is empty, tells
     * the view, then writes the values through the throttled setCustomBands path.
     */
    fun resetCustomBands(){
        scope.launch {
            try {
                if (null != audioDevice) {
                    // currentEqSettings throws when no supported entry matches the device index;
                    // the catch below rethrows it unchanged.
                    val eq = currentEqSettings
                    var isDefaultBands = false
                    val newBands = if (eq.presets.size != 0) {
                        eq.presets
                    } else {
                        isDefaultBands = true
                        // Cloned so that currentBands is not altered before the write actually
                        // happens.
                        val tmpBand = currentBands.clone()
                        var i = 0
                        for (iTmp in tmpBand) {
                            tmpBand[i] = audioDevice!!.bandMid()
                            i++
                        }
                        tmpBand
                    }

                    withContext(Dispatchers.Main) {
                        (view() as EqView?)?.onEqBandReset(eq, newBands, isDefaultBands,false)
                    }
                    setCustomBands(newBands)
                }
            } catch (e: Throwable) {
                throw e
            }
        }
    }

    /**
     * Loads the supported presets, optionally refreshes band values, resolves the selected preset
     * and hands everything to onEqReady on the main dispatcher.
     */
    fun updateEQ(fromOncreate : Boolean , queryBands:Boolean = true) {
        scope.launch {


            // With no connected audio device or no supported presets there is nothing to show, so
            // the view is not called.
            if(RazerDeviceManager.getInstance().audioDevices.isEmpty()){
                return@launch
            }
            val supportedEQList = java.util.ArrayList<EQSettings>()
            val supported = supportedEqList()
            supportedEQList.addAll(supported)
            if (supportedEQList.isEmpty()) {
               return@launch
            }
            try {
                // Bands are read from the device only when both the view and the caller ask for
                // it; a failed read is printed and the cached values are used.
                if ((view() as EqView).queryBand() && queryBands) {
                    audioDevice!!.updateEqBandValues(razerBleAdapter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            currentBands = eqBands
            var selectedEqSettings: EQSettings? = null
            // Example: setEq at t=0 and updateEQ at t=400 ms keep the locally set eqValue; at
            // t=1200 ms the index is read again from the device.
            if (System.currentTimeMillis() - lastEqSet > 1000) {
                getCurrentEqIndex(fromOncreate)
            }
            // Masking makes the byte unsigned, so a stored byte of -1 gives index 255.
            val eqIndex: Int = audioDevice?.eqValue!!.toInt() and 0xFF
            for (eq in supportedEQList) {
                if (eq.value == eqIndex) {
                    selectedEqSettings = eq
                    break
                }
            }

            try {
                val audioDevices = RazerDeviceManager.getInstance().audioDevices
                val device = audioDevices.first()
                val deviceId = device.device_id
                val isOpus = "opus" == device.family
                val isAmeliaT1: Boolean = deviceId == 9000020
                // Fallback order when no supported preset matches: opus family, then device id
                // 9000020, then the supported entry with value 0, which may itself be null.
                if (selectedEqSettings == null) {
                    if (isOpus) {
                        selectedEqSettings = EQSettings.OPUS_DEFAULT_THX

                    } else if (isAmeliaT1) {
                        selectedEqSettings = EQSettings.AMELIA_T1_DEFAULT_THX
                    } else {
                        selectedEqSettings = try {
                            supportedEqList().firstOrNull { it.value == 0 }
                        } catch (e: Exception) {
                            EQSettings.AMELIA_T2_DEFAULT
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    (view() as EqView?)?.onEqReady(supportedEQList, selectedEqSettings, currentBands ,false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }




        }
    }

    /**
     * Returns a copy of the device's supported list, or an empty list when the device or its list
     * is missing.
     */
    private fun supportedEqList(): java.util.ArrayList<EQSettings> {
        val supportedEQ = audioDevice?.supportedEQ
        return if (null == supportedEQ || supportedEQ.isEmpty()) {
            ArrayList()
        } else {
            java.util.ArrayList(supportedEQ)
        }

    }

    /**
     * Throws when no supported preset has the device's current index, or when there is no device.
     */
    val currentEqSettings: EQSettings get() {
        val index: Int = audioDevice?.eqValue!!.toInt() and 0xFF
       return supportedEqList().first { it.value == index }
    }

    /**
     * False when there is no device or no supported preset with this value.
     */
    fun isEqCustom( value: Int): Boolean {
        return audioDevice?.supportedEQ?.firstOrNull { it.value == value }?.isCustom ?: false
    }




    /**
     * Example with batchTime 500: if the last write was 200 ms ago, the batch is posted with a 300
     * ms delay; if it was 600 ms ago, it runs immediately.
     */
    fun setCustomBands(bands: IntArray) {
        toUpdateBand = bands.clone()
        if (System.currentTimeMillis() - lastCustomEqUpdate > batchTime) {
            Timber.d("batch now:", bands.contentToString(), "eq")
            delayedHandler.post(updateBandsBatch)
        } else {
            val timeOut = batchTime - (System.currentTimeMillis() - lastCustomEqUpdate)
            Log.e(
                "eq",
                "batch delay  diff:" + (System.currentTimeMillis() - lastCustomEqUpdate) + " (" + timeOut + "):" + bands.contentToString()
            )
            delayedHandler.postDelayed(updateBandsBatch, timeOut)
        }
    }
    /**
     * Sends toUpdateBand to the device unless it equals the last sent array and that send was less
     * than a second ago.
     */
    private val updateBandsBatch = Runnable {
        if (Arrays.equals(toUpdateBand, lastBand) && System.currentTimeMillis() - lastCustomEqUpdate < 1000) {
            Log.e(
                "equpdate",
                "rejected" + toUpdateBand!![0] + " " + Arrays.toString(
                    toUpdateBand
                ) + "vs" + Arrays.toString(lastBand)
            )
            return@Runnable
        }
        // Stamped before the write, so a failed write still starts the 500 ms and 1000 ms windows.
        lastCustomEqUpdate = System.currentTimeMillis()
        try {
            Log.e("equpdate", "eqs" + Arrays.toString(toUpdateBand))
            // Stores a separate copy so later changes to toUpdateBand cannot change lastBand.
            lastBand = toUpdateBand!!.clone().copyOf(toUpdateBand!!.size)
            audioDevice?.setEqBandValues(razerBleAdapter, toUpdateBand)
            if (null != lastBand) {
                currentBands = lastBand as IntArray
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts the device's band bytes to signed Ints (byte 0xF6 becomes -10); on any exception,
     * such as missing band values, it returns ten bandOffset values.
     */
    val eqBands: IntArray
         get()=  try {
            val deviceBandValues = audioDevice!!.bandValues
            val bandsValues = IntArray(deviceBandValues!!.size)
             var bvIndex = 0

             audioDevice!!.bandValues.forEach {
                 bandsValues[bvIndex++] = it.toInt()
             }
            bandsValues
        } catch (e: Exception) {
            println("")
            intArrayOf(
                audioDevice!!.bandOffset(),
                audioDevice!!.bandOffset(),
                audioDevice!!.bandOffset(), audioDevice!!.bandOffset(), audioDevice!!.bandOffset(), audioDevice!!.bandOffset(), audioDevice!!.bandOffset(), audioDevice!!.bandOffset(), audioDevice!!.bandOffset(), audioDevice!!.bandOffset()
            )
        }



    /**
     * Refreshes eqValue from the device through the active adapter, then returns it unsigned; a
     * failed refresh is printed and the cached byte is used.
     */
    private fun getCurrentEqIndex(fromInit: Boolean): Int {
        try {
            audioDevice?.updateEq(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var eq =  audioDevice!!.eqValue.toInt() and 0xFF
        return eq
    }

    /**
     * Selecting the preset that is already active sends nothing to the device; a custom one only
     * re-sends the current bands to the view.
     */
    fun setEq(eqSettings: EQSettings) {
        lastEqSet = System.currentTimeMillis()
        if (RazerDeviceManager.getInstance().primary != null) {
            val eqIndex: Int = RazerDeviceManager.getInstance().primary.eqValue.toInt() and 0xFF
            if (eqIndex == eqSettings.value) {
                if (!isEqCustom(eqSettings.value)) return
                else{
                    (view() as EqView?)?.onEqBandUpdate(
                        eqSettings,
                        currentBands,
                        false
                    )

                    return
                }
            }
        }
        // Value 0 is never stored; any other value is saved as the last used preset with a
        // synchronous commit.
        if (eqSettings.value != 0) {
            PreferenceManager.getDefaultSharedPreferences((view() as EqView).context).edit()
                .putInt("lastUsedNonTHX", eqSettings.value).commit()
        }
        scope.launch {
            // A preset belonging to a group needs its group set first, with a 100 ms pause before
            // the preset itself is written.
            if (eqSettings.catValue > 0) {
                audioDevice?.setEqGroup(razerBleAdapter, eqSettings.catValue)
                delay(100)
                audioDevice?.setEqValue(razerBleAdapter, eqSettings)
            } else {
                audioDevice?.setEqValue(razerBleAdapter, eqSettings)
            }
            // After switching to a custom preset, its band values are read back so the view shows
            // what the device holds.
            if (isEqCustom(eqSettings.value)) {
                audioDevice?.updateEqBandValues(razerBleAdapter)
                currentBands = eqBands
                withContext(Dispatchers.Main) {
                    (view() as EqView?)?.onEqBandUpdate(
                        eqSettings,
                        currentBands,
                        false
                    )
                }
            }
        }
        // Analytics are logged right away, before the coroutine's device writes finish.
        try {
            val params = Bundle()
            params.putString("eq_name", eqSettings.name)
            (view() as EqView?)?.context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("eq_change", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AnalyticsHelper.logAnalyticsEvent(
            "Equalizer", "SetEqualizer", 0,
            eqSettings.analyticsName
        )
    }

    /**
     * Switches the device to a preset group, re-reads the active preset and reports it with the
     * group flag set to true.
     */
    fun setEqGroup(items: List<EQSettings>, catValue: Int) {
        scope.launch {
            var selectedEqSettings : EQSettings =  EQSettings.ODESSA_PT1R_DEFAULT
            val audioDevice = this@EqSettingsPresenter.audioDevice
            if(null != audioDevice) {
                audioDevice.setEqGroup(razerBleAdapter, catValue)
                delay(100)
                this@EqSettingsPresenter.audioDevice?.updateEq(razerBleAdapter)
                val eqIndex: Int = audioDevice.eqValue.toInt() and 0xFF
                if (isEqCustom(eqIndex)) {
                    audioDevice.updateEqBandValues(razerBleAdapter)
                    currentBands = eqBands
                }
                // singleOrNull yields null for zero or several matches, and both cases fall back
                // to ODESSA_PT1R_DEFAULT.
                selectedEqSettings = items.singleOrNull { it.value == eqIndex } ?: EQSettings.ODESSA_PT1R_DEFAULT
            }
            withContext(Dispatchers.Main) {
                (view() as EqView?)?.onEqReady(items, selectedEqSettings , currentBands , true)
            }
        }

    }


    override fun onException(err: Exception) {}
    override fun onConnected(gatt: BluetoothGatt?) {}
    /**
     * Losing the connection closes the equalizer screen.
     */
    override fun onDisconnected(gatt: BluetoothGatt?) {
        scope.launch(Dispatchers.Main) {
            (view() as EqView?)?.closeActivity()
        }
    }
    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        bytes: ByteArray?
    ) {
    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        ch: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        scope.launch {
            // Byte 3 is read below, so payloads shorter than 4 bytes are dropped.
            if(null == value || value.size <4){
                return@launch
            }
            val audioDevice = RazerDeviceManager.getInstance().primary ?: return@launch
            // Devices without SMART_SWITCH handle notifications only while the view reports the EQ
            // screen; with no view, processing continues.
            if(!audioDevice.features.contains(Features.SMART_SWITCH)){
                view()?.apply {
                    if (!isEqScreen()) {
                        return@launch
                    }
                }

            }
            // A preset reply starts with the first byte of the device's get-EQ command, followed
            // by 0x02; byte 3 holds the preset index.
            if (value[0] == audioDevice.createGetEqCommand()[0] && value[1] == 0x02.toByte()) {
                val notifiedEq = (value[3].toInt() and 0xFF).toByte()
                // An unchanged preset only refreshes the view when it is custom; a changed one is
                // stored and reloaded.
                if (audioDevice.eqValue == notifiedEq) {
                    if (isEqCustom(audioDevice.eqValue.toInt() and 0xFF)) {
                        updateEQ(true)
                    }
                } else {
                    audioDevice.eqValue = notifiedEq
                    // Bands are queried when index 255 arrives more than a second after setEq, or
                    // when a NoaT3 reports 0x10; && binds before ||.
                    updateEQ(true, System.currentTimeMillis() - lastEqSet > 1000 &&
                        audioDevice.eqValue.toInt() and 0xFF == 255 ||  (audioDevice is NoaT3 && audioDevice.eqValue == 0x10.toByte()))
                }
                return@launch
            }

            // A 4-byte reply with 0x02 and the synapse status command byte stores byte 3, and a
            // value of 1 is passed to the view as true.
            if (value.size == 4){
                if (value[1] != 0x02.toByte()) {

                }else if (value[0] == audioDevice.createGetSynapseConnectionStatus()[0]) {
                    audioDevice.synapseTakeOverState = value[3].toInt()

                    withContext(Dispatchers.Main){
                        (view() as EqView?)?.synapseTakeOverState(
                            audioDevice.synapseTakeOverState == 1
                        )
                    }
                }
            }

            // Whether an input switch disables the EQ is decided by AudioInputSettingsPresenter;
            // if it does, the screen closes.
            if (AudioInputSettingsPresenter.isInputSwitchNotify(value, audioDevice)) {
                if (AudioInputSettingsPresenter.isEQToDisable(value, audioDevice)) {
                    withContext(Dispatchers.Main) {
                        (view() as EqView?)?.closeActivity()
                    }
                }
            }

            // Band notifications are used only after the one-second window from the last local
            // band write, and only when the first byte matches the device's band command.
            if (System.currentTimeMillis() - lastCustomEqUpdate <= 1000 || value[0].toInt() != audioDevice.eqBands[0].toInt()) {
                return@launch
            }
            if (value[1] != 0x02.toByte()) {
                return@launch
            }
            try {
                var bi = 0
                // Bytes from index 3 onward fill currentBands in place, so 13 bytes give 10 bands;
                // a longer payload throws and is printed.
                for (iV in 3 until value.size) {
                    currentBands[bi] = value[iV].toInt()
                    audioDevice.bandValues[bi] = value[iV]
                    bi++
                }
                withContext(Dispatchers.Main) {
                    (view() as EqView?)?.onEqReady(audioDevice.supportedEQ, audioDevice.supportedEQ.find { it.value == audioDevice.eqValue.toInt() and 0xFF }, currentBands, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    override fun onServicesDiscovered() {}
    override fun onMtuChange(gatt: BluetoothGatt?, mtu: Int) {}
    override fun onLogs(logs: String?, test: Boolean) {}



    //sorting stuff
    fun sortEqs(items: List<EQSettings>): List<EQSettings> {
        // The alphabetical sort uses each entry's localized name, so the order depends on the
        // device locale.
        return if(RazerDeviceManager.getInstance().primary.useEqDefaultSort()){
            val sortedList = ArrayList(items.sortedWith { o1, o2 ->
                val string: String = (view() as EqView).context.getString(o1.resourceName)
                val string2: String = (view() as EqView).context.getString(o2.resourceName)
                string.compareTo(string2)
            })
            (sortedList.firstOrNull { it.value == 255 || it.value == 16 })?.apply {
                if(RazerDeviceManager.getInstance().primary.isBottomCustomEq()){
                    sortedList.move(this , sortedList.size-1)
                }else{
                    sortedList.move(this , 0)
                }
            }
            (sortedList.firstOrNull { it.value == 0 })?.apply {
                 sortedList.move(this , 0)
            }
            sortedList
        }else{
            // Without default sorting, entries keep their declaration order.
            items.sortedBy {
                it.ordinal
            }
        }
    }
}
