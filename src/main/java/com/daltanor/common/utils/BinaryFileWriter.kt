/*
 * Copies an input stream to the wrapped output stream in 1 KB chunks and publishes percent
 * progress to a shared StateFlow after each chunk; close() closes only the output stream.
 */
package com.daltanor.common.utils

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.round

class BinaryFileWriter(
    private val outputStream: OutputStream,
    private val progressFlow: MutableStateFlow<Double>
) : AutoCloseable {

    companion object {
        private const val BUFFER_SIZE = 1024
    }

    @Throws(IOException::class)
    fun write(inputStream: InputStream?, totalSize: Double): Long {
        var totalWritten: Long = 0
        BufferedInputStream(inputStream).use { bufferedInputStream ->
            val buffer = ByteArray(BUFFER_SIZE)
            var bytesRead: Int
            while (bufferedInputStream.read(buffer).also { bytesRead = it } != -1) {
                totalWritten += bytesRead.toLong()
                outputStream.write(buffer, 0, bytesRead)
                progressFlow.value = round((totalWritten / totalSize) * 100.0)
            }
        }
        return totalWritten
    }

    override fun close() {
        outputStream.close()
    }
}
