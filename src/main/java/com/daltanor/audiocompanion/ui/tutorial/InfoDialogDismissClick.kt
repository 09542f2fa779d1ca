/*
 * Function object on a View that ignores the clicked view and dismisses its stored dialog.
 */
package com.daltanor.audiocompanion.ui.tutorial

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class InfoDialogDismissClick(private val alertDialog: AlertDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        alertDialog.dismiss()
    }
}
