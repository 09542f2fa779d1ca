/*
 * Shows the first device held by the device manager, with a title and message chosen by whether
 * the screen was opened for customer support or for feedback, and forwards the user to CSActivity.
 * Both buttons start CSActivity for a result with all of this activity's extras plus a
 * hasConnectedDevice flag. When CSActivity comes back OK with isCSFeedbackSent set, this screen
 * closes itself. The isCS flag is read from the launching intent in onCreate, before the toolbar
 * and message are set up, because both branch on it.
 */
package com.daltanor.audiocompanion.ui.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityPrimerCsFeedbackBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.C
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView

class CSDeviceActivity : BaseConnectivityActivity() {

    companion object {
        /**
         * Request code for the CSActivity launch, checked again in onActivityResult.
         */
        const val REQUEST_SENT_CS_FEEDBACK = 0

        const val ARG_IS_CS = "isCustomerSupport"
    }

    private lateinit var binding: ActivityPrimerCsFeedbackBinding
    private var isCS = false

    /**
     * No presenters are attached to this screen, so the base class gets an empty list.
     */
    override fun getPresenters(): MutableList<BasePresenter<BaseView>> {
        return mutableListOf()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results leave this screen open.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_SENT_CS_FEEDBACK) {
            if (data != null) {
                // A missing extra reads as false, so the screen stays open unless CSActivity
                // explicitly reports success.
                val toFinish = data.getBooleanExtra("isCSFeedbackSent", false)
                if (toFinish)
                    finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrimerCsFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        C.logAllBluetoothDevices(applicationContext)

        // Defaults to false, meaning feedback mode, when the launcher did not pass the flag.
        isCS = intent.getBooleanExtra(ARG_IS_CS, false)

        setUpToolbar()
        setupView()
        showNameImage()

        binding.btFeedbackSeeAll.setOnClickListener {
            startCSFeedbackActivity(false)
        }

        binding.btFeedbackNext.setOnClickListener {
            startCSFeedbackActivity(true)
        }

        val screenName = if (isCS) "CustomerSupportScreen" else "FeedbackScreen"
        AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", label = screenName)
    }


    private fun setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        if (isCS)
            binding.incToolbar.tvTitle.text = getString(R.string.customer_support)
        else
            binding.incToolbar.tvTitle.text = getString(R.string.feedback)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }

    private fun setupView() {
        if (isCS) {
            binding.tvFeedbackMsg.text =
                getString(R.string.do_you_need_help_with_the_following_device)
        } else {
            binding.tvFeedbackMsg.text =
                getString(R.string.you_are_about_to_provide_feedback_for_the_following_product)
        }
    }

    private fun showNameImage() {
        // With no devices, the header and product image are left as laid out and only a log line
        // is written.
        val audioDevices = RazerDeviceManager.getInstance().audioDevices
        if (audioDevices.isNotEmpty()) {
            // Only the first device in the list is shown, and it must be an AudioDevice for the
            // cast to succeed.
            val device = RazerDeviceManager.getInstance().audioDevices[0] as AudioDevice
            device.injectHeaderName(binding.ivHeaderName, binding.tvHeaderText, binding.editionNameTextView)
            device.injectProductImageCSScreen(binding.ivFeedbackProductImage)
        } else {
            Log.i("PrimerCSFeedbackActivity", "device is empty")
        }
    }

    private fun startCSFeedbackActivity(hasConnectedDevice: Boolean) {
        // If the activity was started with no extras at all, both buttons do nothing.
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION") val toActivity = Intent(this, CSActivity::class.java).apply {
            putExtra("hasConnectedDevice", hasConnectedDevice)
            // The caller's extras are copied after the flag, so an incoming hasConnectedDevice
            // extra would replace the button's value.
            putExtras(extras)
        }

        // The shared request code lets onActivityResult tell this launch apart from others.
        @Suppress("DEPRECATION") startActivityForResult(toActivity, REQUEST_SENT_CS_FEEDBACK)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes this screen rather than going to a parent activity.
        finish()
        return super.onSupportNavigateUp()
    }
}
