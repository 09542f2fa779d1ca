/*
 * Models a device as one of two closed variants: a single unit wrapping one BleDevice, or a paired
 * unit with a required primary BleDevice, an optional secondary one and error fields. Identity,
 * signal and connection data are declared on the sealed base, so callers can read them without
 * knowing the variant.
 */
package com.daltanor.common.domain.model

/**
 * Being sealed, only the two nested subclasses extend it, so a when over them needs no else
 * branch.
 */
sealed class RazerDevice {
    abstract val deviceManagerKey: DeviceManagerKey
    abstract val deviceKey: String
    abstract val productName: String
    abstract val editionName: String
    abstract val rssi: Int
    abstract val addressHash: Int
    abstract val scanParams: List<ScanParam>
    abstract val isSelected: Boolean
    abstract val lastConnectedTimeStamp: Long
    abstract val localDeviceName: String?
    abstract val classicMacAddress: String?
    abstract val classicBluetoothName: String?
    abstract val supportAIAssistant: Boolean

    /**
     * Data class equality and hashCode cover every constructor property, including bleDevice, so
     * two scans that differ only in rssi are unequal.
     */
    data class SingleDevice(
        override val deviceManagerKey: DeviceManagerKey,
        override val deviceKey: String,
        override val productName: String,
        override val editionName: String,
        override val rssi: Int,
        override val addressHash: Int,
        override val scanParams: List<ScanParam>,
        override val isSelected: Boolean,
        override val lastConnectedTimeStamp: Long,
        override val localDeviceName: String?,
        override val classicMacAddress: String?,
        override val classicBluetoothName: String? = null,
        override val supportAIAssistant: Boolean = false,
        val bleDevice: BleDevice
    ) : RazerDevice() {
        /**
         * Omits deviceKey, scanParams, isSelected, lastConnectedTimeStamp, localDeviceName and
         * supportAIAssistant, so log lines do not show them.
         */
        override fun toString(): String {
            return "SingleDevice(deviceManagerKey=$deviceManagerKey,classicMacAddress=$classicMacAddress,classicBluetoothName=$classicBluetoothName,productName=$productName,editionName=$editionName,rssi=$rssi,addressHash=$addressHash, bleDevice=$bleDevice)"
        }
    }

    /**
     * secondaryDevice may be null while primaryDevice is always present; hasError defaults to
     * false and both error texts to null.
     */
    data class TWSDevice(
        override val deviceManagerKey: DeviceManagerKey,
        override val deviceKey: String,
        override val productName: String,
        override val editionName: String,
        override val rssi: Int,
        override val addressHash: Int,
        override val scanParams: List<ScanParam>,
        override val isSelected: Boolean,
        override val lastConnectedTimeStamp: Long,
        override val localDeviceName: String?,
        override val classicMacAddress: String?,
        override val classicBluetoothName: String? = null,
        override val supportAIAssistant: Boolean = false,
        val primaryDevice: BleDevice,
        val secondaryDevice: BleDevice?,
        val hasError: Boolean = false,
        val errorTitleUIText : String ?= null,
        val errorDescriptionUIText : String ?= null
    ) : RazerDevice() {
        /**
         * Prints hasError but not the two error texts, and omits the same base fields as
         * SingleDevice.
         */
        override fun toString(): String {
            return "TWSDevice(deviceManagerKey=$deviceManagerKey,classicMacAddress=$classicMacAddress,classicBluetoothName=$classicBluetoothName,productName=$productName,editionName=$editionName,rssi=$rssi,addressHash=$addressHash, primaryDevice=$primaryDevice, secondaryDevice=$secondaryDevice, hasError=$hasError)"
        }
    }
}
