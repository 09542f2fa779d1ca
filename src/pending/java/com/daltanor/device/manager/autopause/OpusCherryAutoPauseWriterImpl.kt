package com.daltanor.device.manager.autopause

import android.bluetooth.BluetoothGatt

/**
 * Same frame as the base writer, but with command byte 0xA3 and a write that waits for a response.
 */
class OpusCherryAutoPauseWriterImpl: AutoPauseWriterImpl(
    commandByte = 0xA3.toByte(),
    writeType = BluetoothGatt.WRITE_TYPE_DEFAULT
)
