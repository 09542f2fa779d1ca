/*
 * Combines mic NC reading and writing into one handler contract.
 */
package com.daltanor.device.manager.mic.nc

interface MicNcReadWriteHandler : MicNcReader, MicNcWriter
