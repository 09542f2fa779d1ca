/*
 * Auto-pause writer that uses command byte 0xA3 and the default write type.
 */
package com.daltanor.device.manager.autopause

import android.bluetooth.BluetoothGattCharacteristic

class OpusCherryAutoPauseWriterImpl: AutoPauseWriterImpl(
    commandByte = 0xA3.toByte(),
    writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
)
