/*
 * Turns raw link payloads into LaylaLinkedDevice values. parse walks the payloads in order, calls
 * parseDevice on each and keeps only those that decode, so one bad entry does not stop the rest.
 */
package com.daltanor.device.manager.layla.link

import com.daltanor.device.manager.layla.link.model.LaylaLinkedDevice
import timber.log.Timber

class LaylaLinkBytesParser {
    /**
     * Needs at least ten bytes, and a shorter array throws and yields null. Byte 0 is read signed
     * and bytes 1 to 3 unsigned, so 0xFF gives -1 and 255. Bytes 01 02 03 04 05 06 at 4..9 become
     * 06:05:04:03:02:01.
     */
    private fun parseDevice(response: ByteArray): LaylaLinkedDevice? {
        return try {
            LaylaLinkedDevice(
                response[0].toInt(),
                response[1].toUByte().toInt(),
                response[2].toUByte().toInt(),
                response[3].toUByte().toInt(),
                // Bytes 4..9, reversed and joined as colon-separated hex
                response.sliceArray(4..9).reversedArray().joinToString(":") { "%02X".format(it) },
            )
        } catch (e: Exception) {
            Timber.d("Error parsing device from response: ${e.message}")
            null
        }
    }

    fun parse(remapPayloads: List<LaylaLinkBytes>): List<LaylaLinkedDevice> {
        val list = ArrayList<LaylaLinkedDevice>()
        for (i in remapPayloads) {
            var device = parseDevice(i.deviceInfo)
            if (device == null) {
                Timber.d("Skipping link payload due to device parsing failure.")
                device = null;
            }

            if (device == null) {
                continue
            }
            list.add(device)
        }

        return list
    }
}
