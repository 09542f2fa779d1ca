package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.utils.V4ProtocolUtils

/**
 * Handles mic equalizer reading and writing.
 *
 * This implementation delegates to separate reader and writer instances
 * while extending [V2MicEqualizerReadWriteHandlerImpl].
 *
 * @property reader Delegate for reading mic equalizer commands.
 * @property writer Delegate for writing mic equalizer commands.
 */
class V2P4MicEqualizerReadWriteHandlerImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    val reader: V2MicEqualizerReader = V2P4MicEqualizerReaderImpl(v4ProtocolUtils),
    val writer: V2MicEqualizerWriter = V2P4MicEqualizerWriterImpl(v4ProtocolUtils)
) : V2MicEqualizerReadWriteHandlerImpl(reader, writer)
