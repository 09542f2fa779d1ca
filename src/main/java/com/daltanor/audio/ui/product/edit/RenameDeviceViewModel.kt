/*
 * Holds the rename screen's state and carries out its actions. It loads the device to rename from
 * the known-devices cache and shows its upper-cased catalogue name and current local name. It
 * keeps the latest typed name and writes that name back on save. uiState is what the screen draws,
 * while cachedNewName is what gets saved, and CacheDeviceName actions keep it current. Until
 * onResume has found a device, SaveChanges does nothing.
 */
package com.daltanor.audio.ui.product.edit

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import dagger.Lazy
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RenameDeviceViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val localeUtils: Lazy<LocaleUtils>,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(RenameDeviceUIState())
    val uiState: StateFlow<RenameDeviceUIState> = _uiState.asStateFlow()

    /**
     * Starts as the default empty newName and is replaced by a loaded local name or by each
     * CacheDeviceName action; this, not uiState, is the value written on save.
     */
    private var cachedNewName = _uiState.value.newName
    private var renameDevice: RazerDevice? = null

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    private fun cacheNewName(name: String) {
        cachedNewName = name
    }

    private fun getDeviceName(deviceHashKey: String = "") {
        viewModelScope.launch {
            // With an empty key, the currently selected device is used. If there is none,
            // renameDevice keeps whatever an earlier load set.
            if (deviceHashKey.isEmpty()) {
                val currentSelectedDevice = knownDevicesDiskCache.get().currentSelectedDevice

                currentSelectedDevice?.let {
                    renameDevice = currentSelectedDevice
                }
            } else {
                // exactly one known device must match the hash, otherwise none is selected
                val knownDevicesUnique = knownDevicesDiskCache.get().getCache()?.singleOrNull {
                    it.addressHash == deviceHashKey.toInt()
                }
                renameDevice = knownDevicesUnique
            }

            // With no device to rename, the screen navigates back and nothing else loads.
            renameDevice ?: run {
                navigatorRepository.get().backToPrevious()
                return@launch
            }

            val productDetail = cloudDeviceDiskCache.get().getDevice(renameDevice!!.deviceKey).getNameAndEdition(localeUtils.get())
            val (name, edition) = productDetail

            //format device name
            var deviceName = name.uppercase()
            if (!edition.isNullOrEmpty()) {
                // For example, name "Foo" and edition "Pro" give "FOO\nPRO"; with a null or empty
                // edition it is just "FOO".
                deviceName = "$deviceName\n$edition".uppercase()
            }

            // Only a non-empty local name replaces newName and the saved value. Otherwise only the
            // display name changes and newName keeps its previous value.
            renameDevice?.localDeviceName?.takeIf { it.isNotEmpty() }?.let { localName ->
                cachedNewName = localName
                _uiState.update {
                    it.copy(
                        name = deviceName,
                        newName = localName
                    )
                }
            } ?: run {
                _uiState.update {
                    it.copy(
                        name = deviceName
                    )
                }
            }
        }
    }

    fun onResume(deviceHashKey: String) {
        getDeviceName(deviceHashKey)
    }

    private fun saveChanges() {
        viewModelScope.launch {
            // Without a loaded device, the save is skipped and the screen stays open.
            renameDevice ?: return@launch

            renameDevice?.let {
                knownDevicesDiskCache.get().updateDeviceName(it, cachedNewName)
            }

            navigatorRepository.get().backToPrevious()
        }
    }

    fun processAction(action: RenameDeviceAction) {
        when (action) {
            RenameDeviceAction.SaveChanges -> saveChanges()
            is RenameDeviceAction.CacheDeviceName -> cacheNewName(action.name)
            RenameDeviceAction.BackPreviousScreen -> backPreviousScreen()
        }
    }
}
