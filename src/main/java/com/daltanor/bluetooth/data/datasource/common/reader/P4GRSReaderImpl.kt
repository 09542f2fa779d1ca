/*
 * Implements GRSReader over V4ProtocolUtils. isLeft exposes a private flag that starts false and
 * that nothing in this class reassigns.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils

internal class P4GRSReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils
) : GRSReader {
    private var _isLeft: Boolean = false
    override val isLeft: Boolean
        get() = _isLeft

    override suspend fun readGRS(bleProvider: BleProvider) {
    }
}
