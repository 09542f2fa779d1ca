/*
 * Lists the available voice prompt languages and starts a change when one is tapped.
 * languagePresenter reports the choices through onLanguageReady, which builds the list, marks the
 * current language and remembers its value. A tap sends the current and chosen values to
 * languagePresenter.changeLanguage. A plain change ends in onLanguageChanged, which closes the
 * screen. A change that needs an install ends in onLanguageChangedInstall, which shows a caution
 * dialog; on proceed, firmwareUpdatePresenter receives the stored language code. The many empty
 * FirmwareUpdateView callbacks are implemented only to satisfy that interface.
 */
package com.daltanor.audiocompanion.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.ActivityVoicePromptBinding
import com.daltanor.audiocompanion.model.LanguageSettings
import com.daltanor.audiocompanion.model.SettingsItem
import com.daltanor.audiocompanion.presenters.FirmwareUpdatePresenter
import com.daltanor.audiocompanion.presenters.LanguagePresenter
import com.daltanor.audiocompanion.ui.adapters.SettingsItemAdapter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.dashboard.FirmwareUpdateView
import com.daltanor.audiocompanion.ui.dashboard.LanguageChangeView
import com.daltanor.audiocompanion.ui.ui.BottomSheetDialog
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoicePromptActivity : BaseConnectivityActivity(), SettingsItemAdapter.OnItemClick, LanguageChangeView,FirmwareUpdateView {

    /**
     * This is the only presenter returned by getPresenters.
     */
    lateinit var languagePresenter: LanguagePresenter
    lateinit var firmwareUpdatePresenter: FirmwareUpdatePresenter
    private lateinit var binding: ActivityVoicePromptBinding
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set by onLanguageChangedInstall and dereferenced with !! by onInstallCautionPositiveClicked,
     * so it must be assigned before the caution dialog's proceed button can act.
     */
    var newValue:LanguageSettings? = null
    /**
     * Holds the selected language's value from onLanguageReady and is 0 until then; onItemClicked
     * passes it as the language being replaced.
     */
    var currentLanguage:Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", 0, "PromptLanguageScreen")
        languagePresenter =
            LanguagePresenter(this)

        firmwareUpdatePresenter =
            FirmwareUpdatePresenter(this)

        binding = ActivityVoicePromptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Vertical dividers between rows use the decor_settings drawable when it resolves;
        // otherwise the decoration keeps its default divider.
        val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.decor_settings)?.let { itemDecor.setDrawable(it) }
        binding.recyclerView.addItemDecoration(itemDecor)
        setUpToolbar()
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        binding.incToolbar.tvTitle.text = getString(R.string.prompt_language)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }

    /**
     * Returns the activity itself, so every context used in this class is this activity.
     */
    override fun getContext() = this

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun getPresenters(): MutableList<BasePresenter<out BaseView>> {
        return mutableListOf(languagePresenter)
    }

    override fun checkOnResume() = false

    override fun isLanguageChange() = false
    override fun languageChangeRedirected() {
        finish()
    }
    override fun onDisconnected() {
        // The "close_screen" broadcast is sent before this activity closes, so any receiver
        // registered for that action can react to the disconnect.
        val broadcastIntent = Intent("close_screen")
        sendBroadcast(broadcastIntent)
        // Give the broadcast a moment before closing this screen
        lifecycleScope.launch {
            // Closing is delayed 300 ms inside lifecycleScope, so the coroutine is cancelled, and
            // finish is skipped, if the activity is destroyed first.
            delay(300)
            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    override fun onItemClicked(selection: SettingsItem) {
        // The cast assumes the item value is an Int, which holds for rows built in
        // onLanguageReady. For example, with currentLanguage 0 and a tapped row of value 3, the
        // call is changeLanguage(0, 3).
        languagePresenter.changeLanguage(currentLanguage, selection.value as Int)
    }

    override fun onLanguageChanged(languageSettings: LanguageSettings) {
        finish()
    }

    override fun onLanguageChangedInstall(newValue: LanguageSettings) {
        this.newValue = newValue
        // The dialog is shown with an empty tag; its buttons route to the two handlers below by
        // function reference.
        val dialog = AlertDialog.newInstance(getString(R.string.caution), getString(R.string.caution_desc))
        dialog.setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.proceed))
            .setNegativeTintColor(ContextCompat.getColor(context, R.color.colorDavyGray))
            .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setTitleTextColor(ContextCompat.getColor(context, R.color.colorDarkBG))
            .setPositiveTextColor(ContextCompat.getColor(context, R.color.colorDarkBG))
            .setMessageTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray))
        dialog.setOnPositiveClick(::onInstallCautionPositiveClicked)
        dialog.setOnNegativeClick(::onInstallCautionNegativeClicked)
        dialog.show(supportFragmentManager, "")
    }
    internal fun onInstallCautionPositiveClicked(action:String){
        // Throws if newValue was never set; only the language code of the stored settings is
        // passed on.
        firmwareUpdatePresenter.changeLanguage(this@VoicePromptActivity,newValue!!.languageCode)
    }

    internal fun onInstallCautionNegativeClicked(action:String){

    }
    override fun onLanguageChangeSelected(languageSettings: LanguageSettings) {

    }

    override fun onFirmwareUpdateAvailable() {

    }

    override fun onLanguageReady(
        availableSettings: MutableList<LanguageSettings>,
        currentSettings: LanguageSettings?
    ) {
        // Each available language becomes one row titled by its string resource. A row is selected
        // when its value equals the current settings' value, so at most one row is marked unless
        // values repeat.
        val items = mutableListOf<SettingsItem>()
        availableSettings.forEach { item ->
            items.add(SettingsItem(getString(item.resourceName)).also {
                it.value = item.value
                // currentSettings must be non-null; a null throws here for the first row, and also
                // at the final assignment even when the list is empty.
                it.isSelected = item.value == currentSettings!!.value
            })
        }
        // The adapter gets a fresh ArrayList copy of the rows and reports taps back to
        // onItemClicked through this activity.
        SettingsItemAdapter(ArrayList(items)).also {
            it.setSingleOnClickListener(this)
            binding.recyclerView.adapter = it
        }
        currentLanguage = currentSettings!!.value
    }

    /**
     * Reconnection failure needs no handling on this screen, so the callback is left empty.
     */
    override fun onFailedToRecon() {
    }

    override fun onProgress(progress: Float, releaseNotes: String) {
    }

    override fun onShowStartTransfer(releaseNotes: String) {
    }

    /**
     * Install readiness, progress and results are reported through these empty callbacks, so this
     * screen shows no install status after handing off the language code.
     */
    override fun onFirmwareReadyToInstall(installNow: Boolean, releaseNotes: String) {
    }

    override fun onFirmwareSuccess() {
    }

    override fun onfirmwareUpdateError() {
    }

    override fun onCorrupted() {
    }

    override fun onBatteryLow() {
    }

    override fun onFirmwareUpdateStart() {
    }

    /**
     * This callback and onReleaseNotes are empty because this screen never checks for or displays
     * firmware release notes.
     */
    override fun noFirmwareUpdate() {
    }

    override fun onReleaseNotes(releaseNotes: String) {
    }
}
