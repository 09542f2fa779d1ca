/*
 * Displays the gaming mode layout as a plain fragment with no state, arguments or listeners of its
 * own.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltanor.audiocompanion.R

class GamingModeFragment : Fragment() {

    /**
     * Passing false leaves it to the fragment manager, not the inflater, to attach the view to
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_gaming_mode, container, false)

    companion object {
        fun newInstance(): GamingModeFragment {
            return GamingModeFragment()
        }
    }
}
