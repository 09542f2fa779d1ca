/*
 * Combines the reader and writer interfaces into one handler type.
 */
package com.daltanor.device.manager.mic.sidetone

interface MicSidetoneReadWriteHandler : MicSidetoneReader, MicSidetoneWriter{

}
