/*
 * Sets up the shared auto-standby reader for Razer devices, using index-based stand-by values read
 * with the three-byte V3 query 0x27 0x00 0x00.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand

class RazerAutoStandByReaderImpl :
    AutoStandByReaderImpl(
        autoStandByType = AutoStandBySealedClass.Type.INDEX_BASED,
        command = V3CommonWriteBytesCommand(data = byteArrayOf(0x27, 0x00, 0x00))
    )
