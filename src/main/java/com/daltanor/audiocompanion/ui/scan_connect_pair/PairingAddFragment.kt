/*
 * Search screen with three buttons. The search and pairing buttons both ask the host activity to
 * start scanning, and the product list button asks it to open device selection. The host must
 * implement PairingAddFragmentListener, which is checked on attach. The pairing button's ripple
 * animation runs only between onResume and onPause.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.daltanor.audiocompanion.databinding.FragmentPairingAddBinding

class PairingAddFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = PairingAddFragment()
    }

    private lateinit var binding: FragmentPairingAddBinding
    private var listener: PairingAddFragmentListener? = null

    // region fragment life cycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPairingAddBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent()
    }

    override fun onResume() {
        super.onResume()

        // binding is set in onCreateView, which comes before onResume, so it is initialized here.
        startAnimatePairingMode()
    }

    override fun onPause() {
        super.onPause()

        stopAnimatePairingMode()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PairingAddFragmentListener) {
            listener = context
        } else {
            // Attaching to a host that does not implement the listener throws, so the mismatch
            // shows up at attach time rather than as clicks that do nothing.
            throw RuntimeException("$context must implement PairingAddFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so the detached fragment keeps no reference to the activity. Any click that
        // arrives after this does nothing, because of the ?. calls.
        listener = null
    }

    // endregion

    // region private method
    private fun setupContent() {
        binding.btnSearch.setOnClickListener {
            listener?.onAddSearchDevice()
        }

        // click pairing button to scan
        binding.btnPairing.setOnClickListener {
            listener?.onAddSearchDevice()
        }

        binding.btnProductList.setOnClickListener {
            listener?.onAddDeviceList()
        }
    }

    private fun startAnimatePairingMode() {
        binding.btnPairing.startRippleAnimation()
    }

    private fun stopAnimatePairingMode() {
        binding.btnPairing.stopRippleAnimation()
    }
    // endregion

    interface PairingAddFragmentListener {
        fun onAddDeviceList()
        fun onAddSearchDevice()
    }

}
