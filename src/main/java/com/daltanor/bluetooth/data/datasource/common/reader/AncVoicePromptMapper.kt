/*
 * Decodes a device response into an ANC voice prompt mode by reading its fourth byte as an
 * unsigned value.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.common.core.mapper.OneWayMapper

class AncVoicePromptMapper
constructor(): OneWayMapper<ByteArray, AncVoicePromptMode> {
    override fun mapFromEntities(entities: List<ByteArray>): List<AncVoicePromptMode> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): AncVoicePromptMode {
        // The entity must hold at least four bytes. The mask turns a signed -1 into 0xFF, and any
        // value other than 0, 1 or 0xFF falls back to DISABLED, so 2 gives DISABLED.
        val responseData = entity[3].toInt() and 0xFF

        return when(responseData) {
            0xFF -> AncVoicePromptMode.UNSUPPORTED
            0 -> AncVoicePromptMode.DISABLED
            1 -> AncVoicePromptMode.ENABLED
            else -> AncVoicePromptMode.DISABLED
        }
    }
}
