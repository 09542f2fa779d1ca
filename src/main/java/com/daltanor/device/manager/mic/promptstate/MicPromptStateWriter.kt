/*
 * Sends a new prompt state to the device through the given BLE provider.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MicPromptStateWriter {
	suspend fun setMicPromptState(bleProvider: BleProvider, value: MicPromptStateEnum)
}
