/*
 * Drives a remote-control screen for the primary audio device: buttons for media, mute, EQ, input
 * source, lighting and 3D presets, plus one volume slider that switches between main and subwoofer
 * level. Presenters created in onCreate send commands and report device state back through the
 * view callbacks, which restyle the controls. checkDeviceType runs first and fills layer1 with the
 * views that go dim and disabled when the device sleeps. currentPowerState, eqStatus and
 * isSubsWooferMode are shared across callbacks, so each callback re-checks them before it enables
 * a control, and checkSubsOrVolume rebuilds the slider whenever volume, mute or mode changes.
 */
package com.daltanor.audiocompanion.ui.remote

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LevelListDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Layer
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.MaterialContainerTransform
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityNoaControllerBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Audio3DPresetSettings
import com.daltanor.audiocompanion.model.AudioInputSourceSettings
import com.daltanor.audiocompanion.model.ChromaSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.MediaControlsSettings
import com.daltanor.audiocompanion.model.OutputSourceSettings
import com.daltanor.audiocompanion.model.devices.NoaT1
import com.daltanor.audiocompanion.model.devices.NoaT2
import com.daltanor.audiocompanion.presenters.Audio3DPresetInputPresenter
import com.daltanor.audiocompanion.presenters.AudioInputSettingsPresenter
import com.daltanor.audiocompanion.presenters.HeadsetPluggedStatusPresenter
import com.daltanor.audiocompanion.presenters.LightingPresenter
import com.daltanor.audiocompanion.presenters.MediaControlPresenter
import com.daltanor.audiocompanion.presenters.OutputSourcePresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.dashboard.HeadsetPluggedView
import com.daltanor.audiocompanion.ui.dashboard.LightSettingsView
import com.daltanor.audiocompanion.ui.dashboard.OutputSourceSettingsView
import com.daltanor.audiocompanion.ui.eq_settings.latest.EQSettingsActivityLatest
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.daltanor.commonuicomponent.custom.RazerAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoteViewActivity : BaseConnectivityActivity(), MediaControlsView, VolumeControlsView, AudioInputSourceSettingsView, LightSettingsView,
    Audio3DPresetSettingsView, OutputSourceSettingsView, HeadsetPluggedView {

    /**
     * Three states: null means no input-source report yet, false means the input source turned EQ
     * off, true means it allows it. checkEQ only reacts to false, so null behaves like true.
     */
    private var eqStatus: Boolean? = null

    /**
     * Rearranges the two button flows by device model. For NoaT2 the subwoofer, 3D and brightness
     * buttons are hidden and the layerForT2 views move to the bottom flow. Every other device gets
     * the layerForT1 views instead, and a NoaT1 also has its layer1 members set here, which
     * decides what powerStatusIsOn and setFade later dim.
     */
    private fun checkDeviceType() {
        val primary = RazerDeviceManager.getInstance().primary
        if (primary is NoaT2) {
            binding.ivSubWoofer.visibility = View.GONE
            binding.flowTopRemote.removeView(binding.ivConnectivity)
            binding.flowTopRemote.removeView(binding.ivBrightness)
            binding.ivThreeD.visibility = View.GONE
            binding.ivBrightness.visibility = View.GONE
            for (i in binding.layerForT2.referencedIds) {
                binding.flowBottomRemote.addView(findViewById(i))
            }
        } else {
            if (RazerDeviceManager.getInstance().primary is NoaT1) {
                // Plain String comparison, which is lexicographic, so it only orders versions
                // correctly while both sides use the same fixed-width padded form. A version at or
                // above the threshold shows the subwoofer button and adds it to layer1. A lower
                // one leaves it INVISIBLE, so it still takes up its slot in the layout.
                val isSubWoofer = if (RazerDeviceManager.getInstance().primary.firmwareVersionPadded >= "01.01.00.00") {
                    binding.ivSubWoofer.visibility = View.VISIBLE
                    true
                } else {
                    binding.ivSubWoofer.visibility = View.INVISIBLE
                    false
                }
                binding.flowTopRemote.removeView(binding.ivBrightness)
                binding.ivBrightness.visibility = View.GONE
                binding.layer1.referencedIds = if (isSubWoofer) {
                    intArrayOf(
                        binding.ivNext.id,
                        binding.ivThreeD.id,
                        binding.ivMute.id,
                        binding.ivPrevious.id,
                        binding.ivEQ.id,
                        binding.ivPlayPause.id,
                        binding.ivConnectivity.id,
                        binding.sbVolume.id,
                        binding.ivVolume.id,
                        binding.ivSubWoofer.id
                    )
                } else {
                    intArrayOf(
                        binding.ivNext.id,
                        binding.ivThreeD.id,
                        binding.ivMute.id,
                        binding.ivPrevious.id,
                        binding.ivEQ.id,
                        binding.ivPlayPause.id,
                        binding.ivConnectivity.id,
                        binding.sbVolume.id,
                        binding.ivVolume.id
                    )
                }
            }
            // Reached for NoaT1 and for any primary that is not NoaT2.
            for (i in binding.layerForT1.referencedIds) {
                binding.flowBottomRemote.addView(findViewById(i))
            }
        }
    }

    /**
     * Runs after other code has reset the EQ button's alpha, for example the fade end action in
     * powerStatusIsOn, so an EQ that the input source turned off goes back to 0.3 alpha and
     * disabled. It never re-enables anything.
     */
    private fun checkEQ() {
        if (eqStatus == false) {
            binding.ivEQ.alpha = 0.3f
            binding.ivEQ.isEnabled = false
        }
    }

    /**
     * The two shapes are the end states that MaterialContainerTransform animates the power card
     * between: cornerSize_50_p when off, cornerSize when on.
     */
    private fun getEndShape(): ShapeAppearanceModel {
        return binding.cvSwitchOff.shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(resources.getDimension(R.dimen.cornerSize_50_p))
            .build()
    }

    private fun getStartShape(): ShapeAppearanceModel {
        return binding.cvSwitchOff.shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(resources.getDimension(R.dimen.cornerSize))
            .build()
    }

    /**
     * Hands control to the app through the input-settings presenter, closes any open take-over
     * dialog, then opens the EQ screen. dismissAllowingStateLoss keeps this from throwing if state
     * has already been saved.
     */
    fun onControlClicked(x: String = "") {
        audioInputSettingsPresenter.takeOver()
        alertDialog?.dismissAllowingStateLoss()
        gotoEq()
    }


    /**
     * Last known power state; the default true means awake until the intent extra or a stateOnOFF
     * report says otherwise.
     */
    private var currentPowerState = true
    /**
     * Set by the sleep long-press so that the next power-state change animates; stateOnOFF clears
     * it once it has been used.
     */
    private var triggerFromUser = false


    /**
     * Acts only when the reported state differs from currentPowerState, so repeated reports do
     * nothing. Example: the state is true and a non-WAKEUP setting arrives, so s is false and
     * powerStatusIsOn(false, triggerFromUser) runs. Only a change that follows the user's
     * long-press animates; device-side changes apply with zero duration.
     */
    override fun stateOnOFF(settings: MediaControlsSettings, isOn: Boolean) {
        val s = settings.value == MediaControlsSettings.WAKEUP.value
        Log.e("stateOnOFF", "stateOnOFF ${settings.value == MediaControlsSettings.WAKEUP.value}")
        if (currentPowerState != s) {
            Log.e("stateOnOFF", "stateOnOFF ${settings.value == MediaControlsSettings.WAKEUP.value}")
            powerStatusIsOn(settings.value == MediaControlsSettings.WAKEUP.value, triggerFromUser)
            currentPowerState = settings.value == MediaControlsSettings.WAKEUP.value
            triggerFromUser = false
        }
    }

    /**
     * Moves every layer1 view to full or 0.2 alpha and morphs the power switch between its on and
     * off looks. Enabled state changes at once, but the alpha fade starts after 300 ms and lasts
     * 400 ms.
     */
    private fun powerStatusIsOn(isOn: Boolean, animate: Boolean) {

        binding.layer1.referencedIds.forEach { resId ->
            findViewById<View>(resId).animate()
                .alpha(if (isOn) 1.0f else 0.2f)
                .setStartDelay(300)
                .setDuration(400)
                .apply {
                    // start() runs before withEndAction is attached. ViewPropertyAnimator applies
                    // its settings to the running animation, so checkEQ still runs when the fade
                    // ends and dims the EQ button again.
                    start()
                    withEndAction {
                        checkEQ()
                    }
                }

            findViewById<View>(resId).isEnabled = isOn
        }

        (binding.ivSwitchOnOff.background as TransitionDrawable).apply {
            // Returns the drawable to its first layer so that the reverse or start call below
            // always begins from a known state.
            resetTransition()

            MaterialContainerTransform().apply {
                scrimColor = Color.TRANSPARENT
                addTarget(binding.cvSwitchOff)
                duration = if (animate) 300L else 0L
            }.run {
                val transitionSet = TransitionSet().addTransition(this).setOrdering(TransitionSet.ORDERING_TOGETHER)
                // beginDelayedTransition must run before the shape change below so the transform
                // can capture the card's old and new states. With animate false the duration is 0
                // and the change simply snaps.
                TransitionManager.beginDelayedTransition(binding.container, transitionSet)
            }

            if (isOn) {
                reverseTransition(if (animate) 300 else 0)
                binding.cvSwitchOff.shapeAppearanceModel = getStartShape()
                binding.ivSwitchOnOff.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlack))
            } else {
                binding.cvSwitchOff.shapeAppearanceModel = getEndShape()
                startTransition(if (animate) 300 else 0)
                binding.ivSwitchOnOff.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))
            }
        }

        // The slider is not in the layer1 fade handling, so it is disabled separately when the
        // device powers off. It is re-enabled later through checkSubsOrVolume or
        // onOutputSourceSetings.
        if (!isOn) disableSlider()
        checkEQ()
    }

    /**
     * Enabled state follows alpha exactly: only an alpha of 1.0 enables a view. Any other value,
     * for example 0.2, disables it.
     */
    private fun setAlphaForAll(layer: Layer, alpha: Float) {
        for (id in layer.referencedIds) {
            val v = layer.rootView.findViewById<View>(id)
            v.alpha = alpha
            v.isEnabled = 1.0f == alpha
        }
    }

    /**
     * Applies the on or off look to layer1 as a 10 ms Fade instead of powerStatusIsOn's delayed
     * animation. onCreate's enter-transition listener uses it to restore the off look once the
     * window transition ends.
     */
    private fun setFade(isOn: Boolean) {
        val fade = Fade()
        binding.layer1.referencedIds.forEach {
            fade.addTarget(findViewById(it) as View)
        }
        TransitionSet().apply {
            duration = 10
            addTransition(fade)
            // Started before the alpha changes so that the Fade captures them.
            binding.run { TransitionManager.beginDelayedTransition(this.container, this@apply) }
            binding.layer1.run { setAlphaForAll(this, if (isOn) 1.0f else 0.2f) }
            checkEQ()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Audio settings
    ///////////////////////////////////////////////////////////////////////////
    fun enableEq(visibility: Boolean) {
        // Sets alpha and enabled together; 0.3 alpha is the standard disabled look in this screen.
        if (visibility) {
            binding.ivEQ.alpha = 1.0f
            binding.ivEQ.isEnabled = true
        } else {
            binding.ivEQ.alpha = 0.3f
            binding.ivEQ.isEnabled = false
        }
    }

    fun enable3dPreset(visibility: Boolean) {
        if (visibility) {
            binding.ivThreeD.alpha = 1.0f
            binding.ivThreeD.isEnabled = true
        } else {
            binding.ivThreeD.alpha = 0.3f
            binding.ivThreeD.isEnabled = false
        }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        binding.incToolbar.tvTitle.text = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }


    /**
     * Returned to BaseConnectivityActivity, whose use of it is not visible here.
     */
    override fun getDelay() = 1_000L

    private lateinit var mediaControlPresenter: MediaControlPresenter

    private lateinit var audioInputSettingsPresenter: AudioInputSettingsPresenter

    private lateinit var audio3DPresetPresenter: Audio3DPresetInputPresenter

    private lateinit var lightingPresenter: LightingPresenter

    private lateinit var outputSourcePresenter: OutputSourcePresenter

    private lateinit var headsetPluggedStatusPresenter: HeadsetPluggedStatusPresenter

    private var isSubsWooferMode = false

    /**
     * Last main and subwoofer volumes reported by the device or set by dragging the slider;
     * checkSubsOrVolume shows whichever one matches the current mode.
     */
    var currentVolume = 0
    var currentSubWooferVolume = 0


    override fun success(appliedMediaControlSetting: MediaControlsSettings) {

    }


    override fun on3DPresetSettings(settings: Audio3DPresetSettings?) {
    }

    /**
     * Sets the slider to from, then animates its progress to the target over 100 ms, after a 400
     * ms delay unless animate is false. The target is offset by min. Example: min 0 and to 0 gives
     * realTo 0. A range of zero or less (max equal to min) always targets 0. setAutoCancel stops
     * an earlier progress animator on the same slider.
     */
    private fun setVolumeWithAnim(
        from: Int,
        to: Int,
        animate: Boolean = true
    ) {
        binding.sbVolume.progress = from

        val realTo = if (binding.sbVolume.max - binding.sbVolume.min > 0)
            to - binding.sbVolume.min
        else
            0
        ObjectAnimator.ofInt(binding.sbVolume, "progress", realTo).apply {
            setAutoCancel(true)
            duration = 100L
            this.interpolator = DecelerateInterpolator()
            startDelay = if (animate) 400L else 0L
        }.run {
            start()
        }
    }

    override fun availableMediaControls(list: MutableList<MediaControlsSettings>?) {
    }


    /**
     * A state of exactly false turns EQ off and records that in eqStatus. Any other state only
     * turns EQ back on while the device is awake. While asleep the method returns early, so
     * neither eqStatus nor the connectivity icon changes.
     */
    override fun onAudioInputSourceReady(
        available: List<AudioInputSourceSettings>,
        settings: AudioInputSourceSettings,
        state: Boolean?,
        description: String
    ) {
        if (state != null && state == false) {
            eqStatus = false
            enableEq(false)
        } else {
            if (!currentPowerState) return

            eqStatus = true
            enableEq(true)
        }
        binding.ivConnectivity.setImageResource(settings.resIconMedium)
    }

    /**
     * If the primary device's controlled-features list does not include the feature, control is
     * taken over at once. Otherwise a non-cancelable dialog asks first, and only the positive
     * button leads to onControlClicked. EQ_SETTINGS gets its own message; every other feature
     * shares the lighting message.
     */
    private fun showSynapseTakeOverDialog(features: Features) {
        val device = RazerDeviceManager.getInstance().primary
        val synapseControlledFeatures = device.synapseControlledFeatures
        if (!synapseControlledFeatures.contains(features))
            onControlClicked()
        else {
            @StringRes val res = when (features) {
                Features.EQ_SETTINGS -> {
                    R.string.synapse_controlled_eq_chroma
                }
                else -> {
                    R.string.synapse_controlled_chroma
                }
            }

            val tittle = getString(R.string.bluetooth_mode_required)
            val description = getString(

                res, device.deviceNameFromManifest
            )

            alertDialog = RazerAlertDialog.newInstance(tittle, description)
            alertDialog?.setNegativeText(getString(R.string.cancel))
                ?.setPositiveText(getString(R.string.control))
                ?.setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
                ?.setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
                ?.setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
                ?.setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
                ?.setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))
            alertDialog?.isCancelable = false
            alertDialog?.setOnPositiveClick {
                onControlClicked(it)
            }
            alertDialog?.setOnNegativeClick {
                onCancelTakeOver(it)
            }
            // The dialog is kept in alertDialog so that onControlClicked can dismiss it.
            alertDialog?.show(supportFragmentManager, "")
        }
    }

    fun onCancelTakeOver(x: String) {
    }

    override fun getContext(): Context = this

    /**
     * A plug-in event closes the 3D preset picker if it is open; unplugging does nothing here.
     */
    override fun headsetPlugged(isPlugged: Boolean) {
        if (isPlugged) {
            audio3DPresetPresenter.dismiss3DPresetIfShown()
        }
    }

    var alertDialog: RazerAlertDialog? = null

    override fun okayToQueryNewInputSourceState(): Boolean {
        return true
    }

    override fun onCurrentLightingSettings(
        availableChromaSettings: MutableList<ChromaSettings>?,
        current: ChromaSettings?,
        brightness: Float,
        subBrightness: Int
    ) {
    }

    override fun switchedToBtMode() {
    }

    override fun synapseTakeOverState(enabled: Boolean) {
    }

    /**
     * outputSourcePresenter is always constructed in onCreate, but it is only handed to the base
     * activity for a NoaT1 primary. For other devices onOutputSourceSetings depends on whatever
     * else calls it.
     */
    override fun getPresenters(): MutableList<BasePresenter<out BaseView>>? = arrayListOf<BasePresenter<out BaseView>>(
            mediaControlPresenter,
            audioInputSettingsPresenter,
            lightingPresenter,
            audio3DPresetPresenter,
            headsetPluggedStatusPresenter
        ).apply {
            if (RazerDeviceManager.getInstance().primary is NoaT1)
                add(outputSourcePresenter)
        }

    lateinit var binding: ActivityNoaControllerBinding

    override fun isRemoteView() = true

    /**
     * The presenters are created before super.onCreate because the base class may ask for them
     * through getPresenters. requestFeature has to come before any content is set, so the window
     * transitions are set up before setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            label = "LeviathanRemoteScreen"
        )
        mediaControlPresenter = MediaControlPresenter(this)
        audioInputSettingsPresenter = AudioInputSettingsPresenter(this)
        audio3DPresetPresenter = Audio3DPresetInputPresenter(this)
        lightingPresenter = LightingPresenter(this)
        outputSourcePresenter = OutputSourcePresenter(this)
        headsetPluggedStatusPresenter = HeadsetPluggedStatusPresenter(this)
        val intent = intent
        // Power state that the launching screen passes in; a missing extra counts as awake.
        val currentState = intent.getBooleanExtra("current_state", true)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        if (RazerDeviceManager.getInstance().primary is NoaT2) {
            window.exitTransition = TransitionInflater.from(this).inflateTransition(R.transition.window_exit_remote_view_t2)
            window.returnTransition = TransitionInflater.from(this).inflateTransition(R.transition.window_exit_remote_view_t2)
            window.enterTransition = TransitionInflater.from(this).inflateTransition(R.transition.window_enter_remote_view_t2)
        }


        // Applied to whatever enter transition the window has. For NoaT2 that is the one inflated
        // above; for other devices, presumably the theme default. If the device is off when the
        // enter transition ends, setFade applies the dimmed layer1 state again.
        window.enterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionCancel(p0: Transition) {
            }

            override fun onTransitionEnd(p0: Transition) {
                if (!currentPowerState) setFade(currentPowerState)
            }

            override fun onTransitionPause(p0: Transition) {
            }

            override fun onTransitionResume(p0: Transition) {
            }

            override fun onTransitionStart(p0: Transition) {
            }

        })
        super.onCreate(savedInstanceState)
        binding = ActivityNoaControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Has to run before the power-state styling below, because it fills the layer1 member list
        // that powerStatusIsOn walks.
        checkDeviceType()
        // When the device starts asleep, the enter transition is held back so that the off
        // styling, applied with no animation, is already in place when the screen appears.
        if (!currentState) {
            currentPowerState = currentState
            postponeEnterTransition()
            powerStatusIsOn(currentState, false)
            startPostponedEnterTransition()
        }
        setUpToolbar()

        binding.cvSwitchOff.setOnLongClickListener(this::onSleepLongClick)
        binding.ivPrevious.setOnClickListener(this::onPreviousClick)
        binding.ivNext.setOnClickListener(this::onNextClick)
        binding.ivPlayPause.setOnClickListener(this::onPlayPauseClick)
        binding.ivMute.setOnClickListener(this::onMuteClick)
        binding.ivEQ.setOnClickListener(this::onEqClick)
        binding.ivConnectivity.setOnClickListener(this::onConnectivityClick)
        binding.ivBrightness.setOnClickListener(this::onChromaClick)
        binding.ivThreeD.setOnClickListener(this::onThreeDClick)
        binding.ivSubWoofer.setOnClickListener(this::onSubWooferClick)
        Log.e("headsetPlugged", "oncreate")
        checkSubsOrVolume()
    }

    /**
     * Rebuilds the slider for the current mode: the selected icon, the icon level (1 for
     * subwoofer, 0 for main), the max, the progress, enabled state and a fresh listener. The
     * listeners are detached first so that the progress and max changes below reach no listener.
     * It is also the path that re-enables and reattaches the slider after unmute.
     */
    fun checkSubsOrVolume() {
        binding.ivSubWoofer.isSelected = isSubsWooferMode
        (binding.ivVolume.drawable as LevelListDrawable).level = if (isSubsWooferMode) 1 else 0
        binding.sbVolume.setOnClickListener(null)
        binding.sbVolume.setOnSeekBarChangeListener(null)
        binding.sbVolume.progress = 0
        // The also block binds to the literal 100, so its enable and alpha-reset steps run only in
        // main-volume mode. Progress was set to 0 beforehand, so the lower subwoofer max of 7
        // never has a larger value to clamp.
        binding.sbVolume.max = if (isSubsWooferMode) 7 else 100.also {
            binding.sbVolume.isEnabled = true
            binding.ivVolume.alpha = 1f
            binding.sbVolume.alpha = 1f
        }
        val currentVolume = if (isSubsWooferMode) currentSubWooferVolume else currentVolume

        // The second argument false applies the value with no animation. A muted device shows 0
        // whatever level is stored, and the stored value itself is left unchanged.
        binding.sbVolume.setProgress(
            if (!binding.ivMute.isSelected) currentVolume
            else 0, false
        )
        // Subwoofer mode with HEADSET output, or a sleeping device, leaves the slider disabled at
        // 0.3 alpha; any other case enables it.
        if ((isSubsWooferMode && outputSettings?.value == OutputSourceSettings.HEADSET.value)||RazerDeviceManager.getInstance().primary.isAsleep) {
            binding.sbVolume.isEnabled = false
            binding.sbVolume.alpha = 0.3f
        } else {
            binding.sbVolume.isEnabled = true
            binding.sbVolume.alpha = 1f
        }
        if (RazerDeviceManager.getInstance().primary.isAsleep) {
            disableSlider()
        }
        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

            // Only user drags (from true) send commands. The presenter gets the raw progress, 0 to
            // 100 in main mode and 0 to 7 in subwoofer mode.
            override fun onProgressChanged(seek: SeekBar, value: Int, from: Boolean) {
                var progress = value
                if (from) {
                    if (isSubsWooferMode) {
                        // the subwoofer level never goes below 1
                        if (seek.progress <= 0) {
                            // Writing seek.progress here calls back into this method with from
                            // false, so that nested call sends nothing. Example: a drag to 0 in
                            // subwoofer mode resets the slider to 1 and sends 1.
                            progress = 1
                            seek.progress = 1
                        }
                        currentSubWooferVolume = progress
                        audioInputSettingsPresenter.setSubsVolume(progress)
                    } else {
                        this@RemoteViewActivity.currentVolume = progress
                        audioInputSettingsPresenter.setVolume(progress)
                    }
                    seek.performHapticFeedback(
                        HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }
            }

        })
    }

    /**
     * The same disabled state is applied three times: at once, after 400 ms and after a further
     * 600 ms. Any callback that re-enables the slider within about a second, such as
     * checkSubsOrVolume or onOutputSourceSetings, is overridden again. The coroutine belongs to
     * lifecycleScope, so it is cancelled if the activity is destroyed.
     */
    fun disableSlider() {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.sbVolume.isEnabled = false
                binding.ivVolume.isEnabled = false
                binding.ivVolume.alpha = 0.3f
                binding.sbVolume.alpha = 0.3f
            }
            delay(400)
            withContext(Dispatchers.Main) {
                binding.sbVolume.isEnabled = false
                binding.ivVolume.isEnabled = false
                binding.ivVolume.alpha = 0.3f
                binding.sbVolume.alpha = 0.3f
            }
            delay(600)
            withContext(Dispatchers.Main) {
                binding.sbVolume.isEnabled = false
                binding.ivVolume.isEnabled = false
                binding.ivVolume.alpha = 0.3f
                binding.sbVolume.alpha = 0.3f
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Muting removes the slider listener, shows 0 and disables the slider. Unmuting enables it and
     * calls checkSubsOrVolume, which restores the stored level and attaches a new listener.
     */
    override fun isMuted(isMuted: Boolean) {
        binding.ivMute.isSelected = isMuted
        if (isMuted) {
            binding.sbVolume.setOnSeekBarChangeListener(null)
            binding.sbVolume.progress = 0
            binding.sbVolume.isEnabled = false
        } else {
            binding.sbVolume.isEnabled = true
            checkSubsOrVolume()
        }
    }

    /**
     * Stores both levels even though only one is shown; the subwoofer button later switches
     * between them with no new query. The isMuted and bluetoothInput arguments are not read here.
     */
    override fun onCurrentVolume(
        currentVolume: Int,
        currentSubWooferVolume: Int,
        isMuted: Boolean,
        bluetoothInput: Boolean
    ) {
        this.currentVolume = currentVolume
        this.currentSubWooferVolume = currentSubWooferVolume
        checkSubsOrVolume()
    }

    var outputSettings: OutputSourceSettings? = null

    /**
     * 3D and EQ stay enabled only while current has value 0, and EQ also needs eqStatus not to be
     * false. A null current disables both. These buttons, and the slider's re-enable branch, are
     * touched only while awake, so a report during sleep cannot undo the off styling. Subwoofer
     * mode with HEADSET output disables the slider even while awake.
     */
    override fun onOutputSourceSetings(
        list: MutableList<OutputSourceSettings>?,
        current: OutputSourceSettings?,
        isHeadsetPlugged: Boolean,
        isSubsLowGain: Boolean
    ) {
        if (currentPowerState) {
            enable3dPreset(current?.value == 0)
            enableEq(current?.value == 0 && eqStatus != false)
        }
        // Stored for checkSubsOrVolume, which repeats the subwoofer-with-headset check when the
        // mode changes.
        outputSettings = current
        if ((isSubsWooferMode && outputSettings?.value == OutputSourceSettings.HEADSET.value)) {
            binding.sbVolume.isEnabled = false
            binding.ivVolume.isEnabled = false
            binding.ivVolume.alpha = 0.3f
            binding.sbVolume.alpha = 0.3f
        } else if (currentPowerState) {
            binding.sbVolume.isEnabled = true
            binding.ivVolume.isEnabled = true
            binding.ivVolume.alpha = 1f
            binding.sbVolume.alpha = 1f
        }
    }

    /**
     * Closes the remote as soon as the base connectivity layer reports a disconnect.
     */
    override fun onDeviceDisconnected() {
        finish()
    }

    /**
     * Runs the slider down to 0 with no delay while the shared-element exit plays.
     * supportFinishAfterTransition plays the return transition (the inflated one for NoaT2) before
     * the activity closes.
     */
    override fun onBackPressed() {
        setVolumeWithAnim(binding.sbVolume.progress, 0, false)
        supportFinishAfterTransition()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()

    }

    /**
     * Passes the connected devices on as a parcelable ArrayList under the key "data". devices is
     * supplied by the base class.
     */
    fun gotoEq() {
        Intent(context, EQSettingsActivityLatest::class.java).apply {
            putParcelableArrayListExtra("data", ArrayList(devices.toList()))
        }.also {
            startActivity(it)
        }

    }

    /**
     * Returning true consumes the long press so that no click follows. triggerFromUser makes the
     * next stateOnOFF change animate. If the device is awake the slider is disabled before the
     * sleep toggle is sent, rather than after the device confirms the change.
     */
    private fun onSleepLongClick(view: View): Boolean {
        triggerFromUser = true
        if (!RazerDeviceManager.getInstance().primary.isAsleep)
            disableSlider()
        mediaControlPresenter.sleepToggle()
        view.performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS,
            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
        return true
    }

    private fun onPlayPauseClick(view: View) {
        mediaControlPresenter.playPause()
    }

    private fun onMuteClick(view: View) {
        audioInputSettingsPresenter.mute()
    }

    private fun onPreviousClick(view: View) {
        mediaControlPresenter.previousTrack()
    }

    private fun onChromaClick(view: View) {
        lightingPresenter.showChromaOptions(supportFragmentManager, false)
    }

    private fun onNextClick(view: View) {
        mediaControlPresenter.nextTrack()
    }

    /**
     * Switches the slider between main and subwoofer volume and redraws it. The new mode is then
     * written to shared preferences with commit, which saves it synchronously before the method
     * returns. Nothing in this activity reads that value back.
     */
    private fun onSubWooferClick(view: View) {
        isSubsWooferMode = !isSubsWooferMode
        checkSubsOrVolume()
        sharedPref.edit()
            .putBoolean("subson", isSubsWooferMode)
            .commit()

    }

    private fun onThreeDClick(view: View) {
        audio3DPresetPresenter.show3dPresetsList(supportFragmentManager)
    }

    private fun onEqClick(view: View) {
        gotoEq()
    }

    private fun onConnectivityClick(view: View) {
        audioInputSettingsPresenter.showSelectionList(supportFragmentManager)
    }

    companion object
}
