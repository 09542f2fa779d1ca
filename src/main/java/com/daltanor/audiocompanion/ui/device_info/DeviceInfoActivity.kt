/*
 * Shows details of the first audio device held by RazerDeviceManager (product image, uppercased
 * name and edition, firmware and AI version text). When the primary device is connected and needs
 * a firmware update, it also shows release notes and a firmware call-to-action. onCreate runs
 * toolbar setup, setupView and checkForFirmwareUpdate in that order. setupView must come before
 * the check because it sets isFwDownloadNeeded, which chooses the button label. Tapping the
 * call-to-action goes through a battery check to a caution dialog, and Proceed ends the screen
 * with RESULT_OK for the caller.
 */
package com.daltanor.audiocompanion.ui.device_info

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.ActivityDeviceInfoBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.di.NetworkModule
import okhttp3.OkHttpClient
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeviceInfoBinding
    private lateinit var cfuManager: CFUUpdateManager

    /**
     * Set from the KEY_FW_DOWNLOAD_NEEDED intent extra in setupView. It stays false when extras or
     * the key are absent, and it only affects the call-to-action label.
     */
    private var isFwDownloadNeeded = false

    private fun setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        binding.incToolbar.tvTitle.text = getString(R.string.device_information)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }

    private fun setupView() {
        // set the product name
        if (RazerDeviceManager.getInstance().audioDevices.isEmpty()) {
            // With no devices, the name, edition and version views keep their layout values, but
            // the intent flag below is still read.
            Log.i("PrimerCSFeedbackActivity", "device is empty")
        } else {
            // Details come from the first entry of audioDevices, while the firmware check and
            // battery check use primary instead.
            val device = RazerDeviceManager.getInstance().audioDevices.first()
            device.injectProductImageDeviceInfo(binding.ivProductImage)
            val deviceName = device.deviceNameFromManifest.uppercase(Locale.ROOT)
            val editionName = device.editionNameFromManifest.uppercase(Locale.ROOT)

            binding.tvProductName.text = deviceName
            // editionName is never null here because uppercase returns a String, so only blank
            // text keeps the edition view in its layout visibility.
            if (!editionName.isNullOrBlank()) {
                binding.editionNameTextView.text = editionName
                binding.editionNameTextView.visibility = View.VISIBLE
            }

            // For firmware "1.2" and AI "3.4", the text is the formatted firmware string followed
            // by ",3.4 ". With no firmware version but an AI version, it starts with the comma.
            // With neither, it is empty.
            var showText = ""
            device.firmwareVersionPretty?.let {
                val firmwarePretty = "${getString(R.string.firmware_version_s, device.firmwareVersionPretty)}"
                showText += firmwarePretty
            }

            if (!device.aiVersionPretty.isNullOrEmpty()) {
                val aiPretty = device.aiVersionPretty
                showText += ",$aiPretty "
            }

            binding.tvFwVersion.text = showText
        }

        val bundle = intent.extras
        if (bundle != null) {
            isFwDownloadNeeded = bundle.getBoolean(KEY_FW_DOWNLOAD_NEEDED)
        }
    }

    /**
     * The tag is ignored, and the screen closes with RESULT_OK.
     */
    private fun onInstallCautionPositiveClicked(tag: String) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onInstallCautionNegativeClicked(tag: String) {

    }

    /**
     * This dialog has only a dismiss button, so low battery stops this path before the firmware
     * caution dialog is reached.
     */
    private fun showBatteryWarning() {
        val cautionDialog =
            AlertDialog.newInstance(
                getString(R.string.battery_level),
                getString(R.string.to_avoid_damaging_your_headset)
            )
        cautionDialog.setBodyColor(ContextCompat.getColor(this, R.color.colorWhite))
            .setTitleTextColor(ContextCompat.getColor(this, R.color.color_111111))
            .setMessageTextColor(ContextCompat.getColor(this, R.color.color_555555))
            .setNegativeText(getString(R.string.dismiss))
            .setNegativeTintColor(ContextCompat.getColor(this, R.color.color_545454))
            .setNegativeTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            .showPositiveButton(false)
        cautionDialog.show(supportFragmentManager, "")
    }

    private fun showFirmwareInstallCaution() {
        val cautionDialog =
            AlertDialog.newInstance(
                getString(R.string.caution),
                getString(R.string.caution_desc)
            )

        cautionDialog.setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.proceed))
            .setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
            .setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            .setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            .setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))

        cautionDialog.setOnPositiveClick { tag -> onInstallCautionPositiveClicked(tag) }
        cautionDialog.setOnNegativeClick { tag -> onInstallCautionNegativeClicked(tag) }

        cautionDialog.show(supportFragmentManager, "")
    }

    private fun checkForBatteryAndShowCaution() {
        // A null primary device makes the tap do nothing.
        val device = RazerDeviceManager.getInstance().primary
        device?.let {
            //if battery is lower than 75, show caution, else continue update
            if (device.battery < 75) {
                showBatteryWarning()
            } else {
                showFirmwareInstallCaution()
            }
        }
    }

    private fun checkForFirmwareUpdate() {
        // check to update for firmware
        val device = RazerDeviceManager.getInstance().primary

        // The firmware section is hidden on every call, and only llCta and the release-notes card
        // can be revealed below.
        binding.llUpdaterContent.llFirmwareUpdate.visibility = View.GONE

        // Release notes are considered only when a primary device exists and its connectionStatus
        // equals 2.
        if (device != null && device.connectionStatus == 2) {
            showFwUpdateReleaseNotes(device)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showFwUpdateReleaseNotes(device: AudioDevice) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Each early return (no update info, empty release notes in that info, or no update
            // needed) leaves the call-to-action and card in their layout state.
            val fwUpdateInfo = device.firmwareUpdateInfo ?: return@launch
            if (fwUpdateInfo.releaseNotes.isEmpty()) {
                return@launch
            }
            if (!device.needFirmwareUpdate(this@DeviceInfoActivity)) {
                return@launch
            }
            // get the release notes
            try {
                // If this call throws, the catch hides the card and skips the call-to-action setup
                // that follows.
                val releaseNotes = device.firmwareUpdateAdapter.getNewFwReleaseNotes(this@DeviceInfoActivity)

                // The card is hidden first and shown only for non-empty notes, but llCta is shown
                // even when the fetched notes are empty.
                binding.cvFwReleaseNotes.visibility = View.GONE
                if (releaseNotes.isNotEmpty()) {
                    binding.tvFwReleaseNotes.text =
                        Html.fromHtml(releaseNotes, Html.FROM_HTML_MODE_LEGACY)
                    binding.cvFwReleaseNotes.visibility = View.VISIBLE
                }
                binding.llCta.visibility = View.VISIBLE

                if (isFwDownloadNeeded) {
                    binding.btFwCta.text = getString(R.string.fw_download_firmware)
                } else {
                    binding.btFwCta.text = getString(R.string.update_firmware)
                }

                binding.llCta.setSingleOnClickListener {
                    checkForBatteryAndShowCaution()
                }
            } catch (e: Exception) {
                binding.cvFwReleaseNotes.visibility = View.GONE
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeviceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A new CFUUpdateManager, CoroutineScopes and OkHttpClient are built on every onCreate,
        // including after recreation.
        cfuManager = NetworkModule().run { provideCfuManager(this@DeviceInfoActivity, CoroutineScopes(), provideCFUJsonUrl("prod", "Common"), provideJson(), OkHttpClient()) }

        setUpToolbar()
        setupView()
        checkForFirmwareUpdate()
        AnalyticsHelper.logAnalyticsEvent(
            eventCategory = "Navigation",
            eventAction = "Navigation",
            label = "DeviceInformationScreen"
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        // finish runs before the superclass handler, so up navigation always closes this screen
        // whatever that handler returns.
        return super.onSupportNavigateUp()
    }

    companion object {
        /**
         * Callers put a boolean under this key in the launching intent to get the download label
         * instead of the update label.
         */
        const val KEY_FW_DOWNLOAD_NEEDED = "keyFwDownloadNeeded"
    }
}
