/*
 * Wraps a V2P4FirmwareVersionReader and mirrors its parsed versions into a StateFlow of
 * FirmwareState. readFirmwareVersion suspends the caller, while updateFirmwareVersionState
 * launches on the default coroutine scope and returns at once; both copy the reader's current list
 * into the state afterwards.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.model.FirmwareState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.github.g00fy2.versioncompare.Version

class V2P4FirmwareVersionProviderImpl(
    private val firmwareVersionReader: V2P4FirmwareVersionReader,
    private val coroutineScopes: CoroutineScopes
) : V2P4FirmwareVersionProvider {

    private val _versionState: MutableStateFlow<FirmwareState> = MutableStateFlow(FirmwareState())
    override val firmwareVersionState: StateFlow<FirmwareState>
        get() = _versionState

    override val firmwareVersions: List<Version>
        get() = firmwareVersionReader.firmwareVersions

    private suspend fun updateState() {
        // Waits 10 ms before publishing; update then copies the existing state and replaces only
        // versions.
        delay(10L)
        _versionState.update {
            it.copy(
                versions = firmwareVersionReader.firmwareVersions
            )
        }
    }

    override suspend fun readFirmwareVersion() {
        firmwareVersionReader.readFirmwareVersion()
        updateState()
    }

    override fun updateFirmwareVersionState() {
        coroutineScopes.default.launch {
            readFirmwareVersion()
            // readFirmwareVersion already called updateState, so this publishes the same list
            // again after another 10 ms; an equal FirmwareState does not re-notify StateFlow
            // collectors.
            updateState()
        }
    }
}
