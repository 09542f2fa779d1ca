/*
 * Resolves string resources and the app's display name through the given Context.
 */
package com.daltanor.common.utils

import android.content.Context

import androidx.annotation.StringRes

class TextUtils(val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
    fun getAppName(): String {
        val applicationInfo = context.applicationInfo
        val labelRes = applicationInfo.labelRes
        // A labelRes of 0 means the label is not a resource, so the literal nonLocalizedLabel from
        // the manifest is used instead.
        val appName = if (labelRes == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        }
        else {
            context.getString(labelRes)
        }

        return appName
    }
}
