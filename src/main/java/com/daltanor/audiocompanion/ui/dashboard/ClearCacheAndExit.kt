/*
 * Deletes each subdirectory of the activity's cache directory, waits three seconds, then finishes
 * the activity and ends the process on the main thread.
 */
package com.daltanor.audiocompanion.ui.dashboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun DashboardActivityV2.clearCacheAndExit() {
    val children = cacheDir.list()
    for (i in children.indices) {
        val file = File(cacheDir, children[i])
        // Plain files directly in cacheDir are kept; only directories are removed, with all their
        // contents.
        if (file.isDirectory) {
            file.deleteRecursively()
        }
    }
    delay(3000L)
    // finish() and the exit run on the main dispatcher; exit status 1 ends the whole process.
    withContext(Dispatchers.Main) {
        finish()
        System.exit(1)
    }
}
