/*
 * Turns Bluetooth adapter, BLE scan and connection, and GATT callback data into Firebase Analytics
 * events, one event for each public call. Each public method packs its arguments into a Bundle,
 * turning raw integer codes into readable labels through the private describe helpers. It then
 * hands the bundle to one of three private senders. Each sender stamps event_category and
 * event_action and logs under adapter_event, ble_event or gatt_event, so a category and its event
 * name never diverge. No state is kept between calls apart from the injected systemUtils, so the
 * methods can be called in any order and from any callback.
 */
package com.daltanor.common.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Bundle

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

import timber.log.Timber

/**
 * Only logDeviceFound uses systemUtils, as a gate before it reads a device name; every other
 * method depends only on its own arguments.
 */
class BleAnalyticsLogger(private val systemUtils: SystemUtils) {

    /**
     * Maps a BluetoothAdapter STATE_* int to a short label. Any other value keeps its number in
     * the label, e.g. 99 becomes unknown_adapter_state_99, so unexpected codes stay
     * distinguishable in reports.
     */
    private fun getAdapterStateDescription(state: Int): String =
        when (state) {
            BluetoothAdapter.STATE_OFF -> "off"
            BluetoothAdapter.STATE_TURNING_OFF -> "turning_off"
            BluetoothAdapter.STATE_ON -> "on"
            BluetoothAdapter.STATE_TURNING_ON -> "turning_on"
            else -> "unknown_adapter_state_$state"
        }

    /**
     * Bond states follow the same fallback pattern: a value outside the three BOND_* constants,
     * such as 42, yields unknown_bond_state_42.
     */
    private fun getBondStateDescription(bondState: Int): String =
        when (bondState) {
            BluetoothDevice.BOND_NONE -> "none"
            BluetoothDevice.BOND_BONDING -> "bonding"
            BluetoothDevice.BOND_BONDED -> "bonded"
            else -> "unknown_bond_state_$bondState"
        }

    /**
     * Labels BluetoothProfile connection states for logGattConnectionStateChanged; unmatched
     * values become unknown_state_<n>.
     */
    private fun getConnectionStateDescription(state: Int): String =
        when (state) {
            BluetoothProfile.STATE_CONNECTING -> "connecting"
            BluetoothProfile.STATE_CONNECTED -> "connected"
            BluetoothProfile.STATE_DISCONNECTING -> "disconnecting"
            BluetoothProfile.STATE_DISCONNECTED -> "disconnected"
            else -> "unknown_state_$state"
        }

