/*
 * Auto-standby reader fixed to the NOA type and its own three-byte query command.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand

class NoaAutoStandByReaderImpl : AutoStandByReaderImpl(AutoStandBySealedClass.Type.NOA, V3CommonWriteBytesCommand(data = byteArrayOf(0x2C, 0x00, 0x00)))
