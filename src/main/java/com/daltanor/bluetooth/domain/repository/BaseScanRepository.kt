/*
 * Shared scan contract: a list of found devices of type T, with suspending calls to start and stop
 * scanning.
 */
package com.daltanor.bluetooth.domain.repository

interface BaseScanRepository<T> {
    val deviceList: List<T>

    suspend fun startScan()
    suspend fun stopScan()
}
