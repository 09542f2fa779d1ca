package com.daltanor.audiocompanion.ui.eq_settings.latest

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityEqSettingsNewBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.presenters.EqSettingsPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView

/**
 * The dashboard's equalizer: the device's presets, and for a custom preset the band sliders, whose
 * values go to the device in device units (slider level plus the device's band offset).
 */
class EQSettingsActivityLatest : BaseConnectivityActivity(), EqView {

    private lateinit var presenter: EqSettingsPresenter
    private lateinit var binding: ActivityEqSettingsNewBinding
    private var thisCustomBands: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = EqSettingsPresenter(this)
        binding = ActivityEqSettingsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.incToolbar.toolbar)
        binding.incToolbar.tvTitle.text = getString(R.string.equalizer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)

        val device = RazerDeviceManager.getInstance().primary
        binding.audioEq.audioDevice = device
        binding.audioEq.setMax(device.bandRange())
        binding.audioEq.onProgressChange = { index, value -> eqAdjust(index, value) }
        binding.audioEq.setAdjustable(true)
        binding.rvEqualizer.layoutManager = LinearLayoutManager(this)
        binding.btResetBands.setSingleOnClickListener { presenter.resetCustomBands() }
        binding.overlay.setOnClickListener { showOrHideEq(View.GONE) }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** A slider level to device units, within the device's range; the whole set is sent. */
    private fun eqAdjust(index: Int, value: Int) {
        val newValue = (value + devices.first().bandOffset()).coerceIn(0, devices.first().bandRange())
        thisCustomBands?.let {
            it[index] = newValue
            presenter.setCustomBands(it)
        }
    }

    private fun onEQSelected(eqSettings: EQSettings) {
        showOrHideEq(if (EQSettings.isCustom(eqSettings.value)) View.VISIBLE else View.GONE)
        presenter.setEq(eqSettings)
    }

    private fun showOrHideEq(visibility: Int) {
        if (visibility == View.VISIBLE) binding.clEqLayout.transitionToEnd() else binding.clEqLayout.transitionToStart()
    }

    private fun showBands(bands: IntArray?) {
        thisCustomBands = bands?.clone()
        bands?.forEachIndexed { index, value ->
            binding.audioEq.setBandLevel(index, value.toFloat() - devices.first().bandOffset(), false)
        }
    }

    override fun onEqBandReset(selectedPreset: EQSettings, eqBand: IntArray, isCustom: Boolean, showUndo: Boolean) {
        showBands(eqBand)
    }

    override fun onEqBandUpdate(selectedPreset: EQSettings, originalEqBand: IntArray, showUndo: Boolean) {
        showBands(originalEqBand)
    }

    override fun onEqReady(presets: List<EQSettings>, selectedPreset: EQSettings, eqBand: IntArray?, showSnackBar: Boolean) {
        val sorted = presenter.sortEqs(presets)
        val adapter = binding.rvEqualizer.adapter as EqSettingAdapter?
            ?: EqSettingAdapter(applicationContext, ArrayList(sorted), selectedPreset).also { binding.rvEqualizer.adapter = it }
        adapter.updateList(sorted, selectedPreset) { _, item -> onEQSelected(item) }
        showBands(eqBand)
        showOrHideEq(if (EQSettings.isCustom(selectedPreset.value)) View.VISIBLE else View.GONE)
    }

    override fun closeActivity() {
        supportFinishAfterTransition()
    }

    override fun synapseTakeOverState(synapseTakenOver: Boolean) {
    }

    override fun queryBand(): Boolean = true

    override fun isEqScreen(): Boolean = true

    override fun getPresenters(): MutableList<BasePresenter<out BaseView>> = arrayListOf(presenter)

    override fun getContext(): Context = this
}
