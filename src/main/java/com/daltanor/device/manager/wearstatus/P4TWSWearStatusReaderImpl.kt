/*
 * Binds the shared P4 reader to a default command frame and the default P4 mapper. The frame is
 * built once at construction, so it keeps the transaction id that was current then.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4TWSWearStatusReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x18, 0x9F.toByte()),
    mapper: P4WearStatusMapper = P4WearStatusMapper()
) : P4WearStatusReaderImpl(v4ProtocolUtils, commandBytes, mapper)
