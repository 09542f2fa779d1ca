/*
 * Runs a full-screen gesture tutorial as a transparent dialog: the user presses a tap button and
 * the screen shows whether the press matched the selected gesture, or watches the gesture replayed
 * with injected touch events. The fragment implements TutorialDialogFragmentView, and the
 * presenter built in onCreate with `this` drives the UI through those overrides. Raw DOWN and UP
 * touches on the tap button go to the presenter. The perform* replays run as coroutines that call
 * presenter.finishReplay() once the last release is injected. View access goes through `binding`,
 * so view callbacks work only between onCreateView and onDestroyView.
 */
package com.daltanor.audiocompanion.ui.tutorial

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentTutorialBinding
import com.daltanor.audiocompanion.databinding.LayoutGesturesBinding
import com.daltanor.audiocompanion.databinding.LayoutPopupBinding
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.presenters.TutorialDialogFragmentPresenter
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as a DialogFragment, the presenter's view and a listener for GestureDetector single- and
 * double-tap callbacks. A single touch pipeline, the presenter, sits behind all of these roles.
 */
class TutorialFragment : DialogFragment(),
    GestureDetector.OnGestureListener,
    TutorialDialogFragmentView,
    GestureDetector.OnDoubleTapListener {

    /**
     * Assigned in onCreate, so any lifecycle method that runs earlier must not touch it.
     */
    lateinit var tutorialDialogFragmentPresenter: TutorialDialogFragmentPresenter

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding is not kept alive after
     * the view is gone.
     */
    private var _binding: FragmentTutorialBinding? = null
    /**
     * Throws NullPointerException outside the view's lifetime. Code that can run late, such as the
     * replay handlers, relies on try/catch for this.
     */
    private val binding get() = _binding!!

    private var mDetector: GestureDetectorCompat? = null
    private val tapButtonLocation = intArrayOf(0, 0)
    private lateinit var touchListener: View.OnTouchListener

    /**
     * Set in onAttach from the host context and cleared in onDetach. It is told whenever the
     * tutorial closes.
     */
    var dismissListener: DismissListener? = null
    /**
     * Holds the gesture picker dialog so onDismissDialog can close it later.
     */
    private var mAlertDialog: AlertDialog? = null
    /**
     * Holds the most recent info dialog. It is public so it can be reached from outside this
     * fragment.
     */
    var firstTimeDialog: AlertDialog? = null

    lateinit var injectionManager: InjectionManager

    /**
     * Holds only the latest replay or delayed-show coroutine. Each new replay overwrites it.
     */
    var lastAnimationJob: Job? = null

    private var labelTextSize = 0
    /**
     * ARGB accent color resolved from the activity theme in onCreate. It tints the gesture label
     * text.
     */
    var accentColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate and from the nullable `context`. It is then used by every
        // perform* replay.
        injectionManager = InjectionManager(context)
        super.onCreate(savedInstanceState)
        // The presenter gets this fragment as its view. It also gets the activity through
        // `contenxt`, which is null if the fragment is not attached.
        tutorialDialogFragmentPresenter = TutorialDialogFragmentPresenter(this)
        tutorialDialogFragmentPresenter.contenxt = activity
        val typedValue = TypedValue()
        val theme: Resources.Theme? = activity?.theme
        // theme attribute holding the accent color
        theme?.resolveAttribute(2130968863, typedValue, true)
        // If the theme is null or the attribute does not resolve, typedValue.data stays at its
        // default 0.
        accentColor = typedValue.data
    }

    /**
     * Closes only the gesture picker dialog stored by onShowGestureDialog. This fragment's own
     * dialog stays open.
     */
    override fun onDismissDialog() {
        mAlertDialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must be called before the dialog's content is set. That is why it runs
        // here, before DialogFragment attaches the view.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setStatusBarColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTransparent
            )
        )


        // A transparent background together with MATCH_PARENT size makes the dialog a full-screen
        // overlay instead of a framed window.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set before the presenter starts the ripple and sets up the UI, so the tap
        // button can take touches as soon as the UI is ready.
        setListeners()
        tutorialDialogFragmentPresenter.startRipple()
        tutorialDialogFragmentPresenter.setUpUi()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog?.window
        // Assumes the dialog already has a window. The `!!` throws if this fragment is not shown
        // as a dialog.
        window!!.attributes.windowAnimations = R.style.TutorialDialogAnimation

        // The toolbar is set up here, which is after onViewCreated has already run setListeners.
        setUpToolBar()
    }

    private fun setUpToolBar() {
        binding.toolbar.tvTitle.text = getString(R.string.try_gestures)

        val upArrow = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow_white)!!
        // The tint is applied to the drawable returned by getDrawable, so the back arrow takes the
        // title color.
        DrawableCompat.setTint(upArrow, ContextCompat.getColor(requireContext(), R.color.colorTitle))
        binding.toolbar.toolbar.navigationIcon = upArrow
        binding.toolbar.toolbar.navigationContentDescription = getString(R.string.back)
        binding.toolbar.toolbar.setNavigationOnClickListener {
            // Dismisses the dialog and then notifies the host directly.
            dismiss()
            dismissListener?.onDismiss()

        }
    }


    override fun onStart() {
        super.onStart()
        // Reapplies the full-screen size after super.onStart, at the point the dialog is being
        // shown.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Replacing the dialog's dismiss listener would bypass DialogFragment's own handling.
        // Forwarding to onDismiss(it) keeps that handling, and the host is notified afterwards.
        dialog?.setOnDismissListener {
            onDismiss(it)
            dismissListener?.onDismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment adds the returned root to the dialog
        // itself.
        _binding = FragmentTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onHideReplay() {
        onHideReplayBtn(true)
    }

    override fun onShowReplay() {
        onHideReplayBtn(false)
    }

    /**
     * Shows a one-button popup that explains the single-press gesture. It is reached from a click
     * on either label, through the presenter.
     */
    override fun onShowInfoDialog() {
        val dialogBinding = LayoutPopupBinding.inflate(layoutInflater)

        dialogBinding.clPopup.visibility = View.VISIBLE
        dialogBinding.tvTitle.text = getString(R.string.single_press)
        dialogBinding.tvDesc.text = getString(R.string.to_avoid_accidental_triggers)
        dialogBinding.btCloseAlert.visibility = View.VISIBLE
        dialogBinding.btCloseAlert.text = getString(R.string.understood)

        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialog)
        dialogBuilder.setView(dialogBinding.root)

        val alertDialog = dialogBuilder.show()

        // Stored before the close handler is attached, so the field points to this dialog even if
        // it is never closed through the button.
        firstTimeDialog = alertDialog

        dialogBinding.btCloseAlert.setSingleOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Shows the tutorial hint popup with a green Start button. Closing it, by any means, starts
     * the replay.
     */
    override fun onShowHintDialog() {
        val dialogBinding = LayoutPopupBinding.inflate(layoutInflater)

        dialogBinding.clPopup.visibility = View.VISIBLE
        dialogBinding.tvTitle.text = getString(R.string.tutorial)
        dialogBinding.tvDesc.text = getString(R.string.watch_the_gesture_first_function_button)
        dialogBinding.btCloseAlert.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorLimeGreen
            )
        )
        dialogBinding.btCloseAlert.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorDarkJungleGreen
            )
        )
        dialogBinding.btCloseAlert.visibility = View.VISIBLE
        dialogBinding.btCloseAlert.text = getString(R.string.start)

        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialog)
        dialogBuilder.setView(dialogBinding.root)

        val alertDialog = dialogBuilder.show()

        dialogBinding.btCloseAlert.setSingleOnClickListener {
            alertDialog.dismiss()
        }

        // The listener is on the dialog rather than the button, so replayTap also runs when the
        // popup is closed by back press or an outside touch.
        alertDialog.setOnDismissListener {
            tutorialDialogFragmentPresenter.replayTap()
        }
    }

    /**
     * Shows the gesture picker with the current gesture highlighted. Each button asks the
     * presenter to switch the tapping UI to that gesture.
     */
    override fun onShowGestureDialog(closeButtonEnabled: Boolean) {

        val dialogBinding = LayoutGesturesBinding.inflate(layoutInflater)
        // Whether the whole tutorial can be cancelled depends on closeButtonEnabled. The dismiss
        // listener below reads the same flag.
        isCancelable = closeButtonEnabled

        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialog_Gesture)
        dialogBuilder.setView(dialogBinding.root)

        // The close button is always hidden here, so the picker is closed by cancelling the dialog
        // rather than through btClose.
        dialogBinding.btClose.visibility = View.GONE
        // Only the button that matches presenter.currentTap is marked selected. If no case
        // matches, none is highlighted.
        when (tutorialDialogFragmentPresenter.currentTap) {
            TapEvent.SINGLETAP -> {
                dialogBinding.btSinglePress.isSelected = true
            }
            TapEvent.DOUBLETAP -> {
                dialogBinding.btDoubleTap.isSelected = true
            }
            TapEvent.TRIPLETAP -> {
                dialogBinding.btTrippleTap.isSelected = true
            }
            TapEvent.TRIPLEHOLD -> {
                dialogBinding.btTrippleTapHold.isSelected = true
            }
            TapEvent.HOLD2SEC -> {
                dialogBinding.btHold.isSelected = true
            }
            else -> {
            }
        }

        // When the tutorial is not cancelable, closing the picker also closes the tutorial and
        // tells the host. When it is cancelable, only the picker closes.
        dialogBuilder.setOnDismissListener {
            if (isCancelable.not()) {
                dismiss()
                dismissListener?.onDismiss()
            }
        }

        // The listener is set on the builder before show(), so the dialog it creates already
        // carries it.
        mAlertDialog = dialogBuilder.show()

        dialogBinding.btSinglePress.setSingleOnClickListener {
            tutorialDialogFragmentPresenter.setTappingUi(TapEvent.SINGLETAP)
        }
        dialogBinding.btDoubleTap.setSingleOnClickListener {
            tutorialDialogFragmentPresenter.setTappingUi(TapEvent.DOUBLETAP)
        }
        dialogBinding.btTrippleTap.setSingleOnClickListener {
            tutorialDialogFragmentPresenter.setTappingUi(TapEvent.TRIPLETAP)
        }
        dialogBinding.btTrippleTapHold.setSingleOnClickListener {
            tutorialDialogFragmentPresenter.setTappingUi(TapEvent.TRIPLEHOLD)
        }
        dialogBinding.btHold.setSingleOnClickListener {
            tutorialDialogFragmentPresenter.setTappingUi(TapEvent.HOLD2SEC)
        }
        dialogBinding.btClose.setSingleOnClickListener {
            tutorialDialogFragmentPresenter.dismissAlert()

            // The whole tutorial is dismissed only when the presenter reports that this is not the
            // first run. The exception from dismiss() is caught and printed.
            if (tutorialDialogFragmentPresenter.isFirstTime.not()) {
                try {
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setListeners() {
        // The detector gets this fragment as both its gesture listener and its double-tap
        // listener.
        mDetector = GestureDetectorCompat(requireContext(), this)
        // Set the gesture detector as the double tap
        // listener.
        mDetector!!.setOnDoubleTapListener(this)

        // Only ACTION_DOWN and ACTION_UP reach the presenter. Moves, cancels and secondary-pointer
        // actions are ignored. Returning true consumes every touch, so the tap button's own click
        // handling does not run.
        touchListener = View.OnTouchListener { view, event ->
            val pointerId = event.getPointerId(0)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    tutorialDialogFragmentPresenter.onActionDown(event)
                }
                MotionEvent.ACTION_UP -> {
                    tutorialDialogFragmentPresenter.onActionUP(event)
                }
            }
            true
        }

        binding.tapButton.setOnTouchListener(touchListener)

        // Logs a "tutorial_event" analytics event with button=replay, starts the replay, and hides
        // the replay buttons at once. Logging is skipped when the fragment has no context.
        binding.btPlayAgain.setSingleOnClickListener {
            val bundle = Bundle().apply {
                putString("button","replay")
            }
            context?.let { FirebaseAnalytics.getInstance(it)
                .logEvent("tutorial_event", bundle) }
            tutorialDialogFragmentPresenter.replayTap()
            onHideReplayBtn(true)
        }
        // Tapping either the label or its description opens the same info dialog.
        binding.tvLabel.setSingleOnClickListener {
            onLabelClick()
        }

        binding.tvLabelDes.setSingleOnClickListener {
            onLabelClick()
        }

        // Logs button=other_gesture and then opens the gesture picker through the presenter.
        binding.btTryOtherGesture.setSingleOnClickListener {
            val bundle = Bundle().apply {
                putString("button","other_gesture")
            }
            context?.let { FirebaseAnalytics.getInstance(it)
                .logEvent("tutorial_event", bundle) }
            tutorialDialogFragmentPresenter.showGestureDialog()
        }
    }

    /**
     * Logs button=info_dialog before asking the presenter to show the info popup.
     */
    private fun onLabelClick() {
        val bundle = Bundle().apply {
            putString("button","info_dialog")
        }
        context?.let { FirebaseAnalytics.getInstance(it)
            .logEvent("tutorial_event", bundle) }
        tutorialDialogFragmentPresenter.showInfoDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement DismissListener; otherwise this cast throws ClassCastException
        // and attaching fails.
        dismissListener = context as DismissListener
    }

    override fun onDetach() {
        super.onDetach()
        dismissListener = null
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Stores the down time before presenter.onDown runs, so the presenter has the timestamp of
        // this press available.
        tutorialDialogFragmentPresenter.downTime = e.eventTime
        if (binding.rippleBg.isRippleAnimationRunning.not()) {
            binding.rippleBg.startRippleAnimation()
        }
        tutorialDialogFragmentPresenter.onDown()
        // don't return false here or else none of the other
        // gestures will work
        return true
    }

    override fun onShowPress(e: MotionEvent) {
        // While the expected gesture is a double tap, the show-press callback reports the
        // "released too soon" status.
        if (tutorialDialogFragmentPresenter.currentTap == TapEvent.DOUBLETAP) {
            onTimingTooShort()
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Stores the event time of the tap-up in the presenter.
        tutorialDialogFragmentPresenter.singleTapConfirmedTime = e.eventTime

        return true
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent,
        distanceX: Float, distanceY: Float
    ): Boolean {
        // Any scroll is passed to the presenter. The return value is always true.
        tutorialDialogFragmentPresenter.onScroll()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        tutorialDialogFragmentPresenter.onLongPress()
    }

    override fun onFling(

        e1: MotionEvent?, e2: MotionEvent,
        velocityX: Float, velocityY: Float
    ): Boolean {
        return true
    }

    /*this method will listen for double tap*/
    override fun onDoubleTap(e: MotionEvent): Boolean {
        tutorialDialogFragmentPresenter.onDoubleTap()
        return true
    }

    /*this method("Second Tap") is called when onDoubleTap already called*/
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        // While the expected gesture is a single press, any event of a second tap reports the
        // "released too soon" status.
        if (tutorialDialogFragmentPresenter.currentTap == TapEvent.SINGLETAP) {
            onTimingTooShort()
        } else if (tutorialDialogFragmentPresenter.currentTap == TapEvent.HOLD2SEC) {
        }
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Only this confirmed single tap is forwarded, so the presenter hears about it after the
        // double-tap window has passed.
        tutorialDialogFragmentPresenter.onSingleTapConfirmed()
        return true
    }

    /**
     * Resets the tap button to its unpressed color, hides the other-gesture button, the status and
     * the single-tap group, and then writes the labels for the chosen gesture.
     */
    override fun onSetTappingUi(tapEvent: TapEvent) {
        updateBackground(false)
        binding.btTryOtherGesture.visibility = View.GONE
        binding.statusButton.visibility = View.GONE
        binding.singleTapGroup.visibility = View.GONE
        setTappingLabels(tapEvent)
    }

    /**
     * Shows the cover and hides the replay buttons while a replay runs. If the view is already
     * gone, the binding exception is swallowed.
     */
    override fun onReplayStart() {
        try {
            binding.cover.visibility = View.VISIBLE
            onHideReplayBtn(true)
        } catch (ex: Exception) {

        }
    }

    /**
     * Removes the cover at once but shows the replay buttons only after 500 ms. The buttons
     * therefore stay hidden for half a second after the replay ends.
     */
    override fun onReplayEnd() {
        try {
            binding.cover.visibility = View.GONE

            lastAnimationJob = lifecycleScope.launch {
                delay(500)

                withContext(Dispatchers.Main) {
                    onHideReplayBtn(false)
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onStartRipple() {
        if (binding.rippleBg.isRippleAnimationRunning.not()) {
            binding.rippleBg.startRippleAnimation()
        }
    }

    /**
     * Recolors the tap button's current background in place. Only ShapeDrawable, GradientDrawable
     * and ColorDrawable are handled; any other background is left as it is.
     */
    private fun updateBackground(down: Boolean) {
        val mBackground: Drawable? = binding.tapButton.background
        val colorRes = if (down) R.color.colorTapButtonPress else R.color.colorTapButton
        when (mBackground) {
            is ShapeDrawable -> {
                mBackground.paint.color = ContextCompat.getColor(requireContext(), colorRes)
            }
            is GradientDrawable -> {
                mBackground.setColor(ContextCompat.getColor(requireContext(), colorRes))
            }
            is ColorDrawable -> {
                mBackground.color = ContextCompat.getColor(requireContext(), colorRes)
            }
        }
    }

    /**
     * The Fade transition starts before the color change, so changes made in the next layout pass
     * are animated.
     */
    override fun onShowRipple(down: Boolean) {
        if (binding.rippleBg.isRippleAnimationRunning.not()) {
            binding.rippleBg.startRippleAnimation()
        }
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            Fade()
        )
        updateBackground(down)
    }

    /**
     * Maps each gesture to its label writer. Any other TapEvent value leaves the labels unchanged.
     */
    private fun setTappingLabels(event: TapEvent) {
        when (event) {
            TapEvent.SINGLETAP -> {
                singleTapLabel()
            }
            TapEvent.DOUBLETAP -> {
                doubleTapLabel()
            }
            TapEvent.TRIPLETAP -> {
                trippleTapLabel()
            }
            TapEvent.TRIPLEHOLD -> {
                trippleTapHoldLabel()
            }
            TapEvent.HOLD2SEC -> {
                holdLabel()
            }
            else -> {}
        }
    }

    private fun singleTapLabel() {
        // Turns the ARGB accent into an RGB hex string for the font tag. For example, 0xFF3366CC
        // formats as "FF3366CC", and dropping the first two characters gives "3366CC", used as
        // "#3366CC".
        val hexColor = String.format("%X", accentColor).substring(2)
        val text = String.format(
            "<font color=\"#%s\"><b>${getString(R.string.single_press)}</b></font>",
            hexColor
        )
        binding.tvLabel.text =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Only the single-press label shows the info icon, and it opens the explanation popup. The
        // other label writers clear it.
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info_line, 0)
        // Indices passed to getLastMapping are 0 for single press, 1 for double tap, 2 for triple
        // tap, 3 for hold and 4 for triple-tap-hold. They must stay consistent with the presenter.
        binding.tvLabelDes.text = tutorialDialogFragmentPresenter.getLastMapping(requireContext(), 0)
        binding.tvLabelLastSync.text = tutorialDialogFragmentPresenter.getLastSync()

    }

    // doubletap
    private fun doubleTapLabel() {

        // Same accent hex conversion as the single-press label. The same applies in the other
        // label writers.
        val hexColor = String.format("%X", accentColor).substring(2)
        val text = String.format(
            "<font color=\"#%s\"><b>${getString(R.string.double_tap)}</b></font>",
            hexColor
        )
        binding.tvLabel.text =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvLabelDes.text = tutorialDialogFragmentPresenter.getLastMapping(requireContext(), 1)
        binding.tvLabelLastSync.text = tutorialDialogFragmentPresenter.getLastSync()

    }

    // trippletap
    private fun trippleTapLabel() {

        val hexColor = String.format("%X", accentColor).substring(2)
        val text = String.format(
            "<font color=\"#%s\"><b>${getString(R.string.triple_tap)}</b></font>",
            hexColor
        )
        binding.tvLabelLastSync.text = tutorialDialogFragmentPresenter.getLastSync()
        binding.tvLabel.text =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Index 2 asks the presenter for the triple-tap mapping.
        binding.tvLabelDes.text = tutorialDialogFragmentPresenter.getLastMapping(requireContext(), 2)
    }


    private fun holdLabel() {
        val hexColor = String.format("%X", accentColor).substring(2)
        val text = String.format(
            "<font color=\"#%s\"><b>${getString(R.string.hold_2_sec)}</b></font>",
            hexColor
        )
        binding.tvLabelLastSync.text = tutorialDialogFragmentPresenter.getLastSync()
        binding.tvLabel.text =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Index 3 is hold. It is not the triple-tap-hold gesture, which uses 4.
        binding.tvLabelDes.text = tutorialDialogFragmentPresenter.getLastMapping(requireContext(), 3)
    }

    private fun trippleTapHoldLabel() {
        val hexColor = String.format("%X", accentColor).substring(2)
        val text = String.format(
            "<font color=\"#%s\"><b>${getString(R.string.triple_tap_hold_2_sec)}</b></font>",
            hexColor
        )
        binding.tvLabel.text =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Index 4 asks the presenter for the triple-tap-hold mapping.
        binding.tvLabelDes.text = tutorialDialogFragmentPresenter.getLastMapping(requireContext(), 4)
        binding.tvLabelLastSync.text = tutorialDialogFragmentPresenter.getLastSync()

    }

    override fun onHideStatus() {
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            Fade()
        )
        binding.statusButton.visibility = View.GONE
    }

    /**
     * Reveals the single-tap group with a 500 ms animated transition.
     */
    override fun onSetSingleTapUI() {

        val cs = ConstraintSet()
        // Cloning captures the current constraints, so only the visibility of the group changes
        // when the set is applied.
        cs.clone(binding.containerLayout)

        val autoTransition = AutoTransition()
        autoTransition.duration = 500

        // The transition must begin before applyTo. Otherwise the change is applied without
        // animation.
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            autoTransition
        )

        cs.setVisibility(binding.singleTapGroup.id, View.VISIBLE)

        cs.applyTo(binding.containerLayout)
    }

    /**
     * Enables the other-gesture button, or disables it and dims it to half opacity.
     */
    override fun onEnableTryAgain(status: Boolean) {
        binding.btTryOtherGesture.isEnabled = status
        binding.btTryOtherGesture.alpha = if (status) 1.0f else 0.5f
        binding.btTryOtherGesture.alpha = if (status.not()) 0.5f else 1.0f
    }

    /**
     * Shows the error-styled "released too soon" status and brings the replay buttons back.
     */
    override fun onTimingTooShort() {
        binding.statusButton.text = getString(R.string.you_released_a_bit_too_soon)
        binding.statusButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorErrorBg
            )
        )
        binding.statusButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextError
            )
        )
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            Fade()
        )
        binding.statusButton.visibility = View.VISIBLE
        onHideReplayBtn(false)
    }

    /**
     * Same error styling as onTimingTooShort, with the "released too late" text.
     */
    override fun onTimingTooLong() {
        binding.statusButton.text = getString(R.string.you_released_a_bit_too_late)
        binding.statusButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorErrorBg
            )
        )
        binding.statusButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextError
            )
        )
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            Fade()
        )
        binding.statusButton.visibility = View.VISIBLE
        onHideReplayBtn(false)
    }

    /**
     * Same error styling, with the "incorrect gesture" text.
     */
    override fun onIncorrectGesture() {
        binding.statusButton.text = getString(R.string.your_gesture_was_incorrect)
        binding.statusButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorErrorBg
            )
        )
        binding.statusButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextError
            )
        )
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            Fade()
        )
        binding.statusButton.visibility = View.VISIBLE
        onHideReplayBtn(false)
    }

    /**
     * Uses the success colors. Here the replay buttons are restored before the status becomes
     * visible, the reverse of the error handlers.
     */
    override fun onPerfectTiming() {
        binding.statusButton.text = getString(R.string.perfect_timing)
        binding.statusButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextSuccessBg
            )
        )
        binding.statusButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextSuccess
            )
        )
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            Fade()
        )
        onHideReplayBtn(false)
        binding.statusButton.visibility = View.VISIBLE
    }

    /**
     * Replays a single press as down, 500 ms, up on the tap button. The touch injections run on
     * the main thread, and presenter.finishReplay() is called after the release.
     */
    override fun performSingleTap() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            injectionManager.injectTouchEventDown(binding.tapButton)
            // delay suspends without blocking. After withContext returns, execution is back on
            // Dispatchers.Main for the next injection.
            withContext(Dispatchers.IO) {
                delay(500)
            }

            injectionManager.injectTouchEventRelease(binding.tapButton)

            tutorialDialogFragmentPresenter.finishReplay()
        }
    }

    /**
     * Replays a double tap: down, 100 ms, up, 100 ms, down, 500 ms, up. That takes about 700 ms
     * before finishReplay.
     */
    override fun performDoubleTap() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            injectionManager.injectTouchEventDown(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(100)
            }

            injectionManager.injectTouchEventRelease(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(100)
            }

            injectionManager.injectTouchEventDown(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(500)
            }

            injectionManager.injectTouchEventRelease(binding.tapButton)

            tutorialDialogFragmentPresenter.finishReplay()
        }
    }

    /**
     * Replays a triple tap as three press-release pairs separated by 75 ms gaps. Five gaps total
     * about 375 ms.
     */
    override fun performTripleTap() {

        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            injectionManager.injectTouchEventDown(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(75)
            }

            injectionManager.injectTouchEventRelease(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(75)
            }

            injectionManager.injectTouchEventDown(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(75)
            }

            injectionManager.injectTouchEventRelease(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(75)
            }

            injectionManager.injectTouchEventDown(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(75)
            }

            injectionManager.injectTouchEventRelease(binding.tapButton)
            tutorialDialogFragmentPresenter.finishReplay()
        }
    }

    /**
     * Replays a 2000 ms hold: one down, a 2000 ms wait, then one up.
     */
    override fun performHold() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            injectionManager.injectTouchEventDown(binding.tapButton)

            withContext(Dispatchers.IO) {
                delay(2000)
            }

            injectionManager.injectTouchEventRelease(binding.tapButton)
            tutorialDialogFragmentPresenter.finishReplay()
        }
    }

    /**
     * Replays triple-tap-hold: two quick taps with 50 ms gaps, then a third press held for 2000
     * ms. That is about 2200 ms in total.
     */
    override fun performTripleTapHold() {
        lastAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            injectionManager.injectTouchEventDown(binding.tapButton)
            withContext(Dispatchers.IO) {
                delay(50)
            }
            injectionManager.injectTouchEventRelease(binding.tapButton)
            withContext(Dispatchers.IO) {
                delay(50)
            }
            injectionManager.injectTouchEventDown(binding.tapButton)
            withContext(Dispatchers.IO) {
                delay(50)
            }
            injectionManager.injectTouchEventRelease(binding.tapButton)
            withContext(Dispatchers.IO) {
                delay(50)
            }
            injectionManager.injectTouchEventDown(binding.tapButton)
            withContext(Dispatchers.IO) {
                delay(2000)
            }
            injectionManager.injectTouchEventRelease(binding.tapButton)
            tutorialDialogFragmentPresenter.finishReplay()
        }
    }

    /**
     * A single-value PropertyValuesHolder animates from the current scale, so this returns
     * rippleBg to 1x from wherever it is. A repeatCount of 0 plays the animation once.
     */
    override fun scaleDownTapButton(duration: Long) {
        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
            binding.rippleBg,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        )
        scaleDown.duration = duration
        scaleDown.repeatCount = 0

        scaleDown.start()
    }

    /**
     * Grows rippleBg from its current scale to 1.4x over the given duration.
     */
    override fun scaleUpTapButton(duration: Long) {
        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
            binding.rippleBg,
            PropertyValuesHolder.ofFloat("scaleX", 1.4f),
            PropertyValuesHolder.ofFloat("scaleY", 1.4f)
        )
        scaleDown.duration = duration
        scaleDown.repeatCount = 0

        scaleDown.start()
    }

    override fun showRippleAnim(id: Int) {
        // rippleView is nullable in the binding, so nothing is drawn when it is absent from the
        // layout.
        binding.rippleView?.newRipple(id)
    }

    /**
     * Hiding sets alpha to 0 and disables both buttons instead of making them GONE. This keeps the
     * layout from shifting while they cannot be tapped.
     */
    fun onHideReplayBtn(hide: Boolean) {
        if ((binding.btPlayAgain != null) && (binding.btTryOtherGesture != null)) {
            if (hide) {
                binding.btPlayAgain.alpha = 0f
                binding.btPlayAgain.isEnabled = false

                binding.btTryOtherGesture.alpha = 0f
                binding.btTryOtherGesture.isEnabled = false
            } else {
                binding.btPlayAgain.alpha = 1f
                binding.btPlayAgain.isEnabled = true

                binding.btTryOtherGesture.alpha = 1f
                binding.btTryOtherGesture.isEnabled = true
            }
        }
    }

    /**
     * Implemented by the host activity and cast in onAttach. It is called whenever the tutorial
     * closes.
     */
    interface DismissListener {
        fun onDismiss()
    }
}
