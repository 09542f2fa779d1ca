/*
 * Decodes a serial number from a response by dropping an 8-byte header and a 2-byte trailer. The
 * middle bytes are kept only if they are ASCII or well-formed UTF-8; any other case yields an
 * empty string.
 */
package com.daltanor.device.manager.serial

import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P4SerialNumberMapper : SerialNumberMapper() {
    companion object {
        private const val START_OFFSET = 8
        private const val END_OFFSET = 2
        /**
         * The minimum is ten bytes. A 14-byte response gives endIndex 12 and keeps bytes 8 through
         * 11, while exactly 10 bytes leaves an empty slice that decodes to an empty string.
         */
        private const val MIN_ARRAY_SIZE = START_OFFSET + END_OFFSET // Minimum size covering both offsets
    }
    override fun mapFromEntity(entity: ByteArray): String {
        var serialNumber = ""
        // Validate minimum array size
        if (entity.size < MIN_ARRAY_SIZE) {
            Timber.w("[mapFromEntity] Array too small: ${entity.size}, minimum required: $MIN_ARRAY_SIZE")
            return ""
        }

        // Extract only the serial number bytes, excluding first START_OFFSET and last END_OFFSET
        val endIndex = entity.size - END_OFFSET
        val serialBytes = entity.copyOfRange(START_OFFSET, endIndex)

        Timber.d("[mapFromEntity] Serial Number: serialBytes: ${serialBytes.toHexString()}")

        // convert bytes to a serial number string
        serialNumber = when {
            // Both branches decode as UTF-8, since ASCII is valid UTF-8.
            EncodingUtils.isAscii(serialBytes) -> {
                String(serialBytes, Charsets.UTF_8)
            }
            EncodingUtils.isUtf8(serialBytes) -> {
                String(serialBytes, Charsets.UTF_8)
            }
            else -> {
                Timber.d("[mapFromEntity] Serial Number: Wrong Encoding")
                ""
            }
        }
        if (serialNumber.isNotEmpty())
            Timber.d("[mapFromEntity] Serial Number: $serialNumber")

        return serialNumber
    }

}
