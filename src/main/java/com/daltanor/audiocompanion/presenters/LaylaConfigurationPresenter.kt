/*
 * Scans for nearby Layla devices and saves which of them are linked to the active audio
 * controller. BLE scan results arrive on one shared companion callback. Each is turned into a
 * LaylaConnectedDevice, marked against the controller's saved devices, kept in a process-wide set
 * and posted on the EventBus, and sortedDiscoveredDevices later merges that set with the saved
 * list. optionalOnCreate creates the scanner, registers this presenter as a data listener and
 * starts the scan, onInit reports linked-device counts, and onDestroy stops the scan.
 * assignAndSave rewrites the database and sends each selected device's button mapping to the
 * controller.
 */
package com.daltanor.audiocompanion.presenters

import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.util.SparseArray
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ConfigDB
import com.daltanor.audiocompanion.model.LaylaConnectedDevice
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.ui.dashboard.LaylaScanView
import com.daltanor.audiocompanion.ui.layla.LaylaIndicatorGuideActivity
import com.daltanor.audiocompanion.ui.layla.LaylaLinkActivity
import com.daltanor.audiocompanion.ui.layla.LaylaMappingActivity
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import com.daltanor.commonbluetooth.base.ble.RazerBleScanner
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LaylaConfigurationPresenter(view: LaylaScanView) : AudioBasePresenter<LaylaScanView>(view), RazerBleDataListener {
    /**
     * Only set in optionalOnCreate. It stays null if the active audio device has no adapter or the
     * lookup throws, and every later use is null-guarded.
     */
    var adatper: RazerBleAdapter? = null
    /**
     * Everything here is static, so the scanner, the scan flag and the discovered-device sets are
     * shared by every presenter instance and survive after a presenter is destroyed.
     */
    companion object{
        var isScanning = false
        var scanner: RazerBleScanner? = null
        /**
         * Scan start and stop, the handling of each scan result, and most database work are
         * launched on this scope instead of the caller's thread.
         */
        val scope = CoroutineScope(BasePresenter.singleThreadExectuor.asCoroutineDispatcher())
        /**
         * Passed to startAsyncScanner together with scanCallback each time a scan starts.
         */
        var razerManufId = 1678
        @Volatile
        var permanentIgnore = Collections.synchronizedSet(HashSet<String>())
        var alreadySubmittedScanresult = Collections.synchronizedSet(HashSet<String>())
        /**
         * Kept across scans and presenters. It is emptied only by removeAll and assignAndSave, so
         * devices seen in earlier scans still appear in sortedDiscoveredDevices.
         */
        var persistedDiscoveredLaylaConnectedDevices = Collections.synchronizedSet(HashSet<LaylaConnectedDevice>())
        /**
         * This same instance is used to start and to cancel the scan, so cancelBatchedAsyncScanner
         * can match the scan it is stopping.
         */
        var scanCallback: ScanCallback = object : ScanCallback() {


            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
            }

            // The result is handled on scope, not on the thread that delivered it.
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                scope.launch {
                    try {
                        // The cast throws if the primary device is not an AudioController, and
                        // fw!! throws if the firmware version is null. Either exception lands in
                        // the catch below.
                        val data = RazerDeviceManager.getInstance().primary as AudioController
                        val fw = data.firmwareVersionPadded
                        val discoveredDevice = LaylaConnectedDevice(result,fw!!)
                        data.savedDevices?.let { savedDeviceList ->
                            discoveredDevice.selected = savedDeviceList.firstOrNull { it.macAddress == result.device.address } != null
                            if (discoveredDevice.selected) {
                                savedDeviceList.firstOrNull { result.device.address == it.macAddress}?.run {
                                    discoveredDevice.mapping = this.mapping
                                    discoveredDevice.fromDevice = true
                                }
                            }
                        } ;


                        persistedDiscoveredLaylaConnectedDevices.add(discoveredDevice)
                        discoveredDevice.lastRssi = result.rssi
                        // Posted for any subscriber, including this presenter's onEvent on the
                        // main thread.
                        EventBus.getDefault().post(discoveredDevice)

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        permanentIgnore.add(result.device.address)
                    }
                    // Runs after both success and failure, so every address that reached this
                    // callback is recorded for the current scan.
                    alreadySubmittedScanresult.add(result.device.address)
                }
            }
        }

        /**
         * Queued on scope, so it runs after any sScan launched earlier on the same scope.
         */
        private fun sEndScan() {
            scope.launch {
                scanner?.cancelBatchedAsyncScanner(scanCallback)
                // isScanning is cleared as soon as the scan is cancelled, so a later sScan starts
                // a new scan.
                isScanning = false
                delay(100)
            }
        }


        private fun sScan() {
    // The submitted-address set is replaced at once on the caller's thread, before the queued
    // start runs.
    alreadySubmittedScanresult = HashSet<String>()
        scope.launch {
        // The check runs inside the launched block, so a second call while a scan is active does
        // nothing.
        if(isScanning) {
            return@launch
        }

            scanner?.startAsyncScanner(scanCallback, razerManufId, 2)
        isScanning = true
        }

    }

        /**
         * Saved devices come first, in the order filteredSavedDevices gives them. Each is forced
         * to selected and gets lastDiscovered, lastRssi and lastResult from the discovered entry
         * with the same MAC. Discovered devices that are not saved follow.
         */
        fun sortedDiscoveredDevices(): ArrayList<LaylaConnectedDevice> {
            val data = RazerDeviceManager.getInstance().primary as AudioController
            val saved = data.filteredSavedDevices
            val newlist = ArrayList<LaylaConnectedDevice>()
            saved.forEach {
                it.selected = true
                persistedDiscoveredLaylaConnectedDevices.firstOrNull { item -> item.macAddress == it.macAddress }?.let { item ->
                    it.lastDiscovered = item.lastDiscovered
                    it.lastRssi = item.lastRssi
                    it.lastResult = item.lastResult
                }
            }
            newlist.addAll(saved)
            val refAppend = ArrayList<LaylaConnectedDevice>()
            persistedDiscoveredLaylaConnectedDevices.forEach {
                if (newlist.firstOrNull { item -> item.macAddress == it.macAddress } == null) {
                    refAppend.add(it)
                }
            }
            // Unsaved entries are ordered with selected ones first, then by signal strength. For
            // example, RSSI values of -70 and -40 come out as -40, -70.
            newlist.addAll(refAppend.sortedWith(compareBy<LaylaConnectedDevice> { !it.selected }.thenByDescending { it.lastRssi }))

            return newlist
        }
    }

    /**
     * Linked-device count taken in optionalOnCreate. onInit compares against it and then updates
     * it.
     */
    var initialDevices = 0
    /**
     * Stays true while assignAndSave is rewriting the saved devices.
     */
    var isUpdating = false



    override fun onCharacteristicRead(gatt: BluetoothGatt?, bs: ByteArray?) {
    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        bs: ByteArray?
    ) {
    }



    @Subscribe(threadMode  = ThreadMode.MAIN)
    public fun onEvent(discovered: LaylaConnectedDevice) {
    }


    /**
     * Clears the stored device table and the in-memory discovered set, but not the button
     * mappings. It always returns true.
     */
    suspend fun removeAll(): Boolean {
        ConfigDB.getDatabase().laylaConnectedDeviceDao().clearALl()
        persistedDiscoveredLaylaConnectedDevices.clear()
        return true
    }

    /**
     * Returns false without changing anything when there is no primary device or it is not an
     * AudioController. Otherwise it clears both tables and the discovered set, links the selected
     * devices through assignMacLInk, and then saves every device and its mapping.
     */
    suspend fun assignAndSave(selected: List<LaylaConnectedDevice>): Boolean {
        var res = false
        RazerDeviceManager.getInstance().primary?.let {
            if(RazerDeviceManager.getInstance().primary is AudioController) {
                isUpdating = true
                ConfigDB.getDatabase().laylaConnectedDeviceDao().clearALl()
                ConfigDB.getDatabase().laylaButtonMappingDao().clearALl()
                persistedDiscoveredLaylaConnectedDevices.clear()

                val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                var data = RazerDeviceManager.getInstance().primary as AudioController
                data.savedDevices = ArrayList<LaylaConnectedDevice>()
                data.assignMacLInk(selected,adapter)
                var counter = 1
                // Presses set to 76 on the first mapped device are carried over to devices using the default mapping
var leftOvers = SparseArray<ArrayList<String>>()
                // Every mapping item puts a key, so this loop stops after the first selected
                // device with a non-empty mapping. Only that device's flagged presses are
                // collected. A later item with the same id replaces the earlier list.
                for (it in selected) {
                    if(it.mapping == null) continue
                    for(item in it.mapping) {
                        leftOvers.get(item.id.toInt())
                        leftOvers.put(item.id.toInt(), ArrayList<String>())
                        if(item.press1 == 76.toByte()) {
                            leftOvers.get(item.id.toInt()).add("press1")
                        }
                        if(item.press2 == 76.toByte()) {
                            leftOvers.get(item.id.toInt()).add("press2")
                        }
                        if(item.press3 == 76.toByte()) {
                            leftOvers.get(item.id.toInt()).add("press3")
                        }
                        if(item.pressHold == 76.toByte()) {
                            // This key must be spelled exactly as the check in the second loop
                            // spells it, or hold presses are not carried over.
                            leftOvers.get(item.id.toInt()).add("presshhold")
                        }
                    }
                    if(leftOvers.size() > 0) {
                        break
                    }
                }
                // Devices are numbered from 1 in list order. The third device gets profile 3,
                // orderIndex 3 and mapping id byte 3.
                for(item in selected) {

                    item.profile = counter
                    item.orderIndex = counter
                    item.laylaOwner = data.address
                    val id = counter.toByte()
                    // Devices with no mapping get a clone of their definition's default mapping.
                    // The flags collected above are applied to the clone before each item is sent
                    // to the controller.
                    if(item.mapping == null || item.mapping.size == 0) {
                        val clonedDefault = item.getDeviceDefinition()!!.cloneDefaultMapping()!!
                        for(i in clonedDefault) {
                         leftOvers.get(i.id.toInt())?.let { toBeChanged ->
                             if(toBeChanged.contains("press1")) i.press1 = 76.toByte()
                             if(toBeChanged.contains("press2")) i.press2 = 76.toByte()
                             if(toBeChanged.contains("press3")) i.press3 = 76.toByte()
                             if(toBeChanged.contains("presshhold")) i.pressHold = 76.toByte()
                        }
                        data?.saveMapping(adapter, i.toByteArraySetFormat(id), id)


                        }

                        item.mapping = ArrayList(clonedDefault)
                    } else {
                        for(i in item.mapping) {
                            data?.saveMapping(adapter, i.toByteArraySetFormat(id), id)
                        }
                    }
                    item.mapping.forEach {
                        it.owner = item.macAddress
                    }
                    item.mapping.forEach { it.owner = item.macAddress }
                    // The mapping rows are stored with the device's MAC as owner, so they can be
                    // matched to the device row saved just below.
                    ConfigDB.getDatabase().laylaButtonMappingDao().saveAll(item.mapping)
                    counter++
                    data.savedDevices.add(item)
                    ConfigDB.getDatabase().laylaConnectedDeviceDao().save(item)

                }
                // With an empty selection the loop adds nothing, and the device table is cleared a
                // second time.
                if(selected.isEmpty()) {
                    ConfigDB.getDatabase().laylaConnectedDeviceDao().clearALl()
                }

                isUpdating = false

                res = true

            }
        }

        return res
    }

    /**
     * Starts the scan, tells the view, and ends the scan after timeout milliseconds. With 10000,
     * scanEnded follows scanStarted about ten seconds later.
     */
    fun startScan(timeout: Long) {
        sScan()

        scope.launch {
            withContext(Dispatchers.Main) {
                view()?.scanStarted()
            }
            delay(timeout)

            endScan()
        }
    }
    /**
     * Stopping is queued on scope, while the view callback is launched on the main thread, so the
     * view may hear about it before the cancel has run.
     */
    fun endScan() {
        sEndScan()
        scope.launch(Dispatchers.Main) {
            view()?.scanEnded()
        }
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
            scope.launch {
                // Waits half a second before reading the primary device and its saved list.
                delay(500)
                if(RazerDeviceManager.getInstance().primary == null) return@launch
                if(RazerDeviceManager.getInstance().primary is AudioController) {
                    var primary: LaylaConnectedDevice? = null
                    var data = RazerDeviceManager.getInstance().primary as AudioController
                    val sortedList = data.filteredSavedDevices
                    try {
                        // activeIndex counts from 1, so activeIndex 2 picks sortedList[1]. An
                        // index out of range throws, which leaves primary null and falls back to
                        // the first entry. An empty list leaves it null.
                        primary = sortedList[data.activeIndex - 1]
                    } catch(e: Exception) {

                    }
                    if(primary == null) {
                        try {
                            primary = sortedList.first()
                        } catch(e: Exception) {

                        }
                    }
                    // If 2 devices were linked at create time and 3 are linked now, the view is
                    // told of 1 new device. The count is then updated so the same change is not
                    // reported twice.
                    if(initialDevices != data.filteredSavedDevices.size) {
                        withContext(Dispatchers.Main) { view()?.onNewLInkedDevices(data.filteredSavedDevices.size - initialDevices) }
                        initialDevices = data.filteredSavedDevices.size
                    }
                    withContext(Dispatchers.Main) { view()?.linkedDevices(sortedList.size, primary) }
                }

            }


    }
    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        // Nothing is set up unless the primary device supports scanning and is an AudioController.
        // In that case no scanner exists and startScan does nothing.
        if (RazerDeviceManager.getInstance().primary != null && RazerDeviceManager.getInstance().primary.supportScanRazerDevices()) {

            if(RazerDeviceManager.getInstance().primary is AudioController) {
                var data = RazerDeviceManager.getInstance().primary as AudioController
                initialDevices = data.filteredSavedDevices.size

                // Replaces the shared scanner. view() must be non-null here or this throws.
                scanner = RazerBleScanner(view()!!.context)
                try {
                    adatper = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                } catch (e: Exception) {
                }
                if(adatper != null) {
                    adatper?.run {
                        addRazerDataListener(this@LaylaConfigurationPresenter)
                    }
                }

                // Starts scanning at once with no timeout. It runs until endScan or onDestroy.
                sScan()
            }
        }
    }


    override fun onDestroy() {
        adatper?.run {
            if(this == null) return
            removeRazerDataListener(this@LaylaConfigurationPresenter)
        }
        // Stops the shared scan even if another presenter instance started it.
        sEndScan()
        super.onDestroy()
    }

    fun gotoLinkList(activity: Activity) {
        activity.startActivity(
            Intent(
                activity,
                LaylaLinkActivity::class.java))
    }

    fun gotoIndicator(activity: Activity) {
        activity.startActivity(
            Intent(
                activity,
                LaylaIndicatorGuideActivity::class.java))
    }
    fun gotoMapping(activity: Activity) {
        activity.startActivity(
            Intent(
                activity,
                LaylaMappingActivity::class.java))
    }


    /**
     * The cast throws if the primary device is missing or is not an AudioController.
     */
    suspend fun switchToMaster() {
        val adapter =
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        var data =
            RazerDeviceManager.getInstance().primary as AudioController
        data?.startMasterMode(adapter)
    }

    /**
     * Clears both Layla tables before asking the controller to reset. The in-memory discovered set
     * is left as it is.
     */
    fun factoryReset() {
        scope.launch {
            ConfigDB.getDatabase().laylaConnectedDeviceDao().clearALl()
            ConfigDB.getDatabase().laylaButtonMappingDao().clearALl()

            val data =
                RazerDeviceManager.getInstance().primary as AudioController
            data?.factoryReset(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
        }
    }

}
