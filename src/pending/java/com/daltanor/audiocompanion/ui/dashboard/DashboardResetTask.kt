/*
 * Deletes every subdirectory of the app cache, waits three seconds, then finishes the activity and
 * exits the process on the main thread.
 */
package com.daltanor.audiocompanion.ui.dashboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

internal class DashboardResetTask(private val activity: DashboardActivity) {
    suspend fun run() {
        val cacheChildren = activity.cacheDir.list()
        for (child in cacheChildren) {
            val file = File(activity.cacheDir, child)
            // Plain files directly inside the cache directory are kept; only folders are removed,
            // together with their contents.
            if (file.isDirectory) {
                file.deleteRecursively()
            }
        }

        delay(3000L)
        withContext(Dispatchers.Main) {
            DashboardExitAction(activity).run()
        }
    }
}
