/*
 * Builds a read/write handler from the P3 reader and writer unless other ones are passed in.
 */
package com.daltanor.device.manager.donotdisturb

class V3DNDModeReadWriteHandlerImpl(
    dndModeReader: DNDModeReader = P3DNDModeReaderImpl(),
    dndModeWriter: DNDModeWriter = P3DNDModeWriterImpl()
) : DNDModeReadWriteHandlerImpl(dndModeReader, dndModeWriter)
