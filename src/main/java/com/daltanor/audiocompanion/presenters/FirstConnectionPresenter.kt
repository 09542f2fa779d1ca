/*
 * Connects the app to one or more selected audio devices and then records the result. The same
 * flow marks the devices active, logs analytics, can bond them with the system Bluetooth stack,
 * saves them to shared storage, and tells the ConnectionView whether to show a tutorial or report
 * a failure. connect launches a single coroutine job on scope. cancel and stopIndefinite set state
 * that the job checks between its steps, so a running attempt stops and closes its connections.
 * onInit must run before connect, because it creates shareBluetoothDevicesPresenter and asks for
 * the headset proxy that proxyListener stores for later classic bonding. bondFirst separately
 * pairs controller devices through the HID host profile by blocking the calling thread.
 */
package com.daltanor.audiocompanion.presenters

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.preference.PreferenceManager
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioTws
import com.daltanor.audiocompanion.model.devices.HammerheadT1
import com.daltanor.audiocompanion.ui.scan_connect_pair.ConnectionView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.bluetooth.ShareBluetoothDevicesPresenter
import com.daltanor.commonbluetooth.base.bluetooth.view.ShareBluetoothResourceView
import com.daltanor.commonbluetooth.base.model.RazerBluetoothDevice
import com.daltanor.commonbluetooth.base.model.SharedResourceUtil
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Presenter for the connect step. When isCalledFromScanPairActivity is true, a successful
 * connection also logs the AddDevice and TotalPairedDevices analytics events.
 */
