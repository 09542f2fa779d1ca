/*
 * Provides an Amelia remap writer that only inherits RemapWriterImpl's behavior.
 */
package com.daltanor.device.manager.remap

internal class AmeliaRemapWriterImpl : RemapWriterImpl()
