/*
 * Runs a full-screen earbud gesture tutorial as a dialog. A TutorialFirmwareFragmentPresenter,
 * built in onCreate, drives the flow and calls back through TutorialFirmwareFragmentView to switch
 * between the default, listening, success and failure layouts. Each switch toggles visibility
 * groups inside clTutorial after TransitionManager.beginDelayedTransition, so the change plays as
 * fades and a ColorTransitionBackground on the RazerT1Tutorial view. The test runs while the
 * fragment is resumed: onResume starts it unless the stopped dialog is showing, and onPause and
 * onDestroyView end it. Child dialogs are held in fields so later callbacks can dismiss them, and
 * the close paths tell the host through DismissListener before dismissing.
 */
package com.daltanor.audiocompanion.ui.tutorial.firmware

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.FragmentTutorialFirmwareBinding
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.ui.remap.RemapAssignDialog
import com.daltanor.audiocompanion.ui.tutorial.TutorialDialogListener
import com.daltanor.audiocompanion.ui.ui.RazerT1Tutorial
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TutorialFragmentFirmware : DialogFragment(), TutorialDialogListener, TutorialFirmwareFragmentView {

    /**
     * Set in onCreate, so any access before that throws UninitializedPropertyAccessException;
     * onDestroyView still calls it to end the test.
     */
    lateinit var presenter: TutorialFirmwareFragmentPresenter
    /**
     * Holds the gesture list dialog from onShowGesture so that success, failure, the stopped
     * notice and onDestroyView can close it.
     */
    var mAlertDialog: DialogFragment? = null
    private var _binding: FragmentTutorialFirmwareBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Dims the button to 30% and blocks taps; onSuccessGesture uses it for gestures that are not
     * assignable.
     */
    private fun disableReassignButton() {
        with(binding.btReassign) {
            alpha = 0.3f
            isEnabled = false
        }
    }

    private fun enableReassignButton() {
        with(binding.btReassign) {
            alpha = 1f
            isEnabled = true
        }
    }

    /**
     * Start hands off to presenter.showGestureList and logs a navigation event; Reassign hands off
     * to presenter.showRemapping.
     */
    private fun initListeners() {
        with(binding) {
            btStart.setSingleOnClickListener {
                presenter.showGestureList()
                AnalyticsHelper.logAnalyticsEvent(
                    "Navigation",
                    "Navigation",
                    0,
                    "EarbudTutorialAvailableGesturesBottomSheet"
                )
            }

            btReassign.setSingleOnClickListener {
                presenter.showRemapping()
            }
        }
    }

    /**
     * requireActivity throws IllegalStateException once the fragment is detached.
     */
    override fun getActivityContext(): FragmentActivity {
        return requireActivity()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateDialog, so TutorialDialogAnimation replaces the DialogAnimation
        // set there.
        dialog?.window!!.attributes.windowAnimations = R.style.TutorialDialogAnimation

    }

    /**
     * The host activity must implement this; onAttach casts the context to it.
     */
    interface DismissListener {
        fun onDismiss()
    }

    var dismissListener: DismissListener? = null

    private var remapAdapter: TutorialRemapAdapter? = null
    private var timeoutDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement DismissListener.
        dismissListener = context as DismissListener
    }

    /**
     * The host is notified first. dismiss can throw, for example after state has been saved, and
     * that exception is ignored so the notice still goes out.
     */
    override fun onClose() {
        dismissListener?.onDismiss()
        try {
            this.dismiss()
        } catch (e: Exception) {
        }

    }

    /**
     * Returns to the default look with a 300 ms fade: transparent background, white glow, toolbar
     * and default group shown, result groups and close icon hidden.
     */
    private fun onCloseClick() {
        val fade = Fade()
        fade.duration = 300
        fade.interpolator = CustomInterpolatorKt.getDefaultPath()
        TransitionManager.beginDelayedTransition(
            binding.clTutorial,
            fade
        )
        // Alpha 00 makes the overlay fully transparent.
        binding.vwTutorial.setBackgroundColor(Color.parseColor("#00000000"))
        binding.vwTutorial.setGlowColor(ContextCompat.getColor(requireContext(), R.color.colorWhite), true)
        binding.incToolbar.toolbar.isVisible = true
        binding.groupDefault.isVisible = true
        binding.groupSuccessMsg.isVisible = false
        binding.groupSuccessReassign.isVisible = false
        binding.groupFailure.isVisible = false
        binding.ivClose.isVisible = false
        binding.btStart.isVisible = true

    }

    /**
     * The presenter is built here, before the view exists, so that onViewCreated can ask it for
     * the default UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        AnalyticsHelper.logAnalyticsEvent("Common", "Tutorial", 0, "Started")
        presenter = TutorialFirmwareFragmentPresenter(this)
        presenter.contenxt = this.context
    }

    /**
     * Uses a full-screen window. The animation set here is replaced in onActivityCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.windowAnimations =
                R.style.DialogAnimation
            window
                ?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentTutorialFirmwareBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The listener is cleared first, so callbacks such as onDeviceDisconnect no longer reach the
     * host. The binding is released last, after the presenter has ended the test.
     */
    override fun onDestroyView() {
        dismissListener = null
        super.onDestroyView()
        try {
            mAlertDialog?.dismiss()
        } catch (e: Exception) {
        }
        presenter.endTest()
        _binding = null
    }

    /**
     * Only tells the host. The fragment does not dismiss itself here.
     */
    override fun onDeviceDisconnect() {
        dismissListener?.onDismiss()
    }

    /**
     * Logs the stop, closes the gesture list and shows a Resume/Exit notice. The null check keeps
     * a second notice from stacking; both click handlers reset the field so a later stop can show
     * it again.
     */
    override fun onEarbudsDecideToExitTutorial() {
        AnalyticsHelper.logAnalyticsEvent("Common", "Tutorial", 0, "Stopped")
        try {
            mAlertDialog?.dismiss()
        } catch (e: Exception) {
        }

        if (timeoutDialog != null) return
        timeoutDialog = AlertDialog
            .newInstance(
                getString(R.string.tutorial_stopped),
                getString(R.string.tutorial_mode_was_cut_short)
            ).setBodyColor(ContextCompat.getColor(requireContext(), R.color.colorPersianRed))
            .setTitleTextColor(Color.WHITE)
            .setMessageTextColor(Color.WHITE)
            .setPositiveTintColor(Color.WHITE)
            .setPositiveTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkJungleGreen))
            .setNegativeTintColor(ContextCompat.getColor(requireContext(), R.color.colorDavyGray))
            .setNegativeTextColor(Color.WHITE)
            .showNegativeButton(true)
            .setPositiveText(getString(R.string.resume))
            .setNegativeText(getString(R.string.exit))
        // Resume restarts the test through onPositiveClick; Exit closes the tutorial through
        // onNegativeClick.
        timeoutDialog?.setOnPositiveClick { onPositiveClick(it) }
        timeoutDialog?.setOnNegativeClick { onNegativeClick(it) }
        // The notice cannot be cancelled, so the user has to pick Resume or Exit, and onResume
        // will not restart the test while it is visible.
        timeoutDialog?.isCancelable = false
        try {
            // show can throw once state has been saved; the trace is printed and the tutorial
            // stays without a notice.
            timeoutDialog?.show(this.childFragmentManager, "234234")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the remap and gesture dialogs, then plays a 300 ms set: a background colour change on
     * vwTutorial plus a fade on the failure texts. After it only the failure group shows.
     */
    override fun onFailureGesture() {
        if (remap != null && remap!!.isVisible) remap!!.dismiss()
        // Hiding the group before beginDelayedTransition captures a hidden start state, so the
        // fade-in plays even when the group was already showing.
        binding.groupFailure.isVisible = false
        val fadeTransition = ColorTransitionBackground()
        fadeTransition.addTarget(binding.vwTutorial)
        fadeTransition.duration = 300
        binding.btStart.isVisible = true
        mAlertDialog?.dismiss()
        val fade = Fade()
        fade.duration = 300
        fade.interpolator = CustomInterpolatorKt.getDefaultPath()
        fade.addTarget(R.id.tvFailureTitle)
        fade.addTarget(R.id.tvFailureGestureMSg)
        val transitionSet = TransitionSet()
        transitionSet.interpolator = CustomInterpolatorKt.getDefaultPath()
        transitionSet.addTransition(fadeTransition)
        transitionSet.addTransition(fade)
        transitionSet.duration = 300
        TransitionManager.beginDelayedTransition(
            binding.clTutorial,
            transitionSet
        )
        // Black with alpha 0xB3 (179 of 255, about 70%) dims the background behind the failure
        // glow.
        binding.vwTutorial.setBackgroundColor(Color.parseColor("#b3000000"))
        binding.vwTutorial.setGlowColor(ContextCompat.getColor(requireContext(), R.color.color_failure), true)

        binding.groupFailure.isVisible = true
        binding.groupSuccessReassign.isVisible = false
        binding.groupSuccessMsg.isVisible = false
        binding.groupDefault.isVisible = false
        AnalyticsHelper.logAnalyticsEvent("Common", "Tutorial", 0, "Failed")
    }

    /**
     * Marks the chosen tap on the presenter, then switches to the listening view after 1000 ms.
     * lifecycleScope cancels the delayed switch when the fragment's lifecycle is destroyed.
     */
    private fun onGestureClick(position: Int, item: RemapItem) {
        presenter.setCurrentTap(position)

        lifecycleScope.launch {
            delay(1000)
            withContext(
                Dispatchers.Main
            ) {
                onShowGestureListening()
            }


        }

    }

    /**
     * Clears timeoutDialog so a later stop can show the notice again, then tells the host and
     * closes. A failing dismiss is ignored.
     */
    private fun onNegativeClick(s: String) {
        try {
            timeoutDialog?.dismiss()
            timeoutDialog = null
        } catch (e: Exception) {
        }

        dismissListener?.onDismiss()
        try {
            dismiss()
        } catch (e: Exception) {
        }

    }

    override fun onMenu() {

    }

    /**
     * Clears the notice and restarts the test that was interrupted.
     */
    private fun onPositiveClick(s: String) {
        try {
            timeoutDialog?.dismiss()
            timeoutDialog = null
        } catch (e: Exception) {
        }

        presenter.startTest()
    }

    private fun onRemapClick(position: Int, item: RemapItem) {
    }

    /**
     * Pairs with onResume, so the test only runs while the fragment is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter.endTest()
    }

    override fun onResume() {
        super.onResume()

        // While the stopped notice is showing, the restart waits for the user to press Resume.
        if (this.timeoutDialog?.isVisible == true) return
        presenter.startTest()
    }

    /**
     * Brings back the default group and Start button and restarts the ripple on the tutorial view.
     */
    override fun onShowDefaultView() {
        val transitionSet = Fade()
        TransitionManager.beginDelayedTransition(binding.clTutorial, transitionSet)
        binding.groupFailure.isVisible = false
        binding.groupSuccessReassign.isVisible = false
        binding.groupSuccessMsg.isVisible = false
        binding.groupDefault.isVisible = true
        binding.btStart.isVisible = true
        binding.vwTutorial.startRippleAnimation()
    }

    /**
     * Each call replaces mAlertDialog with a new GestureListDialog; a failing show is ignored.
     */
    override fun onShowGesture() {
        mAlertDialog = GestureListDialog.createInstance()
        try {
            mAlertDialog?.show(childFragmentManager, "gestureList")
        } catch (e: Exception) {
        }
    }

    /**
     * Hides every message group so only the rippling tutorial view is left. btStart keeps its
     * current visibility.
     */
    override fun onShowGestureListening() {
        val transitionSet = Fade()
        TransitionManager.beginDelayedTransition(binding.clTutorial, transitionSet)
        binding.groupFailure.isVisible = false
        binding.groupSuccessReassign.isVisible = false
        binding.groupSuccessMsg.isVisible = false
        binding.groupDefault.isVisible = false
        binding.vwTutorial.startRippleAnimation()
    }
    /**
     * The open remap dialog; success and failure dismiss it if it is visible.
     */
    private var remap: RemapAssignDialog? = null
    /**
     * The flags come from tapEvent: DOUBLETAP passes true for the fourth argument and false for
     * the fifth, DOUBLEHOLD the reverse, and any other event false for both. When the dialog is
     * dismissed, the presenter is asked to show the updated gesture.
     */
    override fun onShowRemap(remapAddressID: String?, name: CharSequence?, listItems: ArrayList<RemapItem?>,
                             tapEvent: TapEvent, isDefault: Boolean) {
        println()
        remap = RemapAssignDialog.createInstance(tapEvent, null, isDefault, tapEvent == TapEvent.DOUBLETAP, tapEvent == TapEvent.DOUBLEHOLD)
        try {
            remap?.show(childFragmentManager, "rempa")
            remap?.dismisLister = android.content.DialogInterface.OnDismissListener {

                presenter.showUpdatedGesture()
            }
        }catch (e : Exception){}


    }


    /**
     * Reapplies the full-screen size on each start. Cancelling the dialog, for example with back,
     * tells the host.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window
            ?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        dialog?.setOnCancelListener { dismissListener?.onDismiss() }
    }

    /**
     * Shows the result for a recognised gesture. Open dialogs are closed, the result views are
     * hidden so the transition captures a hidden start, the texts are filled in, and a staggered
     * TransitionSet is started before the final visibility is applied.
     */
    override fun onSuccessGesture(
        gestureName: String,
        displayName: String,
        actionName: String,
        isDoubleTap: Boolean,
        isAssignable: Boolean
    ) {
        if(remap!=null && remap!!.isVisible) remap!!.dismiss()
        try {
            mAlertDialog?.dismiss()
        } catch (e: Exception) {
        }
        binding.btStart.isVisible = true
        binding.groupFailure.isVisible = false
        binding.ivClose.isVisible = false
        binding.groupSuccessMsg.isVisible = false
        binding.tvSuccessTitle.isVisible = false
        binding.tvSuccessGestureName.isVisible = false
        binding.groupSuccessReassign.isVisible = false
        binding.tvSuccessGestureName.text = displayName
        // A blank action name, such as "" or "  ", shows R.string.none instead.
        binding.tvActionName.text = actionName.ifBlank {
            getString(R.string.none)
        }
        val fadeTransition = ColorTransitionBackground()
        fadeTransition.addTarget(binding.vwTutorial)
        fadeTransition.duration = 150

        val fadeDefaultTitle = Fade()
        fadeDefaultTitle.addTarget(binding.groupDefault)
        fadeDefaultTitle.duration = 100

        val fadeSuccessTitle = Fade()
        fadeSuccessTitle.addTarget(binding.tvSuccessTitle)
        fadeSuccessTitle.addTarget(binding.tvSuccessGestureName)
        fadeSuccessTitle.startDelay = 50
        fadeSuccessTitle.duration = 150

        val fadeActionButton = Fade()
        fadeActionButton.addTarget(binding.tvActionName)
        // isAssignable picks the label, whether the Reassign button joins the fade, and whether
        // that button is enabled.
        binding.tvAssignedTo.text = if (isAssignable) {
            getString(R.string.assigned_to)
        } else {
            getString(R.string.fixed_to)
        }
        fadeActionButton.addTarget(binding.tvAssignedTo)

        if (isAssignable) {
            fadeActionButton.addTarget(binding.btReassign)

        }

        fadeActionButton.startDelay = 230
        fadeActionButton.duration = 200

        val fadeCloseBtn = Fade()
        fadeCloseBtn.addTarget(binding.ivClose)
        fadeCloseBtn.startDelay = 330
        fadeCloseBtn.duration = 800

        val transitionSet = TransitionSet()
        transitionSet.interpolator = CustomInterpolatorKt.getDefaultPath()
        transitionSet.addTransition(fadeTransition)
        transitionSet.addTransition(fadeDefaultTitle)
        transitionSet.addTransition(fadeSuccessTitle)
        transitionSet.addTransition(fadeActionButton)
        transitionSet.addTransition(fadeCloseBtn)
        // All parts start together, so only startDelay staggers them. The default group fades over
        // 0–100 ms, the title over 50–200 ms, the action texts over 230–430 ms and the close icon
        // over 330–1130 ms, while the background changes over 0–150 ms.
        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        TransitionManager.beginDelayedTransition(
            binding.clTutorial,
            transitionSet
        )

        // A lime glow over a black background at about 70% alpha marks success.
        binding.vwTutorial.setGlowColor(ContextCompat.getColor(requireContext(), R.color.colorLimeGreen), false)
        binding.vwTutorial.setBackgroundColor(Color.parseColor("#b3000000"))

        binding.groupDefault.isVisible = false
        binding.groupSuccessMsg.isVisible = true
        binding.tvSuccessTitle.isVisible = true
        binding.tvSuccessGestureName.isVisible = true
        binding.groupSuccessReassign.isVisible = true
        binding.ivClose.isVisible = false

        if (!isAssignable) {
            disableReassignButton()
        } else {
            enableReassignButton()
        }
        AnalyticsHelper.logAnalyticsEvent("Common", "Tutorial", 0, "Success")
    }

    /**
     * Sets up the toolbar, asks the presenter for the default UI, wires the adapters and
     * listeners, applies the type-specific look, then keeps a typed reference to the tutorial
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        presenter.showDefaultUI()
        // Gesture item clicks go to onGestureClick with the item position.
        TutorialGestureAdapter(
            requireContext(),
            presenter.getCommonGestureList(),
            presenter.selectedGesturePos
        )
            .onItemItemClick = { position, item ->
                onGestureClick(position, item)
            }
        initListeners()
        // The remap adapter starts empty, with -1 as its selected position.
        remapAdapter =
            TutorialRemapAdapter(requireContext(), arrayListOf<RemapItem>(), -1)
                .also {
                    it.onItemItemClick = { position, item ->
                        onRemapClick(
                            position,
                            item
                        )
                    }
                }
        // Type 3 switches the tutorial view to the Anzu look
        if (type == 3) {
            binding.vwTutorial.setForAnzu()
            binding.vwTutorial.setElevatedGlowRadiusAnzu(true)
        }
        binding.vwTutorial.setRippleVisibility(View.VISIBLE)
        // This is the same view as binding.vwTutorial. The cast throws if the layout holds another
        // type, and the reference lets cleanup reach the view.
        fwTutorial = view.findViewById(R.id.vwTutorial) as RazerT1Tutorial

    }

    var fwTutorial: RazerT1Tutorial? = null

    private fun setupToolbar() {
        with(binding.incToolbar) {
            tvTitle.text = getString(R.string.try_gestures)
            val drawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow_white)!!
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(requireContext(), R.color.colorTitle)
            )
            toolbar.navigationIcon = drawable
            toolbar.navigationContentDescription = getString(R.string.back)
            toolbar.setNavigationOnClickListener {
                dismissListener?.onDismiss()
                dismiss()
            }
        }
    }
/**
 * Delegates to RazerT1Tutorial.cleanup. It does nothing if onViewCreated has not yet set
 * fwTutorial.
 */
fun cleanup(){
fwTutorial?.cleanup()
}


    companion object {
        /**
         * Shared by every instance: the last newInstance call decides the value that each fragment
         * reads in onViewCreated. It is not kept in the fragment's arguments, so a fragment
         * restored in a new process sees the initial value 1.
         */
        private var type = 1

        /**
         * Applies the theme with STYLE_NORMAL and stores type in the companion. The default type 3
         * selects the Anzu setup in onViewCreated; passing type = 1 skips it.
         */
        fun newInstance(
            theme: Int,
            isDefaultView: Boolean = false,
            type: Int = 3,
        ): TutorialFragmentFirmware {
            val firmware = TutorialFragmentFirmware()
            firmware.setStyle(STYLE_NORMAL, theme)
            this.type = type
            return firmware
        }
    }
}
