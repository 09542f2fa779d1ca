/*
 * Downloads a firmware file over HTTP into a chosen directory. The blocking OkHttp call runs on
 * the IO scope's context, and the body is streamed through BinaryFileWriter, which also holds the
 * flow exposed as downloadProgress. The caller gets a Boolean: any IOException, including the one
 * raised here for a non-success status, is caught and becomes false.
 */
package com.daltanor.data.datasource.firmware

import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.BinaryFileWriter
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

class FirmwareDownloaderRepositoryImpl(
    private val okHttpClient: OkHttpClient,
    private val coroutineScopes: CoroutineScopes,
) : FirmwareDownloaderRepository {

    /**
     * Starts at 0.0 and is handed to every BinaryFileWriter this instance creates, so successive
     * downloads report into the same flow.
     */
    private val _downloadProgress = MutableStateFlow(0.0)
    override val downloadProgress: StateFlow<Double>
        get() = _downloadProgress

    override suspend fun downloadFirmware(
        url: String,
        directory: File,
        fileName: String
    ): Boolean {
        return try {
            withContext(coroutineScopes.io.coroutineContext) {
                // Destination file path
                val destinationFile = File(directory, fileName)
                // With append set to false, an existing file of the same name is truncated before
                // the request is even sent.
                val writer = BinaryFileWriter(FileOutputStream(destinationFile, false), _downloadProgress)
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                val request: Request = requestBuilder.build()
                val call: Call = okHttpClient.newCall(request)
                val response = call.execute()
                // On a non-success status the partial file is deleted, and the thrown IOException
                // is caught below, so the caller sees false rather than an exception.
                if (!response.isSuccessful) {
                    response.close()
                    writer.close()
                    destinationFile.delete()
                    throw IOException("Unexpected HTTP status ${response.code}")
                }
                val responseBody: ResponseBody? = response.body
                if (responseBody != null) {
                    writer.write(responseBody.source().inputStream(), responseBody.contentLength().toDouble())
                    writer.close()
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
