/*
 * Combines reading and writing of the mode behind one type.
 */
package com.daltanor.device.manager.hsmode

interface HsModeReadWriteHandler : HsModeReader, HsModeWriter
