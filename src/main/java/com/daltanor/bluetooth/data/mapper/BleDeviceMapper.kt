/*
 * Builds a BleDevice from a BLE scan result. It takes the first manufacturer-specific data entry
 * and reads a data type and colour from it. It then looks up the matching ScanParam in the cloud
 * device disk cache. There are two byte layouts: the short ones (first byte 7 with 9 bytes, or
 * first byte 5 with 8 bytes) pack type and colour into one byte, and the others use separate
 * bytes. The lookup key is made from those leading bytes plus the total length. When the matched
 * ScanParam is TWS, bits of the last byte set the case and earbud flags.
 */
package com.daltanor.bluetooth.data.mapper

import android.bluetooth.le.ScanResult
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import java.util.BitSet
import kotlin.experimental.and

class BleDeviceMapper(
    private val cloudDeviceDiskCache: CloudDeviceDiskCache
) : OneWayMapper<ScanResult, BleDevice> {
    @OptIn(ExperimentalStdlibApi::class)
    override fun mapFromEntity(entity: ScanResult): BleDevice {
        // Only the entry at the first key index is read. A scan result with no record or no
        // manufacturer data throws a NullPointerException here or at the non-null assertion below.
        val manufacturerData =
            entity.scanRecord?.manufacturerSpecificData?.get(
                entity.scanRecord?.manufacturerSpecificData!!.keyAt(
                    0
                )
            )
        val address = entity.device.address
        return mapFromBytes(address, entity.rssi, manufacturerData!!)
    }

    /**
     * Get scanParams based on manufacturer data array and array size
     */
    private fun getScanParams(bytes: ByteArray, arraySize: Int): ScanParam {
        // first throws NoSuchElementException when no cached ScanParam matches both the length and
        // the leading bytes, so an unknown advertisement fails the whole mapping.
        return cloudDeviceDiskCache.scanParams.first {
            it.advertisementLength == arraySize && it.manufacturerBytes.contentEquals(bytes)
        }
    }

    /**
     * Maps BLE Device advertisement's data to BleDevice Domain Model,
     * obtains Razer specific information such as device type and device color
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun mapFromBytes(
        address: String,
        rssi: Int,
        manufacturerData: ByteArray
    ): BleDevice {
        val dataType: Int
        val colour: Int
        val bytes: ByteArray

        // Short advertisements pack data type and colour into a single byte
        if ((manufacturerData[0] == 7.toByte() && manufacturerData.size == 9)
            || (manufacturerData[0] == 5.toByte() && manufacturerData.size == 8)
        ) {
            // Get each nibble of data
            val byte = manufacturerData[1]

            // Low nibble is the data type, high nibble is the colour
            dataType = byte.and(0x0F).toInt()
            // Example: byte 0x3A gives dataType 10 and colour 3. toInt sign-extends, and the final
            // and(0xF) drops the extended bits. So 0xA2 becomes 0xFFFFFFA2, shifts to 0xFFFFFFFA,
            // and still yields colour 10.
            colour = byte.toInt().shr(4).and(0xF)

            // Must set bytes here in order for us to pass the getScanParams comparison filter
            bytes = byteArrayOf(manufacturerData[0], byte)
        } else {
            // Other devices
            dataType = manufacturerData[1].toInt()
            // These values are not masked, so bytes of 0x80 and above become negative ints. They
            // convert back to the same bytes for the key below, so the lookup is unaffected.
            colour = manufacturerData[2].toInt()

            // Set the bytes here
            bytes = byteArrayOf(manufacturerData[0], dataType.toByte(), colour.toByte())
        }
        // The full manufacturer data size takes part in the match, so the same leading bytes with
        // a different length select a different ScanParam.
        val scanParam = getScanParams(bytes, manufacturerData.size)
        val isTWS: Boolean
        val isRightChargingCaseOut: Boolean
        val isLeftRazerEarbud: Boolean
        val isRightRazerEarbud: Boolean
        var byteSet: BitSet
        if (scanParam!!.isTWS) {
            isTWS = true

            // The last byte holds the TWS state bits
            byteSet =
                BitSet.valueOf(byteArrayOf(manufacturerData[manufacturerData.size - 1]))

            // A cleared bit means the part is out
            isRightChargingCaseOut = !byteSet[0]
            // BitSet bit 0 is the lowest bit of the last byte. Example: last byte 0x04 sets only
            // bit 2, so case-out is true, left is false and right is true.
            isLeftRazerEarbud = !byteSet[2]
            isRightRazerEarbud = !byteSet[1]
        } else {
            // Default false state.
            isTWS = false
            isRightChargingCaseOut = false
            isLeftRazerEarbud = false
            isRightRazerEarbud = false
        }

        // The first advertised byte is passed as a signed int, so 0x07 becomes 7.
        return BleDevice(
            scanParam.deviceKey,
            address,
            manufacturerData[0].toInt(),
            dataType,
            colour,
            isTWS = isTWS,
            isStanAlone = isRightChargingCaseOut,
            isLeft = isLeftRazerEarbud,
            isPrimary = isRightRazerEarbud,
            rssi = rssi
        )
    }

    /**
     * Results are mapped in input order, and an exception from any single result aborts the whole
     * list.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun mapFromEntities(entities: List<ScanResult>): List<BleDevice> {
        val list = ArrayList<BleDevice>(entities.size)

        entities.forEach {
            list.add(
                mapFromEntity(it)
            )
        }

        return list
    }

}
