/*
 * Inherits every behavior of LightingModeWriterImpl unchanged, and the read/write handler builds
 * one as its default writer.
 */
package com.daltanor.device.manager.lighting

class AmeliaT3LightingModeWriterImpl : LightingModeWriterImpl()
