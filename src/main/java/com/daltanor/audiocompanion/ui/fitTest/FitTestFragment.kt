/*
 * Runs an earbud fit test as a full-screen dialog and acts as the view that FitTestPresenter
 * drives. The presenter calls the screen methods (initScreen, beforeTest, doTest, testFinish,
 * budsInEar, testInterrupted) to switch the layout between the intro, ready, running and result
 * states. User input goes back the other way: each click on btFit passes the button's Int tag to
 * presenter.buttonClicked, so every state method must leave a tag set. A main-looper handler
 * delays the loose-earbud alert after an interruption. The host activity is told about
 * disconnection through FitTestListener.
 */
package com.daltanor.audiocompanion.ui.fitTest

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.FragmentFitTestBinding
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

/**
 * Doubles as FitTestView: the presenter created in onViewCreated holds this fragment and calls
 * back into it, and the button tag tells it which state a click came from.
 */
class FitTestFragment : DialogFragment(), FitTestView {
    interface FitTestListener {
        fun onDisconnected()
    }

    /**
     * Set to true at construction and again in testFinish.
     */
    var hasresult = true

    /**
     * Set from the host context in onAttach and cleared in onDetach, so calls made outside that
     * window reach nobody.
     */
    var listener: FitTestListener? = null
    private var _binding: FragmentFitTestBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout, so every screen method needs the
     * view to exist.
     */
    private val binding get() = _binding!!
    var interruptDialog: AlertDialog? = null
    lateinit var presenter: FitTestPresenter

    /**
     * Bound to the main looper, so delayedCancel runs on the UI thread where it may touch views
     * and fragment managers.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        // Sets the window theme through setStyle before the fragment is shown, since the dialog is
        // built from that style in onCreateDialog.
        fun newInstance(mTheme: Int): FitTestFragment {
            val mFragment = FitTestFragment()
            mFragment.setStyle(
                STYLE_NORMAL, mTheme
            )
            return mFragment
        }
    }

    /**
     * Errors from dismissing the alert are swallowed so the host is still told about the
     * disconnection.
     */
    override fun onDisconnected() {
        try {
            interruptDialog?.dismiss()
        } catch (e: Exception) {
        }
        listener?.onDisconnected()
    }

    /**
     * Dims the button to 20% alpha as well as disabling it, so the blocked state shows.
     */
    override fun disableButton() {
        binding.btFit.isEnabled = false
        binding.btFit.alpha = 0.2f
    }

    override fun enableButton() {
        binding.btFit.isEnabled = true
        binding.btFit.alpha = 1f
    }

    override fun cancel() {
        reset()
    }

    /**
     * Removes any pending alert first so it cannot run against a detached fragment, then ends the
     * presenter; this needs onViewCreated to have created the presenter.
     */
    override fun onDetach() {
        listener = null
        handler.removeCallbacks(delayedCancel)
        presenter.onDestroy()
        super.onDetach()
    }

