/*
 * Keeps the primary audio device's quick-connect host list and gaming-mode toggle in step with BLE
 * notifications, user actions and a QuickSettingsView. onInit builds the host-list dialog fragment
 * and registers the presenter as a data listener on the active adapter. onResume picks up the
 * primary device and reports its current state, and onDestroy unregisters the listener. Incoming
 * notifications, setQuickConnectDevice and the dialog all read or rewrite connection states in
 * primary.quickConnectHostHistory. Work runs in coroutines from getScope, with view and dialog
 * updates switched to Dispatchers.Main, and most entry points do nothing until onResume has set
 * primary.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.util.Log
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.GamingModeSettings
import com.daltanor.audiocompanion.model.QUICKSettings
import com.daltanor.audiocompanion.model.QuickConnectHost
import com.daltanor.audiocompanion.model.QuickConnectHost.CONNECTION_STATE
import com.daltanor.audiocompanion.model.QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED
import com.daltanor.audiocompanion.model.QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTING
import com.daltanor.audiocompanion.model.QuickConnectHost.CONNECTION_STATE.CONNECTION_IDLE
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.NoaT2
import com.daltanor.audiocompanion.model.devices.NoaT3
import com.daltanor.audiocompanion.ui.dashboard.NewQuickConnectFragment
import com.daltanor.audiocompanion.ui.dashboard.QuickSettingsView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import com.daltanor.commonuicomponent.utils.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for QuickSettingsView that also receives BLE characteristic callbacks as a
 * RazerBleDataListener.
 */
