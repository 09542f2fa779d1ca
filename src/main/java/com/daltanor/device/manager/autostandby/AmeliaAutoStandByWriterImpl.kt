/*
 * Reuses the shared standby writer but sends its own command byte.
 */
package com.daltanor.device.manager.autostandby

class AmeliaAutoStandByWriterImpl: AutoStandByWriterImpl(
    commandByte = 0xAC.toByte()
)
