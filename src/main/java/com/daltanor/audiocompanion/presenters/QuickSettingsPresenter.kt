/*
 * Keeps the primary audio device's quick-settings mode and quick-connect host list in step with
 * QuickSettingsView, using RazerDeviceManager as the source of device state. The presenter
 * registers as a BLE data listener on init and unregisters on destroy. Notifications update the
 * device's cached setting byte or change its host history list in place, then push the result to
 * the view on the main thread. User actions from the choice dialog, the on/off switch and host
 * taps go through setQuickSettings or quickConnect. Those methods send commands through the
 * manager, and later notifications or re-reads bring the view up to date.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.QUICKSettings
import com.daltanor.audiocompanion.model.QuickConnectHost
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.dashboard.QuickSettingsView
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.preference.PreferenceManager

class QuickSettingsPresenter(view: QuickSettingsView) : AudioBasePresenter<QuickSettingsView?>(view), RazerBleDataListener {
    /**
     * Preference key for the last positive quick-settings value; setQuickSettings writes it and
     * smartLinkOnOff reads it back when the feature is turned on again.
     */
    var quicksettingsKey = "lastQuickSettings"
    /**
     * Kept after showQuickConnectDialog so updateHostListIfVisible can refresh the open sheet.
     */
    private var smartLinkBottomSheet: SmartLinkBottomSheet? = null
    /**
     * Stays uninitialized if the lookup in onInit throws; later access then throws and is
     * swallowed by the surrounding catch blocks.
     */
    lateinit var adatper: RazerBleAdapter

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        try{ adatper = RazerDeviceManager.getInstance().adapterByActiveAudioDevice }catch (e:java.lang.Exception){}
        try {
            if (adatper != null)
                // Registration is what routes device notifications into onCharacteristicNotify.
                adatper.addRazerDataListener(this)
        }catch (e:java.lang.Exception){}
    }

    override fun onDestroy() {
        try {
            if (adatper != null)
                // Unregisters before the base teardown so this presenter stops receiving
                // notifications.
                adatper.removeRazerDataListener(this)
        }catch (e:java.lang.Exception){}
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Shows the cached state at once; if there is no primary device, the thrown exception
            // is ignored.
            updateByValue(RazerDeviceManager.getInstance().primary!!)
        }catch (e:java.lang.Exception){}

        scope.launch ()
        {
            // After two seconds, refreshes the host history only for devices that support it, and
            // republishes only when updateQuickConnectHostHistory returns true.
            delay(2000)
            try {
                val audioDevice =
                    RazerDeviceManager.getInstance().primary
                if (audioDevice.supportGetQuickConnectHosts() == false)
                    return@launch
                if (audioDevice.updateQuickConnectHostHistory(view()?.context, RazerDeviceManager.getInstance().adapterByActiveAudioDevice))
                {
                    updateByValue(audioDevice)
                }
            }catch (e:java.lang.Exception){}
        }

    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, value: ByteArray?) {

    }

    /**
     * Drops null payloads. Other payloads are handled in a coroutine that exits when no earbuds
     * are active or the manager reports no connection. Byte 0 picks the message kind and byte 3
     * carries the value or host state.
     */
    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, value: ByteArray?) {
        if (value != null)
        {
            scope.launch()
            {
                if (RazerDeviceManager.getInstance().hasActiveEarbuds() == false || RazerDeviceManager.getInstance().isConnected == false)
                    return@launch

                try {
                    val device = RazerDeviceManager.getInstance().primary

                    // A first byte equal to that of the get-quick-settings command marks a
                    // settings report; its byte 3 becomes the cached setting and is republished
                    // with fromNotification set.
                    if (value[0] == device.createGetQuickSettings()[0])
                    {
                        device.quickSettingsValue = value[3].toByte()
                        updateByValue(device, fromNotification = true)
                    }
                    // quick connect host notification; value[3] carries the host state
                    if (value[0] == 0x2D.toByte() && value[1] == 0x02.toByte())
                    {
                        // If no host can be extracted, nothing is changed and the view is not
                        // updated.
                        val host = QuickConnectHost.extractFromNotify(value, device)

                        if (host != null) {
                            val hosts = device.quickConnectHostHistory
                            // State 1 (connected) marks every equal entry connected, or inserts
                            // the host at the front when absent, e.g. history [A, B] plus C gives
                            // [C, A, B]; other entries keep their states.
                            if (value[3].toInt() == 1)
                            {
                                var found = false
                                for (i in hosts)
                                {
                                    if (i == host)
                                    {
                                        found = true
                                        i.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED
                                    }
                                }
                                if (!found)
                                {
                                    host.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED
                                    hosts.add(0, host)
                                }
                            }
                            else if (value[3].toInt() == 0)
                            {
                                // State 0 removes only the first equal entry; an unknown host
                                // leaves the list unchanged.
                                val index = hosts.indexOfFirst {
                                    it == host
                                }
                                if (index > -1){
                                    hosts.removeAt(index)
                                }
                            }
                            else if (value[3].toInt() == 2 || value[3].toInt() == 3)
                            {
                                // State 2 first resets every host to idle so the matching host
                                // ends up as the connected one; state 3 only sets the matching
                                // host idle.
                                if (value[3].toInt() == 2)
                                {
                                    for (i in hosts)
                                    {
                                        i.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_IDLE
                                    }
                                }
                                for (i in hosts)
                                {
                                    if (i == host)
                                    {
                                        if (value[3].toInt() == 2) {
                                            i.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED
                                        }
                                        else {
                                            i.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_IDLE
                                        }
                                    }
                                }

                            }
                            // Runs for every extracted host, including unrecognised states that
                            // changed nothing, and hands the view the same list object that was
                            // just changed.
                            withContext(Dispatchers.Main)
                            {
                                view()?.onQuickConnectHostsUpdate(device.quickConnectHostHistory)
                            }
                        }

                    }
                }catch (e:Exception)
                {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Ignores taps on an already connected host and refuses while any host is still connecting, so
     * only one request is pending at a time. Otherwise it marks all hosts idle and the target
     * connecting, shows that at once, then asks the manager to connect by MAC address after 500
     * ms. Later state notifications replace the connecting mark.
     */
    fun quickConnect(host: QuickConnectHost)
    {
        if (host.connectionState == QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED)
            return

        try {
            val pendingConnection = RazerDeviceManager.getInstance().primary.quickConnectHostHistory.firstOrNull() {
                it.connectionState == QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTING
            } != null
            if (pendingConnection)
            {
                Log.e("pending connectioin", "ignorning recon")
                return
            }
        }catch (e:java.lang.Exception){}
        val hosts = RazerDeviceManager.getInstance().primary.quickConnectHostHistory
        for (i in hosts)
        {
            i.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_IDLE
        }
        host.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTING
        scope.launch()
        {
            withContext(Dispatchers.Main)
            {
                view()?.onQuickConnectHostsUpdate(RazerDeviceManager.getInstance().primary.quickConnectHostHistory)
            }
            try {
                delay(500)
                RazerDeviceManager.getInstance().quickConnectHost(RazerDeviceManager.getInstance().primary, host.macAddress)
            }catch (e:java.lang.Exception){}
        }
    }
    /**
     * Sends the setting and saves it only when its value is positive. It logs an analytics event:
     * 1 maps to gaming_mode, 2 to quick_connect and anything else to off. It then re-reads the
     * active setting from the device and reports it with the full enum list rather than the
     * device's supported list.
     */
    fun setQuickSettings(quickSettings: QUICKSettings)
    {
        scope.launch {
            val device = RazerDeviceManager.getInstance().primary

            RazerDeviceManager.getInstance().setQuickSettings(device, quickSettings)
            if (quickSettings.value > 0)
            {
                // commit() writes synchronously, so this runs inside the coroutine rather than
                // blocking the caller.
                PreferenceManager.getDefaultSharedPreferences(view()!!.context).edit().putInt(quicksettingsKey, quickSettings.value).commit()
            }
            try {
                val bundle = Bundle()
                if (quickSettings.value == 1)
                    bundle.putString("quick_settings", "gaming_mode")
                else if (quickSettings.value == 2)
                    bundle.putString("quick_settings", "quick_connect")
                else
                    bundle.putString("quick_settings", "off")
                val context = view()?.context
                if (context != null)
                    FirebaseAnalytics.getInstance(context)
                        .logEvent("auto_connect_switch_toggle", bundle)
            }catch (e:java.lang.Exception){}
            val currentQuickSettingEnum: QUICKSettings = RazerDeviceManager.getInstance().updateQuickSettings(device)
            withContext(Dispatchers.Main)
            {
                view()?.onQuickSettingsReady(QUICKSettings.values().toList(), currentQuickSettingEnum, device.quickConnectHostHistory, false, device.isNewQuickSetting)
            }
        }
    }
    /**
     * Finds the supported setting whose value equals the cached byte; with no match the view is
     * not updated. It also skips devices with neither a host history nor the QUICK_SETTINGS
     * feature. Example: byte 2 selects the supported entry with value 2.
     */
    fun updateByValue(primary: AudioDevice, fromNotification:Boolean = false)
    {
        scope.launch()
        {
            if (primary.supportedQuickSettings != null) {
                var currentQuickSettings:QUICKSettings? = null
                for (i in primary.supportedQuickSettings)
                {
                    if (i.value == primary.quickSettingsValue.toInt())
                    {
                        currentQuickSettings = i
                        break
                    }
                }
                if (currentQuickSettings != null) {
                    if (primary.quickConnectHostHistory == null && primary.features.contains(Features.QUICK_SETTINGS) == false)
                        return@launch
                    withContext(Dispatchers.Main) {
                        view()?.onQuickSettingsReady(primary.supportedQuickSettings, currentQuickSettings, primary.quickConnectHostHistory, fromNotification, primary.isNewQuickSetting)
                    }
                }
            }
        }
    }


    fun showQuickConnectDialog()
    {
        val audioDevice =
            RazerDeviceManager.getInstance().primary
        // The sheet receives the device's live history list.
        smartLinkBottomSheet = SmartLinkBottomSheet(audioDevice.quickConnectHostHistory, audioDevice.quickSettingsValue-1, 0)
        smartLinkBottomSheet?.show(view()!!.useFragmentManager(), "smartlink")
    }

    /**
     * Builds labels in supportedQuickSettings order, so a chosen index maps straight back to its
     * setting. The entry matching the cached value is preselected, defaulting to index 0. For
     * example, with values [0, 1, 2] and current 2 the dialog preselects index 2, and picking 0
     * then OK calls setQuickSettings with the first entry. OK with an unchanged selection sends
     * nothing.
     */
    fun showQuickSettingsList()
    {
        val audioDevice =
            RazerDeviceManager.getInstance().primary
        val builder = MaterialAlertDialogBuilder(view()!!.context, R.style.MaterialAlertDialog_TimeOutAlert)

        builder.setTitle(view()!!.context.getString(R.string.quick_settings))

        val choiceList = audioDevice.supportedQuickSettings
        var currentSettingIndex = 0
        val choices:Array<String?> = arrayOfNulls(choiceList.size)
        var index = 0
        for (i in choiceList)
        {
            choices[index] = i.getString(view()?.context)
            if (i.value == audioDevice.quickSettingsValue.toInt())
                currentSettingIndex = index
            index++
        }

        var checkedChoice = currentSettingIndex
        builder.setSingleChoiceItems(choices, currentSettingIndex) { _, which -> checkedChoice = which }
        builder.setPositiveButton(view()!!.context.getText(R.string.ok)) { dialog, _ ->

            if (checkedChoice != currentSettingIndex)
                setQuickSettings(audioDevice.supportedQuickSettings[checkedChoice])
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }
    /**
     * Enabling restores the saved value, falling back to GAMING_MODE_ON_QC_OFF, and applies the
     * first enum entry with that value; if none matches, nothing is sent. Disabling always sends
     * OFF.
     */
    fun smartLinkOnOff(enabled: Boolean) {
        if (enabled)
        {
            val quickSettingsDefaultValue = QUICKSettings.GAMING_MODE_ON_QC_OFF.value
            val quickSettingsEnabledValue = PreferenceManager.getDefaultSharedPreferences(view()!!.context).getInt(quicksettingsKey, quickSettingsDefaultValue)
            QUICKSettings.values().forEach {
                if (quickSettingsEnabledValue == it.value) {
                    setQuickSettings(it)
                    return
                }
            }
        }
        else
            setQuickSettings(QUICKSettings.OFF)
    }

    /**
     * Updates only an existing, visible sheet and passes it a copy of the list, so the sheet does
     * not share the caller's list.
     */
    fun updateHostListIfVisible(hosts: MutableList<QuickConnectHost>) {
        smartLinkBottomSheet?.isVisible?.let {
            if (it)
                smartLinkBottomSheet?.updateList(hosts.toMutableList())
        }
    }
}
