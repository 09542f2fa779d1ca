/*
 * Fragment that shows a success image, title and description, using support-request texts or
 * feedback texts depending on its isCustomerSupport argument. The host context must implement
 * CSFeedbackDoneListener, or attaching fails. The flag is read in onCreateView, before
 * onViewCreated fills in the content.
 */
package com.daltanor.audiocompanion.ui.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentCsFeedbackDoneBinding

class CSFeedbackDone : Fragment() {

    companion object {
        /**
         * Sets no arguments, so the fragment shows the feedback texts unless the caller adds
         * arguments itself.
         */
        fun newInstance() = CSFeedbackDone()

        const val ARG_IS_CS = "isCustomerSupport"
    }

    private lateinit var binding: FragmentCsFeedbackDoneBinding
    private var isCS = false
    private var listener: CSFeedbackDoneListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the type is checked, since the interface declares no methods.
        if (context !is CSFeedbackDoneListener) {
            throw RuntimeException("$context must implement CSFeedbackDoneListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Declares that this fragment takes part in the host's options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCsFeedbackDoneBinding.inflate(inflater, container, false)

        // With no arguments the flag stays false; a missing key also reads as false.
        arguments?.let { args ->
            isCS = args.getBoolean(ARG_IS_CS)
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host so it is not held after detaching.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        if (isCS) {
            binding.ivCsFeedbackSuccess.setImageResource(R.drawable.ic_snek_sneki_success2)
            binding.tvCsFeedbackSuccessTitle.text = getString(R.string.support_request_sent)
            binding.tvCsFeedbackSuccess.text = getString(R.string.support_request_sent_desc)
        } else {
            binding.ivCsFeedbackSuccess.setImageResource(R.drawable.ic_snek_sneki_success)
            binding.tvCsFeedbackSuccessTitle.text = getString(R.string.feedback_sent)
            binding.tvCsFeedbackSuccess.text = getString(R.string.sneki_snek_appreciates_your_feedback)
        }
    }

    /**
     * Marker interface with no members; the host only has to declare it.
     */
    interface CSFeedbackDoneListener
}
