/*
 * Pairs each scan repository interface with its implementation class. In each abstract method, the
 * parameter type is the implementation and the return type is the interface it stands for.
 */
package com.daltanor.bluetooth.di

import com.daltanor.bluetooth.data.datasource.common.scan.LaylaScanRepositoryImpl
import com.daltanor.bluetooth.data.datasource.common.scan.ScanRepositoryImpl
import com.daltanor.bluetooth.domain.repository.LaylaScanRepository
import com.daltanor.bluetooth.domain.repository.ScanRepository

abstract class BluetoothRepositoryModule {
    @Suppress("unused")
    fun doNothing() {
    }

    abstract fun bindsBluetoothScanRepository(
        bluetoothScanRepositoryImpl: ScanRepositoryImpl
    ): ScanRepository

    abstract fun bindsBluetoothLaylaScanRepository(
        bluetoothScanRepositoryImpl: LaylaScanRepositoryImpl
    ): LaylaScanRepository
}
