package com.daltanor.audiocompanion.ui.dashboard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.device_selection.DeviceSelectionActivity
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.ui.eq_settings.latest.EQSettingsActivityLatest
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.audiocompanion.utils.cubicBezier
import com.daltanor.audiocompanion.utils.cubicBezierGlass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CfuManager

class DashboardActivityV2 : BaseConnectivityActivity(),
    EqView,
    BatteryView,
    TimeoutSettingsView,
    AutopauseSettingsView,
    ChromaView,
    RemapSupportView,
    ConnectivityView,
    AncSettingsView,
    GamingModeSettingsView,
    LanguageChangeView,
    ExtraFeaturesCheckView,
    FirmwareUpdateView,
    RangeBoostSettingsView,
    QuickSettingsView,
    OnboardingView,
    FitTestFragment.FitTestListener,
    LightSettingsView,
    SmartLinkBottomSheet.SmartLinkBottomSheetListener,
    ForceFwUpdateVew,
    AutoSwitchSettingsView,
    AiMicSettingsView,
    SideToneSettingsView,
    AudioInputSourceSettingsView,
    MediaControlsView,
    SoundNormalizationView,
    OutputSourceSettingsView,
    Audio3DPresetSettingsView,
    CameraTrackerView,
    HeadsetPluggedView,
    ChromaAudioReactiveView,
    LowPowerModeView,
    MicSideToneSettingsView,
    MicEqSettingsView {

    lateinit var cfuManager: CfuManager
        protected set

    private lateinit var ivHomeLeftEarbud: SimpleDraweeView
    private lateinit var ivHomeRightEarbud: SimpleDraweeView

    lateinit var rvHomeOptions: RecyclerView
        protected set

    /**
     * This holds the latest CFU check outcome. It starts as null, meaning no result yet.
     */
    private val cfuUpdateFlow = MutableStateFlow<String?>(null)
    /**
     * This becomes true once the connect animation has finished. It is combined with
     * cfuUpdateFlow.
     */
    private val animationEndFlow = MutableStateFlow(false)
    /**
     * This flag is read only when a connect animation ends, so it must be set before that point
     * for the battery circles to appear.
     */
    private var isBatteryCanShow = false
    /**
     * This decides whether layRemote is shown or set to GONE when the connect animation ends.
     */
    private var isDeviceHasRemote = false


    private fun checkForCFUUpdate() {
        val mInstance = RazerDeviceManager.getInstance()
        val currentDevice = mInstance?.primary
        // The update check only runs for a primary device that reports CFU support. Otherwise no
        // coroutine is started, and neither flow is observed from here.
        if (mInstance != null && currentDevice != null && currentDevice.isCfuUpdateSupported && cfuManager != null) {
            // The update check runs on the IO dispatcher. handleCfuResult is called back on Main
            // because it is UI-side handling. Any exception is logged and dropped, so a failed
            // check leaves the dashboard unchanged.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val cfuResult = cfuManager.checkForUpdate(currentDevice.device_id)
                    withContext(Dispatchers.Main) {
                        handleCfuResult(cfuResult)
                    }
                } catch (e: Exception) {
                    Log.e("checkForCFUUpdate", "Exception occurred in coroutine", e)
                }
            }
            // Waits for both the update check result and the end of the connect animation
            lifecycleScope.launch {
                try {
                    // This combines the pending update result with the animation-finished flag, so
                    // whatever follows waits until both are ready. That way it never interrupts
                    // the connect animation.
                    combineCfuUpdate(cfuUpdateFlow, animationEndFlow, currentDevice)
                } catch (e: Exception) {
                    Log.e("checkForCFUUpdate", "Exception occurred in coroutine", e)
                }
            }
        }
    }

    private fun earbudsAnimation() {
        ivHomeLeftEarbud.visibility = View.VISIBLE
        ivHomeRightEarbud.visibility = View.VISIBLE

        val fadeOut = 1000L

        val fadeOutProperty =
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(cicrcle, fadeOutProperty)
        fadeOutAnimator.duration = fadeOut

        val verticalPopupPart = AnimatorSet()

        // Each ObjectAnimator is given only an end value, so it animates from the view's current
        // translation to -110 px. That is an offset from the layout position, not an absolute one.
        val leftMoveUpAnim = ObjectAnimator.ofFloat(ivHomeLeftEarbud, View.TRANSLATION_Y, -110f)
        val rightMoveUpAnim = ObjectAnimator.ofFloat(ivHomeRightEarbud, View.TRANSLATION_Y, -110f)
        verticalPopupPart.interpolator = cubicBezier()
        verticalPopupPart.duration = 1300 //  vertical popup time
        verticalPopupPart.playTogether(leftMoveUpAnim, rightMoveUpAnim)

        val horizontalMovingPart = AnimatorSet()

        // The two earbuds move by mirrored offsets (-48 and +48), so they separate evenly around
        // their starting centre.
        val leftMoveLeftAnim = ObjectAnimator.ofFloat(ivHomeLeftEarbud, View.TRANSLATION_X, -48f)

        val rightMoveRightAnim = ObjectAnimator.ofFloat(ivHomeRightEarbud, View.TRANSLATION_X, 48f)
        horizontalMovingPart.interpolator = AccelerateDecelerateInterpolator()
        horizontalMovingPart.duration = 1100  // 水平移动总时长

        horizontalMovingPart.playTogether(leftMoveLeftAnim, rightMoveRightAnim)

        val earbudsAnimatorSet = AnimatorSet()
        // The vertical (1300 ms) and horizontal (1100 ms) parts start together. The sideways move
        // settles 200 ms before the upward pop finishes.
        earbudsAnimatorSet.playTogether(verticalPopupPart, horizontalMovingPart)

        val finalAnimator = AnimatorSet()
        // The circle fades out for 1000 ms first, and only then do the earbuds move. The whole run
        // is 1000 + max(1300, 1100) = 2300 ms before onAnimationEnd fires.
        finalAnimator.playSequentially(fadeOutAnimator, earbudsAnimatorSet)
        finalAnimator.start()
        finalAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // The battery indicators, option list and remote controls are revealed only after the
            // whole sequence. Before that, only the device image and the fading circle are
            // visible.
            override fun onAnimationEnd(animation: Animator) {
                if (isBatteryCanShow) {
                    ivBatteryCircleLeft.visibility = View.VISIBLE
                    ivBatteryCircleLeft.setLeftIndicator()
                    ivBatteryCircleRight.visibility = View.VISIBLE
                    ivBatteryCircleRight.setRightIndicator()
                }

                runLayoutAnimation(rvHomeOptions)
                rvHomeOptions.visibility = View.VISIBLE
                layRemote.visibility = if (isDeviceHasRemote) View.VISIBLE else View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * This installs the switch listener on the options adapter. Until it runs, item switches have
     * no listener attached.
     */
    private val enableSwitchRunnable = Runnable {
        homeOptionAdapter.setOnItemSwitch(createSwitchListener(this))
    }

    private fun glassesAnimation() {
        ivHomeFromConnecting.visibility = View.VISIBLE
        val fadeOut = 1000L

        val fadeOutProperty =
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(cicrcle, fadeOutProperty)
        fadeOutAnimator.duration = fadeOut

        val verticalGlobalMovePart = AnimatorSet()

        val glassesScaleXAnim =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.43f)
        val glassesScaleYAnim =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.43f)
        val glassesScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
            ivHomeFromConnecting,
            glassesScaleXAnim,
            glassesScaleYAnim
        )

        glassesScaleAnim.duration = 1000
        glassesScaleAnim.interpolator = AccelerateDecelerateInterpolator()
        val resizeAnimator =
            ObjectAnimator.ofFloat(ivHomeFromConnecting, View.TRANSLATION_Y, -70f)
        resizeAnimator.interpolator = cubicBezierGlass()
        resizeAnimator.duration = 1300 // 垂直弹出部分时长

        verticalGlobalMovePart.playTogether(glassesScaleAnim, resizeAnimator)

        val glassesAnimatorSet = AnimatorSet()
        // As with the earbuds, the fade (1000 ms) finishes before the scale and lift start. Total
        // time is 1000 + max(1000, 1300) = 2300 ms.
        glassesAnimatorSet.playSequentially(fadeOutAnimator, verticalGlobalMovePart)
        glassesAnimatorSet.start()
        glassesAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (isBatteryCanShow) {
                    ivBatteryCircleLeft.visibility = View.VISIBLE
                    ivBatteryCircleLeft.visibility = View.VISIBLE
                }
                runLayoutAnimation(rvHomeOptions)
                rvHomeOptions.visibility = View.VISIBLE
                layRemote.visibility = if (isDeviceHasRemote) View.VISIBLE else View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun gotoEq() {

        val eqIntent = Intent(this, EQSettingsActivityLatest::class.java)
        // putParcelableArrayListExtra requires an ArrayList, so the devices collection is copied
        // into one under the key "data".
        eqIntent.putParcelableArrayListExtra("data", ArrayList(devices.toList()))
        startActivity(eqIntent)
        useFeature()

    }

    private fun gotoFamilySelection() {
        RazerDeviceManager.getInstance().apply {
            // Existing connections are closed and the manager is reset before leaving, so device
            // selection starts with no device attached.
            closeAllConnections()
            prepareForAddingNewDevice()
        }
        val selectDeviceIntent = Intent(this, DeviceSelectionActivity::class.java)
        // CLEAR_TASK together with finish() makes DeviceSelectionActivity the only activity left,
        // so Back does not return to this dashboard.
        selectDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        selectDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        selectDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        startActivity(selectDeviceIntent)
        finish()
    }

    private fun headSetAnimation(isFirstConnect: Boolean, device: AudioDevice) {
        ivHomeFromConnecting.visibility = View.VISIBLE
        val fadeOut = 1000L

        val fadeOutProperty =
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(cicrcle, fadeOutProperty)
        fadeOutAnimator.duration = fadeOut

        val globalVerticalMoveAnim =
            ObjectAnimator.ofFloat(ivHomeFromConnecting, View.TRANSLATION_Y, -110f)
        globalVerticalMoveAnim.interpolator = cubicBezier()
        globalVerticalMoveAnim.duration = 1300

        val actionPartAnimatorSet = AnimatorSet()

        // On the first connection, the image grows to 1.43x alongside the lift. On a reconnect, it
        // plays a smaller pulse instead.
        if (isFirstConnect) {
            val headsetFirstTimeScaleXAnim =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.43f)
            val headsetFirstTimeScaleYAnim =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.43f)
            val headsetFirstTimeScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                ivHomeFromConnecting,
                headsetFirstTimeScaleXAnim,
                headsetFirstTimeScaleYAnim
            )
            headsetFirstTimeScaleAnim.duration = 1000

            actionPartAnimatorSet.playTogether(globalVerticalMoveAnim, headsetFirstTimeScaleAnim)

        } else {
            val headSetScaleXAnim =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.12f)
            val headSetScaleYAnim =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.14f)
            val headsetScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                ivHomeFromConnecting,
                headSetScaleXAnim,
                headSetScaleYAnim
            )
            // The 800 ms delay plus 500 ms duration equals 1300 ms, so the pulse ends exactly when
            // globalVerticalMoveAnim does.
            headsetScaleAnim.startDelay = 800
            headsetScaleAnim.duration = 500

            actionPartAnimatorSet.playTogether(globalVerticalMoveAnim, headsetScaleAnim)

        }

        val headsetAnimatorSet = AnimatorSet()
        headsetAnimatorSet.playSequentially(fadeOutAnimator, actionPartAnimatorSet)
        headsetAnimatorSet.start()
        headsetAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                runLayoutAnimation(rvHomeOptions)
                rvHomeOptions.visibility = View.VISIBLE
                if (isBatteryCanShow)
                    ivBatteryCircleLeft.visibility = View.VISIBLE
                layRemote.visibility = if (isDeviceHasRemote) View.VISIBLE else View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

}
