/*
 * Binds a Razer BLE provider to one GATT service that has a write characteristic and a notify
 * characteristic, both looked up by the UUIDs given to the constructor. Service discovery fills
 * the two characteristic fields, which back the overridden accessors, and both invalidation and a
 * state reset clear them. setupNotificationCharacteristic registers the inner DataCallback on the
 * notify characteristic, enables notifications and logs analytics for each outcome. DataCallback
 * drops notifications that arrive while disconnected or empty and passes the rest to the callback
 * given to setDataReceivedCallback, so that setter must run before notifications are enabled.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.BleAnalyticsLogger
import java.util.Objects
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.ktx.suspend
import timber.log.Timber

/**
 * Subclasses supply the service and characteristic UUIDs, while writeType, maxMtu (247 unless
 * overridden) and the scopes go straight to RazerBleProviderImpl.
 */
abstract class RazerBaseBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    writeType: Int,
    maxMtu: Int = 247,
    private val serviceUUID: UUID,
    private val writeCharacteristicUUID: UUID,
    private val notifyCharacteristicUUID: UUID
) : RazerBleProviderImpl(context, writeType = writeType, coroutineScopes = coroutineScopes, maxMtu = maxMtu) {

    /**
     * Set only through setDataReceivedCallback; reading it before then throws
     * UninitializedPropertyAccessException, which DataCallback would hit on the first forwarded
     * notification.
     */
    lateinit var _dataReceivedCallback: DataReceivedCallback
    /**
     * Created once per provider, so every setup registers the same adapter instance with the
     * Nordic library.
     */
    val _nordicDataReceivedCallback: no.nordicsemi.android.ble.callback.DataReceivedCallback = DataCallback()
    var _writeCharacteristic: BluetoothGattCharacteristic? = null
    var _notifyCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Ten slots of extra buffer let a burst of notifications wait while a collector is still busy
     * with an earlier one.
     */
    val _notifications = MutableSharedFlow<Pair<BluetoothDevice?, Data>>(extraBufferCapacity = 10)
    override val notifications: SharedFlow<Pair<BluetoothDevice?, Data>>
        get() = _notifications.asSharedFlow()

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        gatt.getService(serviceUUID)?.let { service ->
            _writeCharacteristic = service.getCharacteristic(writeCharacteristicUUID)
            _notifyCharacteristic = service.getCharacteristic(notifyCharacteristicUUID)
        }

        // Support requires both characteristics to resolve, and the stored flag also decides
        // shouldClearCacheWhenDisconnected.
        serviceSupported = notifyCharacteristic != null && writeCharacteristic != null

        return serviceSupported
    }

    override fun onServicesInvalidated() {
        _writeCharacteristic = null
        _notifyCharacteristic = null
    }

    override fun resetStates() {
        super.resetStates()
        // Runs after the parent reset so the cached characteristics are dropped as well and must
        // be found again by discovery.
        onServicesInvalidated()
    }

    override fun setDataReceivedCallback(dataReceivedCallback: DataReceivedCallback) {
        _dataReceivedCallback = dataReceivedCallback
    }

    // from RazerBleProviderImpl
    override val notifyCharacteristic: BluetoothGattCharacteristic?
        get() = _notifyCharacteristic

    override val writeCharacteristic: BluetoothGattCharacteristic?
        get() = _writeCharacteristic

    override fun shouldClearCacheWhenDisconnected(): Boolean {
        // The cache is cleared on disconnect only when the required service was not found, so the
        // next connection discovers services afresh.
        return !serviceSupported
    }

    override fun isDeviceConnected(): Boolean {
        return isConnected
    }

    /**
     * Inject BleAnalyticsLogger for centralized analytics logging
     */
    fun injectAnalyticsLogger(logger: BleAnalyticsLogger) {
        // The logger is optional, since every analytics call in this class goes through ?., so
        // without injection those events are skipped.
        bleAnalyticsLogger = logger
    }

    inner class DataCallback : no.nordicsemi.android.ble.callback.DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: no.nordicsemi.android.ble.data.Data) {

            if (!this@RazerBaseBleProviderImpl.isDeviceConnected()) {
                Timber.d("Device is already disconnected. ignore notification")
                return
            }

            if (data.value == null) {
                Timber.e("data is null")
                return
            }

            // The raw bytes are wrapped in this package's Data type before the registered callback
            // gets them.
            _dataReceivedCallback.onDataReceived(device, Data(Objects.requireNonNull<ByteArray>(data.value)))
        }

    }


    /**
     * Setup notification characteristic with enhanced error handling.
     * Enables notifications and logs analytics events for success and failure.
     */
    override suspend fun setupNotificationCharacteristic() {
        try {
            if (notifyCharacteristic == null) {
                Timber.e("Cannot setup notifications: notifyCharacteristic is null")
                bleAnalyticsLogger?.logGattNotificationSetupFailed(
                    deviceAddress = macAddress,
                    characteristicUuid = notifyCharacteristicUUID.toString(),
                    reason = "notify_characteristic_null"
                )
                // The outer handler below catches this exception too and logs a second setup
                // failure with its message before rethrowing.
                throw IllegalStateException("Cannot setup notifications: notifyCharacteristic is null")
            }

            // Setup notification callback
            setNotificationCallback(notifyCharacteristic)
                .with(_nordicDataReceivedCallback)

            // The notification callback is attached before this point. Success is logged only
            // after enableNotifications completes and the one-second pause ends, and a failure in
            // either step falls into the catches below.
            try {
                // Enable notifications and wait for completion
                enableNotifications(notifyCharacteristic).suspend()

                // Pause after the CCCD write
                delay(1000)

                // Log successful CCCD enabling
                bleAnalyticsLogger?.logGattNotificationEnabled(
                    deviceAddress = macAddress,
                    characteristicUuid = notifyCharacteristic!!.uuid.toString(),
                    notificationType = "notification"
                )
            } catch (e: RequestFailedException) {
                // CCCD write operation failed
                bleAnalyticsLogger?.logCccdWriteFailure(
                    deviceAddress = macAddress,
                    characteristicUuid = notifyCharacteristic!!.uuid.toString(),
                    operation = "enable_notification",
                    status = e.status
                )
                // RequestFailedException carries the GATT status, so it is logged with that
                // status; rethrowing lets the outer catch log the setup failure as well.
                throw e
            } catch (e: Exception) {
                // Generic CCCD write error
                bleAnalyticsLogger?.logCccdWriteFailure(
                    deviceAddress = macAddress,
                    characteristicUuid = notifyCharacteristic!!.uuid.toString(),
                    operation = "enable_notification",
                    status = -1
                )
                // Any other exception, including cancellation during the delay, is logged with
                // status -1 and then rethrown.
                throw e
            }
        } catch (e: Exception) {
            // GATT notification setup failure
            val characteristicUuid = notifyCharacteristic?.uuid?.toString()
                ?: notifyCharacteristicUUID.toString()

            // The UUID above falls back to the configured one when notifyCharacteristic is null,
            // and the exception always reaches the caller afterwards.
            bleAnalyticsLogger?.logGattNotificationSetupFailed(
                deviceAddress = macAddress,
                characteristicUuid = characteristicUuid,
                reason = e.message ?: "unknown_error"
            )

            Timber.e(e, "Failed to setup notification characteristic")
            throw e
        }
    }


}
