/*
 * Lets the user edit a device's local display name and returns to the caller with that device's
 * address. onCreate takes the device from the intent, or the manager's primary device when the
 * intent has none, and builds the view model for it. It then wires up the toolbar, the text
 * watcher and the input filters, and asks the view model to load the saved name and hint, which
 * arrive through LiveData observers. The watcher keeps the counter and the save button's enabled
 * state in step with the typed text. Saving trims the text, hands it to the view model, sets
 * RESULT_OK and finishes.
 */
package com.daltanor.audiocompanion.ui.settings.edit_name

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.content.ContextCompat.getColor
import androidx.lifecycle.ViewModelProvider
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityEditNameBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import androidx.appcompat.app.AppCompatActivity

class EditNameActivity : AppCompatActivity() {

    companion object {
        /**
         * Result extra carrying the edited device's address, set on both the OK and the cancelled
         * exit.
         */
        const val ARG_AUDIO_DEVICE_ADDRESS = "argAudioDeviceAddress"
        /**
         * Intent extra holding the Parcelable AudioDevice to edit; when it is absent the manager's
         * primary device is used instead.
         */
        const val ARG_AUDIO_DEVICE = "argAudioDevice"
    }

    private lateinit var viewModel: EditNameViewModel
    private lateinit var binding: ActivityEditNameBinding
    /**
     * Kept so setIntentResult can report this device's address back to the caller.
     */
    private var device: AudioDevice? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", label = "EditNameScreen")
        binding = ActivityEditNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        device = intent.extras?.getParcelable(ARG_AUDIO_DEVICE) ?: RazerDeviceManager.getInstance().getPrimary()
        val factory = EditNameViewModelFactory(device!!)
        // The factory passes the device into the view model's constructor, and the provider keeps
        // the same view model across configuration changes.
        viewModel = ViewModelProvider(this, factory).get(EditNameViewModel::class.java)

        setUpToolbar()
        setTextChangeListener()
        setEditTextFilter()

        // Setting the text fires the watcher, which compares it with this same saved value and so
        // leaves save disabled; empty names are skipped so the hint shows instead.
        viewModel.localDeviceName.observe(this) {
            if (it.isNotEmpty())
                binding.deviceNameEditText.setText(it)
        }

        viewModel.hintText.observe(this) {
            binding.deviceNameEditText.hint = it
        }

        viewModel.getLocalNameFromConfig()

        // Save starts disabled until the watcher sees text that differs from the stored name.
        binding.saveButton.isEnabled = false
        binding.saveButton.setOnClickListener {
            // Surrounding whitespace is trimmed before saving; the view model launches the write
            // and the activity finishes without waiting for it.
            viewModel.saveLocalName(binding.deviceNameEditText.text.toString().trim())
            setIntentResult(RESULT_OK)
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closing through the up/close icon reports RESULT_CANCELED, still with the device address
        // attached.
        setIntentResult(RESULT_CANCELED)
        finish()
        return super.onSupportNavigateUp()
    }

    private fun setEditTextFilter() {
        // Filters run in order: at most 32 characters, then the newline lambda (returning null
        // keeps input as typed, an empty string drops it), then upper-casing to match the
        // upper-case hint.
        binding.deviceNameEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(32),
            InputFilter { source, _, _, _, _, _ ->
                if (source == "\n" && binding.deviceNameEditText.lineCount >= 0)
                    ""
                else null
            },
            InputFilter.AllCaps()
        )
    }

    private fun setIntentResult(resultCode: Int) {
        val intent = Intent()
        intent.putExtra(ARG_AUDIO_DEVICE_ADDRESS, device?.address)
        setResult(resultCode, intent)
    }
    
    private fun setTextChangeListener() {
        val editText = binding.deviceNameEditText
        // Must match the 32 given to the LengthFilter in setEditTextFilter; change both together.
        val characterLimit = 32
        val characterCounterTextView = binding.characterCounterTextView

        // Initialise as 0
        val characterCountTemplate = getString(R.string.character_counter, 0, characterLimit)
        characterCounterTextView.text = characterCountTemplate
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable) {
                val characterCount = s.length

                // Show character count
                val characterCountTemplate =
                    getString(R.string.character_counter, characterCount, characterLimit)
                characterCounterTextView.text = characterCountTemplate
                // Because the LengthFilter stops input at 32, the counter turns red only when the
                // limit is reached exactly.
                if (characterCount >= characterLimit) {
                    characterCounterTextView.setTextColor(
                        getColor(
                            this@EditNameActivity,
                            R.color.characterLimitRed
                        )
                    )
                } else {
                    characterCounterTextView.setTextColor(
                        getColor(
                            this@EditNameActivity,
                            R.color.colorTaupeGray
                        )
                    )
                }

                // Example: with saved name MY KIT and MY KIT typed, both sides are equal, so save
                // stays disabled. Clearing the field compares the hint, say HEADSET, with MY KIT,
                // which enables saving an empty name. With no saved name, current falls back to
                // the hint, so an empty field keeps save disabled.
                val hint = binding.deviceNameEditText.hint.let { if (s.isNotEmpty()) s.toString() else it }
                val current = viewModel.localDeviceName.value ?: binding.deviceNameEditText.hint
                val isChanged = current != hint
                binding.saveButton.isEnabled = isChanged
            }
        })
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        binding.incToolbar.tvTitle.text = getString(R.string.edit_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up slot shows a close icon, and tapping it is handled by onSupportNavigateUp.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
    }
}
