/*
 * Merges RemapReader and RemapWriter so one object can both read and write remaps.
 */
package com.daltanor.device.manager.remap

interface RemapReadWriteHandler : RemapReader, RemapWriter
