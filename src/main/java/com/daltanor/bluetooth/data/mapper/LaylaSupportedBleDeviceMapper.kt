/*
 * Parses the first manufacturer-specific data entry of a scan result into a
 * LaylaSupportedBleDevice holding the address, the first byte, a data type and a colour. It uses
 * the same two layouts as BleDeviceMapper: a short advertisement packs type and colour into one
 * byte, and the others use separate bytes. There is no cache lookup and no TWS bit decoding, so
 * any advertisement with at least three bytes maps.
 */
package com.daltanor.bluetooth.data.mapper

import android.bluetooth.le.ScanResult
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.LaylaSupportedBleDevice
import kotlin.experimental.and

class LaylaSupportedBleDeviceMapper : OneWayMapper<ScanResult, LaylaSupportedBleDevice> {
    override fun mapFromEntity(entity: ScanResult): LaylaSupportedBleDevice {
        val manufacturerData =
            entity.scanRecord?.manufacturerSpecificData?.get(
                entity.scanRecord?.manufacturerSpecificData!!.keyAt(
                    0
                )
            )
        val address = entity.device.address
        return mapFromBytes(address, manufacturerData!!)
    }

    /**
     * Maps BLE Device advertisement's data to a LaylaSupportedBleDevice model class.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    private fun mapFromBytes(
        address: String,
        manufacturerData: ByteArray
    ): LaylaSupportedBleDevice {
        val dataType: Int
        val colour: Int

        if ((manufacturerData[0] == 7.toByte() && manufacturerData.size == 9)
            || (manufacturerData[0] == 5.toByte() && manufacturerData.size == 8)
        ) {
            val byte = manufacturerData[1]

            dataType = byte.and(0x0F).toInt()
            // Masking with 0xFF before the shift keeps the value unsigned. Example: 0xA2 gives
            // colour 10 and dataType 2.
            colour = byte.toInt().and(0xFF).shr(4).and(0xF)
        } else {
            // Other devices
            dataType = manufacturerData[1].toInt().and(0xFF)
            colour = manufacturerData[2].toInt().and(0xFF)
        }

        return LaylaSupportedBleDevice(
            address,
            manufacturerData[0].toInt(),
            dataType,
            colour
        )
    }

    /**
     * Results are mapped one by one in input order, and a failing result stops the whole list.
     */
    @ExperimentalStdlibApi
    override fun mapFromEntities(entities: List<ScanResult>): List<LaylaSupportedBleDevice> {
        val list = ArrayList<LaylaSupportedBleDevice>(entities.size)

        entities.forEach {
            list.add(
                mapFromEntity(it)
            )
        }

        return list
    }
}
