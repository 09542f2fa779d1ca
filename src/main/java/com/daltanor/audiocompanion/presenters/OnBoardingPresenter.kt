/*
 * Decides, when the onboarding screen starts, whether to open a device tutorial, show a
 * firmware-update dialog in its place, or arm a fit-test prompt for a first connection. onInit
 * reads the launching intent and the devices held by RazerDeviceManager, and records its decisions
 * in shownTutorial and willShowFitTestModal. showFittestModal acts on the flag that onInit set, so
 * it shows nothing unless called after onInit. The positive button of each dialog calls back into
 * the view, either to start a firmware update or to open the fit-test dialog.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.devices.HammerheadT1
import com.daltanor.audiocompanion.ui.dashboard.OnboardingView
import com.daltanor.audiocompanion.ui.fitTest.FitTestPresenter
import com.daltanor.audiocompanion.utils.AnalyticsHelper

class OnBoardingPresenter(view: OnboardingView) : AudioBasePresenter<OnboardingView>(view) {

    /**
     * Keeps the tutorial from being shown twice by this presenter; it becomes true after the
     * launch attempt even when that attempt throws.
     */
    var shownTutorial = false
    /**
     * Set by onInit and read by showFittestModal; it is true only after a first-time connection
     * whose first audio device supports the fit test.
     */
    private var willShowFitTestModal = false

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        // Without active earbuds the method ends here, before the fit-test flag is reset, so any
        // value from an earlier call is kept.
        if (!RazerDeviceManager.getInstance().hasActiveEarbuds()) return

        view()?.context!!.let {
            willShowFitTestModal = false
            val showTutorial = intent?.getBooleanExtra("showTutorial", false)!!
            if (showTutorial && !shownTutorial) {
                RazerDeviceManager.getInstance().getPrimary().let { device ->
                    // Older HammerheadT1 firmware must be updated before the tutorial is shown
                    if (device is HammerheadT1 && device.getFirmwareVersionPadded()
                        < "01.01.01.00"
                    ) {
                        val dialog = AlertDialog.newInstance(
                            it.getString(R.string.update_required),
                            it.getString(R.string.please_update_your_earbuds)
                        )
                        dialog.setNegativeText(it.getString(R.string.cancel))
                            .setPositiveText(it.getString(R.string.update))
                            .setNegativeTintColor(ContextCompat.getColor(it, R.color.colorDavyGray))
                            .setPositiveTintColor(ContextCompat.getColor(it, R.color.colorAccent))
                            .setTitleTextColor(ContextCompat.getColor(it, R.color.colorDarkBG))
                            .setPositiveTextColor(ContextCompat.getColor(it, R.color.colorDarkBG))
                            .setMessageTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.colorTaupeGray
                                )
                            )

                        dialog.setOnPositiveClick {
                            view()?.startDfu()
                        }
                        dialog.setOnNegativeClick {}
                        dialog.show(view()!!.useFragmentManager(), "update")
                        // Returning here skips both the tutorial and the first-time check, so no
                        // fit-test prompt is armed while the update dialog is shown.
                        return
                    }
                    // The tutorial is launched only when the device lists the feature and names a
                    // class; that name is resolved by reflection below.
                    if (device.features.contains(Features.TUTORIAL) && !TextUtils.isEmpty(
                            device.tutorial
                        )
                    ) {
                        try {
                            // A name that resolves to no class, or an activity that fails to
                            // start, is swallowed by the empty catch.
                            val tutorialClass = Class.forName(device.tutorial)
                            val intent = Intent(view()?.context, tutorialClass)
                            view()?.context?.startActivity(intent)
                        } catch (ignored: Exception) {
                        }
                        shownTutorial = true
                    }
                }

            }

            if (intent!!.getBooleanExtra("firstTime", false)) { // first time connection
                val audioDevices = RazerDeviceManager.getInstance().getAudioDevices()
                if (!audioDevices.isEmpty()) {
                    // Only the first audio device in the list decides whether the fit-test prompt
                    // is armed.
                    if (audioDevices.first().features.contains(Features.FIT_TEST)) {
                        willShowFitTestModal = true
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun showFittestModal(context: Context) {
        // The flag is not cleared here, so every call after a qualifying onInit shows the prompt
        // again.
        if (willShowFitTestModal) {

            val dialog = AlertDialog.newInstance(
                context.getString(R.string.test_the_ear_tips),
                context.getString(R.string.do_you_want_to_perform_a_fit_test)
            )
            dialog.setNegativeText(context.getString(R.string.later))
                .setPositiveText(context.getString(R.string.yes))
                .setNegativeTintColor(ContextCompat.getColor(context, R.color.colorDavyGray))
                .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setTitleTextColor(ContextCompat.getColor(context, R.color.colorDarkBG))
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.colorDarkBG))
                .setMessageTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray))
            dialog.setOnPositiveClick {
                FitTestPresenter.showFitTestDialog(
                    view()!!.useFragmentManager(),
                    view()!!.getCurrentTheme()
                )
            }
            dialog.setOnNegativeClick {}
            dialog.show(view()!!.useFragmentManager(), "yesnow")
            // The event is logged only when the dialog has been shown, right after the call to
            // show.
            AnalyticsHelper.logAnalyticsEvent(
                "Navigation",
                "Navigation",
                0,
                "EarbudFitTestDialog"
            )
        }
    }


}
