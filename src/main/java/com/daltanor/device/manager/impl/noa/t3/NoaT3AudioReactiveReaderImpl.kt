/*
 * Reuses the shared audio reactive reader with device defaults: a three-byte read command and a
 * mapper that turns response bytes into an AudioReactiveEnum.
 */
package com.daltanor.device.manager.impl.noa.t3

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.manager.audioreactive.AudioReactiveEnum
import com.daltanor.device.manager.audioreactive.AudioReactiveMapper
import com.daltanor.device.manager.audioreactive.AudioReactiveReaderImpl

/**
 * Both arguments have defaults, so it can be built with no parameters, or with another command or
 * mapper.
 */
class NoaT3AudioReactiveReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x42, 0x00, 0x00)
    ),
    mapper: OneWayMapper<ByteArray, AudioReactiveEnum> = AudioReactiveMapper()
) : AudioReactiveReaderImpl(command, mapper)
