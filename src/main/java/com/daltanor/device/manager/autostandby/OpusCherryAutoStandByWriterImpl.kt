/*
 * Sets up the base auto-standby writer with a byte and the number 2.
 */
package com.daltanor.device.manager.autostandby

class OpusCherryAutoStandByWriterImpl : AutoStandByWriterImpl(
    0xA4.toByte(), 2,
)
