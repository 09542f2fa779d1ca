/*
 * Shows a pairing-instructions screen whose content comes entirely from intent extras stored under
 * the companion keys: an animation loaded from a URL, a title, and an instruction text. Inside the
 * instruction text, the phrase held in the underline_command_mode string becomes a tappable
 * underlined link. Tapping it opens a dialog explaining command mode. The toolbar up arrow and the
 * separate back view both just finish the activity.
 */
package com.daltanor.audiocompanion.ui.layla

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.ActivityLaylaPairingBinding
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.commonbluetooth.base.BasePresenter

class LaylaPairingInstructionsActivity : BaseConnectivityActivity() {
    private lateinit var binding: ActivityLaylaPairingBinding

    /**
     * Supplies no presenters to the base connectivity activity.
     */
    override fun getPresenters(): List<BasePresenter<*>> {
        return ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaylaPairingBinding.inflate(this.layoutInflater)
        this.setContentView(binding.root)
        this.setSupportActionBar(this.binding.incToolbar.toolbar)

        val localActionBar = this.supportActionBar
        if (localActionBar != null) {
            localActionBar.setDisplayHomeAsUpEnabled(true)
        }
        this.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
        this.setHeaderName()
        this.binding.back.setOnClickListener { finish() }
        // Callers fill these extras using the companion keys; a missing extra comes back as null.
        val lottieUrl = getIntent().getStringExtra(KEY_LOTTIE_URL)
        val pairingTitle = getIntent().getStringExtra(KEY_PAIRING_TITLE)
        val pairingInstructions = getIntent().getStringExtra(KEY_PAIRING_INSTRUCTION)

        binding.animationView.setAnimationFromUrl(lottieUrl)
        binding.pairingTitleTextView.text = pairingTitle
        // With no instruction extra the span setup is skipped, so the instruction view keeps
        // whatever text its layout gives it.
        pairingInstructions?.let {
            this.underlineCommandMode(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Selecting the toolbar up arrow is consumed here by closing the screen instead of
            // going to a parent activity.
            android.R.id.home -> {
                this.finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Replaces the toolbar's header image with a fixed text title.
     */
    private fun setHeaderName() {
        this.binding.incToolbar.tvHeaderText.setText(this.getString(R.string.wireless_control_pod))
        this.binding.incToolbar.ivHeader.setVisibility(View.GONE)
        this.binding.incToolbar.tvHeaderText.setVisibility(View.VISIBLE)
    }

    private fun showCommandModeDialog() {
        val title = getString(R.string.understanding_command_mode)
        val message = getString(R.string.command_mode_description)
        val fragment = AlertDialog.newInstance(title, message)
            .withCustomLayout(R.layout.fragment_alert_custom_less_padding)
            .setBodyColor(ContextCompat.getColor(this@LaylaPairingInstructionsActivity, R.color.colorWhite))
            .setTitleTextColor(
                ContextCompat.getColor(
                    this@LaylaPairingInstructionsActivity,
                    R.color.colorDarkJungleGreen
                )
            )
            .setMessageTextColor(
                ContextCompat.getColor(
                    this@LaylaPairingInstructionsActivity,
                    R.color.colorTaupeGray
                )
            )
            .setPositiveTintColor(
                ContextCompat.getColor(
                    this@LaylaPairingInstructionsActivity,
                    R.color.colorDavyGray
                )
            )
            .setPositiveTextColor(
                ContextCompat.getColor(
                    this@LaylaPairingInstructionsActivity,
                    R.color.colorWhite
                )
            )
            .showNegativeButton(false)
            .setPositiveText(getString(R.string.back))
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // its single positive "Back" button.
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, "CommandModeDialog")
    }

    private fun underlineCommandMode(pairingInstructions: String) {
        val mSpannableString = SpannableString(pairingInstructions)
        val mClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showCommandModeDialog()
            }

            // The super call applies the default link styling first; the colour set after it
            // overrides that to white while keeping the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color =
                    ContextCompat.getColor(this@LaylaPairingInstructionsActivity, R.color.colorWhite)
            }
        }
        // Only the first occurrence of the phrase is linked; for example, instructions "Hold to
        // enter command mode" with phrase "command mode" give startPos 14 and endPos 26.
        val startPos =
            pairingInstructions.indexOf(getString(R.string.underline_command_mode))
        val endPos = startPos + getString(R.string.underline_command_mode).length
        // Exclusive-exclusive bounds cover exactly the phrase characters and nothing on either
        // side.
        mSpannableString.setSpan(
            mClickableSpan, startPos, endPos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.pairingInstructionTextView.text = mSpannableString
        // This movement method makes the TextView pass taps to the ClickableSpan, so without it
        // onClick would never run.
        binding.pairingInstructionTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * These keys are the contract between this activity and whatever starts it with extras.
     */
    companion object {
        const val KEY_LOTTIE_URL = "lottieURL"
        const val KEY_PAIRING_TITLE = "pairingTitle"
        const val KEY_PAIRING_INSTRUCTION = "pairingInstruction"
    }
}
