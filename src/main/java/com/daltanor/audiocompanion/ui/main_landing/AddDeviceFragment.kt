/*
 * Shows the add-device screen, logs a navigation analytics event when the fragment is created, and
 * passes taps on its add button to the host context. The host must implement
 * AddDeviceFragmentListener: onAttach stores it and onDetach clears it. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.daltanor.audiocompanion.ui.main_landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltanor.audiocompanion.databinding.FragmentAddDeviceBinding
import com.daltanor.audiocompanion.utils.AnalyticsHelper

class AddDeviceFragment : Fragment() {

    private var listener: AddDeviceFragmentListener? = null
    private var _binding: FragmentAddDeviceBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, because _binding is null
     * outside that span.
     */
    private val binding get() = _binding!!

    interface AddDeviceFragmentListener {
        fun onAddDeviceAdd()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AddDeviceFragment {
            return AddDeviceFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails here with a RuntimeException, so
        // button clicks are never silently dropped.
        if (context is AddDeviceFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement PairingAddFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "AddDeviceScreen"
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // it waits on the back stack.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        binding.btnAddDevices.setOnClickListener {
            // Because of ?., a click that arrives after onDetach has cleared the listener does
            // nothing.
            listener?.onAddDeviceAdd()
        }
    }

}
