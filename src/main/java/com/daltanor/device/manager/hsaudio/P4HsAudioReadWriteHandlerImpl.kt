/*
 * Combines the P4 reader and writer, both built from the same V4ProtocolUtils by default, under
 * HsAudioReadWriteHandlerImpl.
 */
package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4HsAudioReadWriteHandlerImpl constructor(
    v4ProtocolUtils: V4ProtocolUtils,
    reader: HsAudioReader = P4HsAudioReaderImpl(v4ProtocolUtils),
    writer: HsAudioWriter = P4HsAudioWriterImpl(v4ProtocolUtils),
) : HsAudioReadWriteHandlerImpl(reader, writer)