    /**
     * The host context must implement FitTestListener; otherwise the cast throws
     * ClassCastException while attaching.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as FitTestListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            label = "EarbudFitTestScreen"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // creating the fullscreen dialog
        val dialog = super.onCreateDialog(savedInstanceState)
        // Draws the system bar backgrounds and stretches the window to fill the screen; the window
        // is nullable, so each call is skipped when it is absent.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return dialog
    }

    /**
     * Sets the full-screen size again, now that the dialog is about to be shown, so the window
     * keeps it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window
            ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Runs after onCreateDialog, so this animation style replaces DialogAnimation; the !! throws
     * if the dialog has no window.
     */
    override fun onActivityCreated(arguments: Bundle?) {
        super.onActivityCreated(arguments)
        dialog?.window!!.apply {
            attributes.windowAnimations = R.style.TutorialDialogAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation is tried twice. If both attempts fail, the dialog is dismissed and null is
        // returned, so onViewCreated is not called and the presenter is never created.
        var view: View? = null
        super.onCreateView(inflater, container, savedInstanceState)
        try {
            _binding = FragmentFitTestBinding.inflate(inflater, container, false)
            view = binding.root
        } catch (e: Exception) {
            try {
                _binding = FragmentFitTestBinding.inflate(inflater, container, false)
                view = binding.root
            } catch (e1: Exception) {
                dismiss()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created only once the binding exists, because onInit may at once call
        // back into methods that touch views.
        presenter = FitTestPresenter(this)
        setupToolbar()
        // The tag cast assumes a state method has already stored an Int tag, as initScreen,
        // beforeTest, doTest and testFinish do.
        binding.btFit.setSingleOnClickListener {
            presenter.buttonClicked(binding.btFit.tag as Int)
        }
        presenter.onInit(null)
    }

    private fun setupToolbar() {
        binding.incToolbar.tvTitle.text = getString(R.string.fittest)
        // Tints a white back arrow to the title color; the !! throws if the drawable resource
        // cannot be loaded.
        val backDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow_white)!!
        DrawableCompat.setTint(backDrawable, ContextCompat.getColor(requireContext(), R.color.colorTitle))
        binding.incToolbar.toolbar.apply {
            navigationIcon = backDrawable
            navigationContentDescription = getString(R.string.back)
            // Back navigation closes the whole dialog; a failed dismiss is printed rather than
            // thrown.
            setNavigationOnClickListener {
                try {
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Intro state: tag 0 marks a click as "next". Result texts and the ripples are hidden until a
     * test runs.
     */
    override fun initScreen() {
        binding.tvDescriptionMsg.visibility = View.VISIBLE
        binding.tvDescriptionMsg.text = getString(R.string.why_take_the_test_description)
        binding.btFit.text = getString(R.string.next)
        binding.btFit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkJungleGreen))
        binding.btFit.tag = 0
        binding.btFit.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorLimeGreen))
        binding.btFit.visibility = View.VISIBLE
        binding.tvTestTitle.visibility = View.GONE
        binding.tvTestMsg.visibility = View.GONE
        binding.leftRipple.visibility = View.GONE
        binding.rightRipple.visibility = View.GONE
    }

    /**
     * Running state: both sides are white while the ripples pulse, and tag 2 makes the same button
     * act as cancel.
     */
    override fun doTest() {
        binding.leftRipple.visibility = View.VISIBLE
        binding.rightRipple.visibility = View.VISIBLE
        binding.ivLeftSide.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        binding.ivRightSide.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        binding.tvTestTitle.visibility = View.GONE
        binding.tvTestMsg.visibility = View.GONE

        binding.leftRipple.setGlowColor(ContextCompat.getColor(requireContext(), R.color.colorWhite), true)
        binding.rightRipple.setGlowColor(ContextCompat.getColor(requireContext(), R.color.colorWhite), true)
        binding.leftRipple.startRippleAnimation()
        binding.rightRipple.startRippleAnimation()

        // Starts the fade before the description text changes, so the swap to the waiting message
        // is animated.
        TransitionManager.beginDelayedTransition(binding.fitContainer, Fade())
        binding.tvDescriptionMsg.visibility = View.VISIBLE
        binding.tvDescriptionMsg.text = getString(R.string.wait_for_result)

        binding.btFit.text = getString(R.string.cancel)
        binding.btFit.setTextStyle(R.styleable.RazerButton_roundedTextStyle)
        binding.btFit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        binding.btFit.tag = 2

        binding.btFit.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorDavyGray))
    }

    /**
     * Stops both ripple animations before beforeTest hides them, so nothing keeps running on the
     * hidden views.
     */
    fun reset() {
        binding.leftRipple.stopRippleAnimation()
        binding.rightRipple.stopRippleAnimation()
        beforeTest()
    }

    /**
     * Each side is colored on its own result: lime for a pass and the fail color for a fail. For
     * example, left=true and right=false gives a lime left side, a red right side and a "test
     * again" button.
     */
    override fun testFinish(left: Boolean, right: Boolean) {
        hasresult = true
        binding.leftRipple.stopRippleAnimation()
        binding.rightRipple.stopRippleAnimation()
        binding.tvDescriptionMsg.visibility = View.GONE
        // The slide covers only the title and message, over 700 ms. Because the transition starts
        // before their visibility changes at the end, they slide in from the end edge.
        val mTransition = Slide(Gravity.END)
        mTransition.setInterpolator(AccelerateDecelerateInterpolator())
        mTransition.addTarget(R.id.tvTestTitle)
        mTransition.addTarget(R.id.tvTestMsg)
        mTransition.duration = 700L
        if (left && right) {
            binding.tvTestTitle.text = getString(R.string.all_good)
            binding.tvTestTitle.setTextColor(
                ContextCompat
                    .getColor(
                        requireContext()
                        , R.color.colorLimeGreen
                    )
            )
            binding.tvTestMsg.text =
                getString(R.string.both_are_perfect)
            binding.leftRipple.setGlowColor(
                ContextCompat
                    .getColor(
                        requireContext()
                        , R.color.colorLimeGreen
                    ), true
            )
            binding.rightRipple.setGlowColor(
                ContextCompat.getColor(
                        requireContext()
                        , R.color.colorLimeGreen
                    ), true
            )
            binding.ivLeftSide.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(requireContext(), R.color.colorLimeGreen)
                )
            binding.ivRightSide.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(requireContext(), R.color.colorLimeGreen)
                )
            TransitionManager.beginDelayedTransition(binding.fitContainer, mTransition)
            binding.btFit.text = getString(R.string.done)
            binding.btFit.setTextStyle(R.styleable.RazerButton_roundedTextStyle)

