/*
 * Reuses AutoStandByWriterImpl unchanged, adding no members or parameters.
 */
package com.daltanor.device.manager.autostandby

class RazerAutoStandByWriterImpl constructor() :
    AutoStandByWriterImpl() {
}
