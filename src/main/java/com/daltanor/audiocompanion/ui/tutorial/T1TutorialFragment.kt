/*
 * Runs a full-screen tutorial dialog in which a custom tutorial view demonstrates a tap gesture
 * and then lets the user try it. The fragment acts as the view for
 * TutorialDialogFragmentPresenter. Raw touch downs and ups from the tutorial view, together with
 * GestureDetector callbacks, carry times and events to the presenter. The presenter answers
 * through the TutorialDialogFragmentView callbacks, which recolour the glow, show buttons, labels
 * and popups, and replay the gesture by injecting touch events. The presenter must exist before
 * onViewCreated, and view work depends on the binding, which lives only from onCreateView to
 * onDestroyView.
 */
package com.daltanor.audiocompanion.ui.tutorial

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentTutorialT1Binding
import com.daltanor.audiocompanion.databinding.LayoutGesturesBinding
import com.daltanor.audiocompanion.databinding.LayoutPopupBinding
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.presenters.TutorialDialogFragmentPresenter
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 Shows the finger gesture animation and lets the user try the gestures.
 **/
class T1TutorialFragment : DialogFragment(),
    TutorialDialogFragmentView, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener{
    /**
     * Non-null only between onCreateView and onDestroyView, where it is set back to null.
     */
    private var _binding: FragmentTutorialT1Binding? = null
    /**
     * Throws a NullPointerException when read while _binding is null, so callbacks that can arrive
     * late either check _binding first or run inside try blocks.
     */
    internal val binding get() = _binding!!
    /**
     * Set in onAttach from the host context. It is notified before the fragment dismisses itself
     * through back navigation, a dialog dismiss or a cancelled gesture picker.
     */
    var dismissListener: DismissListener? = null
    /**
     * Builds the synthetic down and release events that the perform* replays send into the
     * tutorial view.
     */
    private lateinit var injectionManager: InjectionManager
    /**
     * Delayed ripple restart scheduled by resetRipple after a result. onActionDown cancels it so
     * that a new attempt is not overlaid by the reset.
     */
    private var resetJob: Job? = null
    /**
     * Holds only the gesture picker dialog, so that onDismissDialog can close it later.
     */
    private var mAlertDialog: AlertDialog? = null
    private lateinit var mDetector: GestureDetectorCompat
    /**
     * Each replay launch overwrites this, so onDestroy cancels only the most recent replay or
     * post-replay coroutine.
     */
    private var lastAnimationJob: Job? = null
    lateinit var presenter: TutorialDialogFragmentPresenter

    /**
     * The injection manager and the presenter are created here, before any view exists. The
     * presenter is given the activity and initialised with a null argument so that the view
     * callbacks can use it at once.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        injectionManager = InjectionManager(context)
        super.onCreate(savedInstanceState)
        presenter = TutorialDialogFragmentPresenter(this)
        presenter.contenxt = activity
        presenter.onInit(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the dialog window hosts the returned root.
        _binding = FragmentTutorialT1Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the toolbar and touch handling are set up first, then the ripple is made
     * visible and started, then listeners are wired, and only then does the presenter build the
     * rest of the UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        binding.vwTutorial.setTouchEnabled(true)

        if (type == 3) binding.vwTutorial.setForAnzu()

        binding.vwTutorial.setRippleVisibility(View.VISIBLE)
        presenter.startRipple()

        setListeners()
        presenter.setUpUi()
    }

    private fun setupToolbar() {
        binding.incToolbar.tvTitle.text = getString(R.string.try_gestures)
        // The !! throws if the drawable resource cannot be loaded.
        val navIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow_white)!!
        DrawableCompat.setTint(navIcon, ContextCompat.getColor(requireContext(), R.color.colorTitle))
        binding.incToolbar.toolbar.apply {
            setNavigationIcon(navIcon)
            navigationContentDescription = getString(R.string.back)
            // Notifies the host before dismissing, the same order the dialog's own dismiss
            // listener in onStart uses.
            setNavigationOnClickListener{dismissListener?.onDismiss(); dismiss()}
        }
    }


    /**
     * The fragment registers itself as both the gesture listener and the double-tap listener. It
     * also routes the tutorial view's raw down and up callbacks to onActionDown and onActionUp.
     */
    private fun setListeners() {
        mDetector = GestureDetectorCompat(requireContext(), this)
        mDetector.setOnDoubleTapListener(this)

        binding.vwTutorial.onActionDown = ::onActionDown
        binding.vwTutorial.onActionUP = ::onActionUp

        binding.btReplay.setSingleOnClickListener {
            // Every analytics event in this class uses the name tutorial_event and tells the
            // buttons apart by the value under the "button" key.
            val b = Bundle()
            b.putString("button", "replay")
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("tutorial_event", b)
            }
            presenter.replayTap()
            // Hides both buttons while the presenter replays the gesture.
            onHideReplayBtn(true)
        }

        binding.tvLabel.setSingleOnClickListener {onLabelClick()}
        binding.tvLabelDes.setSingleOnClickListener {onLabelClick()}

        binding.btTryOtherGesture.setSingleOnClickListener {
            val b = Bundle()
            b.putString("button", "other_gesture")
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("tutorial_event", b)
            }
            presenter.showGestureDialog()
        }
    }

    /**
     * A new touch cancels any pending ripple reset from the previous result before the presenter
     * sees the event.
     */
    fun onActionDown(event: MotionEvent) {
        resetJob?.cancel()
        presenter.onActionDown(event)
    }

    /**
     * Replays a single press. Touch is enabled on the view, a down event is injected, then after
     * about 100 ms a release. The presenter is then told the replay finished and touch is disabled
     * again. Any exception stops the sequence silently, including a null binding after the view is
     * gone or the cancellation thrown at a delay. In that case finishReplay is not called.
     */
    override fun performSingleTap() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.vwTutorial.setTouchable(true)
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                // Suspends about 100 ms and resumes on the main thread for the next injection.
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                presenter.finishReplay()
                binding.vwTutorial.setTouchable(false)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Two down and release pairs with three 100 ms gaps, so the replay takes about 300 ms before
     * finishReplay.
     */
    override fun performDoubleTap() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.vwTutorial.setTouchable(true)
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                presenter.finishReplay()
                binding.vwTutorial.setTouchable(false)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Three down and release pairs separated by five 100 ms pauses, about 500 ms in all.
     */
    override fun performTripleTap() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.vwTutorial.setTouchable(true)

                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                presenter.finishReplay()
                binding.vwTutorial.setTouchable(false)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * One press held for about 2000 ms before release.
     */
    override fun performHold() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.vwTutorial.setTouchable(true)
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(2000) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                presenter.finishReplay()
                binding.vwTutorial.setTouchable(false)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Two quick taps followed by a third press held for 2000 ms. That is four 100 ms gaps plus the
     * hold, roughly 2400 ms in all.
     */
    override fun performTripleTapHold() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.vwTutorial.setTouchable(true)
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(100) }
                injectionManager.injectTouchEventDown(binding.vwTutorial)
                withContext(Dispatchers.IO) { delay(2000) }
                injectionManager.injectTouchEventRelease(binding.vwTutorial)
                presenter.finishReplay()
                binding.vwTutorial.setTouchable(false)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Stretches the dialog window to the full screen on each start. It also makes a dialog dismiss
     * notify the host before the normal DialogFragment dismiss handling runs.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setOnDismissListener { dismissListener?.onDismiss(); onDismiss(it) }
    }

    /**
     * The tutorial view is cleaned up while the binding is still set; the binding is cleared only
     * after super.
     */
    override fun onDestroyView() {
        cleanup()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Both buttons are made transparent at once. groupTap's visibility is then changed on a cloned
     * ConstraintSet after beginDelayedTransition, so it fades in over 1000 ms instead of appearing
     * instantly.
     */
    override fun onSetSingleTapUI() {
        binding.btReplay.alpha = 0f
        binding.btTryOtherGesture.alpha = 0f
        val set = ConstraintSet()
        set.clone(binding.clTutorial)
        val fade = Fade().apply {
            duration = 1000
        }

        val transition = TransitionSet().apply {
            addTransition(fade)
            ordering = TransitionSet.ORDERING_SEQUENTIAL
        }

        TransitionManager.beginDelayedTransition(binding.clTutorial, transition)
        set.getConstraint(binding.groupTap.id).propertySet.visibility = View.VISIBLE
        set.applyTo(binding.clTutorial)
    }

    /**
     * Hides the tap group and relabels the screen for the chosen gesture.
     */
    override fun onSetTappingUi(tapEvent: TapEvent) {
        binding.groupTap.visibility = View.GONE
        setTappingLabels(tapEvent)
    }

    override fun onHideStatus() {

    }

    /**
     * Cancels only the job held in lastAnimationJob. Other coroutines end with lifecycleScope.
     */
    override fun onDestroy() {
        lastAnimationJob?.cancel("")
        super.onDestroy()
    }

    /**
     * The _binding check makes the second call, from onDetach after onDestroyView, do nothing.
     */
    fun cleanup() {
        if (_binding != null) binding.vwTutorial.cleanup()
    }

    /**
     * Failure shows the failure glow colour and schedules the ripple reset that onActionDown can
     * cancel.
     */
    private fun onFailure() {
        binding.vwTutorial.setGlowColor(ContextCompat.getColor(requireContext(), R.color.color_failure))
        resetRipple()
    }

    private fun onSuccess() {
        binding.vwTutorial.setGlowColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        resetRipple()
    }

    fun onActionUp(event: MotionEvent) {
        presenter.onActionUP(event)
    }

    /**
     * Each timing result recolours the glow, then reveals the replay and try-other-gesture buttons
     * under a fade.
     */
    override fun onPerfectTiming() {
        onSuccess()
        TransitionManager.beginDelayedTransition(binding.clTutorial, Fade())
        onHideReplayBtn(false)
    }

    override fun onTimingTooShort() {
        onFailure()
        TransitionManager.beginDelayedTransition(binding.clTutorial, Fade())
        onHideReplayBtn(false)
    }

    override fun onTimingTooLong() {
        onFailure()
        TransitionManager.beginDelayedTransition(binding.clTutorial, Fade())
        onHideReplayBtn(false)
    }

    override fun onIncorrectGesture() {
        onFailure()
        TransitionManager.beginDelayedTransition(binding.clTutorial, Fade())
        onHideReplayBtn(false)
    }

    override fun onHideReplay() {
        onHideReplayBtn(true)
    }

    /**
     * A disabled button is left half transparent rather than hidden.
     */
    override fun onEnableTryAgain(enable: Boolean) {
        try {
            binding.btTryOtherGesture.isEnabled = enable
            binding.btTryOtherGesture.alpha = if (enable) 1.0f else 0.5f
        } catch (e: Exception) {
        }
    }

    override fun onShowReplay() {
        onHideReplayBtn(false)
    }

    /**
     * Controls visibility only through alpha. Only the try-other-gesture button also has its
     * enabled state toggled, and the replay button keeps its enabled state. It returns early once
     * the view is destroyed.
     */
    fun onHideReplayBtn(hide: Boolean) {
        if (_binding == null) return
        try {
            binding.btTryOtherGesture.alpha = if (hide) 0f else 1f
            binding.btReplay.alpha = if (hide) 0f else 1f
            binding.btTryOtherGesture.isEnabled = !hide
        } catch (e: Exception) {
        }
    }

    /**
     * GestureDetector calls this when a down has not yet been followed by a move or up. During the
     * double-tap lesson that is reported as timing too short.
     */
    override fun onShowPress(p0: MotionEvent) {
        if (presenter.currentTap === TapEvent.DOUBLETAP) onTimingTooShort()
    }

    override fun onLongPress(p0: MotionEvent) {
        presenter.onLongPress()
    }

    /**
     * Builds the info popup from the shared popup layout. Its button only closes the alert.
     */
    override fun onShowInfoDialog() {
        val layoutDialogBinding = LayoutPopupBinding.inflate(layoutInflater)
        layoutDialogBinding.run {
            clPopup.visibility = View.VISIBLE
            tvTitle.text = getString(R.string.single_press)
            tvDesc.text = getString(R.string.to_avoid_accidental_triggers)
            btCloseAlert.visibility = View.VISIBLE
            btCloseAlert.text = getString(R.string.understood)

            val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialog)
            builder.setView(root)
            val dialog = builder.show()
            btCloseAlert.setSingleOnClickListener { dialog.dismiss() }

        }
    }

    /**
     * Shows the hint popup with a lime "start" button. Whichever way the alert closes, its dismiss
     * listener asks the presenter to replay the gesture.
     */
    override fun onShowHintDialog() {
        try {
            val layoutDialogBinding = LayoutPopupBinding.inflate(layoutInflater)
            layoutDialogBinding.run {
                clPopup.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.tutorial)
                tvDesc.text = getString(R.string.watch_the_gesture_first_function_button)
                btCloseAlert.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorLimeGreen))
                btCloseAlert.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkJungleGreen))
                btCloseAlert.visibility = View.VISIBLE
                btCloseAlert.text = getString(R.string.start)

                val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialog)
                builder.setView(root)

                val dialog = builder.show()

                btCloseAlert.setSingleOnClickListener {
                    dialog.dismiss()
                }

                dialog.setOnDismissListener {
                    presenter.replayTap()
                }

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the gesture picker with the current lesson's button preselected and the close button
     * hidden. Cancelling the picker notifies the host, and it also dismisses this fragment unless
     * the picker was forced.
     */
    override fun onShowGestureDialog(forced: Boolean) {
        try {
            val layoutDialogBinding = LayoutGesturesBinding.inflate(layoutInflater)
            val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialog_bape)
            builder.setView(layoutDialogBinding.root)

            layoutDialogBinding.btClose.visibility = View.GONE
            when (presenter.currentTap) {
                TapEvent.SINGLETAP -> layoutDialogBinding.btSinglePress.isSelected = true
                TapEvent.DOUBLETAP -> layoutDialogBinding.btDoubleTap.isSelected = true
                TapEvent.TRIPLETAP -> layoutDialogBinding.btTrippleTap.isSelected = true
                TapEvent.TRIPLEHOLD -> layoutDialogBinding.btTrippleTapHold.isSelected = true
                TapEvent.HOLD2SEC -> layoutDialogBinding.btHold.isSelected = true
                else -> {
                }
            }

            builder.setOnCancelListener {
                dismissListener?.onDismiss()
                if (!forced) dismiss()
            }

            // The selection buttons below only hide the result buttons and hand the chosen
            // TapEvent to the presenter. They do not close the alert themselves, but
            // onDismissDialog can close it through this stored reference.
            mAlertDialog = builder.show()
            layoutDialogBinding.btSinglePress.setSingleOnClickListener {
                onHideReplayBtn(true)
                presenter.setTappingUi(TapEvent.SINGLETAP)
            }
            layoutDialogBinding.btDoubleTap.setSingleOnClickListener {
                onHideReplayBtn(true)
                presenter.setTappingUi(TapEvent.DOUBLETAP)
            }
            layoutDialogBinding.btTrippleTap.setSingleOnClickListener {
                onHideReplayBtn(true)
                presenter.setTappingUi(TapEvent.TRIPLETAP)
            }
            layoutDialogBinding.btTrippleTapHold.setSingleOnClickListener {
                onHideReplayBtn(true)
                presenter.setTappingUi(TapEvent.TRIPLEHOLD)
            }
            layoutDialogBinding.btHold.setSingleOnClickListener {
                onHideReplayBtn(true)
                presenter.setTappingUi(TapEvent.HOLD2SEC)
            }
            // Asks the presenter to dismiss the alert. The fragment itself is dismissed only when
            // the presenter reports this is not the first time.
            layoutDialogBinding.btClose.setSingleOnClickListener { presenter.dismissAlert(); if (!presenter.isFirstTime) try { dismiss() } catch (e: Exception) { e.printStackTrace() } }
        } catch (e: Exception) {}
    }

    /**
     * Adds the fragment in its own transaction. TRANSIT_NONE is passed as the container id, so the
     * fragment is attached without a container view. Exceptions from the commit, such as one after
     * state is saved, are swallowed and the dialog is then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(FragmentTransaction.TRANSIT_NONE, this, tag)
            transaction.commit()
        } catch (e: Exception) {}
    }

    /**
     * Taps on the label or its description both log info_dialog and ask the presenter for the info
     * popup.
     */
    private fun onLabelClick() {
        val b = Bundle()
        b.putString("button", "info_dialog")
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("tutorial_event", b)
        }
        presenter.showInfoDialog()
    }

    /**
     * Chooses the title for each gesture. Any other TapEvent leaves the labels as they were.
     */
    private fun setTappingLabels(tap: TapEvent) {
        when (tap) {
            TapEvent.SINGLETAP -> singleTapLabel()
            TapEvent.DOUBLETAP -> doubleTapLabel()
            TapEvent.TRIPLETAP -> trippleTapLabel()
            TapEvent.TRIPLEHOLD -> trippleTapHoldLabel()
            TapEvent.HOLD2SEC -> holdLabel()
            else -> {
            }
        }
    }

    /**
     * Only the single-press title gets the trailing info icon, which the other labels clear. The
     * description comes from getLastMapping with index 0.
     */
    private fun singleTapLabel() {
        binding.tvLabel.text = getString(R.string.single_press)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info_line, 0)
        binding.tvLabelDes.text = presenter.getLastMapping(requireContext(), 0)
    }

    private fun doubleTapLabel() {
        binding.tvLabel.text = getString(R.string.double_tap)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Mapping indexes go 0 single, 1 double, 2 triple, 3 hold and 4 triple-tap-hold, so
        // HOLD2SEC uses 3 even though it is listed after TRIPLEHOLD.
        binding.tvLabelDes.text = presenter.getLastMapping(requireContext(), 1)
    }

    private fun trippleTapLabel() {
        binding.tvLabel.text = getString(R.string.triple_tap)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvLabelDes.text = presenter.getLastMapping(requireContext(), 2)
    }

    private fun holdLabel() {
        binding.tvLabel.text = getString(R.string.hold_2_sec)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvLabelDes.text = presenter.getLastMapping(requireContext(), 3)
    }

    private fun trippleTapHoldLabel() {
        binding.tvLabel.text = getString(R.string.triple_tap_hold_2_sec)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvLabelDes.text = presenter.getLastMapping(requireContext(), 4)
    }

    /**
     * Waits 2000 ms, then on the main thread waits 200 ms, spawns ripple 0, waits 200 ms and
     * spawns it again. It then reapplies the type-3 look and restarts the presenter's ripple,
     * about 2400 ms after the result. The first delay sits outside the try, so cancelling during
     * it simply ends the job.
     */
    private fun resetRipple() {
        resetJob = lifecycleScope.launch {
            delay(2000)
            try {
                withContext(Dispatchers.Main) {
                    delay(200)
                    binding.vwTutorial.newRipple(0)
                    delay(200)
                    binding.vwTutorial.newRipple(0)
                    if (type == 3) binding.vwTutorial.setForAnzu()
                    presenter.startRipple()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onReplayStart() {
        try {
            // The cover is shown for the length of the replay, and the result buttons are hidden.
            binding.cover.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        onHideReplayBtn(true)
    }

    override fun onReplayEnd() {
        binding.cover.visibility = View.GONE
        // After the cover is removed, touch and the ripple are re-enabled about 500 ms later. This
        // runs without a try, unlike the replay jobs.
        lastAnimationJob = lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                binding.vwTutorial.setTouchable(true)
                binding.vwTutorial.startRippleAnimation()
            }
        }
    }

    override fun onDismissDialog() {
        mAlertDialog?.dismiss()
    }

    override fun showRippleAnim(id: Int) {
        if (binding.vwTutorial != null) binding.vwTutorial.newRipple(id)
    }

    /**
     * Sets the window animation style once the activity exists. window!! throws if the fragment
     * has no dialog window.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window: Window? = dialog?.window
        val wlp: WindowManager.LayoutParams? = window!!.attributes
        wlp?.windowAnimations = R.style.DialogAnimation
    }

    /**
     * Returning true marks each detector event as consumed. The same holds for the listener
     * methods below.
     */
    override fun onSingleTapConfirmed(p0: MotionEvent): Boolean {
        presenter.onSingleTapConfirmed()
        return true
    }

    /**
     * Starts the animation only when it is not already running, so repeated calls do not restart
     * it.
     */
    override fun onStartRipple() {
        if(!binding.vwTutorial.isRippleAnimationRunning()) binding.vwTutorial.startRippleAnimation()
    }

    override fun onShowRipple(showOnCenter: Boolean) {
        if(!binding.vwTutorial.isRippleAnimationRunning()) binding.vwTutorial.startRippleAnimation()
    }

    override fun scaleUpTapButton(duration: Long) {
    }

    override fun scaleDownTapButton(duration: Long) {
    }

    /**
     * The host context must implement DismissListener. Otherwise the cast throws a
     * ClassCastException during attach.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        dismissListener = context as DismissListener?
    }

    public override fun onDetach() {
        cleanup()
        super.onDetach()
    }

    /**
     * Clears the status bar colour and the window background so the layout draws edge to edge
     * without a title. requestFeature must run before the dialog's content is set, which is why it
     * happens here.
     */
    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.statusBarColor = ContextCompat.getColor(requireContext(),R.color.colorTransparent)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Records when the tapping finger lifted, for the presenter's timing checks.
     */
    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        presenter.singleTapConfirmedTime = p0.eventTime
        return true
    }

    /**
     * Records the press start time for the presenter and starts the ripple if it is idle, before
     * the presenter handles the down.
     */
    override fun onDown(p0: MotionEvent): Boolean {
        presenter.downTime = p0.eventTime
        if(!binding.vwTutorial.isRippleAnimationRunning()) binding.vwTutorial.startRippleAnimation()
        presenter.onDown()
        return true
    }

    /**
     * Flings are consumed and ignored.
     */
    override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return true
    }

    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        presenter.onScroll()
        return true
    }

    override fun onDoubleTap(p0: MotionEvent): Boolean {
        presenter.onDoubleTap()
        return true
    }

    /**
     * During the single-press lesson, a second tap within the double-tap window is reported as
     * timing too short.
     */
    override fun onDoubleTapEvent(p0: MotionEvent): Boolean {
        if (presenter.currentTap == TapEvent.SINGLETAP) {
            onTimingTooShort()
        }
        return true
    }

    /**
     * Implemented by the host activity, which onAttach requires.
     */
    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        // type 3 switches the tutorial view to its Anzu look
        private var type: Int = 3
        /**
         * Applies the given theme with STYLE_NORMAL and stores type in the shared companion field
         * rather than in the instance or its arguments.
         */
        fun newInstance(theme: Int, forKishi: Boolean = false, type: Int = 1): T1TutorialFragment {
            val fragmentFirst = T1TutorialFragment()
            fragmentFirst.setStyle(STYLE_NORMAL, theme)
            this.type = type
            return fragmentFirst
        }
    }
}
