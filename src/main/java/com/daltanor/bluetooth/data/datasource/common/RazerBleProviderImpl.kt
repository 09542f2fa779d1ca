/*
 * Connects to a BLE device through the Nordic BleManager and runs reads, plain writes and
 * write-then-await-notification exchanges, returning Either with Left as the result and Right as
 * the error. Each public read or write runs on the single-thread dispatcher under one Mutex, and
 * only while the manager is connected and ready. Thrown errors become connection-state changes,
 * analytics events and, for most kinds, a disconnect. The library's connection state is mirrored
 * into a StateFlow, except that a silent disconnect keeps its own state. Writes retry with a
 * growing timeout, and isValidResponse matches notifications to the command.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.BleAnalyticsLogger
import com.daltanor.common.utils.toHexString
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.WaitForValueChangedRequest
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.error.GattError
import no.nordicsemi.android.ble.ktx.stateAsFlow
import no.nordicsemi.android.ble.ktx.suspend
import no.nordicsemi.android.ble.ktx.state.ConnectionState as BleConnectionState
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException
import timber.log.Timber

/**
 * maxMtu is both the MTU requested in init and the upper bound of maxPacketSize; writeType is
 * passed only by the writes that wrap the bytes in Data.
 */
abstract class RazerBleProviderImpl(
    context: Context,
    val writeType: Int,
    private val coroutineScopes: CoroutineScopes,
    private val maxMtu: Int,
) : BleManager(context), BleProvider {

    /**
     * Only cleared here, in resetStates.
     */
    var serviceSupported: Boolean = false
    /**
     * Holds the most recent notification wait so resetStates can cancel it; it is replaced on each
     * write-with-notification attempt.
     */
    lateinit var wait: WaitForValueChangedRequest
    /**
     * When null, every analytics call is skipped through the safe-call operator.
     */
    var bleAnalyticsLogger: BleAnalyticsLogger? = null

    /**
     * Holds the most recent write request; resetStates checks it is initialized before touching
     * it.
     */
    lateinit var writeRequest: WriteRequest

    // Internal state flow for connection state management
    internal val _connectionStateFlow = MutableStateFlow<ConnectionState>(ConnectionState.NotConnected)

    /**
     * Not reentrant: an operation running inside executeWithMutex must not call another public
     * read or write, or it would wait on itself.
     */
    private val mutex = Mutex()

    /**
     * Starts collecting as soon as the object is built, on the default scope, so state changes are
     * seen before any connect call.
     */
    init {
        // Mirror the library's connection state into our own state flow
        stateAsFlow()
            .onEach { state ->
                when (state) {
                    // Ready is reported as Connected, so observers see Connected only after the
                    // library's initialization is done.
                    BleConnectionState.Connecting -> _connectionStateFlow.value = ConnectionState.Connecting
                    BleConnectionState.Initializing -> _connectionStateFlow.value = ConnectionState.Initializing
                    BleConnectionState.Ready -> _connectionStateFlow.value = ConnectionState.Connected
                    BleConnectionState.Disconnecting -> {
                        // A SilentDisconnect set by silentDisconnectDevice is kept through the
                        // disconnecting and disconnected events; it is replaced only when the next
                        // Connecting arrives.
                        if (_connectionStateFlow.value !is ConnectionState.SilentDisconnect) {
                            _connectionStateFlow.value = ConnectionState.Disconnecting
                        }
                    }

                    is BleConnectionState.Disconnected -> {
                        if (_connectionStateFlow.value !is ConnectionState.SilentDisconnect) {
                            _connectionStateFlow.value = ConnectionState.Disconnected
                        }
                    }
                }
            }
            .launchIn(coroutineScopes.default)
    }

    /**
     * Attempts to clear the BLE bonding for the given device via reflection.
     *
     * This method tries to call the hidden `removeBond()` method on [BluetoothDevice],
     * which is part of Android’s internal BLE API. If successful, it removes the bond
     * (i.e., unpairs the device) from the system.
     *
     * This is not part of the public API.
     *
     * @param device The Bluetooth device to remove the bond from.
     * @return `true` if the bond was removed successfully, `false` otherwise.
     */
    fun clearDeviceBond(device: BluetoothDevice): Boolean {
        // Any reflection failure, such as NoSuchMethodException or an exception thrown by the
        // method itself, is logged and reported as false.
        return try {
            val bluetoothDeviceClass = device::class.java
            val method = bluetoothDeviceClass.getMethod("removeBond")
            // A result that is not a Boolean, including null, counts as false.
            val result = method.invoke(device) as? Boolean ?: false
            Timber.d("removeBond() via reflection returned: $result")
            result
        } catch (e: Exception) {
            Timber.e(e, "Failed to remove bond via reflection")
            false
        }
    }

    // ==================== Public API Methods ====================

    override suspend fun connectDevice(address: String): Either<Boolean, Exception> {
        // Runs on the same single-thread dispatcher as the reads and writes, so connection setup
        // does not interleave with them.
        return withContext(coroutineScopes.singleThread.coroutineContext) {
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address; that
                // lands in the catch below and is returned as Right.
                val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                connect(device).suspend()
                // MTU and notifications are set up before the connection is reported, as the
                // connect-and-initialize steps of the retrying connect do.
                init()
                // Left(true) means connected and initialized; an exception rethrown by init comes
                // back as Right.
                Either.Left(true)
            } catch (e: Exception) {
                Either.Right(e)
            }
        }
    }

    // ==================== Safe Operation Execution ====================

    /**
     * Executes a BLE operation with mutex locking and error handling
     */
    private suspend fun executeWithMutex(
        operation: suspend () -> Either<ByteArray, Exception>
    ): Either<ByteArray, Exception> = withContext(coroutineScopes.singleThread.coroutineContext) {
        // One operation at a time: a second caller suspends here until the first finishes,
        // including its retries.
        mutex.withLock {
            if (!isConnected || !isReady) {
                // Returned without running the operation and without changing connection state.
                return@withLock Either.Right(AppException.DeviceNotConnectedException)
            }
            try {
                // Exceptions from the operation, including a NullPointerException from an empty
                // response value, are mapped to state changes and returned as Right instead of
                // thrown.
                operation()
            } catch (e: Exception) {
                handleBleException(e)
            }
        }
    }

    /**
     * Centralized BLE exception handling
     */
    private suspend fun handleBleException(e: Exception): Either<ByteArray, Exception> {
        return when (e) {
            is BluetoothDisabledException -> {
                Timber.e(e, "Bluetooth disabled during BLE operation")
                // Set directly, so this replaces a SilentDisconnect state, unlike safeDisconnect.
                _connectionStateFlow.value = ConnectionState.Disconnected
                Either.Right(e)
            }

            is DeviceDisconnectedException -> {
                Timber.e(e, "Device disconnected during BLE operation")
                _connectionStateFlow.value = ConnectionState.Disconnected
                Either.Right(e)
            }

            is RequestFailedException -> {
                // Status-specific handling decides whether to disconnect; the exception is still
                // returned as Right.
                handleRequestFailedException(e)
            }

            else -> {
                Timber.e(e, "Unexpected error during BLE operation")
                // Any other error, such as a timeout or a null response value, ends the
                // connection.
                safeDisconnect()
                Either.Right(e)
            }
        }
    }

    /**
     * Handles specific RequestFailedException scenarios
     */
    private suspend fun handleRequestFailedException(e: RequestFailedException): Either<ByteArray, Exception> {
        val status = e.status
        Timber.e(e, "BLE request failed with status: $status")

        when (status) {
            GattError.GATT_WRITE_NOT_PERMIT -> {
                // GATT WRITE NOT PERMITTED
                Timber.e("GATT WRITE NOT PERMIT (status 3)")
                // Writing is not permitted: reports it, publishes a PermissionError carrying the
                // status, then disconnects.
                bleAnalyticsLogger?.logConnectionFailed(
                    deviceAddress = macAddress,
                    errorMessage = "GATT_WRITE_NOT_PERMITTED"
                )
                _connectionStateFlow.value = ConnectionState.PermissionError("GATT WRITE NOT PERMIT (status 3)", e.status)
                safeDisconnect()
            }

            // Only logged: no state change, no analytics and no disconnect.
            147 -> {
                // Local connection termination
                Timber.w("Connection terminated locally (status 147)")
            }

            GattError.GATT_INVALID_ATTR_LEN -> {
                // GATT_INVALID_ATTR_LEN - handled via MTU re-negotiation as last resort
                Timber.w("GATT INVALID ATTR LEN (status 13) - current MTU: $mtu, maxPacketSize: ${maxPacketSize}")
                bleAnalyticsLogger?.logConnectionFailed(
                    deviceAddress = macAddress,
                    errorMessage = "GATT_INVALID_ATTR_LEN"
                )

                // Requests the current MTU again; the failed request itself is not repeated, and
                // the caller still receives the original exception.
                val isMtuReduced = try {
                    // Last resort: re-negotiate the MTU with its current value
                    requestMtu(mtu).with { _, renegotiatedMtu -> Timber.d("Re-negotiated MTU: $renegotiatedMtu") }
                        .suspend()
                    Timber.d("maxPacketSize after re-negotiation = ${maxPacketSize}")
                    true
                } catch (mtuError: Exception) {
                    Timber.e(mtuError, "MTU re-negotiation failed, disconnecting")
                    false
                }

                // The connection is kept when the MTU request succeeds.
                if (!isMtuReduced) {
                    safeDisconnect()
                }
            }

            // Reported with the same analytics message and PermissionError text as the
            // write-not-permitted branch, then disconnected.
            GattError.GATT_ERROR -> {
                // GATT ERROR
                Timber.w("GATT ERROR (status 133)")
                bleAnalyticsLogger?.logConnectionFailed(
                    deviceAddress = macAddress,
                    errorMessage = "GATT_WRITE_NOT_PERMITTED"
                )
                _connectionStateFlow.value = ConnectionState.PermissionError("GATT WRITE NOT PERMIT (status 3)", e.status)
                safeDisconnect()
            }

            else -> {
                Timber.w("BLE request failed with status: $status")
                bleAnalyticsLogger?.logConnectionFailed(
                    deviceAddress = macAddress,
                    errorMessage = "GATT_ERROR"
                )
                // Publishes a PermissionError with the raw status but keeps the connection.
                _connectionStateFlow.value = ConnectionState.PermissionError("GATT ERROR", e.status)
            }
        }

        return Either.Right(e)
    }

    // ==================== Response Validation ====================

    internal fun isValidResponse(
        protocolType: ProtocolType,
        bytes: ByteArray?,
        commandId: ByteArray,
        commandBytes: ByteArray
    ): Boolean = when (protocolType) {
        ProtocolType.RAZER_V3 -> {
            // V3: the first byte echoes the command id and the second byte is 0x01 or 0x02; for
            // example, command id 0x05 accepts 05 01 … or 05 02 … and rejects 05 00 ….
            bytes != null && bytes.isNotEmpty() &&
                    bytes[0] == commandId[0] &&
                    bytes.size > 1 &&
                    (bytes[1] == 0x01.toByte() || bytes[1] == 0x02.toByte())
        }

        ProtocolType.RAZER_V4_OTA -> {
            // OTA: bytes 4 and 5 must equal the first two command id bytes, so commandId needs at
            // least two bytes.
            bytes != null && bytes.size >= 6 && bytes[4] == commandId[0] && bytes[5] == commandId[1]
        }

        ProtocolType.RAZER_V4 -> {
            // V4: byte 1 echoes the command id and bytes 6 and 7 echo the same positions of the
            // sent command, so commandBytes must be at least 8 bytes long.
            bytes != null && bytes.size >= 8 &&
                    bytes[1] == commandId[0] &&
                    bytes[6] == commandBytes[6] &&
                    bytes[7] == commandBytes[7]
        }

        ProtocolType.RAZER_V1 -> {
            // V1 checks only the first byte against the command id.
            bytes != null && bytes.isNotEmpty() && bytes[0] == commandId[0]
        }
    }

    // ==================== Read Operations ====================
    internal suspend fun performReadOperation(
        readCharacteristic: BluetoothGattCharacteristic?,
        timeOut: Long
    ): Either<ByteArray, Exception> {
        return try {
            // timeOut becomes initialDelay; with one attempt the retry loop is skipped, so the
            // read runs once without a withTimeout bound and the block ignores the value.
            val response = retryWriteRequest(1, timeOut) { _ ->
                return@retryWriteRequest readCharacteristic(readCharacteristic).suspend().value!!
            }

            Either.Left(response)

        } catch (e: RequestFailedException) {
            // Track read operation failure using shared analytics logger
            val characteristicUuid = readCharacteristic?.uuid
            bleAnalyticsLogger?.logReadOperationFailed(
                macAddress,
                characteristicUuid?.toString() ?: "unknown",
                e.status
            )
            // Disconnects before rethrowing; executeWithMutex then passes the exception to
            // handleRequestFailedException, whose own disconnect finds the device already
            // disconnected and does nothing.
            safeDisconnect()
            throw e
        }
    }

    // ==================== Write Operations ====================

    internal suspend fun performWriteOnlyOperation(
        writeCharacteristic: BluetoothGattCharacteristic?,
        commandBytes: ByteArray,
        times: Int,
        timeOut: Long
    ): Either<ByteArray, Exception> {

        // No notification expected
        val response = retryWriteRequest(times, timeOut) { _ ->
            return@retryWriteRequest writeCharacteristic(writeCharacteristic, commandBytes)
                .suspend().value!!
        }

        // Errors propagate as exceptions to executeWithMutex; only success is built here.
        return Either.Left(response)
    }

    internal suspend fun performWriteWithNotificationOperation(
        protocolType: ProtocolType,
        writeCharacteristic: BluetoothGattCharacteristic?,
        notifyCharacteristic: BluetoothGattCharacteristic?,
        commandBytes: ByteArray,
        commandId: ByteArray,
        times: Int,
        timeOut: Long
    ): Either<ByteArray, Exception> {

        // timeOut is the first attempt's bound and doubles per failed attempt, up to 10000 ms; the
        // same value also bounds the notification wait.
        val response = retryWriteRequest(times, timeOut) { timeout ->
            writeRequest = writeCharacteristic(writeCharacteristic, commandBytes)

            // Wait for a notification that answers this command
            wait = waitForNotification(notifyCharacteristic)
                .trigger(writeRequest)
                .filter { data -> isValidResponse(protocolType, data, commandId, commandBytes) }
                .timeout(timeout)

            // A fresh write request and wait are built on every attempt, and both are stored so
            // resetStates can reach them.
            return@retryWriteRequest wait.suspend().value!!
        }
        return Either.Left(response)
    }

    /**
     * Write-only characteristic operation.
     */
    internal suspend fun writeOnlyCharacteristic(
        commandBytes: ByteArray,
        writeCharacteristic: BluetoothGattCharacteristic?,
    ): Either<ByteArray, Exception> {
        Timber.d("writeOnlyCharacteristicSuspend: ${commandBytes.toHexString()}")

        // Unlike the retrying writes, this one passes writeType explicitly and makes a single
        // attempt.
        writeRequest = writeCharacteristic(
            writeCharacteristic,
            Data(commandBytes),
            writeType,
        )
        val response = writeRequest.suspend()

        // A null value throws NullPointerException here.
        val value = response.value!!

        bleAnalyticsLogger?.logWriteOperationFailed(
            macAddress,
            writeCharacteristic?.uuid?.toString() ?: "unknown",
            0,
        )

        return Either.Left(value)
    }

    // Writes the command and waits for a notification that answers it
    private suspend fun performWriteWithNotificationOperation(
        timeout: Long,
        commandBytes: ByteArray,
        notifyCharacteristic: BluetoothGattCharacteristic,
        writeCharacteristic: BluetoothGattCharacteristic?,
        protocolType: ProtocolType,
        commandId: ByteArray
    ): Either.Left<ByteArray> {

        Timber.d("writeCharacteristicSuspend: ${commandBytes.toHexString()}")
        // The wait is created before the write request and then triggered by it.
        wait = waitForNotification(notifyCharacteristic)
        writeRequest = writeCharacteristic(
            writeCharacteristic,
            Data(commandBytes),
            writeType
        )

        // The wait's own timeout is 5 ms shorter than the given value, for example 2000 becomes
        // 1995.
        val response = wait.trigger(writeRequest)
            .filter { isValidResponse(protocolType, it, commandId, commandBytes) }
            .timeout((timeout - 5)).suspend().value!!


        bleAnalyticsLogger?.logWriteOperationFailed(
            macAddress,
            writeCharacteristic?.uuid?.toString() ?: "unknown",
            0
        )
        return Either.Left(response)
    }

    /** Retries [block], bounding every attempt but the last by the current delay as timeout
     * @param times Number of attempts
     * @param initialDelay Initial timeout in milliseconds
     * @param maxDelay Maximum timeout in milliseconds
     * @param factor Multiplier applied to the timeout after each failed attempt
     * @param block Block to execute, receives the current timeout
     * @return Result of [block]
     */
    @Throws(Exception::class)
    private suspend fun <T> retryWriteRequest(
        times: Int = 3,
        initialDelay: Long = 2000,
        maxDelay: Long = 10000,
        factor: Double = 2.0,
        block: suspend (Long) -> T
    ): T {
        // Example with the defaults: attempts use 2000 and 4000 ms under withTimeout, then the
        // last runs with 8000 passed in; an initial 6000 would grow to 12000 and be capped at
        // 10000.
        var currentDelay = initialDelay

        // times of 0 or 1 skips this loop and runs block once; a negative count to repeat runs
        // nothing.
        repeat(times - 1) { retryAttempt ->
            try {
                Timber.d("write retries: $retryAttempt: $currentDelay")
                // A successful attempt returns from retryWriteRequest at once; a timeout or any
                // other exception is logged and the next attempt follows.
                return withTimeout(currentDelay) { block(currentDelay) }
            } catch (e: Exception) {
                Timber.e(e)
            }
            // A short pause between attempts.
            delay(10)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }

        // The last attempt has no withTimeout wrapper, and its exception reaches the caller.
        return block(currentDelay)

    }

    // ==================== Connection Lifecycle ====================

    /**
     * Safely disconnect from device with proper error handling
     */
    private suspend fun safeDisconnect() {
        try {
            // If the device is already disconnected, the state flow is left unchanged. If
            // disconnecting throws, the state is still forced to Disconnected, unless a silent
            // disconnect is in progress, so observers do not stay on a stale state.
            if (isConnected) {
                Timber.d("Performing safe disconnect due to BLE error")
                // Suspends until the library finishes the disconnect request.
                disconnect().suspend()
                if (_connectionStateFlow.value !is ConnectionState.SilentDisconnect) {
                    _connectionStateFlow.value = ConnectionState.Disconnected
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error during safe disconnect")
            if (_connectionStateFlow.value !is ConnectionState.SilentDisconnect) {
                _connectionStateFlow.value = ConnectionState.Disconnected
            }
        }
    }

    /**
     * Disconnects from the device on the single-thread dispatcher
     */
    override suspend fun silentDisconnectDevice() {
        Timber.d("silentDisconnectDevice")
        // If not connected, no state is set and safeDisconnect does nothing.
        withContext(coroutineScopes.singleThread.coroutineContext) {
            if (isConnected) {
                // Set before disconnecting, so the mirror in init and safeDisconnect leave this
                // state in place.
                _connectionStateFlow.value = ConnectionState.SilentDisconnect("Silent disconnect initiated")
            }
            safeDisconnect()
        }
    }

    override suspend fun init() {
        Timber.d("initialize")
        try {
            // The peer may grant less than maxMtu; mtu then holds the granted value.
            requestMtu(maxMtu)
                .with { _, grantedMtu -> Timber.d("Requested MTU: $maxMtu, Granted MTU: $grantedMtu") }
                .suspend()

            Timber.d("maxPacketSize = ${maxPacketSize} (mtu=$mtu, maxMtu=$maxMtu)")
            if (mtu < maxMtu) {
                Timber.w("Device granted smaller MTU ($mtu) than requested ($maxMtu). Writes will use maxPacketSize=${maxPacketSize}")
            }

            // Setup notification characteristic
            Timber.d("[init] Calling setupNotificationCharacteristic()")
            // Notifications are set up only after the MTU request completes. Any failure from
            // either step is routed through handleBleException and then thrown to the caller, so
            // connectDevice reports it.
            setupNotificationCharacteristic()
            // setupNotificationCharacteristic is declared outside this class.
            Timber.d("[init] setupNotificationCharacteristic() completed successfully")
        } catch (e: Exception) {
            // The Either result is discarded here; the side effects on connection state and the
            // disconnect happen before the failure is passed on.
            handleBleException(e)
            // handleBleException has already updated state and possibly disconnected before this
            // log and rethrow.
            Timber.e(e, "Unexpected error in initialize() coroutine")
            throw e
        }
    }

    // ==================== Connection State ====================

    override val connectionStateFlow: StateFlow<ConnectionState> get() = _connectionStateFlow.asStateFlow()

    /**
     * Empty string when no device is set; analytics calls receive it as is.
     */
    override val macAddress: String get() = bluetoothDevice?.address ?: ""

    /**
     * For example, maxMtu 247 with a granted MTU of 185 gives 185.
     */
    override val maxPacketSize: Int get() = minOf(maxMtu, mtu)

    /**
     * Called to drop the pending BLE exchange; the isInitialized checks stop an
     * UninitializedPropertyAccessException before the first write.
     */
    override fun resetStates() {
        Timber.d("resetting the ble states")
        if (::writeRequest.isInitialized) {
            // Only registers an empty completion callback on the last write request.
            writeRequest.done { }
        }
        if (::wait.isInitialized) {
            Timber.d("cancelling the wait request")
            // Cancels the pending notification wait, if any.
            wait.cancel()
        }
        serviceSupported = false
    }

    // ==================== Mutex ====================

    private suspend fun lock() {
        // These helpers lock the same Mutex that executeWithMutex holds.
        mutex.lock()
    }

    private fun unlock() {
        mutex.unlock()
    }

    // ==================== Logging ====================

    override fun getMinLogPriority(): Int = Log.VERBOSE

    /**
     * Maps library log priorities to Timber; ASSERT goes to info, and any other priority is
     * dropped.
     */
    override fun log(priority: Int, message: String) {
        when (priority) {
            Log.VERBOSE -> Timber.v(message)
            Log.DEBUG -> Timber.d(message)
            Log.INFO -> Timber.i(message)
            Log.WARN -> Timber.w(message)
            Log.ERROR -> Timber.e(message)
            Log.ASSERT -> Timber.i(message)
        }
    }

    // ==================== BleProvider Implementation ====================

    override suspend fun readCharacteristicSuspend(
        readCharacteristic: BluetoothGattCharacteristic?,
        timeOut: Long
    ): Either<ByteArray, Exception> {
        // Read goes through the mutex, connection check and error mapping described in
        // executeWithMutex.
        return executeWithMutex {
            performReadOperation(readCharacteristic, timeOut)
        }
    }

    override suspend fun writeCharacteristicSuspend(
        protocolType: ProtocolType,
        writeCharacteristic: BluetoothGattCharacteristic?,
        notifyCharacteristic: BluetoothGattCharacteristic?,
        commandBytes: ByteArray,
        commandId: ByteArray,
        times: Int,
        timeOut: Long
    ): Either<ByteArray, Exception> {
        // Write-then-notification exchange, with retries, under the same mutex.
        return executeWithMutex {
            performWriteWithNotificationOperation(
                protocolType, writeCharacteristic, notifyCharacteristic,
                commandBytes, commandId, times, timeOut
            )
        }
    }

    override suspend fun writeOnlyCharacteristicSuspend(
        writeCharacteristic: BluetoothGattCharacteristic?,
        commandBytes: ByteArray,
        times: Int,
        timeOut: Long
    ): Either<ByteArray, Exception> {
        // Plain write with retries and no awaited notification, under the same mutex.
        return executeWithMutex {
            performWriteOnlyOperation(
                writeCharacteristic, commandBytes, times, timeOut
            )
        }
    }
}
