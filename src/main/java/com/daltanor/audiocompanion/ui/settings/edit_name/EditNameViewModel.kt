/*
 * Reads a device's extra config on the IO dispatcher, then on the main thread publishes its saved
 * local name and an upper-case hint built from the manifest device and edition names.
 * saveLocalName writes an edited name back into that same config object, so getLocalNameFromConfig
 * must have assigned config before it runs.
 */
package com.daltanor.audiocompanion.ui.settings.edit_name

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltanor.audiocompanion.model.ExtraConfig
import com.daltanor.audiocompanion.model.devices.AudioDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditNameViewModel(private val controller: AudioDevice) : ViewModel() {

    private val _localDeviceName = MutableLiveData<String>()
    val localDeviceName: LiveData<String> = _localDeviceName
    private val _hintText = MutableLiveData<String>()
    val hintText: LiveData<String> = _hintText
    private lateinit var config: ExtraConfig

    fun getLocalNameFromConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            config = controller.config
            withContext(Dispatchers.Main) {
                // Only a non-empty saved name is published, so when none is stored the field stays
                // empty and shows the hint.
                if (config.localDeviceName.isNotEmpty()) _localDeviceName.value = config.localDeviceName
                val deviceNameText = controller.deviceNameFromManifest.uppercase()
                val editionNameText = controller.editionNameFromManifest.uppercase()
                // Example: device KRAKEN and edition PRO give KRAKEN on one line and PRO on the
                // next, while a blank edition gives just KRAKEN.
                val text = if(editionNameText.isNotBlank()) "$deviceNameText\n$editionNameText" else deviceNameText
                _hintText.value = text
            }
        }
    }

    fun saveLocalName(newName: String) {
        // The shared config is changed on the caller's thread; only the save call runs on the IO
        // dispatcher.
        config.localDeviceName = newName
        viewModelScope.launch(Dispatchers.IO) {
            controller.saveExtraConfig(config)
        }
    }
}
