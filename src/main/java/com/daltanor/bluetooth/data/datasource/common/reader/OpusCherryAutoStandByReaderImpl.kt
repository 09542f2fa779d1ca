/*
 * Auto-standby reader fixed to the TIME_BASED type with its own three-byte query command.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand

class OpusCherryAutoStandByReaderImpl : AutoStandByReaderImpl(AutoStandBySealedClass.Type.TIME_BASED, V3CommonWriteBytesCommand(data = byteArrayOf(0x24, 0x00, 0x00)))
