package com.daltanor.common.utils

import java.io.InputStream

import timber.log.Timber

class FileReader {

    fun loadData(stream: InputStream): String {
        // A failed read yields an empty string rather than null.
        return loadByteArray(stream)?.toString(Charsets.UTF_8) ?: ""
    }

    /**
     * Returns null if reading fails, and the stream is closed only on success. The stream is
     * read until its end.
     */
    fun loadByteArray(stream: InputStream): ByteArray? {
        return try {
            val data = stream.readBytes()
            stream.close()
            return data
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
