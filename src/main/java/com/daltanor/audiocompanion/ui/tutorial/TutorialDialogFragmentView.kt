/*
 * Declares the callbacks a tutorial dialog view implements on top of BaseView. They cover tapping
 * and ripple display, timing verdicts, replay state and dialogs, plus perform* methods for each
 * gesture.
 */
package com.daltanor.audiocompanion.ui.tutorial

import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.commonbluetooth.base.BaseView

interface TutorialDialogFragmentView : BaseView {
    fun onSetTappingUi(taEevent: TapEvent)
    fun onSetSingleTapUI()
    fun onStartRipple()
    fun onDismissDialog()

    /**
     * Button scaling takes a Long duration, while showRippleAnim takes an Int.
     */
    fun scaleUpTapButton(duration: Long)
    fun scaleDownTapButton(duration: Long)
    fun onEnableTryAgain(enable: Boolean)
    fun onShowRipple(isLongPress: Boolean)
    fun showRippleAnim(firstInterval: Int)
    fun onHideStatus()
    /**
     * These are four separate verdict callbacks rather than one method taking a result.
     */
    fun onPerfectTiming()
    fun onTimingTooShort()
    fun onTimingTooLong()
    fun onIncorrectGesture()
    fun onHideReplay()
    fun onShowReplay()
    fun onReplayStart()
    fun onReplayEnd()

    /**
     * A call with no argument passes isShow as true.
     */
    fun onShowGestureDialog(isShow: Boolean = true)
    fun onShowHintDialog()
    fun onShowInfoDialog()

    /**
     * Each gesture has its own method, with no shared parameter.
     */
    fun performSingleTap()
    fun performDoubleTap()
    fun performTripleTap()
    fun performHold()
    fun performTripleTapHold()
}
