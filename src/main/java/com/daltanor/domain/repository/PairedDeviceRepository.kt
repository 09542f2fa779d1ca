package com.daltanor.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Interface defining the contract for managing paired connected devices.
 */
interface PairedDeviceRepository {
    /**
     * Set of unsupported device keys read once, unlike the Flow below.
     */
    fun getUnsupportedDevices(): Set<String>

    /**
     * Observable set of unsupported device keys.
     */
    val unsupportedDevices: Flow<Set<String>>

    /**
     * Suspends while processing devices.
     */
    suspend fun processCTKDSupportedDevices()

    suspend fun processUnsupportedDevices()

    /**
     * Replaces the known set of unsupported device keys.
     */
    fun updateUnsupportedDevices(unsupportedDevices: Set<String>)
}
