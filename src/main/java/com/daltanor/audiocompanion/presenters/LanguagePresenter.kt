/*
 * Reads and changes the voice-prompt language of the primary audio device and tells the language
 * view about disconnects. At construction the presenter registers itself as a BLE connection
 * listener on the active audio device's adapter, and onDestroy removes it; of those callbacks only
 * a disconnect is acted on. Each resume queries the current language. The dialog passes the user's
 * choice to the view. changeLanguage writes a language through the device manager or asks the view
 * to install it. Coroutines run on the inherited scope, and each view callback is switched to
 * Dispatchers.Main.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.LanguageSettings
import com.daltanor.audiocompanion.model.devices.NoaT1
import com.daltanor.audiocompanion.model.devices.SamanthaT2
import com.daltanor.audiocompanion.ui.dashboard.LanguageChangeView
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguagePresenter(view: LanguageChangeView) :
    AudioBasePresenter<LanguageChangeView>(view),
    RazerBleConnectionListener {

    init {
        try {
            // Any failure to register is swallowed, so a presenter created without an active
            // adapter simply never receives disconnect callbacks.
            RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().addRazerConnectionListener(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onConnected(gatt: BluetoothGatt?) {
    }

    override fun onServicesDiscovered() {
    }

    override fun onDisconnected(gatt: BluetoothGatt?) {
        // The view is touched only after moving to Dispatchers.Main; a null view skips the call.
        scope.launch(Dispatchers.Main) {
            view()?.apply {
                onDisconnected()
            }
        }
    }

    override fun onMtuChange(gatt: BluetoothGatt?, mtu: Int) {
    }

    override fun onLogs(message: String?, isEnable: Boolean) {
    }

    override fun onException(e: Exception?) {
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // This mirrors the registration in init, so the adapter stops calling this presenter
            // once it is destroyed.
            RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().removeRazerConnectionListener(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume refreshes the view each time the screen comes back.
        queryLanguage()
    }

    fun showLanguageDialog() {

        // selectedItem follows the radio choice, while checkedItem keeps the starting index so
        // that pressing OK without a change does nothing. If no supported language matches
        // languageValue, both stay 0 and the first item is preselected.
        var selectedItem = 0
        var checkedItem = 0
        val primary = RazerDeviceManager.getInstance().primary
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(
            view()!!.context,
            R.style.MaterialAlertDialog_TimeOutAlert
        )
        materialAlertDialogBuilder.setTitle(view()!!.context.getString(R.string.language))

        val items = arrayOfNulls<String>(primary.supportedLanguage.size)
        primary.supportedLanguage.forEachIndexed { index, languageSettings ->
            items[index] = languageSettings.getString(view()?.context)
            // With supported values [1, 3, 5] and languageValue 3, selectedItem becomes 1.
            if (languageSettings.value == primary.languageValue.toInt()) {
                selectedItem = index
            }
        }

        checkedItem = selectedItem
        materialAlertDialogBuilder.setSingleChoiceItems(items, selectedItem) { _, which ->
            selectedItem = which
        }
        materialAlertDialogBuilder.setPositiveButton(
            view()!!.context.getText(R.string.ok)
        ) { dialog, _ ->
            if (selectedItem != checkedItem) {
                // Only a changed index is reported, and the view receives the LanguageSettings
                // rather than the index.
                val languageSettings = primary.supportedLanguage[selectedItem]
                view()?.onLanguageChangeSelected(languageSettings)
            }
            dialog.dismiss()
        }
        materialAlertDialogBuilder.create().show()
    }

    fun changeLanguage(currentLanguage: Int = 0, selected: Int = 0) {
        scope.launch {
            // Equal values return without touching the device, so a call with both defaults of 0
            // does nothing.
            if (currentLanguage == selected) {
                return@launch
            }

            // The value is looked up in the first entry of audioDevices and falls back to ENGLISH
            // when it is absent, yet the write below targets primary.
            val matched: LanguageSettings =
                RazerDeviceManager.getInstance().audioDevices[0].supportedLanguage.firstOrNull {
                    it.value == selected
                }
                    ?: LanguageSettings.ENGLISH
            val settings = LanguageSettings.values().first { it == matched }

            val audioDevice = RazerDeviceManager.getInstance().primary
            // Devices with a language switch get the new language written directly; any other
            // device leaves the view to handle it through onLanguageChangedInstall.
            if (audioDevice.hasLanguageSwitch()) {
                RazerDeviceManager.getInstance().setVpLanguage(
                    audioDevice,
                    settings
                )
                withContext(Dispatchers.Main) {
                    view()?.onLanguageChanged(settings)
                }
            } else {
                withContext(Dispatchers.Main) {
                    view()?.onLanguageChangedInstall(settings)
                }
            }
        }
    }

    fun queryLanguage() {
        scope.launch {
            val instance = RazerDeviceManager.getInstance()
            // When the manager is missing or not connected, the view is told it is disconnected
            // and no language is read.
            if (instance == null || !instance.isConnected) {
                withContext(Dispatchers.Main) {
                    view()?.onDisconnected()
                }
                return@launch
            }
            val audioDevice = instance.primary
            if (audioDevice != null && audioDevice.hasLanguageChangeSupport()) {

                val settings =
                    audioDevice.supportedLanguage
                        .firstOrNull {
                            // these models report their current language through languageValueV2
                            if (audioDevice is SamanthaT2 || audioDevice is NoaT1) {
                                it.value == audioDevice.languageValueV2.toInt()
                            } else {
                                it.value == audioDevice.languageValue.toInt()
                            }
                        }
                // If the reported value matches no supported language, the view receives no
                // callback at all.
                if (settings != null) {
                    withContext(Dispatchers.Main) {
                        view()?.onLanguageReady(
                            audioDevice.supportedLanguage,
                            settings
                        )
                    }
                }
            }
        }
    }
}
