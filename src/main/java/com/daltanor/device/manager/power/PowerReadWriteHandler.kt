/*
 * Combines the power reader and writer contracts into one handler type.
 */
package com.daltanor.device.manager.power

interface PowerReadWriteHandler : PowerReader, PowerWriter
