/*
 * An empty bottom sheet dialog that only passes its context and theme resource on to its base
 * class.
 */
package com.daltanor.audiocompanion.ui.dfu

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog

class DfuReleaseFragment(context: Context, themeResId: Int) : BottomSheetDialog(context, themeResId) {

}
