/*
 * Sets up the shared AutoStandByReaderImpl for second-based auto-standby values. It supplies a
 * fixed V4 read command and the V4 mapper, and all reading and parsing comes from the parent.
 */
package com.daltanor.device.manager.autostandby

import android.annotation.SuppressLint
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandByReaderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.V4AutoStandByMapper
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils

/**
 * The default bytes go straight into the command without v4ProtocolUtils.getPayload, and their
 * transactionId byte is read once, when the constructor runs.
 */
@SuppressLint("MissingPermission")
class P4AutoStandByReaderImpl constructor(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x07, 0x82.toByte()))
) : AutoStandByReaderImpl(
    AutoStandBySealedClass.Type.SECOND_BASED,
    command,
    V4AutoStandByMapper()
)
