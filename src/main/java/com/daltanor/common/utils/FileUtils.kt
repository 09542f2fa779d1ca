/*
 * Wraps java.io and java.nio file operations. They log through Timber and report failure as a
 * Boolean rather than throwing. The exception is newFile, which resolves a zip entry under a
 * destination directory and throws when the entry would land outside it. deleteFile removes a
 * single file directly, or walks a directory tree and deletes children before their parents.
 */
package com.daltanor.common.utils

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.util.Comparator
import java.util.zip.ZipEntry

import timber.log.Timber

class FileUtils {

    /**
     * Validate for Zip Slip attack.
     */
    @Throws(IOException::class)
    fun newFile(destinationDir: File, zipEntry: ZipEntry): File {
        val destFile = File(destinationDir, zipEntry.name)
        val destFilePath = destFile.canonicalPath
        val destDirPath = destinationDir.canonicalPath
        // Canonical paths resolve ../ segments and symlinks. The appended separator keeps a
        // sibling such as /out2 from matching /out, and it also rejects an entry that resolves to
        // the directory itself.
        return if (destFilePath.startsWith(destDirPath + File.separator)) {
            destFile
        } else {
            throw IOException("Entry is outside of the target dir: ${zipEntry.name}")
        }
    }

    @Throws(IOException::class)
    private fun deleteDirectoryRecursively(path: Path) {
        Files.walk(path).use { pathStream ->
            // Reverse order deletes children before their parent directories
            pathStream.sorted(Comparator.reverseOrder()).forEach {
                try {
                    // A failed delete is logged and the walk continues with the remaining paths,
                    // so deleteFile still returns true.
                    Files.delete(it)
                } catch (e: IOException) {
                    Timber.e(e, "Unable to delete path: $it")
                }
            }
        }
    }

    fun createDir(dir: File): Boolean {
        return if (dir.exists()) {
            true
        } else {
            Timber.d("Creating new directory $dir")
            // mkdirs also creates missing parents, and returns false if the directory could not be
            // created.
            dir.mkdirs()
        }
    }

    fun deleteFile(file: File): Boolean {
        // A path that does not exist counts as already deleted.
        if (!file.exists()) return true
        Timber.d("Deleting ${if (file.isDirectory) "directory" else "file"}: ${file.path}")
        return try {
            if (file.isDirectory) deleteDirectoryRecursively(file.toPath()) else Files.delete(file.toPath())
            true
        } catch (e: IOException) {
            Timber.e(e, "Failed to delete: ${file.path}")
            false
        }
    }

    /**
     * Returns true if succeeded, false otherwise.
     */
    fun copyFile(sourceFile: File, destinationDir: File, overwrite: Boolean = true): Boolean {
        Timber.d("Copying file from $sourceFile to $destinationDir")
        return try {
            val target = File(destinationDir, sourceFile.name)
            // The target keeps the source file's name. With overwrite false, an existing target
            // makes copyTo throw, and the method returns false.
            sourceFile.copyTo(target, overwrite)
            Timber.d("File copied successfully")
            true
        } catch (e: IOException) {
            Timber.e(e, "Failed to copy file")
            false
        }
    }
}
