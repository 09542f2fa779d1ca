/*
 * Runs the microphone equalizer screen. A list offers the presets, and a band editor inside a
 * motion layout slides in only when the custom preset is active. The presenter pushes state
 * through onMicEqReady, which fills the list, takes a private copy of the band values and shows or
 * hides the editor. Slider moves go through eqAdjust, which converts each value to device units,
 * clamps it, writes it into that copy and sends the whole array back. After any band change, the
 * reset button is re-enabled or dimmed depending on whether the bands are flat.
 */
package com.daltanor.audiocompanion.ui.eq_settings.mic

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityMicEqSettingsBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.MicEqSettings
import com.daltanor.audiocompanion.model.OutputSourceChangeEvent
import com.daltanor.audiocompanion.presenters.MicEqSettingsPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MicEqSettingsActivity: BaseConnectivityActivity(), MicEqSettingsView {

  private lateinit var presenter: MicEqSettingsPresenter
  private lateinit var binding: ActivityMicEqSettingsBinding
  /**
   * Working copy of the custom band levels, in device units with the offset applied. It stays null
   * until onMicEqReady supplies bands, and while it is null eqAdjust sends nothing to the
   * presenter.
   */
  private var thisCustomBands:IntArray? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate, so getPresenters can read it without hitting an
    // uninitialized lateinit during base-class setup.
    presenter = MicEqSettingsPresenter(this)
    super.onCreate(savedInstanceState)
    binding = ActivityMicEqSettingsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setUpToolbar()

    window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

    binding.audioEq.audioDevice = RazerDeviceManager.getInstance().primary
    binding.audioEq.setMax(RazerDeviceManager.getInstance().primary.micEqBandRange())
    binding.audioEq.onProgressChange = { index, value -> eqAdjust(index, value) }
    binding.audioEq.setAdjustable(true)

    binding.rvEqualizer.layoutManager = LinearLayoutManager(context)

    val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(this, R.drawable.decor_settings)?.also {
      decoration.setDrawable(it)
    }

    binding.rvEqualizer.addItemDecoration(decoration)
    (binding.rvEqualizer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    // After a reset the bands are flat, so the delayed check below dims and disables this same
    // button.
    binding.btResetBands.setSingleOnClickListener {
      resetCustomEq()
      checkIfneedToDisableFlat()
    }

    // Paired with the unregister in onDestroy so the bus does not keep a destroyed activity.
    EventBus.getDefault().register(this)

    binding.overlay.setOnClickListener {
      showOrHideEq(View.GONE)
    }

  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  /**
   * Reads isFlat only after a 200 ms delay and then switches to the main thread to touch views.
   * When the bands are flat, the button is set to half alpha and disabled. Because it runs in
   * lifecycleScope, a pending check is cancelled when the activity is destroyed.
   */
  private fun checkIfneedToDisableFlat() {
    lifecycleScope.launch(Dispatchers.Default){
      delay(200)
      withContext(Dispatchers.Main){
        if(binding.audioEq.isFlat()){
          binding.btResetBands.alpha = 0.5f
          binding.btResetBands.isEnabled = false
        }else {
          binding.btResetBands.alpha = 1f
          binding.btResetBands.isEnabled = true
        }
      }
    }
  }

  private fun enableEq(enable: Boolean, tooltip: String = "") {
    // When the editor is disabled this overlay covers it, and tapping the overlay reveals the
    // tooltip that explains why.
    binding.flDisable.visibility = if (!enable) View.VISIBLE else View.GONE
    binding.flDisable.setSingleOnClickListener {
      binding.llTooltip.visibility = View.VISIBLE
    }
    showTooltip(tooltip, enable)
  }

  /**
   * Converts a slider value to device units and clamps it. For example, with an offset of 12 and a
   * range of 24, a value of 5 becomes 17 and a value of 15 becomes 27, which is clamped to 24. A
   * result below micEqMinBand is raised to micEqMinBand. devices must not be empty, since first()
   * throws on an empty list.
   */
  fun eqAdjust(index: Int, value: Int) {
    var newValue = (value + (devices.first().micEqBandOffset() ?: 0))
    (devices.first().micEqBandRange())?.let { range ->
      if (newValue > range) {
        newValue = range
      }
    }
    devices.first().micEqMinBand.also { minBand ->
      if(newValue < minBand){
        newValue = minBand
      }
    }

    Log.e("[EQ eqAdjust]", " index $index value $value")

    // The whole array is sent on every change, not just the band that moved.
    thisCustomBands?.let{
      it[index] = newValue
      presenter.setCustomBands(it)
      Log.d("[EQ eqAdjust]", "thisCustomBands " + thisCustomBands?.contentToString())
    }

    checkIfneedToDisableFlat()
  }

  fun onEQSelected(position: Int, micEqSettings : MicEqSettings) {
    // Only the low byte of the preset value is tested for the custom flag.
    if(MicEqSettings.isCustom(micEqSettings.value.toInt().and(0xFF))){
      // A working copy that already exists is replaced with a fresh clone of the presenter's
      // current bands. A null copy stays null.
      thisCustomBands?.also { thisValue ->
        thisCustomBands = presenter.currentEqBands.clone()
      }
    onUpdateMicEqBands(thisCustomBands, animated = false)
      // The editor slides in 200 ms after the bands are drawn.
      lifecycleScope.launch(Dispatchers.IO) {
        delay(200)
        withContext(Dispatchers.Main) {
          showOrHideEq(View.VISIBLE)
        }
      }
    } else {
      showOrHideEq(View.GONE)
    }
    // The chosen preset is sent for both custom and non-custom selections.
    presenter.setEQ(micEqSettings)
  }

  private fun resetCustomEq() {
    binding.audioEq.setFlat()
    // Every band is set to bandMid on a clone. A second clone is kept as the working copy, so
    // later edits do not change the array already passed to setCustomBands.
    presenter.currentEqBands.clone()
      .also { currentEqBands ->
        currentEqBands.indices.forEach {
          currentEqBands[it] = devices.first().bandMid()
        }
        presenter.setCustomBands(currentEqBands)
        thisCustomBands = currentEqBands.clone()
    }

  }



  private fun setEnableTransition(enable: Boolean) {
    binding.clEqLayout.getTransition(R.id.EqTransition).isEnabled = enable
  }

  private fun setUpToolbar() {
    setSupportActionBar(binding.incToolbar.toolbar)
    binding.incToolbar.tvTitle.text = getString(R.string.mic_equalizer)
    val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back_arrow_white)!!
    DrawableCompat.setTint(upArrow, ContextCompat.getColor(this, R.color.colorTitle))
    binding.incToolbar.toolbar.navigationIcon = upArrow

    binding.incToolbar.toolbar
      .setNavigationOnClickListener {
        onBackPressed()
      }

    binding.incToolbar.toolbar
      .navigationContentDescription = getString(R.string.back)
  }

  fun showOrHideEq(visibility: Int) {
    if (visibility == View.VISIBLE){
      // Overlay taps are rebound here, so a tap while the editor is shown hides it again.
      binding.clEqLayout.transitionToEnd()
      binding.overlay.setOnClickListener {
        showOrHideEq(View.GONE)
      }
    } else
      binding.clEqLayout.transitionToStart()
    // The transition stays enabled only while the editor is visible.
    setEnableTransition((visibility == View.VISIBLE))
  }

  private fun showTooltip(tooltip: String, enable: Boolean = false) {
    binding.llTooltip.visibility = if (enable) View.GONE else View.VISIBLE
    binding.incTooltip.tvTooltipTitle.text = tooltip
    binding.incTooltip.ivTooltipClose.setSingleOnClickListener {
      binding.llTooltip.visibility = View.GONE
    }
  }


  override fun getPresenters(): MutableList<BasePresenter<out BaseView>> {
    val presenters = ArrayList<BasePresenter<out BaseView>>()
    presenters.add(presenter)
    return presenters
  }

  override fun getContext(): Context {
    return this
  }

  override fun onQueryMicEqBand(): Boolean {
    return true
  }


  override fun closeActivity() {
    supportFinishAfterTransition()
  }

  override fun onMicEqReady(
    micEqSettings: MutableList<MicEqSettings>?,
    currentSurroundMicEq: MicEqSettings?,
    currentEqBands: IntArray?,
    isMicMute: Boolean
  ) {

    micEqSettings?.let { eqSettings->
      updateAdapter(presenter.sortEqs((eqSettings)),currentSurroundMicEq?: eqSettings[0])
    }

    try{
      // Cloned so that slider edits never write into the caller's array.
      thisCustomBands = currentEqBands?.clone()
    }catch(e:Exception){
      e.printStackTrace()
    }

    updateEqBands(currentSurroundMicEq, currentEqBands)
    // While the mic is muted, the list is hidden and the disable overlay is shown with the muted
    // tooltip.
    binding.rvEqualizer.visibility = if (isMicMute) View.GONE else View.VISIBLE
    enableEq(!isMicMute, getString(R.string.mic_muted_desc))
  }


  private fun updateAdapter(eqSettings: List<MicEqSettings>, currentMicEq: MicEqSettings) {
    // The adapter is created on the first call only. updateList still runs on that first call as
    // well.
    if (binding.rvEqualizer.adapter == null)
      binding.rvEqualizer.adapter = MicEqSettingAdapter(applicationContext, ArrayList(eqSettings), currentMicEq).also { adapter ->
        adapter.onItemClick = { position, item -> onEQSelected(position, item) }
      }
    val adapter = (binding.rvEqualizer.adapter as MicEqSettingAdapter)
    adapter.updateList(eqSettings, currentMicEq) { position, item ->
      onEQSelected(
        position,
        item
      )
    }

  }

  private fun updateEqBands(currentSurroundMicEq: MicEqSettings?, currentEqBands: IntArray?) {
    // A missing current preset or value is treated as not custom.
    val currentValue = currentSurroundMicEq?.value
    if (currentValue != null && MicEqSettings.isCustom(currentValue)) {
      onUpdateMicEqBands(currentEqBands, animated = false)
      // showOrHideEq then re-enables the transition for the visible case, so this false only
      // remains for the hidden branch.
      setEnableTransition(false)
      showOrHideEq(View.VISIBLE)
    } else {
      setEnableTransition(false)
      showOrHideEq(View.GONE)
    }
  }

  /**
   * Each band is drawn by subtracting the device offset, which undoes the shift made in eqAdjust.
   * A null array throws inside the try, so no band is set, but the flat check still runs.
   */
  override fun onUpdateMicEqBands(currentEqBands: IntArray?, animated: Boolean) {
    try {
      val bands = currentEqBands!!
      bands.indices.forEach {
        binding.audioEq.setBandLevel(it, bands[it].toFloat() - (devices.first().micEqBandOffset() ?: 0), animated)
      }
    }catch (e: Exception){
      e.printStackTrace()
    }
    checkIfneedToDisableFlat()
  }


  @Subscribe
  fun onEvent(e: OutputSourceChangeEvent) {

  }

  override fun onStop() {
    super.onStop()
    // The presenter is stopped after the base class has handled onStop.
    presenter.onStop()
  }

  override fun isMicEqScreen(): Boolean {
    return true
  }

}
