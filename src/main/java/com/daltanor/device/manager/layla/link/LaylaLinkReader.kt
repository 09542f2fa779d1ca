/*
 * Fetches link data through a BleProvider and exposes the collected bytes afterwards.
 */
package com.daltanor.device.manager.layla.link

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface LaylaLinkReader {
    val laylaLinkBytesList: List<LaylaLinkBytes>

    suspend fun getLink(bleProvider: BleProvider)
}
