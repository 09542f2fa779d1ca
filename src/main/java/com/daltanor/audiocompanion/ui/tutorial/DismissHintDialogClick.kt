package com.daltanor.audiocompanion.ui.tutorial

import android.view.View

import androidx.appcompat.app.AlertDialog

/**
 * Click listener used by [TutorialFragment.onShowHintDialog]; dismisses the given dialog.
 */
internal fun dismissHintDialogClick(alertDialog: AlertDialog): (View) -> Unit = {
    alertDialog.dismiss()
}
