/*
 * Sets up the base ANC reader for P4 devices with a V4 read command. P4AncModeMapper decodes the
 * mode and AncModeLevelMapper decodes the level from the same response bytes.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * defaultAncLevel is 1 here. P4AncModeReadWriteHandlerImpl passes its own value instead, which is
 * 10 by default.
 */
class P4AncModeReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    // Read request; the second byte is the current transaction id
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(
            0x03,
            v4ProtocolUtils.getTransactionId(),
            0x00,
            0x00,
            0x00,
            0x00,
            0x18,
            0x86.toByte(),
        ),
    ),
    modeMapper: OneWayMapper<ByteArray, ANCModeEnum> = P4AncModeMapper(),
    modeLevelMapper: OneWayMapper<ByteArray, Int> = AncModeLevelMapper(),
    defaultAncLevel: Int = 1
) : ANCModeReaderImpl(command, modeMapper, modeLevelMapper, defaultAncLevel)
