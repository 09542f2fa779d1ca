/*
 * Shows a short please-wait toast; nothing here suspends, so it runs on the caller's thread.
 */
package com.tallavik.android.ui.activity

import android.widget.Toast
import com.tallavik.android.ui.R

internal suspend fun showPleaseWait(activity: StartActivityV4) {
    Toast.makeText(activity,
                    activity.getString(R.string.cux_generic_label_please_wait), Toast.LENGTH_SHORT).show()
}