class QuickConnectPresenter(val view: QuickSettingsView) :
    AudioBasePresenter<QuickSettingsView>(view),
    RazerBleDataListener {
    override fun onResume() {
        super.onResume()
        try {
            // The Elvis return leaves primary uninitialized when the manager has no primary
            // device, so the isInitialized guards in the other methods make them return early;
            // exceptions are printed and dropped.
            primary = RazerDeviceManager.getInstance().primary ?: return
            getQuickConnectModeAndList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the host-list dialog whenever the screen pauses.
        hideNewQuickConnectDialog()
    }

    /**
     * Set only in onResume; the other members that touch it check isInitialized first, except
     * updateQuickConnectList, which is reached only from setQuickConnectDevice after that method's
     * own check.
     */
    private lateinit var primary: AudioDevice

    /**
     * Written by the coroutine launched in setQuickSettingMode and read by the one launched in
     * onCharacteristicNotify, so gaming notifications arriving within 50 ms of a change sent from
     * the UI can be dropped.
     */
    @Volatile
    private var lastGamingMOdeChange: Long = 0

    /**
     * Values of byte 3 in a quick connect notification, compared through numberId.
     */
    enum class QuickConnectId(val numberId: Int) {
        DELETE_PAIR(0),
        NEW_PAIR(1),
        CONNECTED(2),
        DISCONNECTED(3)
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        try {
            newQuickConnectFragment = NewQuickConnectFragment.newInstance()
            adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
            // After this, the adapter forwards notifications to onCharacteristicNotify until
            // onDestroy removes the listener.
            adapter.addRazerDataListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Feature ids in the first byte of quick connect and gaming mode notifications
    private val responseId = 0x2d
    private val gamingId = 0x2b

    /**
     * Name of the connected host, sent to the view on resume; it keeps its previous value if no
     * host is connected when getQuickConnectModeAndList runs.
     */
    private var firstConnect: String = ""

    /**
     * Returns the first host in the history whose state is CONNECTION_CONNECTED, or null when
     * primary is unset, the history is empty or no host is connected.
     */
    private fun getCurrentConnectedDevice(): QuickConnectHost? {
        if (!::primary.isInitialized) return null
        return primary.quickConnectHostHistory?.takeIf { it.isNotEmpty() }?.firstOrNull { it?.connectionState == CONNECTION_CONNECTED }
    }

    private fun getQuickConnectModeAndList() {
        if (!::primary.isInitialized) return
        getScope().launch {
            // Reports nothing when the device has no supported quick settings.
            primary.supportedQuickSettings ?: return@launch
            getCurrentConnectedDevice()?.let {
                firstConnect = it.hostName
            }
            // Only GAMING_MODE_ON_QC_OFF maps to GamingModeSettings.ON; any other stored value,
            // such as QC_ON_GAMING_MODE_OFF, is reported as OFF.
            val quickSetting = primary.quickSettingsValue.toInt()
            withContext(Dispatchers.Main) {
                if (quickSetting == QUICKSettings.GAMING_MODE_ON_QC_OFF.value.toInt())
                    withContext(Dispatchers.Main) {
                        view()?.onQuickConnectReady(firstConnect, primary.isNewQuickSetting, GamingModeSettings.ON)
                    } else withContext(Dispatchers.Main) {
                    view()?.onQuickConnectReady(firstConnect, primary.isNewQuickSetting, GamingModeSettings.OFF)
                }
            }
        }
    }

    lateinit var adapter: RazerBleAdapter

    private var newQuickConnectFragment: NewQuickConnectFragment? = null

    /**
     * Marks the chosen host CONNECTING at its list position and refreshes the dialog there. It
     * then sends the quick connect command with the host's MAC address, and after a fixed 2000 ms
     * marks that host connected through updateQuickConnectList. No reply from the device is read
     * along the way.
     */
    fun setQuickConnectDevice(host: QuickConnectHost) {
        if (!::primary.isInitialized) return
        getScope().launch {
            val quickHistory = primary.quickConnectHostHistory
            if (quickHistory.isEmpty()) return@launch
            val index = quickHistory.indexOf(host)
            val selectedDevice = host
            selectedDevice.connectionState = CONNECTION_CONNECTING
            quickHistory.removeAt(index)
            quickHistory.add(index, selectedDevice)
            withContext(Dispatchers.Main) {
                newQuickConnectFragment?.updateList(quickHistory, index)
            }
            primary.quickConnect(adapter, host.macAddress)
            delay(2000)
            withContext(Dispatchers.Main) {
                updateQuickConnectList(host)
            }
        }
    }

    /**
     * Handles notifications only for device classes other than NoaT2 and NoaT3, and only when at
     * least 4 bytes arrive. Byte 0 picks the feature, byte 1 is checked for gaming notifications,
     * and byte 3 holds the quick connect command or the gaming state.
     */
    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        data: ByteArray?,
    ) {
        if (!::primary.isInitialized) return
        getScope().launch {
            // Compares exact class names, so only these two classes are skipped and not their
            // subclasses.
            val deviceClass = primary.javaClass.name
            if (NoaT2::class.java.name == deviceClass) return@launch
            if (NoaT3::class.java.name == deviceClass) return@launch
            val notify = data
            if (notify == null || notify.size < 4) return@launch
            val feature: Int = notify[0].toInt()
            if (feature == responseId) {
                val command = notify[3]
                // The parsed host is matched by equals for delete and new pair, and by hostName
                // for connected and disconnected.
                val quickConnectHost = QuickConnectHost.extractFromNotify(notify, RazerDeviceManager.getInstance().primary)
                val quickConnectHistory = primary.quickConnectHostHistory
                var gamingSetting = GamingModeSettings.OFF
                Log.e("JUNO", "JUNO GAMING MODE VALUE ${primary.gamingModeValue.toInt()}")
                // The gaming value comes from primary, not from this notification, so quick
                // connect updates pass the current gaming toggle along unchanged.
                if (primary.gamingModeValue.toInt() == GamingModeSettings.ON.value)
                    gamingSetting = GamingModeSettings.ON
                when {
                    // Removes the host and reports an empty connected name to the view.
                    command.toInt() == QuickConnectId.DELETE_PAIR.numberId -> {
                        quickConnectHistory.remove(quickConnectHost)
                        primary.quickConnectHostHistory = quickConnectHistory
                        withContext(Dispatchers.Main) {
                            updateHostListIfVisible(quickConnectHistory)
                            view.onQuickConnectUpdate("", primary.isNewQuickSetting, gamingSetting)
                        }
                    }
                    command.toInt() == QuickConnectId.NEW_PAIR.numberId -> {
                        // A host already in the history is marked connected in its own slot; an
                        // unknown host is appended as connected. Other hosts keep their states.
                        if (quickConnectHistory.contains(quickConnectHost)) {
                            val existingHost = quickConnectHistory.find { it.hostName == quickConnectHost.hostName }
                            existingHost?.let {
                                val indexOfHost = quickConnectHistory.indexOf(it)
                                existingHost.connectionState = CONNECTION_STATE.CONNECTION_CONNECTED
                                quickConnectHistory.removeAt(indexOfHost)
                                quickConnectHistory.add(indexOfHost, existingHost)
                            }
                        } else {
                            quickConnectHost.connectionState = CONNECTION_CONNECTED
                            quickConnectHistory.add(quickConnectHost)
                        }
                        withContext(Dispatchers.Main) {
                            updateHostListIfVisible(quickConnectHistory)
                            view.onQuickConnectUpdate(quickConnectHost.hostName ?: "", primary.isNewQuickSetting, gamingSetting)
                        }
                    }
                    // Either branch puts the host back in its old slot. For example, with 3 hosts
                    // and this one at index 2, removal leaves size 2, so 2 >= 2 appends it again
                    // at index 2. If no name matches, the view gets an empty name.
                    command.toInt() == QuickConnectId.CONNECTED.numberId -> {
                        val device = quickConnectHistory?.find { it.hostName == quickConnectHost.hostName }
                        device?.let {
                            val indexOfHost = quickConnectHistory.indexOf(it)
                            device.connectionState = CONNECTION_STATE.CONNECTION_CONNECTED
                            quickConnectHistory.removeAt(indexOfHost)
                            when {
                                indexOfHost >= quickConnectHistory.size -> {
                                    quickConnectHistory.add(device)
                                }
                                else -> {
                                    quickConnectHistory.add(indexOfHost, device)
                                }
                            }
                        }
                        withContext(Dispatchers.Main) {
                            updateHostListIfVisible(quickConnectHistory)
                            view.onQuickConnectUpdate(device?.hostName ?: "", primary.isNewQuickSetting, gamingSetting)
                        }
                    }
                    // Sets the host with the same name to CONNECTION_IDLE in place and reports no
                    // connected name.
                    command.toInt() == QuickConnectId.DISCONNECTED.numberId -> {
                        if (quickConnectHistory == null || quickConnectHistory.size == 0) return@launch
                        val connectedHost = quickConnectHistory.find { it.hostName == quickConnectHost.hostName }
                        connectedHost?.let {
                            val indexOfHost = quickConnectHistory.indexOf(it)
                            connectedHost.connectionState = CONNECTION_IDLE
                            try {
                                quickConnectHistory.removeAt(indexOfHost)
                                quickConnectHistory.add(indexOfHost, connectedHost)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        withContext(Dispatchers.Main) {
                            updateHostListIfVisible(quickConnectHistory)
                            view.onQuickConnectUpdate("", primary.isNewQuickSetting, gamingSetting)
                        }
                    }
                }
            } else if (feature == gamingId) {
                Log.d("JUNO", "JUNO GAMING NOTIFICATION ${ByteArrayhelper.toStringFlat(notify)}")
                // Acts only when byte 1 is 0x2 and at least 50 ms have passed since
                // setQuickSettingMode. With a UI change at t=1000, a notification at t=1030 is
                // dropped and one at t=1060 is handled.
                if (notify[1].toInt() != 0x2 || System.currentTimeMillis() - lastGamingMOdeChange < 50) {
                    Log.e("gaming_mode", "not a notify or too fast or change from ui")
                    return@launch
                }
                val hostList = primary.quickConnectHostHistory
                hostList ?: return@launch
                var description = ""
                val connectedHost = hostList.find {
                    it.connectionState == CONNECTION_STATE.CONNECTION_CONNECTED
                }
                // Byte 3 equal to GamingModeSettings.ON.value means ON; any other value is
                // reported as OFF.
                val state = notify[3]
                Log.e("JUNO","JUNO GAMING NOTIFICATION STATE ${state.toInt()}")
                var gamingSetting = GamingModeSettings.OFF
                if (state.toInt() == GamingModeSettings.ON.value)
                    gamingSetting = GamingModeSettings.ON
                connectedHost?.let {
                    description = it.hostName
                }
                withContext(Dispatchers.Main) {
                    view.onQuickConnectUpdate(description, primary.isNewQuickSetting, gamingSetting)
                }
            }
        }
    }

    /**
     * Sets every host to CONNECTION_IDLE, then marks the given host connected and puts it back at
     * its index before refreshing the dialog. If the host is not in the list, the states are still
     * reset but the dialog is not refreshed.
     */
    private fun updateQuickConnectList(host: QuickConnectHost) {
        val hostList = primary.quickConnectHostHistory!!
        for (deviceName in hostList) {
            Log.e("JUNO", "JUNO deviceName " + deviceName.hostName + "-" + deviceName.connectionState)
            deviceName.connectionState = CONNECTION_IDLE
        }
        val indexOfInput = hostList.indexOf(host)
        host.connectionState = CONNECTION_CONNECTED
        if (indexOfInput > -1) {
            hostList.removeAt(indexOfInput)
            hostList.add(indexOfInput, host)
            newQuickConnectFragment?.updateList(hostList, indexOfInput)
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, data: ByteArray?) {}

    /**
     * Records the timestamp before sending, so the device's echo of this change is dropped by the
     * 50 ms check in onCharacteristicNotify. It sends one of the two quick setting modes and
     * refreshes firstConnect, but does not update the view itself.
     */
    fun setQuickSettingMode(isGamingOn: Boolean) {
        if (!::primary.isInitialized) return
        getScope().launch {
            lastGamingMOdeChange = System.currentTimeMillis()
            if (isGamingOn) {
                primary.setQuickSettings(adapter, QUICKSettings.GAMING_MODE_ON_QC_OFF)
            } else {
                primary.setQuickSettings(adapter, QUICKSettings.QC_ON_GAMING_MODE_OFF)
            }
            firstConnect = getCurrentConnectedDevice().let {
                if (it == null) "" else it.hostName
            }
        }
    }

    /**
     * Refreshes the dialog only while it is visible, passing a copy of the list and the index of
     * the first connected host (-1 when none). Exceptions are printed.
     */
    fun updateHostListIfVisible(list: List<QuickConnectHost>?) {
        try {
            list ?: return
            if (newQuickConnectFragment?.isVisible == true) {
                val connectedHost = list.find { host ->
                    host.connectionState == CONNECTION_STATE.CONNECTION_CONNECTED
                }
                val indexOfConnectedDevice = list.indexOf(connectedHost)
                newQuickConnectFragment?.updateList(list.toMutableList(), indexOfConnectedDevice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the fragment only when it is added and its dialog is showing, then calls its
     * onDestroy directly.
     */
    fun hideNewQuickConnectDialog() {
        newQuickConnectFragment?.let {
            if (it.isAdded && it.dialog?.isShowing!!) {
                it.dismiss()
                it.onDestroy()
            }
        }
    }

    /**
     * Removes the listener added in onInit before the base teardown; a failure such as an unset
     * adapter is printed.
     */
    override fun onDestroy() {
        try {
            adapter.removeRazerDataListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Gives the fragment the view, primary's host list and the index of the first connected host
     * (0 when none), then shows it with the tag "New Quick Connect". Afterwards it logs a
     * navigation analytics event.
     */
    fun showNewQuickConnectDialog() {
        if (!::primary.isInitialized) return
        val quickConnectHostList = primary.quickConnectHostHistory!!
        val firstConnectedHost = quickConnectHostList.find { it.connectionState == CONNECTION_CONNECTED }
        val index = firstConnectedHost?.let {
            quickConnectHostList.indexOf(firstConnectedHost)
        } ?: 0
        newQuickConnectFragment?.apply {
            setQuickSettingView(this@QuickConnectPresenter.view)
            setList(quickConnectHostList, index)
            show(this@QuickConnectPresenter.view()!!.useFragmentManager(), "New Quick Connect")
        }
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "QuickConnectBottomSheet",
            null
        )
    }
}
