/*
 * Runs an interactive tutorial that teaches five touch gestures and judges the user's attempts on
 * a tap button: single tap, 2-second hold, double tap, triple tap, and triple tap with hold.
 * onActionDown pushes each touch-down time onto touchDownStack and posts timeout Runnables on
 * delayedHandler. Those Runnables and onActionUP then check tap counts, gaps and hold lengths, and
 * report perfect timing, too short, too long or an incorrect gesture to the view. The replaying
 * flag suppresses every one of these reports; replayTap raises it while a demonstration plays, and
 * a finger touch or a timer 2 s after finishReplay lowers it. currentTap, set through
 * setTappingUi, selects which rules apply, and most verdict paths clear or pop the stack so the
 * next attempt starts fresh. The presenter also builds the text naming each earbud's stream and
 * call functions for a gesture, read from the connected device or from mappings stored in
 * preferences.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.model.TouchFunction
import com.daltanor.audiocompanion.ui.tutorial.TutorialDialogFragmentView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import androidx.preference.PreferenceManager

class TutorialDialogFragmentPresenter(view: TutorialDialogFragmentView) : AudioBasePresenter<TutorialDialogFragmentView>(view) {

    /**
     * Window for a double tap and for the first step of a triple hold, measured from the first
     * touch-down; 1600 ms is twice maxInterval.
     */
    val doubleTapMaxLength = 1600L
    val trippleTapmaxLength = 2400L
    /**
     * Largest allowed gap between consecutive touch-downs, tested by checkTouchGaps and also used
     * as the delay before the triple-tap checks.
     */
    val maxInterval = 800L
    /**
     * Selects the rules applied in onActionDown, onActionUP and the gesture callbacks; changed
     * through setTappingUi.
     */
    var currentTap = TapEvent.SINGLETAP
    var contenxt: Context? = null
    var isFirstTime = true
        private set
    private var failedJob: Job? = null
    private var successJob: Job? = null
    private var doubleTapCompleted: Boolean = false
    /**
     * Touch-down times in arrival order, oldest at index 0; indexed reads work because Stack is a
     * Vector.
     */
    var touchDownStack: Stack<Long> = Stack<Long>()
    /**
     * The no-argument Handler binds to the Looper of the constructing thread and throws without
     * one, so the presenter must be built on a Looper thread; every posted Runnable runs there.
     */
    var delayedHandler = Handler()
    lateinit var checkForTwoTaps: Runnable

    val PREF_MAPPING_SYNC = "PREF_MAPPING_SYNC"

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the later one that
     * assigns the remaining Runnables.
     */
    init {
        RazerDeviceManager.getInstance().primary.initTouchMappingValues();
        // Posted 800 ms after the first triple-tap down and removed when a second down arrives, so
        // it only fires when no second tap came in time; it then sees one entry and reports an
        // incorrect gesture.
        checkForTwoTaps = Runnable {
            checkTapCountAndInterval(2, false)
        }
    }

    /**
     * Needs exactly tapCount downs with no gap over maxInterval, and, with requireTouchUp, the
     * finger already lifted. A pass with showSuccess false reports nothing and keeps the stack for
     * a later check; every failure clears it and reports an incorrect gesture. Example: tapCount 2
     * with downs at 0 and 500 ms passes, but downs at 0 and 900 ms fail the gap test.
     */
    private fun checkTapCountAndInterval(tapCount: Int, showSuccess: Boolean = true, requireTouchUp : Boolean = false) {
        if (touchDownStack.size == tapCount) {
            // A verdict is being reached, so the other pending timeouts are dropped before they
            // can judge the same attempt again.
            delayedHandler.removeCallbacks(timeoutDoubleTapRunnable)
            delayedHandler.removeCallbacks(timeoutTrippleTapRunnable)
            delayedHandler.removeCallbacks(timeoutForTripppleHold)
            if (checkTouchGaps() && (!requireTouchUp  || (requireTouchUp && !isTouchDown))) {
                if (showSuccess) {
                    setSuccessUi()
                    touchDownStack.clear()
                }
            } else {
                touchDownStack.clear()
                incorrectGesture()
            }
        } else {
            touchDownStack.clear()
            incorrectGesture()
        }
    }

    /**
     * Compares each pair of neighbouring downs; an empty or one-entry stack has no pairs and
     * passes. Example: downs at 0, 500 and 1400 ms give gaps of 500 and 900, and 900 > 800 fails.
     */
    private fun checkTouchGaps(): Boolean {
        var result = true
        for (i in 1..touchDownStack.size - 1) {
            val newTouch = touchDownStack[i]
            val oldTouch = touchDownStack[i - 1]
            if (Math.abs(oldTouch - newTouch) > maxInterval) {
                result = false
                break
            }
        }
        return result
    }

    lateinit var checkForThreeTapsShowSuccess: Runnable

    lateinit var timeoutDoubleTapRunnable: Runnable

    lateinit var timeoutTrippleTapRunnable: Runnable
    lateinit var timeoutForTripppleHold: Runnable
    lateinit var checkForAtleast3Taps : Runnable
    lateinit var delayedReplayDisable : Runnable
    lateinit var deladyShowReplay : Runnable
    /**
     * While true, setSuccessUi, tooShort, tooLong and incorrectGesture return without reporting.
     * It starts true, so nothing is reported until a finger touch in onActionDown clears it or
     * delayedReplayDisable runs.
     */
    @Volatile
    var replaying = true

    init {
        // Posted 800 ms after the second triple-tap down. It succeeds only with exactly three
        // downs, gaps within 800 ms and the finger already up; a fourth tap or a missing third tap
        // gives an incorrect gesture.
        checkForThreeTapsShowSuccess = Runnable {
            checkTapCountAndInterval(3, true, true)
        }
        // Posted 1600 ms after the first double-tap down: two downs within 800 ms of each other
        // succeed, while one or three downs fail.
        timeoutDoubleTapRunnable = Runnable {
            checkTapCountAndInterval(2)
        }

        timeoutTrippleTapRunnable = Runnable {
            checkTapCountAndInterval(3)
        }
        // Posted 1600 ms after the first triple-hold down and removed by onActionUP once two downs
        // are recorded. If it still fires, one or three downs fail the attempt, and two pass
        // silently.
        timeoutForTripppleHold = Runnable {
            checkTapCountAndInterval(2, false)
        }
        // Posted 1600 ms after the second triple-hold down and removed on the third, so firing
        // means the third tap never came.
        checkForAtleast3Taps = Runnable {
            if(touchDownStack.size<=2){
                touchDownStack.clear()
                incorrectGesture()
            }
        }
        // Posted by finishReplay; cancelled by replayTap and by a finger touch-down.
        delayedReplayDisable = Runnable {
            Log.e("replay","runnable executed")
            replaying = false
        }
        // Posted 3 s after a finger lifts and cancelled by the next finger down, so the replay
        // control only reappears after the user pauses.
        deladyShowReplay = Runnable{
            view()?.onShowReplay()
        }
        replaying = true
    }

    /**
     * Measures the hold from touchDownStack[2], the third down, so the caller must ensure at least
     * three entries. Example: third down at t, a check at t + 2500 succeeds, t + 1200 is too
     * short, and t + 5001 or later is too long.
     */
    private fun checkHold2Sec() {
        val now = System.currentTimeMillis()
        val diff =  Math.abs(now - touchDownStack[2])
        if (2000L <= diff && diff < 5001L) {
            setSuccessUi()
        } else if (diff < 2000L) {
            tooShort()
        } else {
            tooLong()
        }
        touchDownStack.clear()
    }

    @Volatile
    var isTouchDown = false;
    var downTime = 0L;

    /**
     * Index 0 to 4 selects single tap, double tap, triple tap, hold or triple hold. Mappings come
     * from the connected earbuds when both report a touchFunction; otherwise they come from
     * preferences through retrieveMapping, with defaults as fallback.
     */
    fun getLastMapping(context: Context, index: Int): SpannableString {
        var leftMapping = TouchFunction.getDefaultSettings(true)
        var rightMapping = TouchFunction.getDefaultSettings(false)
        if (RazerDeviceManager.getInstance().isConnected && RazerDeviceManager.getInstance().getTws(true).touchFunction != null && RazerDeviceManager.getInstance().getTws(false).touchFunction != null) {
            leftMapping = RazerDeviceManager.getInstance().getTws(true).touchFunction
            rightMapping = RazerDeviceManager.getInstance().getTws(false).touchFunction
        } else {
            // A throw here is printed and leaves each side that was not yet replaced at its
            // default mapping.
            try {
                leftMapping = TouchFunction.createByInt(retrieveMapping(true))
                // A stored array that yields no mapping, or a mapping without a single-tap stream
                // function, is replaced by that side's default.
                if (leftMapping == null || leftMapping.streamSingleTap == null) {
                    leftMapping = TouchFunction.getDefaultSettings(true)
                }
                rightMapping = TouchFunction.createByInt(retrieveMapping(false))
                if (rightMapping == null || rightMapping.streamSingleTap == null) {
                    rightMapping = TouchFunction.getDefaultSettings(false)
                }
                println("")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



        // Each side reads as "stream function + call function"; an index outside 0 to 4 leaves
        // both empty.
        var leftFunction = ""
        var rightFunction = ""
        when (index) {
            0 -> {
                leftFunction = context.getString(getResourceByStreamFunction(leftMapping.streamSingleTap)) + " + " + context.getString(getResourceByCallFunction(leftMapping.callSingleTap))
                rightFunction = context.getString(getResourceByStreamFunction(rightMapping.streamSingleTap)) + " + " + context.getString(getResourceByCallFunction(rightMapping.callSingleTap))
            }
            1 -> {
                leftFunction = context.getString(getResourceByStreamFunction(leftMapping.streamDoubleTap)) + " + " + context.getString(getResourceByCallFunction(leftMapping.callDoubleTap))
                rightFunction = context.getString(getResourceByStreamFunction(rightMapping.streamDoubleTap)) + " + " + context.getString(getResourceByCallFunction(rightMapping.callDoubleTap))
            }
            2 -> {
                leftFunction = context.getString(getResourceByStreamFunction(leftMapping.streamTrippleTap)) + " + " + context.getString(getResourceByCallFunction(leftMapping.callTrippleTap))
                rightFunction = context.getString(getResourceByStreamFunction(rightMapping.streamTrippleTap)) + " + " + context.getString(getResourceByCallFunction(rightMapping.callTrippleTap))
            }
            3 -> {
                leftFunction = context.getString(getResourceByStreamFunction(leftMapping.streamHold2sec)) + " + " + context.getString(getResourceByCallFunction(leftMapping.call2Sec))
                rightFunction = context.getString(getResourceByStreamFunction(rightMapping.streamHold2sec)) + " + " + context.getString(getResourceByCallFunction(rightMapping.call2Sec))
            }
            4 -> {
                leftFunction = context.getString(getResourceByStreamFunction(leftMapping.streamTrippleHold2sec)) + " + " + context.getString(getResourceByCallFunction(leftMapping.callTrippleHold2Sec))
                rightFunction = context.getString(getResourceByStreamFunction(rightMapping.streamTrippleHold2sec)) + " + " + context.getString(getResourceByCallFunction(rightMapping.callTrippleHold2Sec))
            }
        }
        val nothing = context.getString(R.string.nothing)
        if (leftFunction == nothing) {
            leftFunction = leftFunction + nothing + " + "
        }
        if (rightFunction == nothing) {
            rightFunction = rightFunction + nothing + " + "
        }
        // The bold span starts just past the newline ending the header, so the header stays plain
        // and everything after it, labels included, is bold. Example: a header of N characters
        // puts the span start at N + 1.
        val start = context.getString(R.string.this_gesture_is_assigned_to).length + 1
        val ret = StringBuffer(context.getString(R.string.this_gesture_is_assigned_to) + "\n")
        // Identical texts for both sides are merged into one left/right line instead of two
        // separate lines.
        if (leftFunction == rightFunction) {
            ret.append("${context.getString(R.string.left_earbud) + "/" + context.getString(R.string.right_earbud)}:\n$leftFunction")
        } else {
            ret.append(context.getString(R.string.left_earbud) + ": " + leftFunction)
            ret.append("\n")
            ret.append(context.getString(R.string.right_earbud) + ": " + rightFunction)
        }
        val str = SpannableString(ret.toString())
        str.setSpan(StyleSpan(Typeface.BOLD), start, ret.length, 0)
        return str
    }

    /**
     * Formats the current clock time in the default locale as day name, day/month/year and a 0 to
     * 11 hour with an AM/PM marker.
     */
    fun getLastSync(): String {
        val now = System.currentTimeMillis()
        if (now > 0L) {
            val format: DateFormat = SimpleDateFormat("EEE/d/M/yyyy KK:mm aaa")
            return context.getString(R.string.last_synced) + " " + format.format(Date(now))
        }
        return ""
    }

    /**
     * Waits 200 ms, switches the view to its single-tap layout, waits another 1000 ms, then starts
     * the demonstration, so the replay begins about 1.2 s after setTappingUi.
     */
    private fun loadUi() {
        scope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { delay(200) }
            view()?.onSetSingleTapUI()
            withContext(Dispatchers.IO) { delay(1000) }
            if (!isFirstTime) {
                isFirstTime = false;
            }
            replayTap()
        }
    }

    /**
     * The key is PREF_MAPPING_SYNC followed by "left" or "right", and the value is a JSON array of
     * integers. A missing value, text that is not a JSON array, or an element that cannot be read
     * as an int makes parsing throw, and an empty array is returned.
     */
    fun retrieveMapping(isLeft: Boolean): IntArray {
        var result: IntArray
        var side = "left"
        if (!isLeft) {
            side = "right"
        }
        val arrayString = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_MAPPING_SYNC + side, "");
        try {
            val jsonArray = JSONArray(arrayString)
            result = IntArray(jsonArray.length())
            for (j in 0 until jsonArray.length()) {
                result[j] = jsonArray.getInt(j)
            }
        } catch (e: Exception) {
            result = IntArray(0)
        }
        return result
    }

    /**
     * Reports at once on the calling thread, while the failure paths go through coroutines.
     */
    private fun setSuccessUi() {
        if (replaying)
            return
        Log.e("replay", "success ui")
        view()?.onPerfectTiming()
    }

    /**
     * Reports on the main dispatcher and stores the job in failedJob, so the next touch-down can
     * cancel it.
     */
    fun tooLong() {
        if (replaying) {
            return
        }
        failedJob = scope.launch(Dispatchers.Main) {
            view()?.onTimingTooLong()
        }
    }

    fun tooShort() {
        if (replaying) {
            return
        }
        failedJob = scope.launch(Dispatchers.Main) {
            view()?.onTimingTooShort()
        }
    }

    fun showGestureDialog() {
        view()?.onShowGestureDialog()
    }

    fun showInfoDialog() {
        if (currentTap == TapEvent.SINGLETAP)
            view()?.onShowInfoDialog()
    }

    fun dismissAlert() {
        view()?.onDismissDialog()
    }

    /**
     * Matches by comparing value fields; any value not listed falls back to the unassign label.
     */
    fun getResourceByStreamFunction(streamFunction: TouchFunction.StreamFunction): Int {
        if (streamFunction.value == TouchFunction.StreamFunction.DISABLE.value) {
            return R.string.nothing
        } else if (streamFunction.value == TouchFunction.StreamFunction.MUSIC_NEXT_TRACK.value) {
            return R.string.next_track
        } else if (streamFunction.value == TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE.value) {
            return R.string.play_pause
        } else if (streamFunction.value == TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK.value) {
            return R.string.previous_track
        } else if (streamFunction.value == TouchFunction.StreamFunction.MUSIC_STOP.value) {
            return R.string.stop
        } else if (streamFunction.value == TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY.value) {
            return R.string.anc
        } else if (streamFunction.value == TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value) {
            return R.string.voice_assistant;
        } else if (streamFunction.value == TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE.value) {
            return R.string.game_mode_assign;
        } else {
            return R.string.unassign
        }
    }

    /**
     * ANSWER and END_CALL share one label, as do ANSWER_AND_SWITCH_TO_NEW_CALL and SWITCH_CALL;
     * unknown values get the unassign label.
     */
    fun getResourceByCallFunction(streamFunction: TouchFunction.CallFunction): Int {
        if (streamFunction.value == TouchFunction.CallFunction.DISABLE.value) {
            return R.string.nothing
        } else if (streamFunction.value == TouchFunction.CallFunction.ANSWER.value) {
            return R.string.pickup_hangup
        } else if (streamFunction.value == TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value) {
            return R.string.answer_switch
        } else if (streamFunction.value == TouchFunction.CallFunction.END_CALL.value) {
            return R.string.pickup_hangup
        } else if (streamFunction.value == TouchFunction.CallFunction.REJECT.value) {
            return R.string.reject_call
        } else if (streamFunction.value == TouchFunction.CallFunction.SWITCH_CALL.value) {
            return R.string.answer_switch
        } else {
            return R.string.unassign
        }
    }

    /**
     * Removing the pending delayedReplayDisable keeps an earlier finishReplay from clearing the
     * flag during this replay. onReplayStart is queued on the main dispatcher, while the perform
     * call runs immediately on the caller's thread.
     */
    fun replayTap() {
        replaying = true
        delayedHandler.removeCallbacks(delayedReplayDisable)
        replaying = true
        scope.launch (Dispatchers.Main){
            view()?.onReplayStart()
        }
        when (currentTap) {
            TapEvent.SINGLETAP ->
                view()?.performSingleTap()
            TapEvent.HOLD2SEC ->
                view()?.performHold()
            TapEvent.DOUBLETAP -> {
                view()?.performDoubleTap()
            }
            TapEvent.TRIPLETAP -> {
                view()?.performTripleTap()
            }
            TapEvent.TRIPLEHOLD -> {
                view()?.performTripleTapHold()
            }
            else -> {
                // do nothing
            }
        }

    }

    /**
     * Keeps verdicts suppressed for 2 s after the demonstration ends; reposting replaces any
     * earlier pending disable, and a finger touch ends suppression sooner.
     */
    fun finishReplay() {
        Log.e("replay","finish replay called")
        delayedHandler.removeCallbacks(delayedReplayDisable)
        delayedHandler.postDelayed(delayedReplayDisable ,2000)
        view()?.onReplayEnd()
    }

    fun startReplay() {
    }

    /**
     * Switching gestures dismisses any open dialog, updates the view and schedules the
     * demonstration through loadUi.
     */
    fun setTappingUi(tap: TapEvent) {
        currentTap = tap
        dismissAlert()
        view()?.onSetTappingUi(tap)
        loadUi()
        var bundle: Bundle = Bundle()
        bundle.putString("switch_tutorial", tap.name)
    }

    /**
     * Relies on onInit having loaded isFirstTime; without that call it keeps its initial true. On
     * a first run the stored flag is written synchronously with commit before the hint dialog
     * opens after 300 ms.
     */
    fun setUpUi() {
        if (isFirstTime) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isFirstTimetutorial", false).commit()
            scope.launch {
                delay(300)
                withContext(Dispatchers.Main) {
                    view()?.onShowHintDialog()
                }
            }
        } else {
            scope.launch {
                delay(300)
                withContext(Dispatchers.Main) {
                    view()?.onShowGestureDialog(false)
                }
            }

        }
    }

    fun startRipple() {
        view()?.onStartRipple()
    }

    /**
     * A missing preference counts as a first run.
     */
    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        isFirstTime = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isFirstTimetutorial", true)
    }

    /**
     * This and the next four callbacks act only in DOUBLETAP mode. They run beside the timeout
     * posted in onActionDown, so one double tap can be judged by both.
     */
    fun onLongPress() {
        when (currentTap) {
            TapEvent.DOUBLETAP -> {
                tooLong()
            }
            else -> {
                // do nothing
            }
        }
    }

    fun onDoubleTap() {
        when (currentTap) {
            TapEvent.DOUBLETAP -> {
                doubleTapCompleted = true
                setSuccessUi()
            }
            else -> {
                // do nothing
            }
        }
    }

    fun onDown() {
        when (currentTap) {
            TapEvent.DOUBLETAP -> {
                doubleTapCompleted = false
            }
            else -> {
                // do nothing
            }
        }
    }

    fun onScroll() {
        when (currentTap) {
            TapEvent.DOUBLETAP -> {
                tooLong()
            }
            else -> {
                // do nothing
            }
        }
    }

    fun onSingleTapConfirmed() {
        when (currentTap) {
            TapEvent.DOUBLETAP -> {
                tooShort()
            }
            else -> {
                // do nothing
            }
        }
    }

    var singleTapConfirmedTime = 0L

    /**
     * Waits the system tap timeout before showing the message, and stores the job in failedJob, so
     * a touch-down within that time cancels it.
     */
    private fun incorrectGesture() {
        if (replaying) {
            return
        }
        failedJob = scope.launch {
            delay(ViewConfiguration.getTapTimeout().toLong())
            withContext(Dispatchers.Main) {
                view()?.onIncorrectGesture()
            }
        }
    }

    /**
     * Only finger touches clear replaying and hide the replay control; events with another tool
     * type leave replaying raised, so their verdicts stay silent.
     */
    fun onActionDown(event: MotionEvent) {
        isTouchDown = true;
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            delayedHandler.removeCallbacks(delayedReplayDisable)
            replaying = false
            delayedHandler.removeCallbacks(deladyShowReplay)
            view()?.onHideReplay()
        }
        view()?.scaleUpTapButton(100)
        // Pushed before the branches below, which count this touch through touchDownStack.size.
        touchDownStack.push(System.currentTimeMillis())
        when (currentTap) {
            TapEvent.SINGLETAP -> {
                view()?.showRippleAnim(500)
            }
            TapEvent.HOLD2SEC -> {
                view()?.showRippleAnim(2000)
            }
            TapEvent.DOUBLETAP  , TapEvent.TRIPLETAP -> {
                view()?.showRippleAnim(400)
                // Only the first down of an attempt starts the double-tap window. Example: downs
                // at 0 and 600 ms are checked at 1600 ms and pass.
                if (touchDownStack.size == 1) {
                    delayedHandler.removeCallbacks(timeoutDoubleTapRunnable)
                    delayedHandler.removeCallbacks(timeoutTrippleTapRunnable)
                    if (currentTap == TapEvent.DOUBLETAP) {
                        delayedHandler.postDelayed(timeoutDoubleTapRunnable, doubleTapMaxLength)
                    }
                }
                // The first down schedules checkForTwoTaps and the second schedules the three-tap
                // check. A third posts nothing, leaving the three-tap check pending.
                if (currentTap == TapEvent.TRIPLETAP) {
                    delayedHandler.removeCallbacks(checkForTwoTaps)
                    if (touchDownStack.size == 1) {
                        delayedHandler.postDelayed(checkForTwoTaps, maxInterval)
                    } else if (touchDownStack.size == 2) {
                        delayedHandler.postDelayed(checkForThreeTapsShowSuccess, maxInterval)
                    }
                }
            }
            TapEvent.TRIPLEHOLD -> {
                // The first down opens a 1600 ms window for the second tap and the second opens
                // one for the third; the third cancels that check and shows the 2000 ms ripple for
                // the hold.
                if (touchDownStack.size == 1) {
                    delayedHandler.removeCallbacks(checkForAtleast3Taps)
                    delayedHandler.postDelayed(timeoutForTripppleHold, doubleTapMaxLength)
                }
                if (touchDownStack.size == 2) {
                    delayedHandler.postDelayed(checkForAtleast3Taps, doubleTapMaxLength)
                }
                if (touchDownStack.size == 3) {
                    delayedHandler.removeCallbacks(checkForAtleast3Taps)
                    view()?.showRippleAnim(2000)
                } else {
                    view()?.showRippleAnim(400)
                }
            }
            else -> {
                // do nothing
            }
        }
        view()?.onHideStatus()
        view()?.onShowRipple(true)
        // A new touch cancels any delayed failure report still pending from the previous attempt.
        failedJob?.cancel(null)
        successJob?.cancel(null)
    }

    /**
     * Judges press length for single tap and hold, plus the gap and hold steps of the triple hold.
     * Double and triple taps are judged by the posted Runnables and the gesture callbacks.
     */
    fun onActionUP(event: MotionEvent) {
        isTouchDown = false;
        view()?.scaleDownTapButton(300)
        view()?.onShowRipple(false)
        // Only finger lifts restart the 3 s timer that brings back the replay control.
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            delayedHandler.removeCallbacks(deladyShowReplay)
            delayedHandler.postDelayed(deladyShowReplay, 3000)
        }
        val now = System.currentTimeMillis()
        // An up with no recorded down, for example after a timeout runnable cleared the stack
        // while the finger was still down, is ignored for multi-press gestures. For a single tap
        // or hold it gets the current time pushed. The pop below then cannot
        // throw, and the measured duration comes out about 0 ms.
        if (touchDownStack.isEmpty()) {
            if (currentTap != TapEvent.SINGLETAP && currentTap != TapEvent.HOLD2SEC) {
                return
            }
            touchDownStack.push(System.currentTimeMillis())
        }
        when (currentTap) {
            TapEvent.SINGLETAP -> {
                // Under 400 ms is too short, 400 to 2000 ms succeeds, and 2001 ms or more is too
                // long. Example: a 250 ms press is reported too short after the tap timeout.
                var diff = now - touchDownStack.pop()
                if (diff < 400L) {
                    // Delayed by the tap timeout and kept in failedJob, so a touch-down within
                    // that delay cancels the report.
                    failedJob = scope.launch {
                        delay(ViewConfiguration.getTapTimeout().toLong())
                        withContext(Dispatchers.Main) {
                            tooShort()
                        }
                    }
                } else if (400L <= diff && diff < 2001L) {
                    setSuccessUi()
                } else {
                    failedJob = scope.launch {
                        delay(ViewConfiguration.getTapTimeout().toLong())
                        withContext(Dispatchers.Main) {
                            tooLong()
                        }
                    }
                }
            }
            TapEvent.HOLD2SEC -> {
                // The hold must last 2000 to 6000 ms; for example, 1500 ms is too short and 7000
                // ms is too long.
                var diff = now - touchDownStack.pop()
                if (2000L <= diff && diff < 6001L) {
                    setSuccessUi()
                } else if (diff < 2000L) {
                    tooShort()
                } else {
                    tooLong()
                }
            }
            TapEvent.TRIPLEHOLD -> {
                failedJob?.cancel(null)
                if (touchDownStack.size == 2) { // two taps down: cancel the triple-hold timeout
                    delayedHandler.removeCallbacks(timeoutForTripppleHold)
                    // A second tap that came more than 800 ms after the first fails here, before
                    // any third tap.
                    if (!checkTouchGaps()) {
                        touchDownStack.clear()
                        incorrectGesture()
                        return
                    }
                }
                // From the third down onward, this release ends the hold step; the size test
                // guarantees the index 2 that checkHold2Sec reads.
                if (touchDownStack.size >= 3) { // 3 taps done
                    checkHold2Sec()
                    touchDownStack.clear()
                }
            }
            else -> {
                // do nothing
            }
        }
    }

}
