/*
 * Forwards all reader and writer calls to the injected delegates, which default to new concrete
 * implementations.
 */
package com.daltanor.device.manager.layla.remap

class LaylaRemapReadWriteHandlerImpl(
    private val remapReader: LaylaT3RemapReader = LaylaT3RemapReaderImpl(),
    private val remapWriter: LaylaRemapWriter = LaylaRemapWriterImpl(),
) : LaylaRemapReadWriteHandler,
    LaylaT3RemapReader by remapReader,
    LaylaRemapWriter by remapWriter
