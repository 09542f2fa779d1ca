package com.daltanor.audiocompanion.ui.feedback

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentCsFeedbackBinding
import com.daltanor.audiocompanion.model.devices.AudioDevice

/**
 * The support or feedback form: the chosen product, the reporter's email and message, and whether
 * the app's logs go along. The host activity validates and sends it.
 */
class CSFeedbackFragment : Fragment() {

    private var _binding: FragmentCsFeedbackBinding? = null
    private val binding get() = checkNotNull(_binding)
    private var listener: CSFeedbackListener? = null
    private var emailWatcher: TextWatcher? = null
    private var messageWatcher: TextWatcher? = null
    private var isCS = false
    private var sendEnabled = false

    var selectedDevice: AudioDevice? = null
        private set

    val formEmail: String get() = _binding?.etFormEmail?.text?.toString() ?: ""

    val formMessage: String get() = _binding?.etFormMessage?.text?.toString() ?: ""

    val isSendLogs: Boolean get() = _binding?.cbSendLogFiles?.isChecked ?: false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is CSFeedbackListener) {
            throw RuntimeException("$context must implement CSFeedbackListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCsFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        isCS = args.getBoolean(CSActivity.ARG_IS_CS)
        @Suppress("DEPRECATION")
        selectedDevice = args.getParcelable("selectedDevice")
        binding.tvProductNameText.text = args.getString("selectedDeviceName")
        binding.tvProductEdition.text = args.getString("selectedDeviceEdition")
        binding.etFormEmail.setText(args.getString("defEmail"))
        binding.etFormMessage.setText(args.getString("defMessage"))
        emailWatcher?.let { binding.etFormEmail.addTextChangedListener(it) }
        messageWatcher?.let { binding.etFormMessage.addTextChangedListener(it) }
        listener?.onFormToolbarSetTitle(getString(if (isCS) R.string.cs_report_bug else R.string.feedback_feature_request))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_cs_feedback, menu)
        menu.findItem(R.id.action_cs_feedback)?.isEnabled = sendEnabled
    }

    fun enableSendForm() {
        sendEnabled = true
        activity?.invalidateOptionsMenu()
    }

    fun disableSendForm() {
        sendEnabled = false
        activity?.invalidateOptionsMenu()
    }

    fun showProgress() {
        _binding?.llProgress?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        _binding?.llProgress?.visibility = View.GONE
    }

    fun hideSoftKeyboard() {
        val view = activity?.currentFocus ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface CSFeedbackListener {
        fun onFormToolbarSetTitle(title: String)

        fun onFormSendFeedback()
    }

    companion object {
        @JvmStatic
        fun newInstance(emailWatcher: TextWatcher, messageWatcher: TextWatcher): CSFeedbackFragment {
            val fragment = CSFeedbackFragment()
            fragment.emailWatcher = emailWatcher
            fragment.messageWatcher = messageWatcher
            return fragment
        }
    }
}