    /**
     * Known BluetoothGatt constants are matched first, then bare numeric codes, and `when` takes
     * the first matching branch, so a literal never overrides a library constant of equal value.
     * Anything unmatched, e.g. 200, becomes unknown_status_200. Codes 132 and 133 share the
     * gatt_error label, so only the raw gatt_status int that every caller sends alongside it
     * separates them.
     */
    private fun getGattStatusDescription(status: Int): String =
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> "success"
            BluetoothGatt.GATT_READ_NOT_PERMITTED -> "read_not_permitted"
            BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> "write_not_permitted"
            BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION -> "insufficient_authentication"
            BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED -> "request_not_supported"
            BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION -> "insufficient_encryption"
            BluetoothGatt.GATT_INVALID_OFFSET -> "invalid_offset"
            BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> "invalid_attribute_length"
            BluetoothGatt.GATT_CONNECTION_CONGESTED -> "connection_congested"
            BluetoothGatt.GATT_FAILURE -> "failure"
            8 -> "connection_timeout"
            19 -> "connection_terminated_by_peer"
            22 -> "connection_failed_establishment"
            62 -> "gatt_no_resources"
            128 -> "gatt_internal_error"
            129 -> "gatt_wrong_state"
            130 -> "gatt_db_full"
            131 -> "gatt_busy"
            132, 133 -> "gatt_error"
            135 -> "gatt_auth_fail"
            136 -> "gatt_more"
            137 -> "gatt_invalid_cfg"
            138 -> "gatt_service_started"
            139 -> "gatt_encrypted_no_mitm"
            140 -> "gatt_not_encrypted"
            else -> "unknown_status_$status"
        }

    /**
     * Each direction of a PHY update is labelled on its own by this helper; an unrecognised PHY
     * value, e.g. 7, becomes unknown_phy_7.
     */
    private fun getPhyDescription(phy: Int): String =
        when (phy) {
            BluetoothDevice.PHY_LE_1M -> "1M"
            BluetoothDevice.PHY_LE_2M -> "2M"
            BluetoothDevice.PHY_LE_CODED -> "coded"
            else -> "unknown_phy_$phy"
        }

    /**
     * The out-of-hardware-resources branch compares against the companion constant rather than a
     * ScanCallback field. Any code with no branch becomes unknown_error_<code>.
     */
    private fun getScanErrorDescription(errorCode: Int): String =
        when (errorCode) {
            ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "scan_already_started"
            ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "application_registration_failed"
            ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "internal_error"
            ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "feature_unsupported"
            SCAN_ERROR_OUT_OF_HARDWARE_RESOURCES -> "out_of_hardware_resources"
            else -> "unknown_error_$errorCode"
        }

    /**
     * WRITE_TYPE_DEFAULT is reported as write_with_response, so dashboards show the
     * acknowledgement behaviour rather than the constant name.
     */
    private fun getWriteTypeDescription(writeType: Int): String =
        when (writeType) {
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT -> "write_with_response"
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE -> "write_without_response"
            BluetoothGattCharacteristic.WRITE_TYPE_SIGNED -> "signed_write"
            else -> "unknown_write_type_$writeType"
        }

    /**
     * Builds the adapter_event payload: category and action are always set, event_value only when
     * value is non-null, and event_label only when label is non-empty. putAll runs last, so a
     * caller key with the same name as a fixed key replaces it. Any exception from building or
     * logging is caught and written to Timber, so analytics failures never reach the Bluetooth
     * code that called in.
     */
    private fun logAdapterEvent(
        action: String,
        value: Long? = null,
        label: String = "",
        parameters: Bundle = Bundle(),
    ) {
        try {
            val adapterBundle = Bundle().apply {
                putString("event_category", ADAPTER_CATEGORY)
                putString("event_action", action)
                if (value != null) putLong("event_value", value)
                if (label.isNotEmpty()) putString("event_label", label)
                putAll(parameters)
            }
            Firebase.analytics.logEvent("adapter_event", adapterBundle)
        } catch (e: Exception) {
            Timber.e(e, "Failed to log Adapter analytics event: $action")
        }
    }

    /**
     * Same construction as the adapter sender but tagged BLE and logged as ble_event. Among the
     * three senders, only this one ever receives a value or label from the methods here, from the
     * scan-completed, device-processed and processing-error methods.
     */
    private fun logBleEvent(
        action: String,
        value: Long? = null,
        label: String = "",
        parameters: Bundle = Bundle(),
    ) {
        try {
            val bleBundle = Bundle().apply {
                putString("event_category", BLE_CATEGORY)
                putString("event_action", action)
                if (value != null) putLong("event_value", value)
                if (label.isNotEmpty()) putString("event_label", label)
                putAll(parameters)
            }
            Firebase.analytics.logEvent("ble_event", bleBundle)
        } catch (e: Exception) {
            Timber.e(e, "Failed to log BLE analytics event: $action")
        }
    }

    /**
     * GATT counterpart of the other two senders. All GATT details travel in parameters, because no
     * caller sets value or label.
     */
    private fun logGattEvent(
        action: String,
        value: Long? = null,
        label: String = "",
        parameters: Bundle = Bundle(),
    ) {
        try {
            val gattBundle = Bundle().apply {
                putString("event_category", GATT_CATEGORY)
                putString("event_action", action)
                if (value != null) putLong("event_value", value)
                if (label.isNotEmpty()) putString("event_label", label)
                putAll(parameters)
            }
            Firebase.analytics.logEvent("gatt_event", gattBundle)
        } catch (e: Exception) {
            Timber.e(e, "Failed to log GATT analytics event: $action")
        }
    }

    /**
     * The address and name are passed through unchanged; no permission check or null fallback
     * happens here, unlike logDeviceFound.
     */
    fun logAclConnected(
        deviceAddress: String,
        deviceName: String,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("device_name", deviceName)
        }
        logAdapterEvent(ACL_CONNECTED, parameters = params)
    }

    /**
     * Disconnect mirrors the connect payload so the two actions can be paired by device_address.
     */
    fun logAclDisconnected(
        deviceAddress: String,
        deviceName: String,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("device_name", deviceName)
        }
        logAdapterEvent(ACL_DISCONNECTED, parameters = params)
    }

    /**
     * Discovery start and finish carry no parameters, so the event holds only category and action.
     */
    fun logAdapterDiscoveryFinished() {
        logAdapterEvent(ADAPTER_DISCOVERY_FINISHED)
    }

    fun logAdapterDiscoveryStarted() {
        logAdapterEvent(ADAPTER_DISCOVERY_STARTED)
    }

    /**
     * Both states go through the adapter label helper, so a transition reads e.g. turning_on to on
     * rather than raw ints.
     */
    fun logAdapterStateChanged(previousState: Int, newState: Int) {
        val params = Bundle().apply {
            putString("previous_state", getAdapterStateDescription(previousState))
            putString("new_state", getAdapterStateDescription(newState))
        }
        logAdapterEvent(ADAPTER_STATE_CHANGED, parameters = params)
    }

    /**
     * reason is free text from the caller and is stored as failure_reason without checks or
     * truncation.
     */
    fun logBondFailed(
        deviceAddress: String,
        deviceName: String,
        reason: String,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("device_name", deviceName)
            putString("failure_reason", reason)
        }
        logAdapterEvent(BOND_FAILED, parameters = params)
    }

    /**
     * Previous and new bond states are labelled separately, e.g. bonding to bonded, so failed and
     * successful bonding sequences can be told apart.
     */
    fun logBondStateChanged(
        deviceAddress: String,
        deviceName: String,
        previousState: Int,
        newState: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("device_name", deviceName)
            putString("previous_bond_state", getBondStateDescription(previousState))
            putString("new_bond_state", getBondStateDescription(newState))
        }
        logAdapterEvent(BOND_STATE_CHANGED, parameters = params)
    }

    /**
     * Reports failures on the fixed descriptor UUID below, so callers supply only the
     * characteristic. The operation gets a cccd_ prefix, e.g. enable becomes cccd_enable. The
     * event shares the descriptor_operation_failed action with logGattDescriptorOperationFailed,
     * and the prefix and fixed UUID mark which path produced it.
     */
    fun logCccdWriteFailure(
        deviceAddress: String,
        characteristicUuid: String,
        operation: String,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("descriptor_uuid", "00002902-0000-1000-8000-00805f9b34fb")
            putString("characteristic_uuid", characteristicUuid)
            putString("operation", "cccd_$operation")
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(DESCRIPTOR_OPERATION_FAILED, parameters = params)
    }

    /**
     * -1 acts as "no code": with the default, gatt_error_code is omitted, while any other value,
     * including 0, is sent. An empty errorMessage is likewise left out.
     */
    fun logConnectionFailed(
        deviceAddress: String,
        errorCode: Int = -1,
        errorMessage: String = "",
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            if (errorCode != -1) putInt("gatt_error_code", errorCode)
            if (errorMessage.isNotEmpty()) putString("error_message", errorMessage)
        }
        logBleEvent(CONNECTION_FAILED, parameters = params)
    }

    /**
     * An empty reason leaves disconnect_reason out of the bundle instead of sending an empty
     * string.
     */
    fun logConnectionLost(
        deviceAddress: String,
        reason: String = "",
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            if (reason.isNotEmpty()) putString("disconnect_reason", reason)
        }
        logBleEvent(CONNECTION_LOST, parameters = params)
    }

    /**
     * Carries only the address; timing, if wanted, is reported later through logConnectionSuccess.
     */
    fun logConnectionStarted(deviceAddress: String) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
        }
        logBleEvent(CONNECTION_STARTED, parameters = params)
    }

    /**
     * connection_time_ms is sent only for strictly positive values, so both the -1 default and a
     * measured 0 leave it out.
     */
    fun logConnectionSuccess(
        deviceAddress: String,
        connectionTime: Long = -1L,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            if (connectionTime > 0) putLong("connection_time_ms", connectionTime)
        }
        logBleEvent(CONNECTION_SUCCESS, parameters = params)
    }

    /**
     * The whole build sits inside its own try because it reads the scan result, its device and its
     * scan record. A failure there is logged to Timber and no event is sent.
     */
    fun logDeviceFound(scanResult: ScanResult) {
        try {
            val params = Bundle().apply {
                // A scan result without a device is reported as address unknown instead of
                // throwing.
                putString("device_address", scanResult.device?.address ?: "unknown")
                putString(
                    "device_name",
                    if (systemUtils.isBluetoothConnectPermissionGranted()) {
                        scanResult.device?.name ?: "unnamed"
                    } else {
                        "unnamed"
                    },
                )
                putInt("rssi", scanResult.rssi)

                // When scanRecord is null this block is skipped, so has_manufacturer_data is
                // absent rather than false. Readers of the data must treat a missing key as "no
                // scan record".
                scanResult.scanRecord?.let { record ->
                    val manufacturerData = record.manufacturerSpecificData
                    if (manufacturerData != null && manufacturerData.size() > 0) {
                        putBoolean("has_manufacturer_data", true)
                        // Reports the byte length of one entry only, the one at index 0.
                        // SparseArray keeps keys in ascending order, so this is the lowest
                        // manufacturer ID: entries for keys 6 (4 bytes) and 117 (20 bytes) give 4.
                        // A null entry gives 0.
                        putInt("manufacturer_data_size", manufacturerData.get(manufacturerData.keyAt(0))?.size ?: 0)
                    } else {
                        putBoolean("has_manufacturer_data", false)
                    }
                }
            }
            logBleEvent(DEVICE_FOUND, parameters = params)
        } catch (e: Exception) {
            Timber.e(e, "Error logging device found event")
        }
    }

    /**
     * dataSize is forwarded as given; the payload bytes themselves are never logged.
     */
    fun logGattCharacteristicRead(
        deviceAddress: String,
        characteristicUuid: String,
        dataSize: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("characteristic_uuid", characteristicUuid)
            putInt("data_size", dataSize)
        }
        logGattEvent(GATT_CHARACTERISTIC_READ, parameters = params)
    }

    /**
     * The raw writeType int is replaced by its label, e.g. WRITE_TYPE_NO_RESPONSE is sent as
     * write_without_response.
     */
    fun logGattCharacteristicWrite(
        deviceAddress: String,
        characteristicUuid: String,
        dataSize: Int,
        writeType: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("characteristic_uuid", characteristicUuid)
            putInt("data_size", dataSize)
            putString("write_type", getWriteTypeDescription(writeType))
        }
        logGattEvent(GATT_CHARACTERISTIC_WRITE, parameters = params)
    }

    /**
     * Sends both the labelled connection state and the raw plus labelled status, so a disconnect
     * with status 8 arrives as disconnected and connection_timeout.
     */
    fun logGattConnectionStateChanged(
        deviceAddress: String,
        newState: Int,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("connection_state", getConnectionStateDescription(newState))
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(CONNECTION_STATE_CHANGED, parameters = params)
    }

    /**
     * The operation string is stored unchanged, unlike the cccd_ prefix added by
     * logCccdWriteFailure, which uses the same action.
     */
    fun logGattDescriptorOperationFailed(
        deviceAddress: String,
        descriptorUuid: String,
        operation: String,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("descriptor_uuid", descriptorUuid)
            putString("operation", operation)
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(DESCRIPTOR_OPERATION_FAILED, parameters = params)
    }

    /**
     * Descriptor reads record only size and UUID, matching the characteristic read payload shape.
     */
    fun logGattDescriptorRead(
        deviceAddress: String,
        descriptorUuid: String,
        dataSize: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("descriptor_uuid", descriptorUuid)
            putInt("data_size", dataSize)
        }
        logGattEvent(GATT_DESCRIPTOR_READ, parameters = params)
    }

    /**
     * Descriptor writes carry no write type, unlike characteristic writes.
     */
    fun logGattDescriptorWrite(
        deviceAddress: String,
        descriptorUuid: String,
        dataSize: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("descriptor_uuid", descriptorUuid)
            putInt("data_size", dataSize)
        }
        logGattEvent(GATT_DESCRIPTOR_WRITE, parameters = params)
    }

    /**
     * Both the negotiated MTU and the status are sent, so a callback that reports an MTU with a
     * non-success status still appears under mtu_changed.
     */
    fun logGattMtuChanged(
        deviceAddress: String,
        mtu: Int,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putInt("mtu_size", mtu)
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(GATT_MTU_CHANGED, parameters = params)
    }

    /**
     * Records the MTU that was asked for, not a negotiated one, with its status and label.
     */
    fun logGattMtuRequestFailed(
        deviceAddress: String,
        requestedMtu: Int,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putInt("requested_mtu", requestedMtu)
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(MTU_REQUEST_FAILED, parameters = params)
    }

    /**
     * Disabling carries only address and characteristic; no type or status is recorded.
     */
    fun logGattNotificationDisabled(
        deviceAddress: String,
        characteristicUuid: String,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("characteristic_uuid", characteristicUuid)
        }
        logGattEvent(GATT_NOTIFICATION_DISABLED, parameters = params)
    }

    /**
     * notificationType is a caller-chosen string stored as given.
     */
    fun logGattNotificationEnabled(
        deviceAddress: String,
        characteristicUuid: String,
        notificationType: String,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("characteristic_uuid", characteristicUuid)
            putString("notification_type", notificationType)
        }
        logGattEvent(GATT_NOTIFICATION_ENABLED, parameters = params)
    }

    /**
     * Setup failures use a free-text reason rather than a GATT status, so there is no
     * status_description here.
     */
    fun logGattNotificationSetupFailed(
        deviceAddress: String,
        characteristicUuid: String,
        reason: String,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("characteristic_uuid", characteristicUuid)
            putString("failure_reason", reason)
        }
        logGattEvent(NOTIFICATION_SETUP_FAILED, parameters = params)
    }

    /**
     * Transmit and receive PHYs are labelled independently, e.g. 2M and 1M for an asymmetric link,
     * alongside the status.
     */
    fun logGattPhyUpdate(
        deviceAddress: String,
        txPhy: Int,
        rxPhy: Int,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("tx_phy", getPhyDescription(txPhy))
            putString("rx_phy", getPhyDescription(rxPhy))
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(GATT_PHY_UPDATE, parameters = params)
    }

    /**
     * Failure carries only the status and its label; no PHY values are included.
     */
    fun logGattPhyUpdateFailed(
        deviceAddress: String,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(PHY_UPDATE_FAILED, parameters = params)
    }

    /**
     * Only the raw status int is sent here, with no status_description, unlike the failure variant
     * below.
     */
    fun logGattRssiRead(
        deviceAddress: String,
        rssi: Int,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putInt("rssi", rssi)
            putInt("gatt_status", status)
        }
        logGattEvent(GATT_RSSI_READ, parameters = params)
    }

    /**
     * Failed RSSI reads get the labelled status so they can be grouped by reason.
     */
    fun logGattRssiReadFailed(
        deviceAddress: String,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(RSSI_READ_FAILED, parameters = params)
    }

    /**
     * Discovery failures are reported under their own action, separate from successful
     * discoveries.
     */
    fun logGattServiceDiscoveryFailed(
        deviceAddress: String,
        status: Int,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putInt("gatt_status", status)
            putString("status_description", getGattStatusDescription(status))
        }
        logGattEvent(GATT_SERVICE_DISCOVERY_FAILED, parameters = params)
    }

    /**
     * serviceCount is sent as passed and is not derived from the list. At most the first 10 UUIDs
     * are joined with commas: given 12 UUIDs and a count of 12, the string holds 10 of them while
     * service_count stays 12. An empty list omits service_uuids.
     */
    fun logGattServicesDiscovered(
        deviceAddress: String,
        serviceCount: Int,
        serviceUuids: List<String> = emptyList(),
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putInt("service_count", serviceCount)
            if (serviceUuids.isNotEmpty()) {
                putString("service_uuids", serviceUuids.take(10).joinToString(","))
            }
        }
        logGattEvent(GATT_SERVICES_DISCOVERED, parameters = params)
    }

    /**
     * hasError becomes both a boolean parameter and the event label, device_with_error or
     * device_ok. No value is attached, and exceptions are caught locally and logged to Timber.
     */
    fun logRazerDeviceProcessed(
        deviceKey: String,
        deviceType: String,
        rssi: Int,
        hasError: Boolean = false,
    ) {
        try {
            val params = Bundle().apply {
                putString("device_key", deviceKey)
                putString("device_type", deviceType)
                putInt("rssi", rssi)
                putBoolean("has_error", hasError)
            }
            logBleEvent(
                "razer_device_processed",
                value = null,
                label = if (hasError) "device_with_error" else "device_ok",
                parameters = params,
            )
        } catch (e: Exception) {
            Timber.e(e, "Error logging Acme device processing")
        }
    }

    /**
     * The total becomes event_value, so totals can be summed directly. The label is success for
     * any total above 0, otherwise no_devices. A non-positive scanDuration is omitted. Type and
     * key lists are joined in full with commas, and empty lists are left out.
     */
    fun logRazerScanCompleted(
        totalDevicesFound: Int,
        singleDevicesFound: Int,
        twsDevicesFound: Int,
        scanDuration: Long = -1L,
        deviceTypes: List<String> = emptyList(),
        deviceKeys: List<String> = emptyList(),
    ) {
        try {
            val params = Bundle().apply {
                putInt("total_devices_found", totalDevicesFound)
                putInt("single_devices_found", singleDevicesFound)
                putInt("tws_devices_found", twsDevicesFound)
                if (scanDuration > 0) putLong("scan_duration_ms", scanDuration)
                if (deviceTypes.isNotEmpty()) {
                    putString("device_types", deviceTypes.joinToString(","))
                }
                if (deviceKeys.isNotEmpty()) {
                    putString("device_keys", deviceKeys.joinToString(","))
                }
                putString(
                    "scan_result_type",
                    when {
                        // Buckets the total in order: 0 gives no_devices, 1 single_device, 2 to 5
                        // few_devices, and anything larger many_devices, e.g. 3 gives few_devices
                        // and 6 gives many_devices.
                        totalDevicesFound == 0 -> "no_devices"
                        totalDevicesFound == 1 -> "single_device"
                        totalDevicesFound <= 5 -> "few_devices"
                        else -> "many_devices"
                    },
                )
            }
            logBleEvent(
                action = "razer_scan_completed",
                value = totalDevicesFound.toLong(),
                label = if (totalDevicesFound > 0) "success" else "no_devices",
                parameters = params,
            )
        } catch (e: Exception) {
            Timber.e(e, "Error logging Acme scan completion")
        }
    }

    /**
     * errorMessage is cut to its first 100 characters, so a 250-character message arrives as its
     * first 100. A null deviceAddress omits device_address, and partial_results appears only when
     * above 0.
     */
    fun logRazerScanProcessingError(
        stage: String,
        errorMessage: String,
        deviceAddress: String? = null,
        partialResults: Int = 0,
    ) {
        try {
            val params = Bundle().apply {
                putString("failure_stage", stage)
                putString("error_message", errorMessage.take(100))
                deviceAddress?.let { putString("device_address", it) }
                if (partialResults > 0) putInt("partial_results", partialResults)
            }
            logBleEvent(
                action = "razer_scan_processing_error",
                value = null,
                label = "processing_failed",
                parameters = params,
            )
        } catch (e: Exception) {
            Timber.e(e, "Error logging Acme scan processing error")
        }
    }

    /**
     * Shares the -1 "no code" rule with logConnectionFailed: only a non-default errorCode adds
     * gatt_error_code.
     */
    fun logReadOperationFailed(
        deviceAddress: String,
        characteristic: String,
        errorCode: Int = -1,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("characteristic", characteristic)
            if (errorCode != -1) putInt("gatt_error_code", errorCode)
        }
        logBleEvent(READ_OPERATION_FAILED, parameters = params)
    }

    /**
     * Sends the raw code and its label together, so codes without a branch still appear as
     * unknown_error_<code>.
     */
    fun logScanFailed(errorCode: Int) {
        val params = Bundle().apply {
            putInt("error_code", errorCode)
            putString("error_description", getScanErrorDescription(errorCode))
        }
        logBleEvent(SCAN_FAILED, parameters = params)
    }

    /**
     * Scan start has no parameters; duration is reported only on stop.
     */
    fun logScanStarted() {
        logBleEvent(SCAN_STARTED)
    }

    /**
     * scan_duration_ms is added only for positive durations, so with the default the bundle stays
     * empty and the event carries just category and action.
     */
    fun logScanStopped(duration: Long = -1L) {
        val params = Bundle().apply {
            if (duration > 0) putLong("scan_duration_ms", duration)
        }
        logBleEvent(SCAN_STOPPED, parameters = params)
    }

    /**
     * Write failures use the same payload shape and -1 rule as logReadOperationFailed.
     */
    fun logWriteOperationFailed(
        deviceAddress: String,
        characteristic: String,
        errorCode: Int = -1,
    ) {
        val params = Bundle().apply {
            putString("device_address", deviceAddress)
            putString("characteristic", characteristic)
            if (errorCode != -1) putInt("gatt_error_code", errorCode)
        }
        logBleEvent(WRITE_OPERATION_FAILED, parameters = params)
    }

    /**
     * These values are what reaches the analytics backend as event_action and event_category, so
     * renaming a constant is safe but changing its string changes the reported data. The three
     * *_CATEGORY values are the only categories the senders use.
     */
    companion object {
        private const val ADAPTER_DISCOVERY_FINISHED = "discovery_finished"
        private const val ADAPTER_DISCOVERY_STARTED = "discovery_started"
        private const val ADAPTER_STATE_CHANGED = "adapter_state_changed"
        private const val ACL_CONNECTED = "acl_connected"
        private const val ACL_DISCONNECTED = "acl_disconnected"
        private const val BOND_STATE_CHANGED = "bond_state_changed"
        private const val BOND_FAILED = "bond_failed"
        private const val ADAPTER_CATEGORY = "BLUETOOTH_ADAPTER"

        private const val SCAN_STARTED = "scan_started"
        private const val SCAN_STOPPED = "scan_stopped"
        private const val SCAN_FAILED = "scan_failed"
        private const val DEVICE_FOUND = "device_found"
        private const val CONNECTION_STARTED = "connection_started"
        private const val CONNECTION_SUCCESS = "connection_success"
        private const val CONNECTION_FAILED = "connection_failed"
        private const val CONNECTION_LOST = "connection_lost"
        private const val READ_OPERATION_FAILED = "read_operation_failed"
        private const val WRITE_OPERATION_FAILED = "write_operation_failed"
        private const val BLE_CATEGORY = "BLE"

        private const val GATT_MTU_CHANGED = "mtu_changed"
        private const val GATT_PHY_UPDATE = "phy_update"
        private const val GATT_RSSI_READ = "rssi_read"
        private const val GATT_CHARACTERISTIC_READ = "characteristic_read"
        private const val GATT_CHARACTERISTIC_WRITE = "characteristic_write"
        private const val GATT_DESCRIPTOR_READ = "descriptor_read"
        private const val GATT_DESCRIPTOR_WRITE = "descriptor_write"
        private const val GATT_NOTIFICATION_ENABLED = "notification_enabled"
        private const val GATT_NOTIFICATION_DISABLED = "notification_disabled"
        private const val GATT_SERVICES_DISCOVERED = "services_discovered"
        private const val GATT_SERVICE_DISCOVERY_FAILED = "service_discovery_failed"
        private const val CONNECTION_STATE_CHANGED = "connection_state_changed"
        private const val DESCRIPTOR_OPERATION_FAILED = "descriptor_operation_failed"
        private const val NOTIFICATION_SETUP_FAILED = "notification_setup_failed"
        private const val PHY_UPDATE_FAILED = "phy_update_failed"
        private const val RSSI_READ_FAILED = "rssi_read_failed"
        private const val MTU_REQUEST_FAILED = "mtu_request_failed"
        private const val GATT_CATEGORY = "GATT"

        /**
         * Used by getScanErrorDescription as a plain int instead of a ScanCallback field.
         */
        private const val SCAN_ERROR_OUT_OF_HARDWARE_RESOURCES = 5

        private const val SCAN_ERROR_ALREADY_STARTED = ScanCallback.SCAN_FAILED_ALREADY_STARTED
        private const val SCAN_ERROR_APPLICATION_REGISTRATION_FAILED =
            ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED
        private const val SCAN_ERROR_INTERNAL_ERROR = ScanCallback.SCAN_FAILED_INTERNAL_ERROR
        private const val SCAN_ERROR_FEATURE_UNSUPPORTED = ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED
    }
}
