/*
 * Declares a holder of the current ANC voice prompt mode, which is set by parsing raw bytes, by a
 * BLE read or by a direct update.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AncVoicePromptReader {

    val ancVoicePromptMode: AncVoicePromptMode

    fun parseAncVoicePrompt(ancVoicePromptBytes: ByteArray)

    suspend fun readAncVoicePrompt(bleProvider: BleProvider)

    fun updateAncVoicePrompt(ancVoicePromptMode: AncVoicePromptMode)
}
