/*
 * Holds one connection flag, which starts as false (not connected).
 */
package com.daltanor.device.model

data class SynapseState(
    val connected: Boolean = false,
)
