/*
 * Hands reading and parsing to a WearStatusReader, using the BleProvider it was built with. Reads
 * do not update the state flow by themselves, so callers publish with updateWearStatusState after
 * readWearStatus or parseWearStatus.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.state.WearStatusState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WearStatusProviderImpl(
    private val bleProvider: BleProvider,
    private val wearStatusReader: WearStatusReader,
) : WearStatusProvider {
    private val _wearStatusState: MutableStateFlow<WearStatusState> = MutableStateFlow(WearStatusState())
    /**
     * This is a getter, so each access returns the reader's current cached pair.
     */
    override val wearStatusFeature get() = wearStatusReader.getWearStatus()
    override val wearStatusState: StateFlow<WearStatusState> get() = _wearStatusState
    override suspend fun parseWearStatus(wearStatusBytes: ByteArray) = wearStatusReader.parseWearStatus(wearStatusBytes)
    override suspend fun readWearStatus() = wearStatusReader.readWearStatus(bleProvider)
    /**
     * Copies the reader's pair into a new WearStatusState. Calling it before any read publishes
     * (UNSUPPORTED, UNSUPPORTED).
     */
    override fun updateWearStatusState() {
        _wearStatusState.value = WearStatusState(wearStatusEnum = wearStatusReader.getWearStatus())
    }
}
