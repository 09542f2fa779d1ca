/*
 * Keeps a local list of equalizer entries in step with a device, with reads and parsing delegated
 * to a reader and byte writes to a writer. Notify packets are mapped to a single entry, which
 * becomes the selected one, and all other packets go to the reader's parser. Writes first encode
 * the entries through the mapper, then push the new list into the reader with updateEqualizer,
 * then send the bytes. Every path ends by copying reader.equalizerValues into _values, so the
 * reader owns the list and this class mirrors it.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.device.model.V2EqualizerSettings
import timber.log.Timber

internal class BlackSharkV3EqualizerReadWriteHandlerImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val eqSettings: V2EqualizerSettings = V2EqualizerSettings(),
    private val eqMapper: BlackSharkV3EqualizerMapper = BlackSharkV3EqualizerMapper(),
    private val reader: BlackSharkV3EqualizerReader = BlackSharkV3EqualizerReaderImpl(),
    private val writer: BlackSharkV3EqualizerWriter =
        BlackSharkV3EqualizerWriterImpl(
            v4ProtocolUtils,
        ),
) : BlackSharkV3EqualizerReadWriteHandler {
    /**
     * Starts empty and is refreshed from the reader after each reader call.
     */
    private var _values: List<Equalizer> = listOf()

    override val values: List<Equalizer> get() = this._values

    override fun parseEqualizer(bytes: ByteArray) {
        if (v4ProtocolUtils.isNotify(bytes)) {
            // If the mapper cannot turn a notify packet into an entry, it returns null and the
            // packet is dropped with no change to state.
            val newValues = eqMapper.notifyToValue(_values, bytes) ?: return
            // Selection is applied to the reader's list, not to _values, so the notified id
            // becomes selected and every other entry is cleared.
            val values = setAndGetActiveFor(listOf(newValues), reader.equalizerValues).values
            setAndGetNotifyValues(values, true)
            updateEqualizer(values)
            this._values = reader.equalizerValues
            return
        }
        reader.parseEqualizer(bytes)
        this._values = reader.equalizerValues
    }

    override suspend fun readEqualizer(bleProvider: BleProvider) {
        reader.readEqualizer(bleProvider)
        this._values = reader.equalizerValues
    }

    override suspend fun setActiveEqualizer(
        bleProvider: BleProvider,
        id: Int,
    ) {
        // Does nothing unless exactly one entry has this id, so a missing or duplicated id skips
        // the write.
        _values.singleOrNull { it.id == id }?.let { value ->
            val flowWrapper =
                setAndGetValuesFor(
                    setAndGetActiveFor(listOf(value), _values).values,
                )
            // setAndGetValuesFor returns null when eqSettings.list is empty, and the !! then
            // throws.
            val newValues = flowWrapper!!.values
            val newBytesValues = flowWrapper.bytes
            // The reader and _values are updated before the bytes are sent to the device.
            updateEqualizer(newValues)
            writer.setEqualizer(bleProvider, newBytesValues)
        }
    }

    override suspend fun setEqualizer(
        bleProvider: BleProvider,
        values: List<Equalizer>,
    ) {
        val flowWrapper = setAndGetValuesFor(values = values)
        val newValues = flowWrapper!!.values
        val newBytesValues = flowWrapper.bytes
        updateEqualizer(newValues)
        writer.setEqualizer(bleProvider, newBytesValues)

        Timber.d("[setEqualizer] DEBUG Equalizer V2: =========================================================================")
        for (item in newValues) {
            Timber.d("[setEqualizer] DEBUG Equalizer V2: newValues -> id: ${item.id} | pos: ${item.pos} | selected: ${item.selected} | enabled: ${item.enabled} | hasCloud: ${item.hasCloud} | isNotify: ${item.isNotify}")
        }
    }

    override fun updateEqualizer(values: List<Equalizer>) {
        reader.updateEqualizer(values)
        this._values = reader.equalizerValues

        Timber.d("[updateEqualizer] DEBUG Equalizer V2: =========================================================================")
        for (item in this._values) {
            Timber.d("[updateEqualizer] DEBUG Equalizer V2: _values -> id: ${item.id} | pos: ${item.pos} | selected: ${item.selected} | enabled: ${item.enabled} | hasCloud: ${item.hasCloud} | isNotify: ${item.isNotify}")
        }
    }

    // Marks the entries matching newValues as selected, all others as not selected
    private fun setAndGetActiveFor(
        newValues: List<Equalizer>,
        values: List<Equalizer>,
    ): FlowWrapper {
        var bytes = byteArrayOf()
        val sortedNewValues =
            values.map { v ->
                val sel = newValues.singleOrNull { n -> n.id == v.id }
                // The result keeps the order of values, not newValues. For example, ids [1,2,3]
                // with newValues [2] give selected false, true, false.
                sel?.copy(selected = true) ?: v.copy(selected = false)
            }

        // The bytes are each entry's mapper encoding, joined in list order.
        bytes +=
            sortedNewValues.flatMap { v ->
                eqMapper.toBytes(v).toList()
            }.toByteArray()

        return FlowWrapper(
            values = sortedNewValues,
            bytes = bytes,
        )
    }

    private fun setAndGetValuesFor(values: List<Equalizer>): FlowWrapper? {
        var bytes = byteArrayOf()
        // Only enabled entries with a positive groupId get a new id, handed out in pos order.
        val sortedIndexes =
            values
                .filter { it.groupId > 0 && it.enabled }
                .sortedBy { it.pos }

        val sortedValues = mutableListOf<Equalizer>()
        if (eqSettings.list.isNotEmpty()) {
            // New ids start one above the largest id in eqSettings.list. For example, a maximum id
            // of 10 and two grouped entries give 11 and 12.
            var newId = eqSettings.list.maxBy { it.id }.id + 1
            val sortedIds = sortedIndexes.map { newId++ }
            // Entries with pos -1 are skipped, and the rest are taken in pos order, at most as
            // many as _values currently holds.
            values
                .filter { it.pos > -1 }
                .sortedBy { it.pos }
                .mapIndexed { i: Int, original: Equalizer ->
                    if (i + 1 <= this._values.size) {
                        val value: Equalizer =
                            if (original.groupId > 0) {
                                val idIndex = sortedIndexes.indexOfFirst { it.id == original.id }
                                val id = sortedIds.getOrNull(idIndex)
                                // A grouped entry missing from sortedIndexes gets -1 from
                                // indexOfFirst and null from getOrNull, so it keeps its own pos.
                                original.copy(pos = id ?: original.pos)
                            } else {
                                original
                            }
                        bytes += eqMapper.toBytes(value)
                        // The returned list holds the unchanged entry, and only the encoded bytes
                        // carry the reassigned pos.
                        sortedValues.add(original)
                    }
                }
            return FlowWrapper(
                values = sortedValues,
                bytes = bytes,
            )
        } else {
            Timber.e("[setAndGetValuesFor] equalizer settings list is empty")
            return null
        }
    }

    private fun setAndGetNotifyValues(
        values: List<Equalizer>,
        isNotify: Boolean,
    ): List<Equalizer> {
        // Each entry is copied with the given isNotify flag, and the order is unchanged.
        val newValues: List<Equalizer> =
            values.map { value ->
                value.copy(isNotify = isNotify)
            }

        Timber.d("[setAndGetNotifyValues] DEBUG Equalizer V2: =========================================================================")
        for (item in newValues) {
            Timber.d("[setAndGetNotifyValues] DEBUG Equalizer V2: newValues -> id: ${item.id} | pos: ${item.pos} | selected: ${item.selected} | enabled: ${item.enabled} | hasCloud: ${item.hasCloud} | isNotify: ${item.isNotify}")
        }

        return newValues
    }
}

/** The equalizer entries in order and the bytes that encode them. */
private data class FlowWrapper(val values: List<Equalizer>, val bytes: ByteArray)
