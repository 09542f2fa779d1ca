/*
 * Auto-pause reader preset with a single three-byte query command for the base class.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand

class OpusCherryAutoPauseReaderImpl : AutoPauseReaderImpl(V3CommonWriteBytesCommand(data = byteArrayOf(0x23, 0x00, 0x00)))
