/*
 * Reads the app's version name from the package manager, then scans the public fields of
 * Build.VERSION_CODES by reflection for constants matching the running SDK level, and finally
 * creates a coroutine scope on the IO dispatcher.
 */
package com.daltanor.audiocompanion.manager

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

import java.lang.reflect.Field
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FeedbackManager(private val context: Context) {

    @Throws(IllegalAccessException::class)
    fun sendMessage(message: String) {

        try {
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)
            if (packageInfo != null) {
                val appVersion: String = packageInfo.versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var buildNumber = ""
        val _BUILD_CODES = Build.VERSION_CODES::class
        val fields = _BUILD_CODES.java.fields
        val buildVersionCodes: MutableList<Field> = ArrayList()
        // Collect the VERSION_CODES constants that match the running SDK level
        for (f in fields) {
            val match: Boolean = f.getInt(_BUILD_CODES) === Build.VERSION.SDK_INT
            if (match) {
                buildVersionCodes.add(f)
            }
        }
        // If several constants match, buildNumber ends up as the name of the last one in reflected
        // field order; with no match it stays empty.
        for (code in buildVersionCodes) {
            buildNumber = code.name
        }

        CoroutineScope(Dispatchers.IO)
    }
}
