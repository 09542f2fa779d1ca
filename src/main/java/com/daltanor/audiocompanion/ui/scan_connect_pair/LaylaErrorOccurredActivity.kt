/*
 * Shows an error screen after a device could not be reached, offering a way back to scanning and a
 * set of pairing guides. onCreate inflates the binding, sets up the toolbar with a white back
 * arrow and a fixed header title, then setupView fills in the texts, the dimmed product image and
 * the button styling. The "scan again" button, like the toolbar's up arrow, only finishes this
 * activity. The pairing-instructions link opens a dialog with three buttons, each of which opens
 * LaylaPairingInstructionsActivity with its own animation, title and instruction strings. No
 * presenters are supplied to the base activity.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.audiocompanion.databinding.ActivityLaylaErrorOccuredBinding
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.layla.LaylaPairingInstructionsActivity
import com.daltanor.commonbluetooth.base.BasePresenter
import java.util.Locale

class LaylaErrorOccurredActivity : BaseConnectivityActivity() {
    private lateinit var binding: ActivityLaylaErrorOccuredBinding

    /**
     * Returns a new empty list, so this screen supplies no presenters.
     */
    override fun getPresenters(): List<BasePresenter<*>>? {
        return ArrayList()
    }

    private fun setHeaderName() {
        binding.incToolbar.tvHeaderText.visibility = View.VISIBLE
        binding.incToolbar.tvHeaderText.text = getString(R.string.wireless_control_pod)
    }

    private fun setupView() {
        // Only the first device in the "data" list is used, and only to load its product image;
        // without the extra the image view stays as the layout inflated it.
        if (intent.hasExtra("data")) {
            val list = intent.getParcelableArrayListExtra<AudioDevice>("data") as ArrayList<AudioDevice>
            val dataItem = list.first()
            dataItem.injectProductImage(binding.productImage)
        }

        // Update texts
        binding.tvSearch.text = getString(R.string.an_error_occurred).uppercase(Locale.ROOT)
        binding.productImage.visibility = View.VISIBLE
        // Shown at half opacity beside the error text.
        binding.productImage.alpha = 0.5f
        binding.tvSearchHint.visibility = View.VISIBLE
        binding.tvSearchHint.text = getString(R.string.error_description_normal)
        binding.viewPairingInstructions.visibility = View.VISIBLE
        binding.btSearch.visibility = View.VISIBLE
        binding.btSearch.text = getString(R.string.scan_again)

        // Layla Style
        // Text color
        binding.btSearch.setTextColor(ContextCompat.getColor(this, R.color.colorOnyx))
        // Bground Color
        binding.btSearch.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent))

        // No new scan starts here; finishing returns to the previous activity on the back stack,
        // which handles any rescan.
        binding.btSearch.setOnClickListener {
            finish()
        }

        binding.viewPairingInstructions.setOnClickListener {
            showPairingInstructionsDialog()
        }

        // Stop Circle Animatior
        stopAnimation()
    }

    /**
     * Passes the three values as string extras under the literal keys "lottieURL", "pairingTitle"
     * and "pairingInstruction", so whatever reads them has to use the same spellings.
     */
    private fun showPairingInstructions(lottieUrl: String, pairingTitle: String, pairingInstruction: String) {
        val intent = Intent(this, LaylaPairingInstructionsActivity::class.java)
        intent.putExtra("lottieURL", lottieUrl)
        intent.putExtra("pairingTitle", pairingTitle)
        intent.putExtra("pairingInstruction", pairingInstruction)
        startActivity(intent)
    }

    /**
     * Listeners are attached after show(), once the dialog's content view exists; each lookup uses
     * ?., so a button id missing from the layout just gets no listener.
     */
    private fun showPairingInstructionsDialog() {
        val builder = AlertDialog.Builder(this)
            .setView(R.layout.fragment_alert_dialog_setup_instructions)
        val dialog = builder.create()
        dialog.show()

        // Set up data for first time setup
        dialog.findViewById<RazerButton>(R.id.firstTimeSetupButton)?.setOnClickListener {
            // Dismissing before starting the next activity keeps the dialog from still being open
            // over this screen when the user comes back.
            dialog.dismiss()
            // The animation URL is itself a string resource, so each guide's animation is changed
            // in resources, not in code.
            val url = getString(R.string.lottie_first_time_pairing)
            val pairingTitle = getString(R.string.initial_setup_via_audio_app)
            val pairingInstruction = getString(R.string.first_time_app_setup_instruction)
            // Show pairing instructions
            showPairingInstructions(url, pairingTitle, pairingInstruction)
        }

        // Set up data for switch modes
        dialog.findViewById<RazerButton>(R.id.switchModesButton)?.setOnClickListener {
            dialog.dismiss()
            val url = getString(R.string.lottie_switching_between_modes)
            val pairingTitle = getString(R.string.toggling_between_modes)
            val pairingInstruction = getString(R.string.switching_between_modes_instruction)
            // Show pairing instructions
            showPairingInstructions(url, pairingTitle, pairingInstruction)
        }

        // Set up data for reactivate pairing
        dialog.findViewById<RazerButton>(R.id.reactivatingPairingModeButton)?.setOnClickListener {
            dialog.dismiss()
            val url = getString(R.string.lottie_reactivate_pairing_mode)
            val pairingTitle = getString(R.string.switching_between_apps)
            val pairingInstruction = getString(R.string.switching_instruction)
            // Show pairing instructions
            showPairingInstructions(url, pairingTitle, pairingInstruction)
        }
    }

    /**
     * Turns off the indeterminate spinning of the progress view; any exception thrown while doing
     * so is swallowed, so setupView still finishes.
     */
    private fun stopAnimation() {
        try {
            binding.cicrcle.isIndeterminate = false
        } catch (e: Exception) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setHeaderName and setupView run, since both read the
        // lateinit field and would throw UninitializedPropertyAccessException otherwise.
        binding = ActivityLaylaErrorOccuredBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.incToolbar.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
            setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
        }
        setHeaderName()

        setupView()
    }

    /**
     * The up arrow (android.R.id.home) finishes the activity just as "scan again" does; any other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
