package com.daltanor.audiocompanion.ui.tutorial

import android.view.View

import androidx.appcompat.app.AlertDialog

/**
 * Click listener used by [TutorialFragment.onShowInfoDialog]; dismisses the given dialog.
 */
internal fun dismissInfoDialogClick(alertDialog: AlertDialog): (View) -> Unit = {
    alertDialog.dismiss()
}
