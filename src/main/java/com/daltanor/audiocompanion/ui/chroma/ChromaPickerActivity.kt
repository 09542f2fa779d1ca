package com.daltanor.audiocompanion.ui.chroma

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.ChromaNotificationProperty
import com.dorlaren.utils.FragmentExtensionsKt.replaceFragment
import com.dorlaren.view.fragments.ChromaPickerCommunicator
import com.dorlaren.view.fragments.ChromaPickerFragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityChromaPickerBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ExtraConfig
import com.daltanor.audiocompanion.model.OTA
import com.daltanor.audiocompanion.presenters.ChromaPickerPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.daltanor.commonuicomponent.custom.RazerAlertDialog

private const val TAG = "ChromaPickerActivity"

/**
 * Screen that hosts the chroma picker fragment; it forwards picker callbacks to
 * ChromaPickerPresenter and handles Synapse take-over prompts.
 */
class ChromaPickerActivity : BaseConnectivityActivity(), ChromaPickerView, ChromaPickerCommunicator {

    private lateinit var pickerPresenter: ChromaPickerPresenter
    private lateinit var binding: ActivityChromaPickerBinding
    var chromaPickerFragment: ChromaPickerFragment? = null
    var alertDialog: RazerAlertDialog? = null

    override fun getPresenters(): List<BasePresenter<*>> {
        return listOf(pickerPresenter)
    }

    override fun getContext(): Context {
        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChromaPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // The presenter is obtained through getInstance and must be assigned before getPresenters
        // is called, since that reads the lateinit field.
        pickerPresenter = ChromaPickerPresenter.getInstance()
        pickerPresenter.setView(this)
        pickerPresenter.onInit()

        ExtraConfig("wer")
        AnalyticsHelper.logAnalyticsEvent(
            eventCategory = "Navigation",
            eventAction = "Navigation",
            label = "ChromaScreen"
        )
    }

    override fun setNotification(notificationData: ChromaNotificationProperty) {
        Log.e(TAG, "[setNotification] Chroma Picker -> notificationDate:$notificationData")
    }

    /**
     * Always false, so the picker runs for effects and not for notification setup; setNotification
     * only logs.
     */
    override fun isForNotification(): Boolean {
        Log.e(TAG, "[isForNotification] Chroma Picker -> isForNotification FALSE")
        return false
    }

    override fun onEffectApply(chromadata: ChromaKitMode, allEffectDataSize: Int) {
        Log.e(TAG, "[onEffectApply] Chroma Picker -> chromadata:$chromadata")
        pickerPresenter.applyEffectData(chromadata, allEffectDataSize)
    }

    override fun onGetChromaConfig(chromaConfig: ChromaConfiguration) {
        // The fragment is created only on the first config callback; later configs leave the
        // existing fragment in place, so they do not replace the user's in-progress edits.
        if (chromaPickerFragment == null) {
            chromaPickerFragment = ChromaPickerFragment.newInstance(chromaConfig)
            replaceFragment(this, R.id.fragmentContainer, chromaPickerFragment!!)
        }

    }

    //Common Colors
    override fun onClose(allChromaData: ChromaConfiguration) {
        Log.e(TAG, "[onClose] Chroma Picker -> allChromaData:$allChromaData")

        // The whole configuration is saved first, then its common colour list is cached separately
        // through its own presenter call.
        pickerPresenter.saveChromaConfig(allChromaData)
        pickerPresenter.cacheChromaConfigCommonColors(allChromaData.commonLibColorList)
    }

    override fun chromaOff() {
        finish()
    }

    override fun chromaKitDataUpdate(chromaKitDataUpdate: ChromaKitMode) {
        // Ignored when the fragment has not been created yet.
        chromaPickerFragment?.changeSelectedChromaMode(chromaKitDataUpdate)
    }

    override fun onSetAudioInputSource() {

    }

    override fun onDisconnected() {
        // Right after an OTA a disconnect is expected, so the activity stays put instead of
        // jumping to the main landing screen.
        if (!OTA.isRecentOta()) {
            checkActiveAndGoMainLanding()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity finishes before the default up handling runs.
        finish()
        return super.onSupportNavigateUp()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        binding.incToolbar.tvTitle.text = getString(R.string.chroma).uppercase()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }


    override fun onSynapseTakeOverState(isAllowed: Boolean) {
        if (isAllowed) {
            showSynapseTakeOverDialog()
        } else {
            // Dismissal waits until the activity is resumed, so a revoke that arrives while the
            // activity is in the background takes effect on return instead of touching the
            // fragment manager while stopped.
            lifecycleScope.launchWhenResumed {
                alertDialog?.dismissAllowingStateLoss()
            }
        }
    }

    private fun showSynapseTakeOverDialog() {
        val deviceManager = RazerDeviceManager.getInstance()
        val savedDeviceName = deviceManager.primary.deviceNameFromManifest
        val title = getString(R.string.device_control_required)
        val message =
            getString(R.string.device_control_required_msg, savedDeviceName)
        // Each call builds a new dialog and overwrites alertDialog, so a later dismiss only
        // reaches the most recent one.
        alertDialog = RazerAlertDialog.newInstance(title, message)
        alertDialog?.apply {
            setNegativeText(getString(R.string.cancel))
                ?.setPositiveText(getString(R.string.control))
                ?.setPositiveTextColor(
                    ContextCompat.getColor(
                        this@ChromaPickerActivity, R.color.colorDarkBG
                    )
                )
                ?.setNegativeTintColor(
                    ContextCompat.getColor(
                        this@ChromaPickerActivity,
                        R.color.colorDavyGray
                    )
                )
                ?.setPositiveTintColor(
                    ContextCompat.getColor(
                        this@ChromaPickerActivity,
                        R.color.colorAccent
                    )
                )
                ?.setTitleTextColor(ContextCompat.getColor(this@ChromaPickerActivity, R.color.colorDarkBG))
                ?.setMessageTextColor(ContextCompat.getColor(this@ChromaPickerActivity, R.color.colorTaupeGray))
            // Not cancelable, so the user must choose Control or Cancel; Cancel leaves the screen.
            setCancelable(false)
            setOnPositiveClick(this@ChromaPickerActivity::onControlClicked)
            setOnNegativeClick(this@ChromaPickerActivity::onCancelTakeOver)
            show(supportFragmentManager, "")
        }
    }

    private fun onControlClicked(unused: String) {
        // After requesting take-over the dialog is dismissed with state loss allowed, because the
        // click can arrive after state has been saved.
        pickerPresenter.takeOverSynapse()
        alertDialog?.dismissAllowingStateLoss()
    }

    private fun onCancelTakeOver(unused: String) {
        finishAfterTransition()
    }
}
