package com.daltanor.common.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Each flow streams changes of one Bluetooth aspect: adapter power, ACL link and bonding.
 */
interface BluetoothStateRepository {

    fun observeBluetoothAdapterState(): Flow<BluetoothState>

    fun observeACLConnectionState(): Flow<ConnectionState>

    fun observeBluetoothBondState(): Flow<BondState>

}
