package com.daltanor.common.utils

import java.io.InputStream

import timber.log.Timber

class FileReader {

    fun loadData(stream: InputStream): String {
        // A failed read yields an empty string rather than null.
        return loadByteArray(stream)?.toString(Charsets.UTF_8) ?: ""
    }

    /**
     * Returns null if reading fails, and the stream is closed only on success. The buffer size
     * comes from available(), and a single read() call may fill less than all of it.
     */
    fun loadByteArray(stream: InputStream): ByteArray? {
        return try {
            val data = ByteArray(stream.available())
            stream.read(data)
            stream.close()
            return data
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
