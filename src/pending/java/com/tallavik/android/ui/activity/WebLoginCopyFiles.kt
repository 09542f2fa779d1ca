/*
 * Runs the activity's loadUrl on the IO dispatcher and suspends until it returns.
 */
package com.tallavik.android.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun WebLogin.copyFilesAndLoad() {
    withContext(Dispatchers.IO) {
        loadUrl()
    }
}
