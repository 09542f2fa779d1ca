/*
 * Joins reading and writing low power mode into one type.
 */
package com.daltanor.device.manager.lowpowermode

interface LowPowerModeReadWriteHandler : LowPowerModeReader, LowPowerModeWriter
