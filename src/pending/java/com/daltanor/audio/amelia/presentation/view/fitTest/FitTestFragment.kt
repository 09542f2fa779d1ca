/*
 * Runs the earbud fit test as a full-screen dialog with a transparent background and no title,
 * with a FitTestPresenter created in onViewCreated. The main button carries an Int tag naming the
 * current step (0 intro, 1 ready to test, 2 testing), and each click passes that tag to the
 * presenter. The FitTestView overrides redraw the screen for each step: they set the button's tag,
 * text and tint, the title and description, the ear images' tint and alpha, the ripples and the
 * result cards. An interruption returns the screen to step 1 and, after a 300 ms debounce on the
 * main thread, shows a bottom sheet warning.
 */
package com.daltanor.audio.amelia.presentation.view.fitTest

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.ui.fitTest.FitTestPresenter
import com.daltanor.audiocompanion.ui.fitTest.FitTestView
import com.daltanor.audiocompanion.ui.ui.BottomSheetDialog
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

import kotlinx.android.synthetic.main.fragment_fit_test.view.*

class FitTestFragment : DialogFragment(), FitTestView {
    // The warning sheet currently built by delayedCancel. It is set to null when its OK button is
    // pressed, so the next interruption builds a fresh sheet.
    var intteruptDialog: BottomSheetDialog? = null
    // Assigned in onViewCreated. Any use before that, including from onDetach, throws because the
    // property is lateinit.
    lateinit var presenter: FitTestPresenter
    // Gates the grey re-tint of a removed earbud in budsInEar, which happens only while this is
    // false. Within this class it is only ever set to true, in testFinish.
    var hasresult = true
    companion object {
        fun newInstance(themeResource: Int): FitTestFragment {
            val fragment = FitTestFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated here rather than built by the dialog, so the dialog from
        // onCreateDialog acts only as a bare full-screen window.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_fit_test, container, false)
    }

    override fun onStart() {
        // super.onStart shows the dialog, so resizing the window after it makes MATCH_PARENT
        // replace the default dialog size.
        super.onStart()
        dialog?.apply {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.statusBarColor = Color.TRANSPARENT
        // requestFeature must come before the dialog's content is set, which DialogFragment does
        // only after this method returns.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created before the click listener can fire, and initScreen sets tag 0
        // before any click, so the Int cast in the listener always finds an Int tag.
        presenter = FitTestPresenter(this)
        setUpToolBar()
        initScreen()
        // The button tag holds the current test step handed to the presenter
        requireView().btFit.setSingleOnClickListener {
            // The tag is set by initScreen, beforeTest, doTest and testFinish. Any non-Int tag
            // would make this cast throw.
            var tag = requireView().btFit.tag as Int
            presenter.buttonClicked(tag)
        }
        // Called last, after the toolbar and first screen are in place, so any view callbacks it
        // triggers find a fully drawn layout.
        presenter.onInit(null)
    }



    override fun onDetach() {
        // Lets the presenter release its resources before the fragment loses its context.
        presenter.onDestroy()
        super.onDetach()
    }

    override fun onDestroyView() {
        // Drops any pending warning, so delayedCancel does not build and show a bottom sheet after
        // this view has been torn down.
        handler.removeCallbacks(delayedCancel)
        super.onDestroyView()
    }

    private fun setUpToolBar() {
        requireView().toolbar.apply {
            // Inside apply, this synthetic lookup runs against the toolbar view, so it finds the
            // title among the toolbar's children.
            toolbar_title.text = getString(R.string.fittest)
            requireView().toolbar_title.visibility = View.VISIBLE
            requireView().icon.visibility = View.GONE
            // context!! throws if the fragment is not attached. The back icon is tinted with the
            // title colour before being set.
            val navigationIcon = ContextCompat.getDrawable(this@FitTestFragment.context!!, R.drawable.ic_back)!!.also {
                DrawableCompat.setTint(it, ContextCompat.getColor(this@FitTestFragment.context!!, R.color.colorTitle))
            }
            requireView().toolbar.navigationIcon = navigationIcon
            requireView().toolbar?.navigationContentDescription = getString(R.string.back)
            requireView().toolbar.setNavigationOnClickListener {
                // Back navigation closes the whole dialog rather than stepping back through the
                // test screens.
                dismiss()
            }
        }
        requireView().menu_settings.visibility = View.GONE
    }


    // Step 0 (intro) screen. The button reads Next, and both the result cards and the ripples are
    // hidden.
    override fun initScreen() {
        requireView().tvDescriptionMsg.visibility = View.VISIBLE
        requireView().tvTitleMsg.text = getString(R.string.why_take_the_test)
        requireView().tvDescriptionMsg.text = getString(R.string.why_take_the_test_description)
        requireView().btFit.text = getString(R.string.next)
        requireView().btFit.tag = 0
        requireView().btFit.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.green_accent
            )
        )
        requireView().cvLeftStatus.visibility = View.GONE
        requireView().cvRightStatus.visibility = View.GONE

        requireView().leftRipple.visibility = View.GONE
        requireView().rightRipple.visibility = View.GONE

    }

