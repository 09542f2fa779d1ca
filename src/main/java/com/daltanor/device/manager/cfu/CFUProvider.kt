/*
 * Contract for checking, exposing and dismissing a CFU update URL.
 */
package com.daltanor.device.manager.cfu

interface CFUProvider {
    suspend fun checkForCFUUpdate(deviceId: Int)
    val cfuUpdateURL: String
    fun dismissCFUUpdate()
}
