/*
 * Turns Android Bluetooth system broadcasts into three cold flows: ACL link changes per device,
 * adapter on/off changes, and bond (pairing) changes. Each observe method builds a callbackFlow
 * that creates its own BroadcastReceiver, registers it through safeRegisterReceiver, and
 * unregisters it in awaitClose when the collector cancels, so every collection gets a separate
 * receiver. The receivers read intent extras, report transitions to BleAnalyticsLogger and send
 * domain states from coroutines launched in the flow's producer scope. Device names go through
 * getDeviceName, which falls back to a placeholder when the connect permission is missing.
 */
package com.daltanor.common.data.repository

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.daltanor.common.domain.model.ACLConnectionState
import com.daltanor.common.domain.model.BluetoothAdapterState
import com.daltanor.common.domain.model.BluetoothBondState
import com.daltanor.common.domain.repository.BluetoothStateRepository
import com.daltanor.common.utils.BleAnalyticsLogger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The suppression covers the broad catch (e: Exception) blocks in the register and unregister
 * helpers.
 */
@Suppress("TooGenericExceptionCaught")
class BluetoothStateRepositoryImpl(
    private val context: Context,
    private val bleAnalyticsLogger: BleAnalyticsLogger
) : BluetoothStateRepository {

    /**
     * Placeholders used when a device, its name or its address can't be read, so emitted states
     * always carry non-null strings.
     */
    companion object {
        private const val UNKNOWN_DEVICE_NAME = "Unknown Device"
        private const val UNKNOWN_DEVICE_ADDRESS = "Unknown Address"
    }

    /**
     * Never throws: a null device, missing permission, null name or SecurityException all yield
     * UNKNOWN_DEVICE_NAME, so receivers can always build a state.
     */
    private fun getDeviceName(device: BluetoothDevice?): String {
        if (device == null) return UNKNOWN_DEVICE_NAME
        return if (hasBluetoothConnectPermission()) {
            try {
                device.name ?: UNKNOWN_DEVICE_NAME
            } catch (e: SecurityException) {
                Timber.w(e, "Failed to get device name due to missing permission")
                UNKNOWN_DEVICE_NAME
            }
        } else {
            UNKNOWN_DEVICE_NAME
        }
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from API 31 (S); below that there is nothing
     * to check, so the method returns true.
     */
    private fun hasBluetoothConnectPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * Safely register a broadcast receiver with comprehensive error handling.
     */
    private fun safeRegisterReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        try {
            // On API 34 and up the three-argument overload with RECEIVER_NOT_EXPORTED is used;
            // older versions fall back to the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        } catch (e: Exception) {
            // Retry path: any registration failure triggers one unregister (its error is ignored)
            // and one more registration. The second attempt has no catch, so if it throws the
            // exception leaves the callbackFlow block and the flow fails.
            Timber.e(e, "Failed to register broadcast receiver, attempting to re-register")
            // Try to unregister first, then register again
            try {
                context.unregisterReceiver(receiver)
            } catch (unregisterError: Exception) {
                Timber.d("Receiver was not registered, ignoring unregister error")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }
    }

    /**
     * Safely unregister a broadcast receiver with comprehensive error handling.
     */
    private fun safeUnregisterReceiver(receiver: BroadcastReceiver) {
        // Called from awaitClose, so errors are swallowed to keep flow cancellation from throwing.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            // Log the error but don't crash - receiver might already be unregistered
            Timber.w(e, "Failed to unregister broadcast receiver")
        }
    }

    /**
     * Emits Connected or Disconnected with the device name and address for each ACL link
     * broadcast.
     */
    override fun observeACLConnectionState(): Flow<ACLConnectionState> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent) {
                // Broadcasts without a device are dropped and emit nothing.
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (device != null) {
                    val name = getDeviceName(device)
                    // The address comes straight from the device, while the name goes through the
                    // permission-checked helper.
                    val address = device.address

                    when (intent.action) {
                        BluetoothDevice.ACTION_ACL_CONNECTED -> {
                            bleAnalyticsLogger.logAclConnected(address, name)
                            // onReceive is not a suspending function, so send is run in a
                            // coroutine launched in the flow's producer scope.
                            launch { send(ACLConnectionState.Connected(name, address)) }
                        }

                        BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                            bleAnalyticsLogger.logAclDisconnected(address, name)
                            launch { send(ACLConnectionState.Disconnected(name, address)) }
                        }
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }

        // The receiver is registered before awaitClose suspends; awaitClose resumes only when the
        // collector cancels or the channel closes, and its block then unregisters the receiver.
        safeRegisterReceiver(receiver, filter)

        awaitClose {
            safeUnregisterReceiver(receiver)
        }
    }

    override fun observeBluetoothAdapterState(): Flow<BluetoothAdapterState> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent) {
                when (intent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // Missing extras default to BluetoothAdapter.ERROR, which both skips the
                        // analytics call and falls through to the else branch with a warning.
                        val newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                        val prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR)

                        // Only log if we have valid states
                        if (prevState != BluetoothAdapter.ERROR && newState != BluetoothAdapter.ERROR) {
                            bleAnalyticsLogger.logAdapterStateChanged(prevState, newState)
                        }

                        // Only the settled states emit, so OFF → TURNING_ON → ON produces a single
                        // Enabled.
                        when (newState) {
                            BluetoothAdapter.STATE_ON ->
                                launch { send(BluetoothAdapterState.Enabled) }

                            BluetoothAdapter.STATE_OFF ->
                                launch { send(BluetoothAdapterState.Disabled) }

                            BluetoothAdapter.STATE_TURNING_ON,
                            BluetoothAdapter.STATE_TURNING_OFF -> {
                                // Transitional states are ignored
                            }

                            else -> {
                                Timber.w("Unknown Bluetooth adapter state: $newState")
                            }
                        }
                    }

                    // Discovery events are logged only; the flow emits nothing for them.
                    BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                        bleAnalyticsLogger.logAdapterDiscoveryStarted()
                        Timber.d("Bluetooth discovery started")
                    }

                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                        bleAnalyticsLogger.logAdapterDiscoveryFinished()
                        Timber.d("Bluetooth discovery finished")
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }

        safeRegisterReceiver(receiver, filter)

        awaitClose {
            safeUnregisterReceiver(receiver)
        }
    }

    override fun observeBluetoothBondState(): Flow<BluetoothBondState> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent) {
                if (intent.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                    // Unlike the ACL flow, a null device here still produces a state, with
                    // placeholder name and address.
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // Missing bond extras default to BluetoothDevice.ERROR, which blocks the
                    // analytics call below and lands in the else branch of the when.
                    val bondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.ERROR
                    )
                    val previousBondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                        BluetoothDevice.ERROR
                    )

                    val name = getDeviceName(device)
                    val address = device?.address ?: UNKNOWN_DEVICE_ADDRESS

                    // Only log if we have valid states
                    if (previousBondState != BluetoothDevice.ERROR && bondState != BluetoothDevice.ERROR) {
                        bleAnalyticsLogger.logBondStateChanged(address, name, previousBondState, bondState)
                    }

                    // Only BONDED and NONE emit Paired or Unpaired; BONDING and unknown values
                    // emit nothing.
                    when (bondState) {
                        BluetoothDevice.BOND_BONDED ->
                            launch { send(BluetoothBondState.Paired(name, address)) }

                        BluetoothDevice.BOND_NONE -> {
                            // Log bond failure if we were previously bonding (pairing failure)
                            if (previousBondState == BluetoothDevice.BOND_BONDING) {
                                // A BONDING → NONE change is reported as a failure; BONDED → NONE
                                // is an ordinary unpair and logs no failure, though both emit
                                // Unpaired.
                                bleAnalyticsLogger.logBondFailed(address, name, "bonding_failed")
                            }
                            launch { send(BluetoothBondState.Unpaired(name, address)) }
                        }

                        BluetoothDevice.BOND_BONDING -> {
                            // The transitional bonding state is ignored
                        }

                        else -> {
                            Timber.w("Unknown bond state: $bondState for device: $name ($address)")
                        }
                    }

                    // Log the state transition for debugging
                    val stateName = bondStateToString(bondState)
                    val prevStateName = bondStateToString(previousBondState)
                    // The debug line is written for every bond broadcast, including the ignored
                    // and unknown states.
                    Timber.d("Bond state for $name ($address) changed from $prevStateName to $stateName")
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        }

        safeRegisterReceiver(receiver, filter)

        awaitClose {
            safeUnregisterReceiver(receiver)
        }
    }

    /**
     * Unknown values keep the raw number, such as "UNKNOWN (n)", so unexpected states still show
     * up in the debug log.
     */
    private fun bondStateToString(bondState: Int): String {
        return when (bondState) {
            BluetoothDevice.BOND_NONE -> "NONE"
            BluetoothDevice.BOND_BONDING -> "BONDING"
            BluetoothDevice.BOND_BONDED -> "BONDED"
            else -> "UNKNOWN ($bondState)"
        }
    }
}
