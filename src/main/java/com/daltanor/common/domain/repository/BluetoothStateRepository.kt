/*
 * Exposes Bluetooth adapter, ACL connection and bond state as three separate Flows, and collectors
 * observe each one independently of the others.
 */
package com.daltanor.common.domain.repository

import com.daltanor.common.domain.model.ACLConnectionState
import com.daltanor.common.domain.model.BluetoothAdapterState
import com.daltanor.common.domain.model.BluetoothBondState
import kotlinx.coroutines.flow.Flow

interface BluetoothStateRepository {

    fun observeBluetoothAdapterState(): Flow<BluetoothAdapterState>

    fun observeACLConnectionState(): Flow<ACLConnectionState>

    fun observeBluetoothBondState(): Flow<BluetoothBondState>

}
