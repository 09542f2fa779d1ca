/*
 * A writer that takes all behaviour from CompatibilityModeWriterImpl unchanged.
 */
package com.daltanor.device.manager.compatibilitymode

class AmeliaCompatibilityModeWriterImpl constructor() : CompatibilityModeWriterImpl()
