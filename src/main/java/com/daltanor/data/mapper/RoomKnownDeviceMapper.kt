/*
 * Converts known-device rows stored in Room to RazerDevice values and back. Reading looks up the
 * device in the cloud disk cache to get product and edition names, scan parameters and AI
 * assistant support. It then builds either a single device from one BLE address or a TWS device
 * from a primary address and an optional secondary address. Writing keeps only the row's own
 * columns, and the values taken from the cache are filled in again on each read.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.DeviceType
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.data.room.entity.RoomKnownDeviceEntity
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache

class RoomKnownDeviceMapper(
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val localeUtils: LocaleUtils
) : Mapper<RoomKnownDeviceEntity, RazerDevice> {
    override fun mapFromEntity(entity: RoomKnownDeviceEntity): RazerDevice {
        // Any column read with !! throws NullPointerException when it is null, as does a manager
        // key that DeviceManagerKey.fromString returns as null. A row missing its type, key,
        // product fields, manager key or the address its type needs therefore cannot be mapped.
        val deviceType = entity.deviceType!!
        // The cache lookup and name resolution run before the type branch, so they happen for
        // every row whatever its type.
        val device = cloudDeviceDiskCache.getDevice(entity.deviceKey!!)
        val (productName, editionName) = device.getProductAndEditionName(localeUtils)
        return when (DeviceType.fromInt(deviceType)) {
            DeviceType.Single -> {
                val bleDevice = BleDevice(
                    entity.deviceKey!!,
                    entity.bleDeviceAddress!!,
                    entity.productType!!,
                    entity.productId!!,
                    entity.editionId!!,
                    false,
                    false,
                    false,
                    false,
                    -50
                )
                // Nullable columns fall back to defaults: a missing rssi becomes -30, a missing
                // timestamp becomes 0, and isSelected is true only for a stored true, so null
                // reads as false. A null edition name becomes an empty string.
                RazerDevice.SingleDevice(
                    deviceManagerKey = DeviceManagerKey.fromString(entity.deviceManagerKey!!)!!,
                    deviceKey = entity.deviceKey!!,
                    productName = productName,
                    editionName = editionName.orEmpty(),
                    rssi = entity.rssi ?: -30,
                    addressHash = bleDevice.address.hashCode(),
                    scanParams = device.scanParams,
                    isSelected = entity.isSelected == true,
                    lastConnectedTimeStamp = entity.lastConnectedTimeStamp ?: 0,
                    classicMacAddress = entity.classicMacAddress,
                    classicBluetoothName = entity.classicBluetoothName,
                    localDeviceName = entity.localDeviceName,
                    supportAIAssistant = device.supportAIAssistant,
                    bleDevice = bleDevice
                )
            }
            DeviceType.TWS -> {
                val primaryDevice = BleDevice(
                    entity.deviceKey!!,
                    entity.primaryDeviceAddress!!,
                    entity.productType!!,
                    entity.productId!!,
                    entity.editionId!!,
                    true,
                    true,
                    true,
                    false,
                    -50
                )
                // With no stored secondary address the secondary device is null. When one is
                // present, it is rebuilt with the primary's key and product fields, because the
                // row stores those only once.
                val secondaryDevice = entity.secondaryDeviceAddress?.let {
                    BleDevice(
                        entity.deviceKey!!,
                        it,
                        entity.productType!!,
                        entity.productId!!,
                        entity.editionId!!,
                        true,
                        false,
                        true,
                        false,
                        -50
                    )
                }
                // addressHash adds the hash codes of both addresses and counts a missing secondary
                // as 0. A TWS row with only a primary address therefore gets the same hash as a
                // single device with that address. The Int sum wraps on overflow.
                RazerDevice.TWSDevice(
                    deviceManagerKey = DeviceManagerKey.fromString(entity.deviceManagerKey!!)!!,
                    deviceKey = entity.deviceKey!!,
                    productName = productName,
                    editionName = editionName.orEmpty(),
                    rssi = entity.rssi ?: -30,
                    addressHash = primaryDevice.address.hashCode() + (secondaryDevice?.address?.hashCode()
                        ?: 0),
                    scanParams = device.scanParams,
                    isSelected = entity.isSelected == true,
                    lastConnectedTimeStamp = entity.lastConnectedTimeStamp ?: 0,
                    localDeviceName = entity.localDeviceName,
                    classicMacAddress = entity.classicMacAddress,
                    classicBluetoothName = entity.classicBluetoothName,
                    supportAIAssistant = device.supportAIAssistant,
                    primaryDevice = primaryDevice,
                    secondaryDevice = secondaryDevice,
                    false
                )
            }
        }
    }

    /**
     * Converts the rows one by one in order, and a single row that cannot be mapped makes the
     * whole call throw.
     */
    override fun mapFromEntities(entities: List<RoomKnownDeviceEntity>): List<RazerDevice> {
        return entities.map { mapFromEntity(it) }
    }

    /**
     * Cache-derived fields and rssi are not passed to the entity. The key and product fields come
     * from bleDevice or primaryDevice, not from the model's top-level fields.
     */
    override fun mapToEntity(model: RazerDevice): RoomKnownDeviceEntity {
        // Each variant writes its address to a different column. A single device uses
        // bleDeviceAddress; a TWS device uses primaryDeviceAddress plus secondaryDeviceAddress,
        // which stays null without a secondary. mapFromEntity reads the same columns back for the
        // stored type.
        return when (model) {
            is RazerDevice.SingleDevice -> RoomKnownDeviceEntity(
                deviceKey = model.bleDevice.deviceKey,
                deviceManagerKey = model.deviceManagerKey.type,
                deviceType = DeviceType.Single.type,
                productType = model.bleDevice.productType,
                productId = model.bleDevice.productId,
                editionId = model.bleDevice.editionId,
                bleDeviceAddress = model.bleDevice.address,
                classicMacAddress = model.classicMacAddress,
                classicBluetoothName = model.classicBluetoothName,
                isSelected = model.isSelected,
                lastConnectedTimeStamp = model.lastConnectedTimeStamp,
                localDeviceName = model.localDeviceName
            )
            is RazerDevice.TWSDevice -> RoomKnownDeviceEntity(
                deviceKey = model.primaryDevice.deviceKey,
                deviceManagerKey = model.deviceManagerKey.type,
                deviceType = DeviceType.TWS.type,
                productType = model.primaryDevice.productType,
                productId = model.primaryDevice.productId,
                editionId = model.primaryDevice.editionId,
                primaryDeviceAddress = model.primaryDevice.address,
                classicMacAddress = model.classicMacAddress,
                classicBluetoothName = model.classicBluetoothName,
                secondaryDeviceAddress = model.secondaryDevice?.address,
                isSelected = model.isSelected,
                lastConnectedTimeStamp = model.lastConnectedTimeStamp,
                localDeviceName = model.localDeviceName
            )
        }
    }

    override fun mapToEntities(models: List<RazerDevice>): List<RoomKnownDeviceEntity> {
        return models.map { mapToEntity(it) }
    }
}