open class FirstConnectionPresenter<T>(
    view: ConnectionView,
    private val isCalledFromScanPairActivity: Boolean = false
) : AudioBasePresenter<ConnectionView>(view) {

    /**
     * Created in onInit. connect reads it when saving devices to shared storage, and reading it
     * before onInit throws, which the surrounding try catches.
     */
    lateinit var shareBluetoothDevicesPresenter: ShareBluetoothDevicesPresenter

    /**
     * Assigned only when the headset proxy connects. The reflective classic connect reads it; if
     * the proxy has not arrived yet, the lateinit read throws and is logged there.
     */
    lateinit var bluetoothHeadsetProfile: BluetoothHeadset

    /**
     * Registered only for BluetoothProfile.HEADSET, so the cast to BluetoothHeadset matches the
     * proxy delivered. It keeps the proxy both as lastProxy, which onDestroy closes, and as
     * bluetoothHeadsetProfile.
     */
    private val proxyListener: BluetoothProfile.ServiceListener =
        object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                lastProxy = proxy
                bluetoothHeadsetProfile = proxy as BluetoothHeadset
                println()
            }

            // Nothing is cleared here, so both fields keep the last proxy after the service goes
            // away.
            override fun onServiceDisconnected(profile: Int) {

            }
        }

    /**
     * Null until the first headset proxy arrives. Passing null to closeProfileProxy in onDestroy
     * is handled by that method's own behavior.
     */
    private var lastProxy: BluetoothProfile? = null

    /**
     * Picks which address gets hashed for analytics and requires a non-empty list, since first()
     * throws on empty. Earbuds use the first device if it is primary, otherwise the second device.
     * For example, [left non-primary, right primary] returns the right address. An earbud list of
     * one non-primary device returns "", and the caller then skips the hash. A non-earbud product
     * always uses the first device.
     */
    private fun getMacAddress(devices: ArrayList<AudioDevice>): String {
        val primaryDevice = devices.first()
        return if (primaryDevice.isEarbudsProduct) {
            if (primaryDevice.isPrimary) {
                primaryDevice.getAddress()
            } else if (devices.size >= 2 && devices[1] != null) {
                // second device address hash code
                devices[1].getAddress()
            } else {
                ""
            }
        } else {
            // gaming headset address hash code
            primaryDevice.getAddress()
        }
    }

    var timedOutBefore = false
    var ignoreEvents = false

    /**
     * indicates a failure to connect not due to a timeout
     */
    var failedToConnect: Int = 0


    /**
     * Logs two events. AddDevice carries the first device's manifest names and an address hash.
     * TotalPairedDevices carries a name list and a count in which each earbud pair counts once.
     * The caller only invokes this with a non-empty list.
     */
    private fun logAddDeviceAndTotalPairedDevicesAnalyticsEvent(devices: ArrayList<AudioDevice>) {
        // adddevice
        (JSONObject().apply {
            devices.first().let { device ->
                if (!TextUtils.isEmpty(devices.first().deviceNameFromManifest)) {
                    put("product_name", device.deviceNameFromManifest)
                }
                if (!TextUtils.isEmpty(devices.first().editionNameFromManifest)) {
                    put("edition_name", device.editionNameFromManifest)
                }
                val macAddress = getMacAddress(devices)
                if (!TextUtils.isEmpty(macAddress)) {
                    // Only the String hashCode of the address is sent, never the address itself.
                    put("mac_hash_code", macAddress.hashCode())
                }
            }
        }).also {
            AnalyticsHelper.logAnalyticsEvent(
                "Common",
                "AddDevice",
                label = "Success",
                additionalData = it
            )
        }

        // True right after an earbud device has been logged, so the next device, its partner, is
        // skipped.
        var addedPrimaryEarbudDevice = false

        var arrayDevice = JSONArray()

        var realDeviceCount = 0
        for (device in devices) {
            // an earbud pair is logged once: the device following an earbud is skipped
            if (addedPrimaryEarbudDevice) {
                addedPrimaryEarbudDevice = false
                continue
            }

            // Example: [earbudA, earbudB, headset] logs earbudA, skips earbudB, logs headset, and
            // gives realDeviceCount 2. Two headsets in a row are both logged, because the flag
            // stays false.
            addedPrimaryEarbudDevice = device.isEarbudsProduct

            JSONObject().let { deviceObj ->
                if (!TextUtils.isEmpty(device.deviceNameFromManifest)) {
                    deviceObj.put("product_name", device.deviceNameFromManifest)
                }
                if (!TextUtils.isEmpty(device.editionNameFromManifest)) {
                    deviceObj.put("edition_name", device.editionNameFromManifest)
                }
                arrayDevice.put(deviceObj)

                ++realDeviceCount
            }
        }


        JSONObject().also { deviceListData ->
            deviceListData.put("device_list", arrayDevice)

            AnalyticsHelper.logAnalyticsEvent(
                "Common",
                "TotalPairedDevices",
                value = realDeviceCount,
                additionalData = deviceListData
            )
        }

    }

    /**
     * Stamps the current time into the device config and persists it through saveExtraConfig. The
     * config is read, changed and then written back, so the stamp only survives because of the
     * save call.
     */
    private fun saveTimeConnected(showTutorialDevice: AudioDevice) {
        val config = showTutorialDevice.config
        config.deviceTimeConnected = System.currentTimeMillis()
        showTutorialDevice.saveExtraConfig(config)
    }

    /**
     * Returns true at once for anything that is not an AudioController, and for a controller that
     * is already bonded. Otherwise it gets an HID host proxy, creates a bond, waits 2 s, invokes
     * the hidden connect method by reflection, then polls the bonded list once a second for 5 s.
     * It returns true when the address appears and false after the last poll. The waits add up to
     * about 9 s of blocking the calling thread. A NoSuchMethodException from the reflective lookup
     * falls through to true.
     */
    @SuppressLint("MissingPermission")
    fun bondFirst(audioDevice: AudioDevice): Boolean {
        if (audioDevice !is AudioController) {
            return true
        }
        val bluetoothManager =
            view()?.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val bonded = bluetoothManager?.adapter?.bondedDevices
        var isPaired = false
        // return@forEach only skips to the next element; the loop still walks every bonded device,
        // and isPaired stays true once set.
        bonded!!.forEach { pairedDevice ->
            if (pairedDevice.address == audioDevice.address) {
                isPaired = true
                return@forEach
            }
        }
        if (!isPaired) {
            var hidDevice: BluetoothProfile? = null
            // The proxy callback is asynchronous, so the latch lets this thread wait for it. The
            // await ends on countDown or after 2000 ms, and on timeout hidDevice is still null.
            val counter = CountDownLatch(1)
            if (bluetoothManager!!.adapter.getProfileProxy(view()?.context,
                    object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(profileType: Int, bluetoothProfile: BluetoothProfile) {
                            hidDevice = bluetoothProfile
                            counter.countDown()
                        }

                        override fun onServiceDisconnected(profileType: Int) {
                            hidDevice = null
                        }
                    }, BluetoothProfile.HID_HOST)) {
                counter.await(2000, TimeUnit.MILLISECONDS)
            }
            try {
                val targetDevice = bluetoothManager.adapter.getRemoteDevice(audioDevice.address)
                RazerDeviceManager.getInstance().prepareForAddingNewDevice()
                targetDevice.createBond()
                // With no proxy, the method is looked up on BluetoothHidDevice instead. Errors
                // from the invoke below are only printed, and the bond polling still runs.
                val setter =
                    (hidDevice?.javaClass ?: BluetoothHidDevice::class.java)
                        .getDeclaredMethod("connect", BluetoothDevice::class.java)
                setter.isAccessible = true
                try {
                    Thread.sleep(2000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                RazerDeviceManager.getInstance().prepareForAddingNewDevice()
                try {
                    setter.invoke(hidDevice, targetDevice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // check ever 1 second for 5 seconds to see if device has bonded
                for (x in 0 until 5) {
                    Thread.sleep(1000)
                    RazerDeviceManager.getInstance().prepareForAddingNewDevice()
                    val bonded2 = bluetoothManager.adapter.bondedDevices!!
                    bonded2.forEach { pairedDevice ->
                        if (pairedDevice.address == audioDevice.address) {
                            isPaired = true
                            return@forEach
                        }
                    }
                    if (isPaired) {
                        return true
                    }

                }
                return false
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            }
        }
        return true
    }

    @Volatile
    private var canceled = false

    @Volatile
    private var lastCancel = 0L

    /**
     * True only within 1000 ms of the last cancel() call. Example: a cancel at t is seen by a
     * check at t+800 but not by one at t+1200. A job that reaches no check within that second
     * keeps going.
     */
    fun isRecentlyCanceled(): Boolean {
        val timeSinceCanceled = System.currentTimeMillis() - lastCancel
        return timeSinceCanceled < 1000L
    }

    /**
     * Cancels the current job with a message and asks the device manager to close from the UI; any
     * exception is printed. Coroutine cancellation only takes effect at suspension points such as
     * delay or withContext, which is why connect also polls isRecentlyCanceled.
     */
    fun cancel() {
        canceled = true
        lastCancel = System.currentTimeMillis()
        try {
            this.connectionJob?.let {
                it.cancel("user chose to cancel")
            }
            RazerDeviceManager.getInstance().cancelAndCloseFromUI()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun finishWithSuccess(showTutorial: Boolean, devices: ArrayList<AudioDevice>) {
        withContext(Dispatchers.Main) {
            view()?.onSuccessConnection(devices, showTutorial)
            if (devices.isNotEmpty()) {
                JSONObject().apply {
                    val device = devices.first()
                    if (!TextUtils.isEmpty(device.deviceNameFromManifest)) {
                        put("product_name", device.deviceNameFromManifest)
                    }
                    if (!TextUtils.isEmpty(device.editionNameFromManifest)) {
                        put("edition_name", device.editionNameFromManifest)
                    }
                }.also {
                    AnalyticsHelper.logAnalyticsEvent(
                        "Common",
                        "ConnectDevice",
                        label = "Success",
                        additionalData = it
                    )
                }
            }
        }
    }

    /**
     * The one connection attempt in flight. connect refuses new calls while it is active.
     */
    private var connectionJob: Job? = null

    @SuppressLint("MissingPermission")
    fun connect(rawlist: List<AudioDevice>, fromDisconnect: Boolean = false, initialConnection: Boolean = false) {
        if (ignoreEvents) {
            return
        }
        if (this.connectionJob != null && this.connectionJob!!.isActive) {
            Log.e("AcmeAudioActivityLifeCycl", "scanning alreayd. ignore the second call")
            return
        }

        var list = arrayListOf<AudioDevice>()

        // The order follows the stored list, not rawlist. Example: stored [X, Y, Z] and proposed
        // [Z, X] give [X, Z]. A proposed device with a null address never matches.
        RazerDeviceManager.getInstance().allAudioDevices.forEach { d ->
            for (proposed in rawlist) {
                if (proposed.address != null) {
                    if (proposed.address.contentEquals(d.address)) {
                        list.add(d)
                        break
                    }
                }
            }

        }
        // Falls back to the proposed devices when none of them is stored yet.
        if (list.isEmpty()) {
            list.addAll(rawlist)
            println()
        }

        // Becomes false only when this device's tutorial key is already true in the default
        // preferences. An empty list or a missing view throws, is printed, and leaves it true.
        var firstTimeConnection = true
        try {
            val showTutorialDevice = list.first()
            val currentPreferenceShownTutorialKey = showTutorialDevice.createShownTutorialKey()
            val preferences = PreferenceManager.getDefaultSharedPreferences(view()!!.context)
            if (!preferences.getBoolean(currentPreferenceShownTutorialKey, false)) {
                firstTimeConnection = true
            } else {
                firstTimeConnection = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        Log.e("dana", "first connection")
        // By this point the previous job is null or no longer active, so this cancel only clears a
        // finished job.
        this.connectionJob?.cancel()
        this.connectionJob = scope.launch {
            try {

                if (fromDisconnect) {
                    delay(2500)
                }

                if (ignoreEvents) {
                    return@launch
                }

                // Puts the primary device first for a pair: [secondary, primary] becomes [primary,
                // secondary]. On an empty list, list[0] throws and the exception is printed.
                try {
                    if (!list[0].isPrimary) {
                        Collections.reverse(list)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (isRecentlyCanceled()) {
                    return@launch
                }

                // Zero or one device goes through the single-device connect; two or more go
                // through connectTws as a group. Each failure counts in failedToConnect and
                // throws, which sends control to the failure handling in the catch below.
                if (list.size <= 1) {
                    list.forEach {
                        try {
                            if (!RazerDeviceManager.getInstance().connect(it, !initialConnection)) {
                                failedToConnect++

                                throw RuntimeException("failed to connect")
                            } else if (it.battery == 0 && it.battery != -1) {
                                RazerDeviceManager.getInstance().disconnect(it)
                                throw RuntimeException("failed to connect.. battery 0")
                            }
                        } catch (e: ConcurrentModificationException) {
                            e.printStackTrace()
                            throw RuntimeException("failed to connect")
                        }
                        if (isRecentlyCanceled()) {
                            return@launch
                        }
                    }

                } else {
                    if (!RazerDeviceManager.getInstance().connectTws(list, !initialConnection)) {
                        failedToConnect++

                        throw RuntimeException("failed to connect")
                    }
                }

                // Checked after the connection is made, so a cancel or a stop that arrives during
                // connecting does not leave links open.
                if (isRecentlyCanceled()) {
                    RazerDeviceManager.getInstance().closeAllConnections()
                    return@launch
                }

                if (ignoreEvents) {
                    RazerDeviceManager.getInstance().closeAllConnections()
                    return@launch
                }


                failedToConnect = 0

                // Every stored device is marked inactive and saved first. Then only the devices
                // just connected are marked active and saved at the save call below, so they end
                // up as the only active ones.
                if (RazerDeviceManager.getInstance().allAudioDevices.isNotEmpty()) {
                    RazerDeviceManager.getInstance().allAudioDevices.forEach {
                        it.isActive = false
                        RazerDeviceManager.getInstance().saveAudioDevice(listOf(it))
                    }
                }
                list.forEach {
                    it.isActive = true
                }
                try {
                    if (isCalledFromScanPairActivity) {
                        if (list.isNotEmpty()) {
                            logAddDeviceAndTotalPairedDevicesAnalyticsEvent(list)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                RazerDeviceManager.getInstance().saveAudioDevice(list)

                // Each address is reported separately, so a failure for one device does not stop
                // the rest.
                list.forEach {
                    try {
                        SharedResourceUtil.updateConnection(view()!!.context, it.address)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                try {
                    // Runs only when the first device asks for automatic system pairing. Without
                    // an optionalClassicAddress, the target is the lexicographically smallest
                    // address in the list; with one, that address is used directly.
                    if (list.first().isAutoSystemPair && failedToConnect < 1) {
                        // also pair the device with the system Bluetooth stack
                        var lowestAddress: String? = null
                        var needsClassicBonding = false
                        if (TextUtils.isEmpty(list.first().optionalClassicAddress)) {
                            needsClassicBonding = true
                        } else {
                            lowestAddress = list.first().optionalClassicAddress
                        }
                        val bluetoothManager =
                            view()?.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                        var eventually = false
                        list.forEach { device ->
                            if (needsClassicBonding) {
                                if (lowestAddress == null) {
                                    lowestAddress = device.address
                                } else {
                                    // compareTo > 0 means the current lowest sorts after this
                                    // address. Example: with "B1" and then "A7", lowestAddress
                                    // ends as "A7".
                                    if (lowestAddress!!.compareTo(device.address) > 0) {
                                        lowestAddress = device.address
                                    }
                                }
                            }

                            // eventually becomes true if any system-bonded device matches. For a
                            // group, a match means AudioTws.isRelated to some member. For one
                            // device, a match is the exact address, a related address, or the
                            // optionalClassicAddress.
                            val bonded = bluetoothManager?.adapter?.bondedDevices
                            bonded!!.forEach { dev ->
                                val addr = dev.address
                                val name = dev.name
                                Log.e("acme", "bonded:" + addr + " name" + name)
                                if (list.size > 1) {
                                    if (AudioTws.isRelated(dev.address, device.address)) {
                                        eventually = true
                                        return@forEach
                                    }
                                } else if ((dev.address
                                        ?: "").contentEquals(device.address)
                                    || AudioTws.isRelated(dev.address, device.address)
                                    || (list.first().optionalClassicAddress != null && (list.first().optionalClassicAddress
                                        ?: "").contentEquals(dev.address))
                                ) {
                                    eventually = true
                                    return@forEach
                                }
                            }
                        }
                        // Bonds only when nothing matched and the first device is not asleep. The
                        // work is launched on scope rather than inside connectionJob, so cancel()
                        // does not stop it. It waits 3 s and then runs on the main dispatcher.
                        if (!eventually && !list.first().isAsleep) {
                            scope.launch {
                                delay(3000)

                                withContext(Dispatchers.Main) {
                                    try {
                                        var lowestAddress2 = lowestAddress
                                        // For devices flagged autoSystemPairMinus1, the chosen
                                        // address is converted through AudioTws.getClassicAddress
                                        // before bonding.
                                        if (list.first().autoSystemPairMinus1) {
                                            lowestAddress2 = AudioTws.getClassicAddress(lowestAddress)
                                        }
                                        val targetDevice =
                                            bluetoothManager!!.adapter.getRemoteDevice(lowestAddress2)
                                        Log.e("classic_bond", "creating bond with:" + lowestAddress2)
                                        // When createBond starts, the hidden BluetoothHeadset
                                        // connect method is called by reflection on the stored
                                        // headset proxy. Any failure is only logged.
                                        if (targetDevice.createBond()) {
                                            try {
                                                Log.e("classic_bond", "bonding")
                                                val setter =
                                                    BluetoothHeadset::class.java.getDeclaredMethod(
                                                        "connect",
                                                        BluetoothDevice::class.java
                                                    )
                                                setter.isAccessible = true
                                                setter.invoke(bluetoothHeadsetProfile, targetDevice)
                                                println("")
                                                Log.e("classic_bond", "bond created")

                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                Log.e("classic_bond", "bond creation error" + e.message)

                                            }
                                        } else {
                                            Log.e("classic_bond", "bond returned false")
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.e("classic_bond", "bond exepctino2" + e.message)

                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    // Builds a shared-storage model for each device from its scan result, service
                    // UUID, product type and model id. Only devices with saveToSharedStorage are
                    // saved. Thread.sleep blocks the coroutine's thread for 1 s per saved device
                    // before the count is read back for the log.
                    list.forEach { device ->
                        val model = RazerBluetoothDevice()
                        model.initByScanResult(device.tempScanResult)
                        model.serviceUUID = device.serviceUUID
                        model.type = device.productType.toInt()
                        model.model = device.modelId.toInt()
                        if (device.saveToSharedStorage) {
                            Log.e("dana multi", "saving to shared:" + model.address)
                            shareBluetoothDevicesPresenter.saveBluetoothDevice(model)
                            Thread.sleep(1000)
                            val allSaved = shareBluetoothDevicesPresenter.getCurrentSavedBluetoothDevices()
                            Log.e("dana multi", "no of shared:" + allSaved.size)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // The time is set on the in-memory device and also persisted in its config through
                // saveTimeConnected.
                list.first().timeConnected = System.currentTimeMillis()
                saveTimeConnected(list.first())

                // Three outcomes. With no tutorial, or a tutorial already shown, the flow ends
                // through finishWithSuccess with false. On a first connection, the tutorial key is
                // marked, and firmware that is too old ends through finishWithSuccess instead.
                // Otherwise the view is asked to show the tutorial.
                if (TextUtils.isEmpty(list.first().tutorial)) {
                    finishWithSuccess(false, list)
                } else {
                    if (!firstTimeConnection) {
                        finishWithSuccess(false, list)
                    } else {

                        var currentPreferenceShownTutorialKey: String? = null

                        try {
                            currentPreferenceShownTutorialKey = list.first().createShownTutorialKey()
                            // Show tutorial only once
                            val preferences = PreferenceManager.getDefaultSharedPreferences(view()!!.context)
                            if (!preferences.getBoolean(currentPreferenceShownTutorialKey, false)) {
                                // commit writes synchronously, so the shown flag is stored before
                                // the view is told and the tutorial appears only once per key.
                                preferences.edit().putBoolean(currentPreferenceShownTutorialKey, true).commit()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val productName = list.first().javaClass.name
                        var showTutorial = true

                        if (list.first() is HammerheadT1) {
                            if (list.first().firmwareVersionPadded.compareTo("01.01.01.00") < 0) {
                                showTutorial = false
                            }
                        }
                        // Matched by exact class name, unlike the is check above, so a subclass
                        // with another name does not match.
                        if (productName.contentEquals("com.daltanor.audiocompanion.model.devices.HammerheadT2Base")) {
                            if (list.first().firmwareVersionPadded.compareTo("01.10.15.0") < 0) {
                                showTutorial = false
                            }
                        }

                        if (!showTutorial) {
                            finishWithSuccess(true, list)
                        } else {
                            withContext(Dispatchers.Main) {
                                view()?.firstTimeConnectionWithTutorial(list)
                            }
                        }
                    }

                }

                // Returning here skips the failure handling after the catch.
                return@launch

            } catch (e: Exception) {
                e.printStackTrace()

                // Rethrown, so the job ends with this exception and onFailedToConnect is not
                // called.
                if (e is ConcurrentModificationException) {
                    Log.e("connection", "devices count:" + list.size)
                    throw e
                }

                // Closes whatever part of a group or single connection was opened before the
                // failure.
                try {
                    RazerDeviceManager.getInstance().closeAllConnections()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (fromDisconnect) {
                    delay(2500)
                }

            }

            // Set on every failure that reaches this point, not only on timeouts; early returns
            // for cancel or stop skip it.
            timedOutBefore = true

            withContext(Dispatchers.Main) {
                view()?.onFailedToConnect()
                AnalyticsHelper.logAnalyticsEvent(
                    "Common",
                    "ConnectDevice",
                    label = "Failed"
                )
            }
        }
    }

    /**
     * Permanent for this presenter, since nothing here resets ignoreEvents. Later connect calls
     * return at once, and a running job stops and closes its connections at its next check.
     */
    fun stopIndefinite() {
        this.ignoreEvents = true
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        try {
            val bluetoothManager =
                view()?.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            bluetoothManager!!.adapter.getProfileProxy(view()?.context, proxyListener, BluetoothProfile.HEADSET)
            bluetoothManager.adapter.closeProfileProxy(BluetoothProfile.HEADSET, this.lastProxy)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    override fun onInit(dataIntent: Intent?) {
        super.onInit(dataIntent)

        try {
            this.shareBluetoothDevicesPresenter = ShareBluetoothDevicesPresenter(
                view()!!.context,
                ShareBluetoothResourceView {
                    view()!!.context
                })

            scope.launch {
                val bluetoothManager =
                    view()?.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                bluetoothManager?.adapter!!.getProfileProxy(view()?.context, proxyListener, BluetoothProfile.HEADSET)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
