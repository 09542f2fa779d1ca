/*
 * Restarts the app by starting its own launch intent with clear-top and new-task flags; with no
 * launch intent the !! throws.
 */
package com.tallavik.android.ui.activity

import android.content.Intent

private suspend fun WebLogin.restartApp() {
    val pm = this@restartApp.packageManager
    val intent = pm.getLaunchIntentForPackage(this@restartApp.packageName)
    intent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    this@restartApp.startActivity(intent)
}
