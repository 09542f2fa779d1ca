/*
 * Delegates reads to one reader and writes to one writer, and exposes the reader's enum as the
 * shared current state.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class MicPromptStateReadWriteHandlerImpl(
	private val reader: MicPromptStateReader = P3MicPromptStateReaderImpl(),
	private val writer: MicPromptStateWriter = P3MicPromptStateWriterImpl()
) : MicPromptStateReadWriteHandler {

	override val micPromptState: MicPromptStateEnum
		get() = reader.micPromptState

	override fun updateMicPromptState(value: MicPromptStateEnum) {
		reader.updateMicPromptState(value)
	}

	override fun parseMicPromptState(bytes: ByteArray) {
		reader.parseMicPromptState(bytes)
	}

	override suspend fun readMicPromptState(bleProvider: BleProvider) {
		reader.readMicPromptState(bleProvider)
	}

	override suspend fun setMicPromptState(bleProvider: BleProvider, value: MicPromptStateEnum) {
		writer.setMicPromptState(bleProvider, value)
		// The written value is pushed into the reader through updateMicPromptState, with no read
		// from the device.
		updateMicPromptState(value)
	}
}
