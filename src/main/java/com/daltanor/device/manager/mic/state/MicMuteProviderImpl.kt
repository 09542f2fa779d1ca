/*
 * Publishes mic state through a StateFlow and passes mute reads and parsing to a handler that
 * caches the last mute value. readMicMute and parseMicMute only refresh that cache, so
 * updateMicMute must be called afterwards to push the value into the flow.
 */
package com.daltanor.device.manager.mic.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.model.Mic
import com.daltanor.device.model.MicSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class MicMuteProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriterHandler: MicMuteReadWriteHandler = MicMuteReadWriteHandlerImpl(),
    private val settings: MicSettings = MicSettings()
) : MicMuteProvider {
    private val _mic = MutableStateFlow(Mic())
    override val mic: StateFlow<Mic> = _mic

    /**
     * Keeps visible and extra from the current state but replaces settings with the MicSettings
     * given to the constructor.
     */
    override fun updateMicMute() {
        _mic.update {
            it.copy(
                mute = readWriterHandler.getMicMute(),
                settings = settings
            )
        }
    }

    override suspend fun parseMicMute(bytes: ByteArray) {
        readWriterHandler.parseMicMute(bytes)
    }

    override suspend fun readMicMute() {
        readWriterHandler.readMicMute(bleProvider)
    }

    /**
     * Takes visible, settings and extra from value but ignores its mute field, using the handler's
     * cached mute instead.
     */
    override fun updateMicMute(value: Mic) {
        _mic.update {
            it.copy(
                mute = readWriterHandler.getMicMute(),
                visible = value.visible,
                settings = value.settings,
                extra = value.extra
            )
        }
    }
}
