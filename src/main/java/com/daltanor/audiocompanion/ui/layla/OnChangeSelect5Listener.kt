/*
 * Returns a callback that discards its String, dismisses the dialog first, and then reports false
 * to showTickCallback.
 */
package com.daltanor.audiocompanion.ui.layla

import com.daltanor.commonuicomponent.custom.RazerAlertDialog

fun onChangeSelect5Listener(
    dialog: RazerAlertDialog,
    showTickCallback: (Boolean) -> Unit
): (String) -> Unit {
    return {
        dialog.dismiss()
        showTickCallback.invoke(false)
    }
}
