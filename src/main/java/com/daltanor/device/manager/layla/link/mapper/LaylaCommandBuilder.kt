package com.daltanor.device.manager.layla.link.mapper

import com.daltanor.device.manager.layla.link.model.LaylaLinkedDeviceInfo

/**
 * Each built command takes a new transaction id; with the default of 6 the first command sends 7.
 */
class LaylaCommandBuilder(private var transId: Int = 6) {
    fun buildCommandByteArray(devices: List<Pair<Int, LaylaLinkedDeviceInfo>>): ByteArray {
        val command = mutableListOf<Byte>()

        // sort by link id
        val sortedDevices = devices.sortedBy { it.first }
        var hostIndex = -1 // position of the length byte, -1 while no header was written

        if (sortedDevices.isEmpty()) {
            // header with an empty entry for link id 1
            command.add(getTransactionId())
            command.add(0x00)
            command.add(0x00)

            hostIndex = command.size

            command.add(0x00) // length placeholder, set at the end
            command.add(0x01)
            command.add(0x18)
            command.add(0x00)
            command.add(0x00)

            command.add(0x01) // link id
            command.add(0x00) // product type
            command.add(0x00) // model id
            command.add(0x00) // edition id
            for (i in 0..4) {
                command.add(0x00)
            }

            command.add(0x00)
            command.add(0x00)
        } else for ((id, device) in sortedDevices) {
            // The header is written once, before the first device entry, whatever its link id.
            if (hostIndex == -1) {
                // header is written before the first entry
                command.add(getTransactionId())
                command.add(0x00)
                command.add(0x00)

                hostIndex = command.size

                command.add(0x00) // length placeholder, set at the end
                command.add(0x01)
                command.add(0x18)
                command.add(0x00)
                command.add(0x00)
            }

            // Linked Device
            command.add(id.toByte()) // link id
            command.add(device.productType.toByte())
            command.add(device.modelId.toByte())
            command.add(device.editionId.toByte())

            // Each MAC part is parsed as hex into one byte, so a malformed part throws
            // NumberFormatException out of this method.
            val mac = device.macAddress.split(":").reversed().map { it.toInt(16).toByte() }
            command.addAll(mac) // MAC address

            val devName = device.deviceName["en"] ?: ""
            // Length byte counts chars, while the bytes added below are UTF-8, so a non-ASCII name
            // makes the two disagree; names over 255 chars wrap.
            command.add(devName.length.toByte())
            command.addAll(devName.toByteArray().toList())
        }

        // empty entries for link ids 2 and 3 that have no device
        for (i in 2..3) {
            if (sortedDevices.any { it.first == i }) continue
            command.add(i.toByte()) // link id
            command.add(0x00) // product type
            command.add(0x00) // model id
            command.add(0x00) // edition id

            for (j in 0..4) {
                command.add(0x00)
            }

            command.add(0x00)
            command.add(0x00)
        }

        // store the payload length at the placeholder
        if (hostIndex != -1) {
            // The length counts every byte after the placeholder and the four header bytes that
            // follow it; e.g. one device with a 3-char name gives 4+6+1+3 = 14 plus two empty
            // entries of 11 each, so 36.
            val totalLinkBytes = command.size - hostIndex - 5
            command[hostIndex] = totalLinkBytes.toByte()
        }

        return command.toByteArray()
    }

    /**
     * Fixed ten-byte command; only the transaction id changes between calls.
     */
    fun buildMasterModeByteArray(): ByteArray {
        val masterCmd = mutableListOf<Byte>()
        masterCmd.add(getTransactionId())
        masterCmd.add(0x02)
        masterCmd.add(0x00)
        masterCmd.add(0x00)
        masterCmd.add(0x01)
        masterCmd.add(0x02)
        masterCmd.add(0x00)
        masterCmd.add(0x00)
        masterCmd.add(0x00)
        masterCmd.add(0x00)

        return masterCmd.toByteArray()
    }

    private fun getTransactionId(): Byte {
        // increment transaction ID per command
        transId++

        // keep TID within 1 byte
        if (transId > 0xFE) {
            transId = 0
        }
        return transId.toByte()
    }

    private fun ByteArray.toHexString(): String {
        return joinToString(" ") { it.toHexString() }
    }

    private fun Byte.toHexString(): String {
        return String.format("%02X", this)
    }
}
