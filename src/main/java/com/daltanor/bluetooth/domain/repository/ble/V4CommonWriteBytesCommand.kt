/*
 * RAZER_V4 variant that takes the command id from byte 1 of the payload. It defaults to 3 times
 * and a 5 second timeout instead of the base 15 seconds.
 */
package com.daltanor.bluetooth.domain.repository.ble

import com.daltanor.bluetooth.data.datasource.common.ProtocolType

class V4CommonWriteBytesCommand(
    protocolType: ProtocolType = ProtocolType.RAZER_V4,
    data: ByteArray,
    times: Int = 3,
    timeOut: Long = 5_000L
) : CommonWriteBytesCommand(
    protocolType,
    data,
    commandIdIndex = 1,
    timeOut = timeOut,
    times = times
)
