/*
 * Runs the equalizer screen: it shows the preset list and a band editor, and keeps both in step
 * with the presenter. The presenter calls onEqReady with the presets, the selected one and any
 * custom levels. Picking a preset draws its levels; picking custom loads the presenter's current
 * bands and makes the sliders editable. Slider moves go through eqAdjust, which changes a local
 * copy of the custom bands and sends it on. A shared flag, reset by a main-thread handler, drops
 * slider callbacks for 1200 ms after bands are set from code.
 */
package com.daltanor.audiocompanion.ui.eq_settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.widget.Toolbar

import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AudioEQ
import com.daltanor.audiocompanion.customviews.EqButtonView
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.presenters.EqSettingsPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView

class EqSettingsActivity : BaseConnectivityActivity(), EqView, EqListListener {



    override fun getContext(): Context = this

    override fun getPresenters(): List<BasePresenter<out BaseView>> = arrayListOf(eqSettingsPresenter)

    override val isEqScreen: Boolean
        get() = true

    lateinit var eqSettingsPresenter: EqSettingsPresenter

    lateinit var adapter: EqSettingsRecycerAdapter

    /**
     * Copy of the custom levels in device units (offset already added); it stays null until
     * onEqReady gets custom values, and eqAdjust does nothing while it is null.
     */
    public var thisCustomBands: IntArray? = null
    private var bandNamesSize5 = arrayListOf("100", "350", "1k", "3k", "10k")
    private var bandNamesSize10 = arrayListOf("100", "350", "1k", "3k", "10k", "100", "350", "1k", "3k", "10k")

    /**
     * Main-thread handler used for both the 600 ms listener delay and the 1200 ms ignore window.
     */
    var delayHander:Handler  = Handler(Looper.getMainLooper())
    private var acceptBandUpdates = Runnable {
        acceptEqBandUpdate = true
    }

    private var acceptEqBandUpdate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eqSettingsPresenter = EqSettingsPresenter(this)
        setContentView(R.layout.activity_eq_settings)
        setUpToolbar()
        findViewById<AudioEQ>(R.id.audioEq).draw()
        findViewById<AudioEQ>(R.id.audioEq).onResetMiddle = {
            resetCustomEq()
        }
        // No progress listener exists for the first 600 ms, so band changes reported in that time
        // are never handled.
        delayHander.postDelayed({
            findViewById<AudioEQ>(R.id.audioEq).onProgressChange = { band, progress ->
                eqAdjust(band, progress)
            }
        },600)
    }

    /**
     * Converts a slider position to a device level by adding bandOffset, then clamps it to the
     * range minBand to bandRange; e.g. progress 4, offset 3, range 6 gives 7, clamped to 6.
     */
    private fun eqAdjust(band: Int, progress: Int) {
        if(!acceptEqBandUpdate)
            return
        Log.e("custom eq","bandddd :${band}, value:${progress}")
        // devices must not be empty, since first() throws when it is.
        val device = devices.first()
        var value = progress
        value += device.bandOffset()

        if (value > device.bandRange()) {
            value = device.bandRange()
        }

        if (value < device.minBand) {
            value = device.minBand
        }

        // The band index must be a valid index into the custom array.
        thisCustomBands?.let {
            thisCustomBands?.set(band, value)
            eqSettingsPresenter.setCustomBands(it)
        }
    }

    /**
     * Sets every band to half of bandRange using integer division, e.g. range 12 gives 6 and range
     * 7 gives 3.
     */
    internal fun resetCustomEq() {

        // The clone lets the presenter's array be changed only through setCustomBands.
        var values = eqSettingsPresenter.getCurrentEqBands().clone()
        val device = devices.first()
        var index = 0
        for(b in values){
            values[index] = device.bandRange()/2
            index++
        }
        eqSettingsPresenter.setCustomBands(values)
    }

    private fun setUpToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<MaterialTextView>(R.id.tvToolbarTitle).text = getString(R.string.equalizer)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }

    override fun onEqReady(listEqSettings: List<EQSettings>,
                           selected: EQSettings,
                           customValues:IntArray?,customEqAllowed:Boolean?
                           ) {
        findViewById<EqButtonView>(R.id.rvEqSettings).addItems(listEqSettings, selected)
        findViewById<EqButtonView>(R.id.rvEqSettings).onItemClick = {
          onEqClick(it)
        }
        try {
            thisCustomBands = customValues?.clone()

        } catch (e: Exception) {
        }


        // Sliders are editable only while the selected setting is custom.
        findViewById<AudioEQ>(R.id.audioEq).setAdjustable(EQSettings.isCustom(selected.value))
        if(EQSettings.isCustom(selected.value)) {
            thisCustomBands = customValues?.clone()
            onUpdateBands(thisCustomBands?.clone(), false)
        }
        else {

            setBandBySettings(selected)
        }
    }

    public override fun onSupportNavigateUp(): Boolean {

        finish()

        return super.onSupportNavigateUp()
    }

    override fun closeActivity() {
        finish()
    }

    internal fun onEqClick(eqSettings: EQSettings) {
        if(!EQSettings.isCustom(eqSettings.value)) {
            setBandBySettings(eqSettings)
        }
        else {


            // Without this, the levels drawn next would come back through eqAdjust and be sent
            // again as custom edits.
            ignoreBandUpdates()
            onUpdateBands(eqSettingsPresenter.getCurrentEqBands(),false)
        }
        findViewById<AudioEQ>(R.id.audioEq).setAdjustable(EQSettings.isCustom(eqSettings.value))

        // The presenter is told of the new selection only after the view has been updated.
        eqSettingsPresenter.eQ = eqSettings
    }

    // Band changes reported by the EQ view are ignored for a short while after bands are set from code.
    fun ignoreBandUpdates(){
        acceptEqBandUpdate = false
        // Removing the pending runnable restarts the window, so repeated calls keep updates
        // blocked until 1200 ms after the last call.
        delayHander.removeCallbacks(acceptBandUpdates)
        delayHander.postDelayed(acceptBandUpdates,1200)
    }

    override fun queryBand(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        eqSettingsPresenter.onStop()
    }

    /**
     * Subtracts bandOffset to turn device levels back into slider positions, undoing what eqAdjust
     * adds.
     */
    override fun onUpdateBands(values: IntArray?, customEqAllowed: Boolean) {
        ignoreBandUpdates()

        values?.let {
            values.forEachIndexed { index, value ->
                findViewById<AudioEQ>(R.id.audioEq).setBandLevel(index, value.toFloat()-devices.first().bandOffset())
            }
        }
    }

    override fun onListClick(equalizerSetting: EQSettings) {
        eqSettingsPresenter.eQ = equalizerSetting
    }

    /**
     * Preset levels are passed to the view unchanged, with no offset applied.
     */
    fun setBandBySettings(settings: EQSettings) {

        ignoreBandUpdates()
        settings.presets.forEachIndexed { index, value ->
            findViewById<AudioEQ>(R.id.audioEq).setBandLevel(index, value.toFloat())
        }
    }

    override fun synapseTakeOverState(takeOver: Boolean) {
    }


}
