package com.daltanor.audiocompanion.ui.dfu

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog as b_2

/**
 * Adds nothing of its own. Both constructor arguments pass straight to the superclass.
 */
class DfuReleaseFragment(context: Context, themeResId: Int) : b_2(context, themeResId) {

}
