/*
 * Derives a classic Bluetooth address in three steps: it parses an address string to bytes,
 * decrements one byte, and formats the result back through the A2DP address mapper. The
 * one-address form changes the sixth byte. The two-address form picks one of the two addresses and
 * changes its fourth byte.
 */
package com.daltanor.common.utils

import com.daltanor.common.data.mapper.A2dpAddressMapper
import com.daltanor.common.data.mapper.BTA2dpAddressMapper
import timber.log.Timber

class ClassicMacUtilsImpl(private val btA2dpAddressMapper: BTA2dpAddressMapper = BTA2dpAddressMapper(),
                          private val a2dpAddressMapper: A2dpAddressMapper = A2dpAddressMapper(0)): ClassicMacUtils {

    /**
     * Subtracts one with wraparound, so 0x1A becomes 0x19 and 0x00 becomes 0xFF.
     */
    private fun getAddressByte(bytes: ByteArray, modifyIndex: Int): Byte {
        return if (bytes[modifyIndex].toInt() == 0) {
            0xFF.toByte()
        } else {
            (bytes[modifyIndex] - 1).toByte()
        }
    }

    private fun logBytes(label: String, byteArrayVal: ByteArray) {
        Timber.d("$label: ${byteArrayVal.toHexString()}")
    }

    private fun processAddressBytes(addressBytes: ByteArray, modifyIndex: Int): String {
        // Works on a copy, so the parsed input array stays unchanged.
        val classicBytes = addressBytes.clone()
        classicBytes[modifyIndex] = getAddressByte(addressBytes, modifyIndex)
        logBytes("classicBytes", classicBytes)
        return a2dpAddressMapper.mapFromEntity(classicBytes)
    }

    override fun getClassicMacAddress(address: String): String {
        val addressBytes = btA2dpAddressMapper.mapFromEntity(address)
        logBytes("addressBytes", addressBytes)
        return processAddressBytes(addressBytes, 5)
    }

    // Derives the classic address from whichever address has the lower fourth byte
    override fun getClassicMacAddress(primaryAddress: String, secondaryAddress: String): String {
        Timber.d("primaryAddress: $primaryAddress, secondaryAddress: $secondaryAddress")
        val primaryAddressBytes = btA2dpAddressMapper.mapFromEntity(primaryAddress)
        val secondaryAddressBytes = btA2dpAddressMapper.mapFromEntity(secondaryAddress)
        logBytes("primaryAddressBytes", primaryAddressBytes)
        logBytes("secondaryAddressBytes", secondaryAddressBytes)
        // Bytes compare as signed values, so 0x80–0xFF rank below 0x00–0x7F; on a tie the
        // secondary address is used.
        val selectedBytes = if (primaryAddressBytes[3] >= secondaryAddressBytes[3]) {
            secondaryAddressBytes
        } else {
            primaryAddressBytes
        }
        return processAddressBytes(selectedBytes, 3)
    }

}
