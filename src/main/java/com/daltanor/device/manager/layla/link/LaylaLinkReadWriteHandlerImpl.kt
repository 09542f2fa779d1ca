/*
 * Passes reads to a reader and writes to a writer, each defaulting to its built-in implementation,
 * so one object covers both roles. The byte list is fetched from the reader on every access, so it
 * reflects the reader's latest getLink.
 */
package com.daltanor.device.manager.layla.link

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class LaylaLinkReadWriteHandlerImpl(
    private val linkReader: LaylaLinkReader = LaylaLinkReaderImpl(),
    private val linkWriter: LaylaLinkWriter = LaylaLinkWriterImpl()
) : LaylaLinkReadWriteHandler {

    override val laylaLinkBytesList: List<LaylaLinkBytes>
        get() = linkReader.laylaLinkBytesList

    override suspend fun getLink(bleProvider: BleProvider) {
        linkReader.getLink(bleProvider)
    }

    override suspend fun setLink(bleProvider: BleProvider, payload: ByteArray): Boolean {
        // The writer's success flag is returned unchanged; the provider updates its state only
        // when it is true.
        return linkWriter.setLink(bleProvider, payload)
    }

    override suspend fun setToMasterMode(bleProvider: BleProvider, payload: ByteArray) {
        linkWriter.setToMasterMode(bleProvider, payload)
    }
}
