/*
 * Converts remembered devices between their stored Realm entity and the domain device model, which
 * is either a TWS device with a primary and an optional secondary bud or a single BLE device.
 * Reading looks up the cloud device cache by device key to get names, scan parameters and AI
 * assistant support, and rebuilds the BLE device objects from the stored product fields. Writing
 * stores selection, last connection time, names, classic Bluetooth data, addresses and product
 * identifiers, and picks the device type from the model's subclass.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.DeviceType
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.data.entity.realm.cloudmanifest.RealmKnownDeviceEntity
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache

class RealmKnownDeviceMapper(
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val localeUtils: LocaleUtils
) : Mapper<RealmKnownDeviceEntity, RazerDevice> {

    override fun mapFromEntity(entity: RealmKnownDeviceEntity): RazerDevice {
        // Device type and device key are required, and a null in either throws
        // NullPointerException before the cache lookup.
        val type = entity.deviceType!!
        val cloudDevice = cloudDeviceDiskCache.getDevice(entity.deviceKey!!)
        // Product and edition names are resolved from the cloud record through the locale helper
        // and are never stored on the entity.
        val (productName, editionName) = cloudDevice.getProductAndEditionName(localeUtils)

        // The when has no else branch, so TWS and Single are the only device types this mapping
        // handles.
        return when (DeviceType.fromInt(type)) {
            DeviceType.TWS -> {
                RazerDevice.TWSDevice(
                    deviceManagerKey = DeviceManagerKey.fromString(entity.deviceManagerKey!!)!!,
                    deviceKey = entity.deviceKey!!,
                    productName = productName,
                    editionName = editionName,
                    rssi = (entity.rssi ?: -30),
                    // derived from the addresses of both buds
                    avatar = (entity.primaryDeviceAddress.hashCode() + (entity.secondaryDeviceAddress?.hashCode()
                        ?: 0)),
                    scanParams = cloudDevice.scanParams,
                    isSelected = entity.isSelected == true,
                    lastConnectedTimeStamp = entity.lastConnectedTimeStamp ?: 0L,
                    editedName = entity.localDeviceName,
                    classicMacAddress = entity.classicMacAddress,
                    classicBluetoothName = entity.classicBluetoothName,
                    supportAIAssistant = cloudDevice.supportAIAssistant,
                    primaryDevice = BleDevice(
                        entity.deviceKey!!,
                        entity.primaryDeviceAddress!!,
                        entity.productType!!,
                        entity.productId!!,
                        entity.editionId!!,
                        isBlackSheep = true,
                        isPrimary = true,
                        isBond = true,
                        false,
                        -50
                    ),
                    secondaryDevice = entity.secondaryDeviceAddress?.let {
                        // The secondary bud reuses the primary's key and product identifiers and
                        // differs only in its address and isPrimary false, because mapToEntity
                        // stores a single set of product fields taken from the primary bud.
                        BleDevice(
                            entity.deviceKey!!,
                            it,
                            entity.productType!!,
                            entity.productId!!,
                            entity.editionId!!,
                            isBlackSheep = true,
                            isPrimary = false,
                            isBond = true,
                            false,
                            -50
                        )
                    },
                    isSplitEnabled = false
                )
            }

            // A single device needs its BLE address and product fields, and unlike the buds its
            // BLE device is rebuilt with the black-sheep, primary and bond flags all false.
            DeviceType.Single -> {
                RazerDevice.SingleDevice(
                    deviceManagerKey = DeviceManagerKey.fromString(entity.deviceManagerKey!!)!!,
                    deviceKey = entity.deviceKey!!,
                    productName = productName,
                    editionName = editionName,
                    rssi = (entity.rssi ?: -30),
                    // derived from the BLE address
                    avatar = entity.bleDeviceAddress.hashCode(),
                    scanParams = cloudDevice.scanParams,
                    isSelected = entity.isSelected == true,
                    lastConnectedTimeStamp = entity.lastConnectedTimeStamp ?: 0L,
                    editedName = entity.localDeviceName,
                    classicMacAddress = entity.classicMacAddress,
                    classicBluetoothName = entity.classicBluetoothName,
                    supportAIAssistant = cloudDevice.supportAIAssistant,
                    bleDevice = BleDevice(
                        entity.deviceKey!!,
                        entity.bleDeviceAddress!!,
                        entity.productType!!,
                        entity.productId!!,
                        entity.editionId!!,
                        isBlackSheep = false,
                        isPrimary = false,
                        isBond = false,
                        false,
                        -50
                    )
                )
            }
        }
    }

    override fun mapFromEntities(entities: List<RealmKnownDeviceEntity>): List<RazerDevice> {
        return entities.map { entity -> mapFromEntity(entity) }
    }

    override fun mapToEntity(model: RazerDevice): RealmKnownDeviceEntity {
        // A fresh entity is built on each call, while rssi, avatar, scan parameters and
        // cloud-derived names are left out and get defaulted or looked up again on reading.
        val entity = RealmKnownDeviceEntity()
        entity.deviceManagerKey = model.deviceManagerKey.type
        entity.isSelected = model.isSelected
        entity.lastConnectedTimeStamp = model.lastConnectedTimeStamp
        entity.localDeviceName = model.localDeviceName
        entity.classicMacAddress = model.classicMacAddress
        entity.classicBluetoothName = model.classicBluetoothName

        // The subclass decides which address fields are filled and the other type's fields stay
        // unset, so a TWS row has no BLE address and a single row has no bud addresses.
        when (model) {
            is RazerDevice.TWSDevice -> {
                // Key and product identifiers come only from the primary bud, and the secondary
                // bud contributes just its address, which may be null.
                entity.deviceKey = model.primaryDevice.deviceKey
                entity.primaryDeviceAddress = model.primaryDevice.address
                entity.secondaryDeviceAddress = model.secondaryDevice?.address
                entity.deviceType = DeviceType.TWS.type
                entity.productType = model.primaryDevice.productType
                entity.productId = model.primaryDevice.productId
                entity.editionId = model.primaryDevice.editionId
            }

            is RazerDevice.SingleDevice -> {
                entity.deviceKey = model.bleDevice.deviceKey
                entity.bleDeviceAddress = model.bleDevice.address
                entity.deviceType = DeviceType.Single.type
                entity.productType = model.bleDevice.productType
                entity.productId = model.bleDevice.productId
                entity.editionId = model.bleDevice.editionId
            }
        }

        return entity
    }

    override fun mapToEntities(models: List<RazerDevice>): List<RealmKnownDeviceEntity> {
        return models.map { model -> mapToEntity(model) }
    }

}
