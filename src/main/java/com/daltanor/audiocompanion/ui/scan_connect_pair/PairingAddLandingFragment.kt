/*
 * Landing screen with one button that asks the host activity to bring up the device search. The
 * host must implement PairingAddLandingFragmentListener, and the listener reference is held only
 * between onAttach and onDetach.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.daltanor.audiocompanion.databinding.FragmentPairingAddLandingBinding

class PairingAddLandingFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = PairingAddLandingFragment()
    }

    private lateinit var binding: FragmentPairingAddLandingBinding

    private var listener: PairingAddLandingFragmentListener? = null

    // region fragment life cycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPairingAddLandingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PairingAddLandingFragmentListener) {
            listener = context
        } else {
            // A host without the listener is rejected at attach time with a RuntimeException.
            throw RuntimeException("$context must implement PairingAddFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Dropping the reference here lets the activity be collected after detach; a late click
        // finds null and is ignored.
        listener = null
    }

    // endregion

    // region private method
    private fun setupContent() {
        binding.btnAddDevices.setOnClickListener {
            // In PairingAddActivity, this replaces this fragment with PairingAddFragment.
            listener?.onAddLandingDevices()
        }
    }
    // endregion

    // region interface
    interface PairingAddLandingFragmentListener {
        fun onAddLandingDevices()
    }

    // endregion
}
