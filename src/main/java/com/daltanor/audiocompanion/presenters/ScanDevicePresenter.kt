/*
 * Runs a timed Bluetooth LE scan filtered by one manufacturer ID, keeps the latest ScanResult for
 * each address, then turns the results into SearchDevice entries that are handed to the view. Each
 * pass follows a fixed order: scanDevices starts the scanner, clears the shared lists, waits 3 s
 * and cancels. appendBondedRazerDevices then adds bonded matches, and filterScanResults splits the
 * results into pairing-required and other lists, builds and pairs entries, and finally filters and
 * sorts the combined scanDevices list. startScan repeats the pass up to twice more while any entry
 * carries an error code. The scan callback and the IO coroutine share the CopyOnWriteArrayList
 * fields, and stopScan clears them.
 */
package com.daltanor.audiocompanion.presenters

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.daltanor.audiocompanion.utils.PermissionHelper
import com.daltanor.audiocompanion.adapters.besupdater.ArrayUtil
import com.daltanor.audiocompanion.model.SearchDevice
import com.daltanor.audiocompanion.model.SearchErrorCode
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioTws
import com.daltanor.audiocompanion.ui.scan_connect_pair.ScanView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.C
import com.daltanor.cloudmanifest.RazerManifest
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper
import com.daltanor.commonbluetooth.base.ble.RazerBleScanner
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class ScanDevicePresenter(private val devContext: Context, var view: ScanView?) :
    BasePresenter<ScanView>(view),
    CoroutineScope {
    private val timeout = Exception("Timeout...")

    /**
     * Set by the listener in appendBondedRazerDevices when the HID host proxy connects, and
     * cleared again on disconnect.
     */
    var hidProxy: BluetoothProfile? = null

    @SuppressLint("MissingPermission")
    suspend fun appendBondedRazerDevices() {
        // The count is 1, so the first onServiceConnected releases the wait below.
        val proxyLatch = CountDownLatch(1)
        val profileListener = object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                hidProxy = proxy
                proxyLatch.countDown()
            }

            override fun onServiceDisconnected(profile: Int) {
                hidProxy = null
            }
        }
        val bluetoothManager = view()?.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val adapter = bluetoothManager?.adapter!!
        // If the proxy request is refused, there is no wait. Otherwise the await returns after at
        // most 2000 ms whether or not the proxy connected, and the loop runs either way.
        if (adapter.getProfileProxy(view()?.context, profileListener, BluetoothProfile.HID_HOST)) {
            proxyLatch.await(2000L, TimeUnit.MILLISECONDS)
        }
        var found = false
        // Every bonded device is tried against every supported type; a type that throws while
        // initialising is skipped by the empty catch.
        bluetoothManager!!.adapter.bondedDevices.forEach { bonded ->
            C.getSupportedDevices().forEach { supported ->
                try {
                    val new = supported.createInstance()
                    if (new is AudioController) {
                        println()
                    }
                    new.initFromBonded(bonded)
                    println()
                    val device = SearchDevice().apply {
                        audioDevice = listOf(new)
                        editionId = new.editionId
                        macAddress = new.address
                    }
                    scanDevices.add(device)
                    found = true
                } catch (e: Exception) {
                }
            }
        }
        // Sorting only applies when a match was made here, and it orders the whole list by the
        // manifest name of each entry's first device.
        if (found && scanDevices.size > 1) {
            scanDevices.sortBy {
                it.audioDevice.first().getDeviceNameFromManifest()
            }
        }
    }

    /**
     * The OS-level filter is built once at construction and reused for every scan.
     */
    private val scanner = RazerBleScanner(devContext, createScanFilter())
    /**
     * Set through toSanDevices. An empty list turns off the device_id selection in
     * filterScanDevice.
     */
    private var selectedToScan = emptyList<AudioDevice>()
    /**
     * Written from the scan callback and read by the IO coroutine. CopyOnWriteArrayList iteration
     * works on a snapshot, so adds during a filter pass do not break the loop.
     */
    private val scanResults = CopyOnWriteArrayList<ScanResult>()
    /**
     * filterScanDevice replaces this reference, so anything holding the old list no longer sees
     * updates.
     */
    var scanDevices = CopyOnWriteArrayList<SearchDevice>()
    /**
     * Results whose matched type reports isRequirePair false.
     */
    private val scanResultsNonTws = CopyOnWriteArrayList<ScanResult>()
    /**
     * Results whose matched type reports isRequirePair true; these are paired by address in
     * filterScanDevicesForTws.
     */
    private val scanResultsTws = CopyOnWriteArrayList<ScanResult>()

    /**
     * If a selection is set, keeps only entries whose first device shares a device_id with a
     * selected device, grouped by selection order. It then drops any entry with a device the
     * manifest does not allow, and sorts by name. For example, selection [A, B] with entries
     * A-bonded, A-scan and B-bonded gives [B-bonded, A-bonded, A-scan] before sorting.
     */
    private fun filterScanDevice() {
        if (selectedToScan.isNotEmpty()) {
            val newResult = CopyOnWriteArrayList<SearchDevice>()
            selectedToScan.forEach { selected ->
                val locals = arrayListOf<SearchDevice>()
                scanDevices.forEach { scanned ->
                    if (scanned.audioDevice[0].device_id == selected.device_id) {
                        locals.add(scanned)
                    }
                }

                locals.forEach { i ->
                    if (i.audioDevice.first().isFromBond) {
                        // Inserting at 0 puts bonded entries ahead, but each later selection's
                        // bonded entries land before earlier ones.
                        newResult.add(0, i)
                    } else {
                        newResult.add(i)
                    }
                }
            }
            scanDevices = newResult
        }

        // Removals go to a copy, so the loop keeps seeing every entry; removing an entry that is
        // already gone does nothing.
        val newScan = CopyOnWriteArrayList(scanDevices)
        scanDevices.forEach { i ->
            i.audioDevice.forEach { j ->
                if (!RazerManifest.getInstance().isAllowedDevice(j.device_key)) {
                    newScan.remove(i)
                }
            }
        }

        scanDevices = newScan

        // sortBy is stable, so entries with equal names keep the bonded-first order from above.
        if (scanDevices.size > 1) {
            scanDevices.sortBy {
                it.audioDevice[0].getDeviceNameFromManifest()
            }
        }
    }

    /**
     * Builds entries for the non-pairing results that some supported type can parse. It drops any
     * entry whose MAC AudioTws.isRelated reports as related to another entry's MAC, then appends
     * the rest to scanDevices, one per MAC.
     */
    private fun filterScanDeviceNonTws() {
        if (scanResultsNonTws.isEmpty()) {
            return
        }
        val tspDevicesOgList = CopyOnWriteArrayList<SearchDevice>()
        scanResultsNonTws.forEach { i ->
            val new = createScanDevice(i)
            if (new != null) {
                new.macAddress = i.device.address
                tspDevicesOgList.add(new)
            }
        }

        val tspDevicesList = CopyOnWriteArrayList(tspDevicesOgList)
        // Removal goes through tspDevicesList itself, because this snapshot iterator does not
        // support remove.
        val iter: MutableIterator<SearchDevice> = tspDevicesList.iterator()

        while (iter.hasNext()) {
            val todel = iter.next()
            tspDevicesOgList.forEach { i ->
                if (todel.macAddress == i.macAddress) {
                    // Skips comparing an entry with itself.
                    return@forEach
                }
                if (AudioTws.isRelated(
                        todel.macAddress, i.macAddress
                    )
                ) {
                    tspDevicesList.remove(todel)
                }
            }
        }

        // Keeps the first entry for each MAC.
        val list = tspDevicesList.distinctBy {
            it.macAddress
        }

        val l = CopyOnWriteArrayList(list)

        scanDevices.addAll(l)
    }

    /**
     * Pairs related pairing-required results. Each address goes into at most one pair, and
     * unmatched results stay in storedLeft. For each pair it reads the last manufacturer byte of
     * both sides to set an error code. Only the first entry of a pair is added.
     */
    private fun filterScanDevicesForTws() {
        val storedLeft = arrayListOf<ScanResult>()
        val storedLeftWith = arrayListOf<Pair<ScanResult, ScanResult>>()

        if (scanResultsTws.isNotEmpty()) {
            storedLeft.addAll(scanResultsTws)

            // After a pair is recorded, return@outer moves on to the next outer result.
            scanResultsTws.forEach outer@{ i ->
                scanResultsTws.forEach { j ->
                    if (i.device.address == j.device.address) {
                        return@forEach
                    }
                    if (AudioTws.isRelated(
                            i.device.address, j.device.address
                        )
                    ) {
                        storedLeft.remove(i)
                        storedLeft.remove(j)
                        // A device is stored in at most one pair, so the mirrored (j, i) match
                        // finds the existing pair and is not added.
                        val existing = storedLeftWith.firstOrNull { lw ->
                            lw.first.device.address == i.device.address || lw.second.device.address == i.device.address ||
                                lw.first.device.address == j.device.address || lw.second.device.address == j.device.address
                        }
                        if (existing == null) {
                            storedLeftWith.add(Pair(i, j))
                            return@outer
                        }
                    }
                }
            }
        }

        if (storedLeftWith.isNotEmpty()) {
            storedLeftWith.forEach { i ->

                val left = createScanDevice(i.first)
                val right = createScanDevice(i.second)

                // A pair where either side fails to parse is left out entirely.
                if (left == null || right == null) {
                    return@forEach
                }

                val a = left.manufactureData[left.manufactureData.size - 1]
                val b = right.manufactureData[right.manufactureData.size - 1]

                // Byte.toInt sign-extends, so a negative byte gives 32 ones rather than 16 digits.
                // Only the last two characters are read, so the low bits are correct either way.
                // For example, 0x03 gives "0000000000000011".
                val leftV = a.toInt().toBinary(16)
                val rightV = b.toInt().toBinary(16)

                // The checks run in this order: same bit 0 on both sides, then different editions
                // (both INCORRECT), then bit 1 clear on both (UNPAIRED), else NONE.
                if (isBothLeftOrBothRight(leftV, rightV)) {
                    left.errorCode = SearchErrorCode.INCORRECT.code
                    right.errorCode = SearchErrorCode.INCORRECT.code
                } else if (!isBothFromSameEdition(left, right)) {
                    left.errorCode = SearchErrorCode.INCORRECT.code
                    right.errorCode = SearchErrorCode.INCORRECT.code
                } else if (isBothStandAlone(leftV, rightV)) {
                    left.errorCode = SearchErrorCode.UNPAIRED.code
                    right.errorCode = SearchErrorCode.UNPAIRED.code
                } else {
                    // The sides differ here, so l is the entry with bit 0 clear and r the one with
                    // bit 0 set.
                    val l = if (leftV[leftV.length - 1] == '0') left else right
                    val r = if (leftV[leftV.length - 1] == '1') left else right

                    // Both entries get the same [l, r] device list, whichever order they were
                    // scanned in.
                    left.audioDevice = arrayListOf(l.audioDevice[0], r.audioDevice[0])
                    left.errorCode = SearchErrorCode.NONE.code

                    right.audioDevice = arrayListOf(l.audioDevice[0], r.audioDevice[0])
                    right.errorCode = SearchErrorCode.NONE.code
                }

                left.macAddress = i.first.device.address
                right.macAddress = i.second.device.address


                // Only the first entry is listed; the second one only supplies its device above.
                scanDevices.add(left)
            }
        }

        // Leftovers are results with no related partner. Exactly two are checked against each
        // other; any other count marks each one MISSING.
        if (storedLeft.isNotEmpty()) {

            if (storedLeft.size == 2) {
                val left = createScanDevice(storedLeft[0])
                val right = createScanDevice(storedLeft[1])

                if (left == null || right == null) {
                    // This return ends the whole method, which is safe because this is its last
                    // block.
                    return
                }

                val a = left.manufactureData[left.manufactureData.size - 1]
                val b = right.manufactureData[right.manufactureData.size - 1]

                val leftV = a.toInt().toBinary(16)
                val rightV = b.toInt().toBinary(16)

                // The same bit 0 gives MISSING; opposite bits give INCORRECT, since these two were
                // not reported as related.
                if (isBothLeftOrBothRight(leftV, rightV)) {
                    left.errorCode = SearchErrorCode.MISSING.code
                    right.errorCode = SearchErrorCode.MISSING.code
                } else if (isLeftAndRight(leftV, rightV)) {
                    left.errorCode = SearchErrorCode.INCORRECT.code
                    right.errorCode = SearchErrorCode.INCORRECT.code
                } else if (!isBothFromSameEdition(left, right)) {
                    left.errorCode = SearchErrorCode.INCORRECT.code
                    right.errorCode = SearchErrorCode.INCORRECT.code
                }

                left.macAddress = storedLeft[0].device?.address
                right.macAddress = storedLeft[1].device?.address


                scanDevices.add(left)
                // a left/right pair is listed only once
                if (!isLeftAndRight(leftV, rightV)) scanDevices.add(right)
            } else {
                // This covers one leftover or three or more.
                storedLeft.forEach { s ->
                    val device = createScanDevice(s)
                    if (device != null) {
                        device.macAddress = s.device.address
                        device.errorCode = SearchErrorCode.MISSING.code
                        scanDevices.add(device)
                    }
                }
            }
        }
    }
    /**
     * True when both strings end in the same bit, e.g. "...10" and "...00".
     */
    private fun isBothLeftOrBothRight(leftV: String, rightV: String): Boolean {
        return ((leftV[leftV.length - 1] == '0') && (rightV[rightV.length - 1] == '0')) || ((leftV[leftV.length - 1] == '1') && (rightV[rightV.length - 1] == '1'))
    }

    /**
     * True when the last bits differ.
     */
    private fun isLeftAndRight(leftV: String, rightV: String): Boolean {
        return ((leftV[leftV.length - 1] == '0') && (rightV[rightV.length - 1] == '1')) || ((leftV[leftV.length - 1] == '1') && (rightV[rightV.length - 1] == '0'))
    }

    private fun isBothFromSameEdition(left: SearchDevice, right: SearchDevice): Boolean {
        return left.editionId == right.editionId
    }

    /**
     * Expects sides that differ, and strings of at least 2 characters, which the 16-width padding
     * ensures. For example, 0x00 and 0x01 both have bit 1 clear, so it returns true and the pair
     * is UNPAIRED.
     */
    private fun isBothStandAlone(leftV: String, rightV: String): Boolean {
        val l = if (leftV[leftV.length - 1] == '0') leftV else rightV
        val r = if (leftV[leftV.length - 1] == '1') leftV else rightV

        return (l[l.length - 2] == '0') && (r[r.length - 2] == '0')
    }

    /**
     * Sorts every result into one of two lists, then builds entries. filterScanDevice has to run
     * last because it filters and sorts everything, including the bonded entries added earlier.
     */
    private fun filterScanResults() {
        val it = scanResults.iterator()

        while (it.hasNext()) {
            val i = it.next()
            if (i.device.address.contains("60:38")) {
                println()
            }
            createScanResultType(i)
        }

        filterScanDevicesForTws()
        filterScanDeviceNonTws()
        filterScanDevice()
    }

    /**
     * Returns the payload of the first manufacturer entry. An exception while reading it is
     * printed and gives null, which makes the callback ignore the result.
     */
    private fun getManufacturerData(result: ScanResult): ByteArray?{
        var data: ByteArray? = null
        try{
            result.scanRecord?.manufacturerSpecificData?.let { specificData ->
                data = specificData.get(result.scanRecord?.manufacturerSpecificData!!.keyAt(0))
            }
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        return  data
    }

    @SuppressLint("MissingPermission")
    private fun createScanResultType(result: ScanResult){
        if (result.scanRecord == null || result.scanRecord?.serviceUuids == null) {
            return
        }
        // Devices named "Layla" skip the manufacturer data length check
        if (result.device.name == null || !result.device.name.contains("Layla")) {
            val specificData = result.scanRecord?.manufacturerSpecificData ?: return
            if (specificData.size() < 1) return
            val data = specificData.get(specificData.keyAt(0))
            if (data == null || data.size <= 2) return
        }
        val require = C.getSupportedDevices().firstNotNullOfOrNull { e ->
            try {
                val new = e.createInstance()
                new.initFromScanResult(result)
                return@firstNotNullOfOrNull new.isRequirePair
            } catch (e: Exception) {

            }
            return@firstNotNullOfOrNull null
        }?:false
        if (require){
            scanResultsTws.add(result)
        }else{
            scanResultsNonTws.add(result)
        }
    }
    @SuppressLint("MissingPermission")
    private fun createScanDevice(result: ScanResult): SearchDevice? {
        C.getSupportedDevices().forEach { ff ->
            if (result.scanRecord == null) return@forEach
            var name = ""
            try {
                val new = ff.createInstance()
                name = new.javaClass.simpleName
                Log.e("ScanPresenter", "${result.device.name} trying with: $name")

                new.initFromScanResult(result)
                Log.e(
                    "ScanPresenter",
                    "success match with: $name, MANUf data:${ByteArrayhelper.toStringFlat(new.scanData)}"
                )
                Log.e("ScanPresenter", "\n\n\n")
                return SearchDevice().apply {
                    editionId = ff.editionId
                    audioDevice = arrayListOf(new)
                    // The pairing logic later reads the last byte of this data.
                    manufactureData = new.scanData
                    Log.i(
                        "ScanPresenter",
                        "[createScanDevice] DEBUG-SCAN: matched: created -> device key: ${ff.device_key} | product type: ${ff.productType.toInt()} | modelId: ${ff.modelId.toInt()} | editionId: ${ff.editionId}"
                    )
                }

            } catch (e: Exception) {
                Log.e("ScanPresenter", "failed to  match with: $name")
                Log.e("ScanPresenter", "\n\n\n")
                e.printStackTrace()
            }
        }
        return null;
    }
    /**
     * Passing null data matches any payload under the given manufacturer ID.
     */
    private fun createScanFilter(): ArrayList<ScanFilter> {
        return arrayListOf(
            ScanFilter.Builder().setManufacturerData(MANUFACTURER_ID, null).build()
        )
    }
    /**
     * Left-pads with zeros to len; longer strings are not cut.
     */
    private fun Int.toBinary(len: Int) : String{
        return String.format("%" + len + "s", Integer.toBinaryString(this)).replace(" ".toRegex(), "0")
    }

    companion object {
        /**
         * Used both by the OS scan filter and when starting the scanner.
         */
        private const val MANUFACTURER_ID = 0x068E
    }

    /**
     * Reports exactly one outcome to the view. On Android 12+, a missing scan permission is
     * reported first, then a missing connect permission, then unavailable Bluetooth. Below that,
     * unavailable Bluetooth is reported first, then location services being off, then a missing
     * fine location permission.
     */
    fun checkRequiredPermission() {
        when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S -> {
                if (!PermissionHelper.isBluetoothAvailable()) {
                    if (!PermissionHelper.hasScanPermission(devContext)) {
                        view()?.onScanPermissionRequired(PermissionType.BLUETOOTH_SCAN)
                    } else if (!PermissionHelper.hasConnectPermission(devContext)) {
                        view()?.onScanPermissionRequired(PermissionType.BLUETOOTH_CONNECT)
                    } else {
                        view()?.onScanPermissionRequired(PermissionType.BLUETOOTH)
                    }
                } else {
                    if (!PermissionHelper.hasScanPermission(devContext)) {
                        view()?.onScanPermissionRequired(PermissionType.BLUETOOTH_SCAN)
                    } else if (!PermissionHelper.hasConnectPermission(devContext)) {
                        view()?.onScanPermissionRequired(PermissionType.BLUETOOTH_CONNECT)
                    } else {
                        view()?.onScanPermissionEnabled()
                    }
                }
            }
            !PermissionHelper.isBluetoothAvailable() -> {
                view()?.onScanPermissionRequired(PermissionType.BLUETOOTH)
            }
            else -> {
                val locationManager =
                    devContext.getSystemService(LocationManager::class.java)
                if (LocationManagerCompat.isLocationEnabled(locationManager).not()) {
                    view()?.onScanPermissionRequired(PermissionType.GPS_PERMISSION)
                    return
                }
                if (ContextCompat.checkSelfPermission(
                        devContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    view()?.onScanPermissionRequired(PermissionType.LOCATION_ENABLED)
                } else {
                    view()?.onScanPermissionEnabled()
                }
            }
        }
    }

    /**
     * Results without manufacturer data are ignored.
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {

        // This flag is never reset, so "Found" is logged once for each presenter instance.
        var isFoundLogged = false
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            val params = JSONObject()

            params.put("errorCode", errorCode)
            AnalyticsHelper.logAnalyticsEvent(
                "Common",
                "ScanResult",
                label = "Error",
                additionalData = params
            )

            Log.e("ScanDevicePresenter", "[onScanFailed] DEBUG-SCAN: errorCode -> $errorCode")
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)

            result?.let {
                val manufacturerData = getManufacturerData(it) ?: return

                Log.i("ScanDevicePresenter", "[onScanResult] DEBUG-SCAN: manufacturer data= ${ArrayUtil.toHex(manufacturerData)}")

                // Removing the old entry for an address before adding keeps one result per device.
                // The two steps are separate, not atomic.
                val duplicate = scanResults.firstOrNull { scanned ->
                    scanned.device.address == it.device.address
                }
                duplicate?.let { dup ->
                    scanResults.remove(dup)
                }

                Log.i("ScanDevicePresenter", "[onScanResult] DEBUG-SCAN: result address -> ${it.device?.address}")

                // Keep only the latest ScanResult for each device
                scanResults.add(it)
                if (!isFoundLogged) {
                    AnalyticsHelper.logAnalyticsEvent(
                            "Common",
                            "ScanResult",
                            label = "Found"
                    )
                    isFoundLogged = true
                }
            }?:let {
                AnalyticsHelper.logAnalyticsEvent(
                        "Common",
                        "ScanResult",
                        label = "Not Found")
            }
        }
    }


    /**
     * Throwing after the 3 s delay is how the scan ends. The catch also receives exceptions from
     * starting the scanner, and a cancellation.
     */
    private suspend fun scanDevices(){
        try {
            // Scan for 3 seconds, then stop the scan in the catch block below
            coroutineScope {
                scanner.startAsyncScanner(scanCallback,MANUFACTURER_ID)
                // The lists are cleared after the scanner starts, so a callback arriving in
                // between can be lost.
                scanDevices.clear()
                scanResultsTws.clear()
                scanResults.clear()
                scanResultsNonTws.clear()
                delay(3000L)
                throw Exception("[startScan] SCAN TIMEOUT!")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("ScanPresenter", "Scan Stopped")
            scanner.cancelBatchedAsyncScanner(scanCallback)
            // In a cancelled coroutine this delay throws CancellationException, so a cancelled
            // scan stops here without the bonded and filter steps.
            delay(50)


        }
        appendBondedRazerDevices()
        filterScanResults()
    }


    /**
     * Only this job is cancelled by stopScan and cleanup, because the scope has no shared parent
     * job.
     */
    private var scanJob: Job? = null

    @SuppressLint("MissingPermission")
    fun startScan(){
        scanJob?.cancel()

        scanJob = launch(Dispatchers.IO) {
            Log.i("ScanPresenter", "Scan started")
            scanDevices()
            if (scanDevices.any { it.errorCode != SearchErrorCode.NONE.code }) {
                Log.i("ScanPresenter", "Scan restarted = 1")
                scanDevices()
            }
            if (scanDevices.any { it.errorCode != SearchErrorCode.NONE.code }) {
                Log.i("ScanPresenter", "Scan restarted = 2")
                scanDevices()
            }
            Log.e("ScanPresenter", "Showing Results")
            withContext(Dispatchers.Main) {
                view()?.let {
                    // distinctBy keeps the first entry for each MAC.
                    it.onScanBatchResult(scanDevices.distinctBy {
                        it.macAddress
                    })
                }
            }
        }

    }

    /**
     * Takes effect the next time filterScanDevice runs.
     */
    fun toSanDevices(devices: List<AudioDevice>) {
        this.selectedToScan = devices
    }


    /**
     * Cancellation is cooperative, so a running pass may still hit its own catch and cancel the
     * scanner a second time.
     */
    fun stopScan() {
        scanJob?.cancel()

        scanDevices.clear()
        scanResultsTws.clear()
        scanResults.clear()
        scanResultsNonTws.clear()

        scanner.cancelBatchedAsyncScanner(scanCallback)

    }

    /**
     * Errors from stopping the scanner are ignored, and the view reference is then dropped.
     */
    fun cleanup(){
        scanJob?.cancel()
        try {
            scanner.cancelBatchedAsyncScanner(scanCallback)

        } catch (e: Exception) {
        }
        this.view = null
    }

    @SuppressLint("MissingPermission")
    fun enableBluetooth() {
        launch(Dispatchers.IO) {
            (view()?.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.enable()
            delay(500L)
            withContext(Dispatchers.Main) {
                view()?.onScanBluetoothEnabled()
            }

        }
    }

    /**
     * Each access creates a fresh SupervisorJob, so launched coroutines share no parent and are
     * stopped only through their own Job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

}
