/*
 * Writer type that adds no members to LowPowerModeWriterImpl.
 */
package com.daltanor.device.manager.lowpowermode

class AmeliaLowPowerModeWriterImpl : LowPowerModeWriterImpl()