    override fun beforeTest() {
        requireView().cvLeftStatus.visibility = View.GONE
        requireView().cvRightStatus.visibility = View.GONE

        // The fade targets only the two ear images and lasts 1000 ms. The visibility changes made
        // after beginDelayedTransition in this frame are the ones that get animated.
        val fade = Fade().apply {
            addTarget(R.id.ivLeftSide)
            addTarget(R.id.ivRightSide)
            duration = 1000
        }

        val set = TransitionSet().apply {
            addTransition(fade)
        }
        TransitionManager.beginDelayedTransition(requireView().fitContainer, set)
        requireView().leftRipple.visibility = View.VISIBLE
        requireView().rightRipple.visibility = View.VISIBLE
        requireView().tvDescriptionMsg.visibility = View.VISIBLE
        // Step 1. This is also where reset and cancel land, so a later click starts the test
        // again.
        requireView().btFit.tag = 1
        requireView().btFit.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.green_accent
            )
        )
        requireView().tvTitleMsg.text = getString(R.string.before_the_test)
        requireView().tvDescriptionMsg.text = getString(R.string.before_the_test_desc)
        requireView().btFit.text = getString(R.string.take_the_test)
        requireView().ivLeftSide.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.colorTaupeGray
            )
        )
        requireView().ivRightSide.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.colorTaupeGray
            )
        )
    }

    // Step 2 (testing). Both ear images go grey, the result cards are hidden, the ripples start,
    // and the button becomes a dark Cancel button with tag 2.
    override fun doTest() {

        requireView().ivLeftSide.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.colorTaupeGray
            )
        )
        requireView().ivRightSide.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.colorTaupeGray
            )
        )
        requireView().cvLeftStatus.visibility = View.GONE
        requireView().cvRightStatus.visibility = View.GONE
        requireView().leftRipple.startRippleAnimation()
        requireView().rightRipple.startRippleAnimation()
        TransitionManager.beginDelayedTransition(requireView().fitContainer, Fade())
        requireView().tvTitleMsg.text = getString(R.string.testing)
        requireView().tvDescriptionMsg.visibility = View.VISIBLE
        requireView().tvDescriptionMsg.text = getString(R.string.wait_for_result)
        requireView().btFit.text = getString(R.string.cancel)
        requireView().btFit.tag = 2
        requireView().btFit.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.colorDavyGray
            )
        )

    }

    fun reset() {
        // The ripples are stopped first because beforeTest only makes them visible and never stops
        // them.
        requireView().leftRipple.stopRippleAnimation()
        requireView().rightRipple.stopRippleAnimation()
        beforeTest()
    }

    override fun cancel() {
        reset()
    }

    // Full opacity marks the button as usable. disableButton drops it to 0.2 as the visual cue.
    override fun enableButton() {
        requireView().btFit.isEnabled = true
        requireView().btFit.alpha = 1f
    }

    override fun disableButton() {
        requireView().btFit.isEnabled = false
        requireView().btFit.alpha = 0.2f
    }

    // A bud that is out of the ear dims to alpha 0.3. The button is enabled only when both are in.
    // For example, leftOn true and rightOn false gives a left image at alpha 1, a right image at
    // 0.3, and a disabled button at alpha 0.2.
    override fun budsInEar(leftOn: Boolean, rightOn: Boolean) {
        if (leftOn) {
            requireView().ivLeftSide.alpha = 1f
        } else {
            requireView().ivLeftSide.alpha = 0.3f

            // The grey re-tint runs only when hasresult is false, so a result colour from
            // testFinish stays on a removed bud while hasresult is true.
            if (!hasresult) {
                requireView().ivLeftSide.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorTaupeGray
                    )
                )
            }
        }

        if (rightOn) {
            requireView().ivRightSide.alpha = 1f
        } else {
            requireView().ivRightSide.alpha = 0.3f
            if (!hasresult) {
                requireView().ivRightSide.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorTaupeGray
                    )
                )
            }
        }

        if (leftOn && rightOn) {
            enableButton()
        } else {
            disableButton()
        }
    }

    // Stops the ripples and shows the results. The four outcomes differ in which cards appear:
    // both good shows only the left card with the both-perfect message; exactly one good shows
    // both cards, one pass and one fail; neither good shows only the left card with the fit error.
    override fun testFinish(leftGood: Boolean, rightGood: Boolean) {
        hasresult = true
        requireView().leftRipple.stopRippleAnimation()
        requireView().rightRipple.stopRippleAnimation()
        requireView().tvTitleMsg.text = getString(R.string.results)
        requireView().tvDescriptionMsg.visibility = View.GONE

        // The result cards slide in from the end edge over 700 ms. Each branch starts the
        // transition just before changing the cards' visibility, so that change is what animates.
        val slide = Slide(Gravity.END).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addTarget(R.id.cvLeftStatus)
            addTarget(R.id.cvRightStatus)
            duration = 700
        }
        if (leftGood && rightGood) {
            requireView().ivLeftTestImg.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.green_accent
                )
            )
            requireView().tvLeftTestMsg.text = getString(R.string.both_are_perfect)
            requireView().ivLeftSide.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.green_accent
                )
            )

            requireView().ivRightSide.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.green_accent
                )
            )
            TransitionManager.beginDelayedTransition(requireView().fitContainer, slide)
            requireView().cvLeftStatus.visibility = View.VISIBLE
            requireView().cvRightStatus.visibility = View.GONE
        } else if (rightGood) {
            requireView().ivLeftTestImg.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorFitTestFail
                )
            )
            requireView().ivRightTestImg.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.green_accent
                )
            )
            requireView().tvRightTestMsg.text = getString(R.string.fit_nicely)
            requireView().tvLeftTestMsg.text = getString(R.string.fit_error)

            requireView().ivRightSide.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.green_accent
                )
            )
            requireView().ivLeftSide.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorFitTestFail
                )
            )
            TransitionManager.beginDelayedTransition(requireView().fitContainer, slide)
            requireView().cvLeftStatus.visibility = View.VISIBLE
            requireView().cvRightStatus.visibility = View.VISIBLE
        } else if (leftGood) {
            requireView().ivLeftTestImg.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.green_accent
                )
            )
            requireView().ivRightTestImg.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorFitTestFail
                )
            )
            requireView().tvLeftTestMsg.text = getString(R.string.fit_nicely)
            requireView().tvRightTestMsg.text = getString(R.string.fit_error)

            requireView().ivLeftSide.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.green_accent
                )
            )
            requireView().ivRightSide.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorFitTestFail
                )
            )
            TransitionManager.beginDelayedTransition(requireView().fitContainer, slide)
            requireView().cvLeftStatus.visibility = View.VISIBLE
            requireView().cvRightStatus.visibility = View.VISIBLE
        } else {
            requireView().ivLeftTestImg.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorFitTestFail
                )
            )
            requireView().tvLeftTestMsg.text = getString(R.string.fit_error)

            requireView().ivRightSide.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorFitTestFail
                )
            )
            requireView().ivLeftSide.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorFitTestFail
                )
            )
            TransitionManager.beginDelayedTransition(requireView().fitContainer, slide)
            requireView().cvLeftStatus.visibility = View.VISIBLE
            requireView().cvRightStatus.visibility = View.GONE
        }
        // Tag 1 again, so pressing the button after a result goes straight into a new test rather
        // than back to the intro.
        requireView().btFit.text = getString(R.string.take_the_test)
        requireView().btFit.tag = 1
        requireView().btFit.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.green_accent
            )
        )
    }

    // Bound to the main looper, so delayedCancel runs on the UI thread where views and fragment
    // transactions may be touched.
    var handler = Handler(Looper.getMainLooper())
    var delayedCancel = Runnable {
        // When a warning sheet is already on screen, the run returns without building a second
        // one, so sheets never stack.
        if (intteruptDialog != null) {
            if (intteruptDialog!!.isVisible) {
                return@Runnable
            }
        }

        val color =
            Color.parseColor("#C43140")
        // A new sheet is built on each run that gets past the check above. The parsed colour is
        // passed to newInstance, and the title, body and button styling are set before show.
        intteruptDialog =
            com.daltanor.audiocompanion.ui.ui.BottomSheetDialog.newInstance(color).apply {
                progressVisibility = View.GONE
                bodyTextColor = ContextCompat.getColor(this@FitTestFragment.context!!, R.color.white)
                body = this@FitTestFragment.getString(R.string.one_or_both_earbuds_are_not)
                titleTextColor = Color.WHITE
                title = this@FitTestFragment.getString(R.string.loose_earbud)
                negativeText = this@FitTestFragment.getString(R.string.cancel)
                negativeStrokeTint = Color.WHITE
                negativeTextColor = Color.WHITE
                cancelVisibility = View.GONE
                positiveTextColor = ContextCompat.getColor(this@FitTestFragment.context!!, R.color.colorControlHighlight)
                positiveBackgroundTint = Color.WHITE
                positiveTextColor = ContextCompat.getColor(this@FitTestFragment.context!!, R.color.colorControlHighlight)
                positiveText = this@FitTestFragment.getString(R.string.ok)
                positiveClickListener =
                    object :
                        com.daltanor.audiocompanion.ui.ui.BottomSheetDialog.OnPositiveListener {
                        override fun onOk(view: View) {
                            // Dismisses the sheet and clears the field, so the visibility check
                            // above sees no sheet on the next interruption.
                            intteruptDialog!!.dismiss()
                            intteruptDialog = null
                        }
                    }
            }
        // Shown in the child fragment manager, so the sheet belongs to this dialog fragment rather
        // than to the activity.
        intteruptDialog!!.show(childFragmentManager.beginTransaction(), "wer")

    }

    override fun testInterrupted() {
        // The screen goes back to step 1 at once, while the popup itself is deferred.
        reset()
        // Removing before posting debounces repeated interruptions. Calls at 0 ms and 200 ms leave
        // a single run at 500 ms, so only one warning appears.
        handler.removeCallbacks(delayedCancel)
        handler.postDelayed(delayedCancel, 300)

    }

}
