/*
 * Sets up the base auto-standby writer with a single byte argument.
 */
package com.daltanor.device.manager.autostandby

class OpusSamanthaT2StandByWriterImpl : AutoStandByWriterImpl(
    0xAC.toByte(),
)
