/*
 * Holds the last known prompt state, filled from raw bytes, a BLE read or a direct update.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MicPromptStateReader {
	val micPromptState: MicPromptStateEnum
	fun updateMicPromptState(value: MicPromptStateEnum)
	fun parseMicPromptState(bytes: ByteArray)
	suspend fun readMicPromptState(bleProvider: BleProvider)
}
