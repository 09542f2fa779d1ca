/*
 * Runs a timed Bluetooth LE scan, turns the advertisements into a list of SearchDevice entries and
 * hands that list to a SearchListView. During a scan the callback keeps the latest ScanResult per
 * address in a shared list. When the scan window ends, bonded devices are added and each result is
 * sorted into a TWS or non-TWS bin. The bins are turned into SearchDevice entries, TWS halves are
 * paired into left/right sets and the list is reordered and filtered. startSearch drives this on
 * an IO coroutine and posts the deduplicated list to the view on the main thread.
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
import android.os.Build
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
import com.daltanor.audiocompanion.ui.search.SearchListView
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
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope so that startSearch and enableBluetooth can launch work without
 * an outside scope.
 */
class SearchDevicePresenter(private val devContext: Context, view: SearchListView?) :
    BasePresenter<SearchListView>(view), CoroutineScope {

    companion object {
        /**
         * Used both in the scan filter and as the ID passed to the scanner when a scan starts.
         */
        private const val MANUFACTURER_ID = 1678
    }

    /**
     * cleanup sets this field to null; the view callbacks go through the base presenter's view()
     * instead.
     */
    var view: SearchListView? = view
    private val timeout = Exception("Timeout...")
    /**
     * Built with the list from createScanFilter, so only advertisements with manufacturer data
     * under MANUFACTURER_ID reach scanCallback.
     */
    private val scanner = RazerBleScanner(devContext, createScanFilter())
    /**
     * Set by toSearchDevices; when non-empty, filterSearchDevice uses its order and device_id
     * values to rebuild searchDevices.
     */
    private var selectedToSearch: List<AudioDevice> = listOf()

    /**
     * The filter gives only a manufacturer ID with a null data pattern, so it matches on the ID
     * and not on the payload.
     */
    private fun createScanFilter(): ArrayList<ScanFilter> {
        val manufacturerFilter = ScanFilter.Builder()
            .setManufacturerData(MANUFACTURER_ID, null)
            .build()
        return arrayListOf(
            manufacturerFilter
        )
    }

    /**
     * Written from the scan callback while the filter steps may read it, hence a copy-on-write
     * list that tolerates concurrent reads and writes.
     */
    private val searchResults = CopyOnWriteArrayList<ScanResult>()
    /**
     * Holds the result of a search round; filterSearchDevice replaces the list object itself, so
     * callers must re-read this property rather than keep an old reference.
     */
    var searchDevices = CopyOnWriteArrayList<SearchDevice>()
    var isSearchState = false
    var isBtPairingState = false

    /**
     * Tries each entry of C.supportedDevices in order and builds a SearchDevice from the first
     * whose initFromScanResult does not throw. A throw means "not this model", so the next entry
     * is tried. The match stores the edition ID, a one-element audioDevice list and the instance's
     * scanData as manufactureData. Returns null if the scan record is null or no supported device
     * accepts the result.
     */
    @SuppressLint("MissingPermission")
    private fun createSearchDevice(result: ScanResult): SearchDevice? {
        var newSearchDevice: SearchDevice? = null
        for (supportDevice in C.supportedDevices) {
            if (result.scanRecord != null) {
                var deviceName = ""
                try {
                    val instance = supportDevice.createInstance()
                    deviceName = instance.javaClass.simpleName
                    Log.e(
                        "SearchDevicePresenter",
                        result.device.name + " trying with: " + deviceName
                    )
                    instance.initFromScanResult(result)
                    Log.e(
                        "SearchDevicePresenter",
                        "success match with: " + deviceName + ", MANUf data:" + ByteArrayhelper.toStringFlat(
                            instance.scanData
                        )
                    )
                    Log.e(
                        "SearchDevicePresenter",
                        "\n\n\n"
                    )
                    // The manufactureData stored here is read later by the TWS pairing code, which
                    // takes its last byte as left/right flags.
                    newSearchDevice = SearchDevice().apply {
                        this.editionId = supportDevice.editionId
                        this.audioDevice = arrayListOf(instance)
                        this.manufactureData = instance.scanData
                    }
                    Log.i(
                        "SearchDevicePresenter",
                        "[createSearchDevice] DEBUG-SEARCH: matched: created -> device key: ${supportDevice.device_key} | product type: ${supportDevice.productType.toInt()} | modelId: ${supportDevice.modelId.toInt()} | editionId: ${supportDevice.editionId}"
                    )
                    // Stopping at the first match makes the order of C.supportedDevices decide
                    // which model wins when more than one would accept the same advertisement.
                    break
                } catch (ex: Exception) {
                    Log.e("SearchDevicePresenter", "failed to  match with: $deviceName")
                    Log.e(
                        "SearchDevicePresenter",
                        "\n\n\n"
                    )
                    ex.printStackTrace()
                }
            }
        }
        return newSearchDevice
    }

    /**
     * createSearchResultType fills these two bins, and filterSearchDevicesForTws and
     * filterSearchDeviceNonTws each consume one of them.
     */
    private val searchResultsNonTws = CopyOnWriteArrayList<ScanResult>()
    private val searchResultsTws = CopyOnWriteArrayList<ScanResult>()

    /**
     * Sorts a ScanResult into the TWS or non-TWS bin. Results with no scan record or no service
     * UUIDs are dropped. Except for names containing the string checked below, a result must also
     * carry manufacturer data whose first entry is longer than two bytes.
     */
    @SuppressLint("MissingPermission")
    private fun createSearchResultType(result: ScanResult) {
        if (result.scanRecord == null) return
        if (result.scanRecord?.serviceUuids == null) return
        // A null name fails the contains check, so unnamed devices always go through the
        // manufacturer-data length check.
        if (result.device.name?.contains("Layla") != true) {
            val manufactureData = result.scanRecord?.manufacturerSpecificData ?: return
            if (manufactureData.size() < 1) return
            val data = manufactureData.get(manufactureData.keyAt(0))
            if (data == null || data.size <= 2) return
        }

        // Like createSearchDevice, the first supported device that accepts the result decides; its
        // isRequirePair flag marks it as TWS. If no device accepts it, isTws stays false and the
        // result lands in the non-TWS bin.
        var isTws = false
        for (supportDevice in C.supportedDevices) {
            try {
                val device = supportDevice.createInstance()
                device.initFromScanResult(result)
                isTws = device.isRequirePair
                break
            } catch (ex: Exception) {
                //ignore
            }
        }

        if (isTws) {
            searchResultsTws.add(result)
        } else {
            searchResultsNonTws.add(result)
        }
    }

    /**
     * Set by the HID host profile listener in appendBondedRazerDevices when the proxy connects,
     * and cleared when it disconnects.
     */
    var hidProxy: BluetoothProfile? = null;
    /**
     * Final pass over searchDevices, run after both TWS and non-TWS entries have been added. It
     * reorders by selectedToSearch, removes devices the manifest does not allow, then sorts by
     * manifest name.
     */
    private fun filterSearchDevice() {
        // generated list based on selected list if needed!
        // step 01: re ordering based on selectedToSearch
        if (!selectedToSearch.isNullOrEmpty()) {
            // new re-ordered arrays
            val tempSearchDevices = CopyOnWriteArrayList<SearchDevice>()
            // using original list based on scanResult, and put into new list based on selectedToSearch order
            selectedToSearch.forEach { selectedToSearchSubDevice ->
                val searchDeviceList = searchDevices.filter {
                    it.audioDevice[0].device_id == selectedToSearchSubDevice.device_id
                }
                // bonded devices go first
                searchDeviceList.forEach { sDevice ->
                    if (sDevice.audioDevice.first().isFromBond) {
                        // Index 0 is the head of the whole new list, not of the current group, so
                        // a bonded device found later ends up ahead of bonded devices found
                        // earlier.
                        tempSearchDevices.add(0, sDevice)
                    } else {
                        tempSearchDevices.add(sDevice)
                    }
                }
            }
            searchDevices = tempSearchDevices
        }

        // step 02: filter not allow from manifest list
        val searchDevicesCopy = CopyOnWriteArrayList(searchDevices).apply {
            searchDevices.forEach { searchDevice ->
                // check if audio device is allow
                searchDevice.audioDevice.forEach { audioDevice ->
                    if (!RazerManifest.getInstance()
                            .isAllowedDevice(audioDevice.device_key)
                    ) {
                        this.remove(searchDevice)
                    }
                }
            }
        }
        // After this assignment searchDevices and searchDevicesCopy are the same object, so the
        // sort below reorders searchDevices.
        searchDevices = searchDevicesCopy

        // step 03: sort by product name
        if (searchDevicesCopy.size > 1) {
            // sortBy is stable, so the order from step 01 only decides among entries with equal
            // manifest names.
            searchDevicesCopy.sortBy { it.audioDevice[0].deviceNameFromManifest }
        }
    }

    /**
     * Turns each non-TWS result into a SearchDevice tagged with its MAC address. It drops entries
     * whose MAC is related to another found MAC and keeps the first entry per MAC. The survivors
     * are appended to searchDevices without clearing what is already there.
     */
    private fun filterSearchDeviceNonTws() {
        if (searchResultsNonTws.isEmpty()) {
            return
        }

        val searchDeviceListTemp = CopyOnWriteArrayList<SearchDevice>()
        searchResultsNonTws.forEach { singleResult ->
            val newSearchDevice: SearchDevice? = createSearchDevice(singleResult)
            if (newSearchDevice != null) {
                newSearchDevice.macAddress = singleResult.device.address
                searchDeviceListTemp.add(newSearchDevice)
            }
        }
        // copy once for avoid duplicate mac address
        var searchDeviceListTempClone = CopyOnWriteArrayList(searchDeviceListTemp)
        // remove devices whose mac address is related to another found device
        var iterator = searchDeviceListTempClone.iterator()
        while (iterator.hasNext()) {
            val searchDeviceLocal = iterator.next()

            // Equal MACs are skipped here; duplicates are handled by the uniqueness pass below.
            // When two distinct MACs are related, both entries get removed, because each one is
            // visited as searchDeviceLocal.
            searchDeviceListTemp.forEach { searchDeviceTemp ->
                if (searchDeviceLocal.macAddress != searchDeviceTemp.macAddress) {
                    val isMacAddressRelated = AudioTws.isRelated(
                        searchDeviceLocal.macAddress,
                        searchDeviceTemp.macAddress
                    )
                    if (isMacAddressRelated) {
                        searchDeviceListTempClone.remove(searchDeviceLocal)
                    }
                }
            }
        }

        // keep one search device per mac address
        iterator = searchDeviceListTempClone.iterator()
        // HashSet.add returns false for a MAC already seen, so with A, B, A only the first A and B
        // are kept.
        val uniqueList = HashSet<String?>()
        val searchDeviceListCloneUnique = mutableListOf<SearchDevice>()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val isUnique = uniqueList.add(next.macAddress)
            if (isUnique) {
                searchDeviceListCloneUnique.add(next)
            }
        }
        searchDeviceListTempClone = CopyOnWriteArrayList(searchDeviceListCloneUnique)
        searchDevices.addAll(searchDeviceListTempClone)
    }

    /**
     * Pairs related TWS advertisements and marks each entry with a SearchErrorCode. A valid pair
     * is one left and one right of the same edition, not both standalone. Results with no related
     * partner are handled afterwards: exactly two such results are compared with each other, and
     * any other count marks each one MISSING.
     */
    private fun filterSearchDevicesForTws() {
        var originalSearchTwsList = ArrayList<ScanResult>()
        val assignMacList = mutableListOf<Pair<ScanResult, ScanResult>>()

        if (searchResultsTws.isNotEmpty()) {
            originalSearchTwsList.addAll(searchResultsTws)
            // Each result is compared with every other result in the bin. originalSearchTwsList
            // starts as a full copy and loses every result that has a related partner, leaving
            // only unpartnered ones.
            searchResultsTws.forEach outer@{ result ->
                searchResultsTws.forEach { next ->
                    if (result.device.address == next.device.address) {
                        // This returns from the inner lambda only, which skips comparing a result
                        // with itself and moves to the next candidate.
                        return@forEach
                    }
                    if (AudioTws.isRelated(result.device.address, next.device.address)) {
                        originalSearchTwsList.remove(result)
                        originalSearchTwsList.remove(next)
                        var hasMac = false
                        for (i in assignMacList) {
                            // A result or partner that already belongs to a pair, as first or
                            // second, is not paired again, so each result forms at most one pair.
                            val substringA = i.first.device.address
                            val substringB = result.device.address
                            if (substringA == substringB || i.second.device.address == substringB ||
                                i.first.device.address == next.device.address || i.second.device.address == next.device.address) {
                                hasMac = true
                                break
                            }
                        }
                        if (!hasMac) {
                            assignMacList.add(Pair(result, next))
                            // Once result is paired, go on to the next outer result; its partner
                            // is still visited as an outer item, but the check above keeps it
                            // from adding a second pair.
                            return@outer
                        }
                    }
                }
            }
        }
        if (assignMacList.isNotEmpty()) {
            assignMacList.forEach { pair ->
                val searchDevice1 = createSearchDevice(pair.first)
                val searchDevice2 = createSearchDevice(pair.second)
                if (searchDevice1 != null && searchDevice2 != null) {
                    // Takes the last byte of each device's scanData. In its binary form the lowest
                    // bit picks left ('0') or right ('1'), and the next bit set to '0' on both
                    // sides means standalone.
                    val manufacturerData1 =
                        searchDevice1.manufactureData[searchDevice1.manufactureData.size - 1]
                    val manufacturerData2 =
                        searchDevice2.manufactureData[searchDevice2.manufactureData.size - 1]
                    // Example: bytes 0x02 and 0x03 give strings ending "10" and "11". The last
                    // bits differ, so one is left and one is right. Both second-to-last bits are
                    // '1', so the pair is not standalone and the else branch builds the left/right
                    // set.
                    val binaryString1 = toBinary(manufacturerData1.toInt(), 16)
                    val binaryString2 = toBinary(manufacturerData2.toInt(), 16)
                    // The cases are tested in order: same side, then different edition, then both
                    // standalone. Only a pair that passes all three gets NONE.
                    when {
                        isBothLeftOrBothRight(binaryString1, binaryString2) -> {
                            val code = SearchErrorCode.INCORRECT
                            searchDevice1.errorCode = code.code
                            searchDevice2.errorCode = code.code
                        }
                        !isBothFromSameEdition(searchDevice1, searchDevice2) -> {
                            val code = SearchErrorCode.INCORRECT
                            searchDevice1.errorCode = code.code
                            searchDevice2.errorCode = code.code
                        }
                        isBothStandAlone(binaryString1, binaryString2) -> {
                            val code = SearchErrorCode.UNPAIRED
                            searchDevice1.errorCode = code.code
                            searchDevice2.errorCode = code.code
                        }
                        else -> {
                            // The earlier branches rule out equal last bits, so one device is '0'
                            // and the other '1', and these two picks always name different
                            // devices.
                            val leftSearchDevice: SearchDevice =
                                if (binaryString1[binaryString1.length - 1] == '0') {
                                    searchDevice1
                                } else {
                                    searchDevice2
                                }
                            val rightSearchDevice = if (binaryString1[binaryString1.length - 1] == '1') {
                                searchDevice1
                            } else {
                                searchDevice2
                            }
                            // Both entries get the same [left, right] audio device list, but only
                            // searchDevice1 is added to searchDevices below.
                            searchDevice1.audioDevice =
                                arrayListOf(
                                    leftSearchDevice.audioDevice[0],
                                    rightSearchDevice.audioDevice[0]
                                )
                            searchDevice1.errorCode = SearchErrorCode.NONE.code
                            searchDevice2.audioDevice =
                                arrayListOf(
                                    leftSearchDevice.audioDevice[0],
                                    rightSearchDevice.audioDevice[0]
                                )
                            searchDevice2.errorCode = SearchErrorCode.NONE.code
                        }
                    }
                    searchDevice1.macAddress = pair.first.device.address
                    searchDevice2.macAddress = pair.second.device.address
                    searchDevices.add(searchDevice1)
                }
            }
        }
        // Holds only results that had no related partner in this scan.
        if (originalSearchTwsList.isNotEmpty()) {
            when {
                // Two unrelated TWS halves: same-side halves get MISSING and a left/right mix gets
                // INCORRECT. Only the first is listed when they form a left/right mix; otherwise
                // both are listed.
                originalSearchTwsList.size == 2 -> {
                    val firstSearchDevice = createSearchDevice(originalSearchTwsList[0])
                    val secondSearchDevice = createSearchDevice(originalSearchTwsList[1])
                    if (firstSearchDevice != null && secondSearchDevice != null) {
                        val manufacturerData1 =
                            firstSearchDevice.manufactureData[firstSearchDevice.manufactureData.size - 1]
                        val manufacturerData2 =
                            secondSearchDevice.manufactureData[secondSearchDevice.manufactureData.size - 1]
                        val binaryString1 = toBinary(manufacturerData1.toInt(), 16)
                        val binaryString2 = toBinary(manufacturerData2.toInt(), 16)
                        when {
                            isBothLeftOrBothRight(binaryString1, binaryString2) -> {
                                val code = SearchErrorCode.MISSING
                                firstSearchDevice.errorCode = code.code
                                secondSearchDevice.errorCode = code.code
                            }
                            isLeftAndRight(binaryString1, binaryString2) -> {
                                val code = SearchErrorCode.INCORRECT
                                firstSearchDevice.errorCode = code.code
                                secondSearchDevice.errorCode = code.code
                            }
                            !isBothFromSameEdition(firstSearchDevice, secondSearchDevice) -> {
                                val code = SearchErrorCode.INCORRECT
                                firstSearchDevice.errorCode = code.code
                                secondSearchDevice.errorCode = code.code
                            }
                        }
                        firstSearchDevice.macAddress = originalSearchTwsList[0].device?.address
                        secondSearchDevice.macAddress = originalSearchTwsList[1].device?.address
                        searchDevices.add(firstSearchDevice)
                        if (!isLeftAndRight(binaryString1, binaryString2)) {
                            searchDevices.add(secondSearchDevice)
                        }
                    }
                }
                else -> {
                    // One, or three or more, unpartnered halves are each listed on their own with
                    // MISSING.
                    for (singleResult in originalSearchTwsList) {
                        val newSearchDevice: SearchDevice? = createSearchDevice(singleResult)
                        if (newSearchDevice != null) {
                            newSearchDevice.macAddress = singleResult.device.address
                            newSearchDevice.errorCode = SearchErrorCode.MISSING.code
                            searchDevices.add(newSearchDevice)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after the scan stops and bonded devices are appended. The order below matters: TWS
     * entries are added first, then non-TWS entries, and only then can filterSearchDevice reorder
     * and filter the combined list.
     */
    private fun filterSearchResults() {
        // step 01 base tws
        for (searchResult in searchResults) {
            if (searchResult.device.address.contains("60:38")) {
                println()
            }
            // Fills searchResultsTws and searchResultsNonTws from searchResults; the two bins are
            // only cleared when a new scan starts or the search stops.
            createSearchResultType(searchResult)
        }

        // filtering same pair of TWS
        filterSearchDevicesForTws()

        // step 02 non-TWS
        filterSearchDeviceNonTws()

        // step 03 filter again with selected sequence
        filterSearchDevice()
    }

    /**
     * Collects results for the current scan window; all classification happens later in
     * filterSearchResults.
     */
    private val scanCallback = object: ScanCallback() {
        // Belongs to this single callback object and is never reset, so "Found" is logged at most
        // once for the presenter's lifetime.
        var isFoundLogged = false
        // A failure is reported to analytics and the log only; the timed scan in searchDevices
        // still runs its full window.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            val jsonObject = JSONObject()
            jsonObject.put("errorCode", errorCode)
            AnalyticsHelper.logAnalyticsEvent(
                "Common", "ScanResult", 0, "Error", jsonObject
            )
            Log.e("SearchDevicePresenter", "[onSearchFailed] DEBUG-SEARCH: errorCode -> $errorCode")
        }

        // Drops results without readable manufacturer data and keeps only the newest result per
        // device address, by removing the earlier one before adding.
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.let { scanResult ->
                val manufacturerData = getManufacturerData(scanResult) ?: return
                Log.i(
                    "SearchDevicePresenter",
                    "[onSearchResult] DEBUG-SEARCH: manufacturer data= " + ArrayUtil.toHex(manufacturerData)
                )
                val result1 = searchResults.find { it.device.address == result.device.address }
                result1?.let {
                    searchResults.remove(it)
                }

                Log.i(
                    "SearchDevicePresenter",
                    "[onSearchResult] DEBUG-SEARCH: result address -> ${scanResult.device?.address}"
                )
                searchResults.add(scanResult)
                if (!isFoundLogged) {
                    AnalyticsHelper.logAnalyticsEvent(
                        "Common",
                        "ScanResult",
                        0,
                        "Found",
                        null
                    )
                    isFoundLogged = true

                }
            } ?: kotlin.run {
                AnalyticsHelper.logAnalyticsEvent(
                    "Common", "ScanResult", 0, "Not Found", null
                )
            }
        }
    }

    /**
     * Returns the payload of the first manufacturer-data entry (index 0 of the sparse array), or
     * null when there is none. Any exception while reading is caught and also yields null.
     */
    private fun getManufacturerData(scanResult: ScanResult): ByteArray? {
        var manufacturerData: ByteArray? = null
        try {
            if (scanResult.scanRecord
                ?.manufacturerSpecificData == null
            ) {
                return null
            }
            manufacturerData = scanResult.scanRecord
                ?.manufacturerSpecificData
                ?.get(
                    scanResult.scanRecord
                        ?.manufacturerSpecificData!!
                        .keyAt(0)
                )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return manufacturerData
    }

    /**
     * True when both strings end in the same character ('0' or '1'), that is, both halves claim
     * the same side.
     */
    private fun isBothLeftOrBothRight(binaryString1: String, binaryString2: String): Boolean {
        return (binaryString1[binaryString1.length - 1] == '0' && binaryString2[binaryString2.length - 1] == '0') || (binaryString1[binaryString1.length - 1] == '1' && binaryString2[binaryString2.length - 1] == '1')
    }

    /**
     * Two entries count as the same edition only when their editionId values are equal.
     */
    private fun isBothFromSameEdition(
        firstSearchDevice: SearchDevice,
        secondSearchDevice: SearchDevice
    ): Boolean {
        return firstSearchDevice.editionId == secondSearchDevice.editionId
    }

    /**
     * Picks the string ending in '0' as left and the one ending in '1' as right, then checks that
     * both have '0' in the second-to-last place. With "01" and "00" as the last two characters of
     * each, the result is true.
     */
    private fun isBothStandAlone(binaryString1: String, binaryString2: String): Boolean {
        val leftBandStr = if (binaryString1[binaryString1.length - 1] == '0') binaryString1 else binaryString2
        val rightBandStr = if (binaryString1[binaryString1.length - 1] == '1') binaryString1 else binaryString2
        return leftBandStr[leftBandStr.length - 2] == '0' && rightBandStr[rightBandStr.length - 2] == '0'
    }

    /**
     * True when exactly one string ends in '0' and the other in '1'; for such strings it is the
     * opposite of isBothLeftOrBothRight.
     */
    private fun isLeftAndRight(binaryString1: String, binaryString2: String): Boolean {
        return (binaryString1[binaryString1.length - 1] == '0' && binaryString2[binaryString2.length - 1] == '1') || (binaryString1[binaryString1.length - 1] == '1' && binaryString2[binaryString2.length - 1] == '0')
    }

    /**
     * One search round: start the scanner, clear all result lists, collect for 3 seconds, stop,
     * then add bonded devices and rebuild searchDevices. Each round starts from empty lists, so
     * only the last round's results remain.
     */
    private suspend fun searchDevices() {
        try {
            // The thrown exception ends the coroutineScope block after the delay, and the catch
            // below swallows it so the round continues to teardown and filtering.
            coroutineScope {
                scanner.startAsyncScanner(
                    scanCallback,
                    MANUFACTURER_ID
                )
                searchDevices.clear()
                searchResultsTws.clear()
                searchResults.clear()
                searchResultsNonTws.clear()
                // The scan window: results keep arriving through scanCallback during this 3-second
                // delay.
                delay(3000)
                throw Exception("[searchDevices] SEARCH TIMEOUT!")
            }
        } catch (cancel: Exception) {
            cancel.printStackTrace()
        }
        Log.i("SearchDevicePresenter", "Search Stopped")
        // The scanner is stopped before filtering, so the result lists no longer change while the
        // filter steps read them.
        scanner.cancelBatchedAsyncScanner(scanCallback)

        delay(50L)

        // append bonded list
        appendBondedRazerDevices()


        // filter list
        filterSearchResults()
    }

    /**
     * Left-pads the binary form of n with zeros to at least length characters, for example
     * toBinary(5, 16) gives "0000000000000101". Longer strings, such as the 32 ones from a
     * negative byte, are not cut, but the last characters still hold the lowest bits.
     */
    private fun toBinary(n: Int, length: Int): String {
        return String.format("%" + length + "s", Integer.toBinaryString(n)).replace(" ".toRegex(), "0")
    }

    @SuppressLint("MissingPermission")
    fun appendBondedRazerDevices() {
        // link with bluetooth hid host profile
        val countDownLatch = CountDownLatch(1)
        val profileListener: BluetoothProfile.ServiceListener = object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                hidProxy = proxy
                countDownLatch.countDown()
            }

            override fun onServiceDisconnected(profile: Int) {
                hidProxy = null
            }
        }
        // Uses the view's context, so with no view both the manager and established are null/false
        // and no bonded devices are added.
        val bluetoothManager: BluetoothManager? =  view()?.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val established = bluetoothManager?.adapter?.getProfileProxy(view()?.context, profileListener, BluetoothProfile.HID_HOST) ?: false
        if (established) {
            // The wait is bounded, so if the profile never connects the method goes on after 2000
            // ms without the proxy.
            countDownLatch.await(2000, TimeUnit.MILLISECONDS) // wait a while until the hid service loaded
        }

        val bondedDevices = bluetoothManager?.adapter?.bondedDevices
        var anyFound = false
        bondedDevices?.forEach { bondedDevice ->
            for (edition in C.supportedDevices) {
                try {
                    val instance = edition.createInstance()
                    if (instance is AudioController) {
                        println()
                    }
                    instance.initFromBonded(bondedDevice)
                    println()
                    anyFound = true

                    // add to list
                    val newSearchDevice = SearchDevice()
                    newSearchDevice.audioDevice = listOf(instance)
                    newSearchDevice.editionId = instance.editionId
                    newSearchDevice.macAddress = instance.address
                    searchDevices.add(newSearchDevice)
                } catch (ex: Exception) {
                }
            }
        }
        // sort by device name
        if (anyFound) {
            if (searchDevices.size > 1) {
                searchDevices.sortBy { it.audioDevice.first().deviceNameFromManifest }
            }
        }
    }

    /**
     * Reports to the view the first missing requirement, in a fixed order, or
     * onSearchPermissionEnabled when nothing is missing. Each call produces exactly one view
     * callback.
     */
    fun checkRequiredPermission() {
        // On Android 12 (S) and later, scan and connect permissions are checked. When Bluetooth is
        // unavailable, a missing permission is reported ahead of plain BLUETOOTH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionHelper.isBluetoothAvailable()) {
                if (!PermissionHelper.hasScanPermission(devContext)) {
                    view()?.onSearchPermissionRequired(PermissionType.BLUETOOTH_SCAN)
                } else if (!PermissionHelper.hasConnectPermission(devContext)) {
                    view()?.onSearchPermissionRequired(PermissionType.BLUETOOTH_CONNECT)
                } else {
                    view()?.onSearchPermissionRequired(PermissionType.BLUETOOTH)
                }
            } else if (!PermissionHelper.hasScanPermission(devContext)) {
                view()?.onSearchPermissionRequired(PermissionType.BLUETOOTH_SCAN)
            } else if (!PermissionHelper.hasConnectPermission(devContext)) {
                view()?.onSearchPermissionRequired(PermissionType.BLUETOOTH_CONNECT)
            } else {
                view()?.onSearchPermissionEnabled()
            }
        } else {
            // Below Android 12 the checks are, in order: Bluetooth available, location services
            // on, then the fine location permission.
            if (!PermissionHelper.isBluetoothAvailable()) {
                view()?.onSearchPermissionRequired(PermissionType.BLUETOOTH)
            } else {
                val locationManager = devContext.getSystemService(LocationManager::class.java)
                if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
                    view()?.onSearchPermissionRequired(PermissionType.GPS_PERMISSION)
                } else if (ContextCompat.checkSelfPermission(
                        devContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    view()?.onSearchPermissionRequired(PermissionType.LOCATION_ENABLED)
                } else {
                    view()?.onSearchPermissionEnabled()
                }
            }
        }
    }


    /**
     * Stops the scan and drops the view field; a running searchJob is not cancelled here.
     */
    fun cleanup() {
        try {
            scanner.cancelBatchedAsyncScanner(scanCallback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        view = null
    }

    /**
     * Requests the adapter to turn on, waits 500 ms, then notifies the view on the main thread.
     * The view is told regardless of whether enabling succeeded.
     */
    @SuppressLint("MissingPermission")
    fun enableBluetooth() {
        launch(Dispatchers.IO) {
            val bluetoothManager =  view()?.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            bluetoothManager?.adapter?.enable()
            delay(500)
            withContext(Dispatchers.Main) {
                view()?.onSearchBluetoothEnabled()
            }
        }
    }

    /**
     * A new Job is created on every access, so launched coroutines have no shared parent; a search
     * is stopped through searchJob instead.
     */
    override val coroutineContext: CoroutineContext
        get() = Job() +  Dispatchers.IO

    /**
     * Cancels any running search and launches a new one. A round is repeated up to two more times
     * while any entry has a non-NONE error code. The last round's list, reduced to one entry per
     * MAC address, is then posted to the view on the main thread.
     */
    @SuppressLint("MissingPermission")
    fun startSearch() {
        searchJob?.cancel()
        searchJob = launch(Dispatchers.IO) {
            Log.i("SearchDevicePresenter","Search started")
            searchDevices()
            // Each retry is a full search round that clears the lists, so earlier rounds' results
            // are discarded rather than merged.
            if(searchDevices.any{ it.errorCode != SearchErrorCode.NONE.code }){
                Log.i("SearchDevicePresenter","Search restarted = 1")
                searchDevices()
                if(searchDevices.any{ it.errorCode != SearchErrorCode.NONE.code }){
                    Log.i("SearchDevicePresenter","Search restarted = 2")
                    searchDevices()
                }
            }

            Log.e("SearchDevicePresenter","Showing Results")
            withContext(Dispatchers.Main) {
                view()?.onSearchBatchResult(ArrayList<SearchDevice>().apply {
                    // Keeps the first entry per MAC address, so the order set by
                    // filterSearchDevice decides which entry is shown when MACs repeat.
                    val uniqueList = HashSet<String?>()
                    for(searchDevice in searchDevices){
                        if(uniqueList.add(searchDevice.macAddress)) {
                            this.add(searchDevice)
                        }
                    }
                })
            }
        }
    }
    /**
     * Holds the coroutine launched by startSearch; startSearch and stopSearch cancel it.
     */
    private var searchJob : Job? =null

    /**
     * Cancels the search coroutine, empties every result list and stops the scanner, so a partial
     * round leaves nothing behind.
     */
    fun stopSearch(){
        searchJob?.cancel()
        searchDevices.clear()
        searchResultsTws.clear()
        searchResults.clear()
        searchResultsNonTws.clear()
        scanner.cancelBatchedAsyncScanner(scanCallback)
    }

    /**
     * Only stores the list; it affects the next filterSearchDevice run.
     */
    fun toSearchDevices(devices: List<AudioDevice>) {
    this.selectedToSearch = devices
    }

}
