package com.daltanor.audiocompanion.ui.tutorial

import android.view.View

import androidx.appcompat.app.AlertDialog as m_2

/**
 * Click listener used by [TutorialFragment.onShowInfoDialog]; dismisses the given dialog.
 */
internal fun dismissInfoDialogClick(alertDialog: m_2): (View) -> Unit = {
    alertDialog.dismiss()
}
