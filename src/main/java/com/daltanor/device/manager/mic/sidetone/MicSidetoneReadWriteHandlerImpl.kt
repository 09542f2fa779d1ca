/*
 * Combines a reader and a writer behind one handler. The reads, the parsing and the cached-value
 * getters all pass straight to the reader, so the reader holds the only sidetone state. The two
 * setters first pass the value to the writer's suspending call and then overwrite the reader's
 * cached value, keeping later getter reads in step with what was sent. The class is open, so a
 * subclass can override single steps.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider

open class MicSidetoneReadWriteHandlerImpl(
    private val reader: MicSidetoneReader,
    private val writer: MicSidetoneWriter
) : MicSidetoneReadWriteHandler {

    override val micSidetoneStateOn: Boolean
        get() = reader.micSidetoneStateOn

    override val micSidetoneVolume: Int
        get() = reader.micSidetoneVolume

    override suspend fun readMicSidetoneState(bleProvider: BleProvider) {
        reader.readMicSidetoneState(bleProvider)
    }

    override fun parseMicSidetoneState(bytes: ByteArray) {
        reader.parseMicSidetoneState(bytes)
    }

    override suspend fun readMicSidetoneVolume(bleProvider: BleProvider) {
        reader.readMicSidetoneVolume(bleProvider)
    }

    override fun parseMicSidetoneVolume(bytes: ByteArray) {
        reader.parseMicSidetoneVolume(bytes)
    }

    override fun updateMicSidetoneState(value: Boolean) {
        reader.updateMicSidetoneState(value)
    }

    override fun updateMicSidetoneVolume(value: Int) {
        reader.updateMicSidetoneVolume(value)
    }

    // Writes to the device, then caches the written state locally
    override suspend fun setMicSidetoneState(bleProvider: BleProvider, on: Boolean) {
        writer.setMicSidetoneState(bleProvider, on)
        // This runs only after the writer call returns, so if the write throws, the cached state
        // keeps its previous value; it also goes through the open update method, so an override
        // applies here too.
        updateMicSidetoneState(on)
    }

    // Writes to the device, then caches the written volume locally
    override suspend fun setMicSidetoneVolume(bleProvider: BleProvider, value: Int) {
        writer.setMicSidetoneVolume(bleProvider, value)
        updateMicSidetoneVolume(value)
    }
}
