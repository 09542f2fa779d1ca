/*
 * Extracts a ZIP file into a directory one entry at a time, streaming content through a single
 * reused 1 KB buffer. unzip walks the entries, and extractZipEntry resolves each target with
 * fileUtils.newFile, creates directories and copies the bytes. Failures are only logged. A bad
 * entry is skipped, while an IOException while reading the archive stops the walk, and the caller
 * gets no result either way.
 */
package com.daltanor.common.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

import timber.log.Timber

class ZipUtils(private val fileUtils: FileUtils) {

    fun unzip(zipFile: File, destDir: File) {
        // The buffer is shared across entries; only the first len bytes of each read are written,
        // so leftover data never leaks.
        val buffer = ByteArray(1024)

        try {
            ZipInputStream(FileInputStream(zipFile)).use { zis ->
                var zipEntry = zis.nextEntry
                while (zipEntry != null) {
                    extractZipEntry(zis, zipEntry, destDir, buffer)
                    // nextEntry closes the current entry, so extraction has to finish before this
                    // call.
                    zipEntry = zis.nextEntry
                }
            }
        }
        catch (e: IOException) {
            Timber.e("Error reading ZIP file: ${e.message}")
        }
    }

    private fun extractZipEntry(
        zis: ZipInputStream,
        zipEntry: ZipEntry,
        destinationDirectory: File,
        buffer: ByteArray
    ) {
        try {
            val newFile = fileUtils.newFile(destinationDirectory, zipEntry)
            if (zipEntry.isDirectory) {
                // An existing directory is accepted; mkdirs only runs, and can only fail, when the
                // path is not yet a directory.
                if (!newFile.isDirectory && !newFile.mkdirs()) {
                    throw IOException("Failed to create directory $newFile")
                }
            }
            else {
                // Create parent directories
                val parent = newFile.parentFile
                // Parent directories are created because entries can come before their directory
                // entries, or without them.
                if (parent != null && !parent.isDirectory && !parent.mkdirs()) {
                    throw IOException("Failed to create directory $parent")
                }

                // Write file content
                FileOutputStream(newFile).use { fos ->
                    try {
                        var len: Int
                        // read returns -1 at the end of the entry's data, which ends the loop.
                        while (zis.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                    }
                    catch (e: ZipException) {
                        // Bytes copied before the corruption stay in the partly written file.
                        Timber.e("Skipping corrupt ZIP entry: ${zipEntry.name} - ${e.message}")
                    }
                }
            }
        }
        catch (e: Exception) {
            // Catching everything here lets unzip go on to the next entry after any per-entry
            // failure.
            Timber.e("Error extracting ${zipEntry.name}: ${e.message}")
        }
    }
}
