/*
 * Read-only wrapper for a QuickConnectDevice list, which is empty when no list is passed.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.QuickConnectDevice

data class QuickConnectState(
    val values: List<QuickConnectDevice> = emptyList()
)