            // Replaces the presenter click listener, so after a full pass the button only
            // dismisses the dialog, even though the tag is later set to 1.
            binding.btFit.setOnClickListener {
                dismiss()
            }
        } else if (right) {
            binding.tvTestTitle.text = getString(com.daltanor.audiocompanion.R.string.something_is_not_right)
            binding.tvTestTitle.setTextColor(
                ContextCompat.getColor(
                        requireContext()
                        , R.color.colorFitTestFail
                    )
            )
            binding.tvTestMsg.text = getString(com.daltanor.audiocompanion.R.string.fit_error)
            binding.rightRipple.setGlowColor(
                ContextCompat
                    .getColor(
                        requireContext()
                        , R.color.colorLimeGreen
                    ), true
            )
            binding.leftRipple.setGlowColor(
                ContextCompat.getColor(
                        requireContext()
                        , R.color.colorFitTestFail
                    ), true
            )
            binding.ivRightSide.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(requireContext(), R.color.colorLimeGreen)
                )
            binding.ivLeftSide.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(requireContext(), R.color.colorFitTestFail)
                )
            TransitionManager.beginDelayedTransition(binding.fitContainer, mTransition)
            binding.btFit.text = getString(R.string.test_again)
            binding.btFit.setTextStyle(R.styleable.RazerButton_roundedTextStyle)
        } else if (left) {
            binding.tvTestTitle.text = getString(com.daltanor.audiocompanion.R.string.something_is_not_right)
            binding.tvTestTitle.setTextColor(
                ContextCompat.getColor(
                        requireContext()
                        , R.color.colorFitTestFail
                    )
            )
            binding.tvTestMsg.text = getString(com.daltanor.audiocompanion.R.string.fit_error)

            binding.leftRipple.setGlowColor(
                ContextCompat
                    .getColor(
                        requireContext()
                        , R.color.colorLimeGreen
                    ), true
            )
            binding.rightRipple.setGlowColor(
                ContextCompat.getColor(
                        requireContext()
                        , R.color.colorFitTestFail
                    ), true
            )
            binding.ivLeftSide.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(requireContext(), R.color.colorLimeGreen)
                )
            binding.ivRightSide.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(requireContext(), R.color.colorFitTestFail)
                )
            TransitionManager.beginDelayedTransition(binding.fitContainer, mTransition)
            binding.btFit.text = getString(R.string.test_again)
            binding.btFit.setTextStyle(R.styleable.RazerButton_roundedTextStyle)
        } else {
            binding.tvTestTitle.text = getString(com.daltanor.audiocompanion.R.string.something_is_not_right)
            binding.tvTestTitle.setTextColor(
                ContextCompat.getColor(
                        requireContext()
                        , R.color.colorFitTestFail
                    )
            )
            binding.tvTestMsg.text = getString(com.daltanor.audiocompanion.R.string.fit_error)

            binding.rightRipple.setGlowColor(
                ContextCompat.getColor(
                        requireContext()
                        , R.color.colorFitTestFail
                    ), true
            )
            binding.leftRipple.setGlowColor(
                ContextCompat.getColor(
                        requireContext()
                        , R.color.colorFitTestFail
                    ), true
            )
            binding.ivRightSide.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(requireContext(), R.color.colorFitTestFail)
                )
            binding.ivLeftSide.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat
                        .getColor(requireContext(), R.color.colorFitTestFail)
                )
            TransitionManager.beginDelayedTransition(binding.fitContainer, mTransition)
            binding.btFit.text = getString(R.string.test_again)
            binding.btFit.setTextStyle(R.styleable.RazerButton_roundedTextStyle)
        }
        // These steps are shared by all four outcomes: the results are shown, the button gets the
        // lime style, and tag 1 routes the next click back to the presenter.
        binding.tvTestTitle.visibility = View.VISIBLE
        binding.tvTestMsg.visibility = View.VISIBLE
        binding.btFit.setTextColor(
            ContextCompat.getColor(
                requireContext()
                , R.color.colorDarkJungleGreen
            )
        )
        binding.btFit.tag = 1
        binding.btFit.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat
                    .getColor(requireContext(), R.color.colorLimeGreen)
            )
    }

    /**
     * The test button stays hidden and the earbud description shows unless both buds are in. For
     * example, left=true and right=false shows the left-on image with no button. enableButton runs
     * first, so the button is usable once it reappears.
     */
    override fun budsInEar(left: Boolean, right: Boolean) {
        binding.btFit.visibility = View.GONE
        binding.cvEarbudsDesc.visibility = View.VISIBLE
        enableButton()
        when {
            !right && !left -> {
                binding.ivFitImage.setImageResource(com.daltanor.audiocompanion.R.drawable.ic_fit_dude_no_earbuds)
            }
            !right && left -> {
                binding.ivFitImage.setImageResource(com.daltanor.audiocompanion.R.drawable.ic_fit_dude_left_on)
            }
            right && !left -> {
                binding.ivFitImage.setImageResource(com.daltanor.audiocompanion.R.drawable.ic_fit_dude_right_on)
            }
            else -> {
                binding.ivFitImage.setImageResource(com.daltanor.audiocompanion.R.drawable.ic_fit_dude)
                binding.btFit.visibility = View.VISIBLE
                binding.cvEarbudsDesc.visibility = View.GONE
            }
        }
    }

    /**
     * The button text is ignored. Clearing the reference makes the next delayedCancel build a
     * fresh alert.
     */
    private fun onPositiveClick(text: String) {
        try {
            interruptDialog?.dismiss()
        } catch (e: Exception) {

        }
        interruptDialog = null
    }

    /**
     * Shows the loose-earbud alert. It runs from the handler; onDetach removes a pending run, so
     * it does not fire after the fragment has left its host. The visibility check stops a second
     * alert stacking while one is already showing.
     */
    var delayedCancel = Runnable {
        if (interruptDialog?.isVisible == true) return@Runnable

        // Built fresh on each run, with a red body and a single "try again" button.
        interruptDialog = AlertDialog.newInstance(
            getString(com.daltanor.audiocompanion.R.string.loose_earbud)
            , getString(com.daltanor.audiocompanion.R.string.one_or_both_earbuds_are_not)
        ).setBodyColor(ContextCompat.getColor(requireContext(), R.color.colorPersianRed))
            .setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            .setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            .setPositiveTintColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            .setPositiveTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkJungleGreen))
            .showNegativeButton(false)
            .setPositiveText(getString(R.string.try_again))

        interruptDialog?.setOnPositiveClick(::onPositiveClick)

        // Made non-cancelable, so only the positive button, through onPositiveClick, or
        // onDisconnected can close it.
        interruptDialog?.isCancelable = false

        // If show throws, the error is printed and the dialog stays unshown; isVisible is then
        // false, so the next run tries again.
        try {
            interruptDialog?.show(childFragmentManager, "wer")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the screen to the ready state at once. Removing the pending alert before posting
     * means repeated interruptions within 300 ms produce a single alert, 300 ms after the last
     * one.
     */
    override fun testInterrupted() {
        reset()
        handler.removeCallbacks(delayedCancel)
        handler.postDelayed(
            delayedCancel
            , 300L
        )
    }

    /**
     * Ready state: the ripples and results are hidden, both sides are reset to white, and tag 1
     * marks a click as "take the test".
     */
    override fun beforeTest() {
        binding.tvTestTitle.visibility = View.GONE
        binding.tvTestMsg.visibility = View.GONE
        binding.leftRipple.visibility = View.GONE
        binding.rightRipple.visibility = View.GONE

        binding.tvDescriptionMsg.visibility = View.VISIBLE
        binding.tvDescriptionMsg.text = getString(R.string.why_take_the_test_description)
        binding.btFit.tag = 1
        binding.btFit.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorLimeGreen))
        binding.btFit.text = getString(R.string.take_the_test)
        binding.btFit.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkJungleGreen))

        binding.ivLeftSide.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        binding.ivRightSide.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorWhite))
    }
}
