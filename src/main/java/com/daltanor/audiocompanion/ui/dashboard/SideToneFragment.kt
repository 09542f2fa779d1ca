/*
 * Shows the side tone layout in a bottom sheet, and setDataView stores a SideToneSettingsView
 * reference for it.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltanor.audiocompanion.R

class SideToneFragment : BottomSheetDialogFragment() {
    /**
     * Null until setDataView is called, and set again on each later call.
     */
    private var sideToneSettingsView: SideToneSettingsView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, and the dialog fragment places the returned view itself.
        return inflater.inflate(R.layout.fragment_side_tone, container, false)
    }

    fun setDataView(sideToneSettingsView: SideToneSettingsView) {
        this.sideToneSettingsView = sideToneSettingsView
    }

    companion object {
        fun newInstance(): SideToneFragment {
            return SideToneFragment()
        }
    }
}
