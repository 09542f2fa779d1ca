/*
 * Runs the earbud tutorial screen and uses the firmware version it receives to choose between
 * opening the firmware tutorial fragment and asking for an update. An old version leads to an
 * update prompt, then to a caution dialog naming the primary device, and on proceeding to
 * DfuActivity. Declining either dialog, or cancelling the first, finishes the activity. When the
 * activity is finishing, onPause cleans up its TutorialFragmentFirmware instances.
 */
package com.daltanor.audiocompanion.ui.tutorial.hammerhead

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.ui.dfu.DfuActivity
import com.daltanor.audiocompanion.ui.tutorial.TutorialBaseActivity
import com.daltanor.audiocompanion.ui.tutorial.firmware.TutorialFragmentFirmware
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class HammerheadT1Tutorial : TutorialBaseActivity(), DialogInterface {

    /**
     * Kept in a field so the delayed coroutine in version can reach the prompt's underlying
     * dialog.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Set only on the supported-version path.
     */
    var tutorialFragmentFirmware: TutorialFragmentFirmware? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "EarbudTutorialScreen",
            null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        val isFinishing = this.isFinishing
        if (isFinishing) {
            // Each cleanup runs in its own try, so an exception from one fragment does not stop
            // the rest.
            val frags: MutableList<Fragment> = supportFragmentManager.fragments
            for (fragment in frags) {
                try {
                    (fragment as? TutorialFragmentFirmware)?.cleanup()
                } catch (e: Exception) {
                }
            }
            // This call is outside any try block.
            tutorialFragmentFirmware?.cleanup()
        }
    }

    private fun showFirmwareInstallCaustion() {
        // The caution text is a format string filled in with the primary device's manifest name.
        val formatted =
            String.format(getString(R.string.caution_desc), com.daltanor.audiocompanion.manager.RazerDeviceManager.getInstance().primary.deviceNameFromManifest)

        val dialog = AlertDialog
            .newInstance(
                getString(R.string.caution),
                formatted
            )
        dialog.setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.proceed))
            .setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
            .setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            .setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            .setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))
        dialog.setOnPositiveClick(this::onInstallCautionPositiveClicked)
        dialog.setOnNegativeClick(this::onInstallCautionNegativeClicked)
        dialog.show(supportFragmentManager, "")
    }

    override fun version(version: String) {
        if (version.compareTo("01.01.01.00")>=0) {
            tutorialFragmentFirmware =TutorialFragmentFirmware.newInstance(getThemeId(), true, 1)
            tutorialFragmentFirmware!!.show(supportFragmentManager, "tutoral")
        } else {
            alertDialog=AlertDialog.newInstance(
                getContext().getString(R.string.update_required),
                getContext().getString(R.string.please_update_your_earbuds)
            )
            alertDialog!!.setNegativeText(getContext().getString(R.string.cancel)).setPositiveText(getContext().getString(R.string.update))
                .setNegativeTintColor(ContextCompat.getColor(getContext(), R.color.colorDavyGray))
                .setPositiveTintColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .setTitleTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkBG))
                .setPositiveTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkBG))
                .setMessageTextColor(ContextCompat.getColor(getContext(), R.color.colorTaupeGray))
            alertDialog!!.setOnPositiveClick {
                showFirmwareInstallCaustion()
            }
            // Lets back or an outside tap cancel the prompt; the listener set below turns that
            // cancel into finishing the activity.
            alertDialog!!.isCancelable = true
            alertDialog!!.setOnNegativeClick {
                finish()
            }
            alertDialog!!.show(supportFragmentManager, "update")
            // Once the dialog has been created, finish the activity when it gets cancelled
            lifecycleScope.launch(Dispatchers.IO) {
                // The underlying Dialog is read only after 200 ms, on the main thread. If it is
                // still null then, no cancel listener is set, and cancelling just closes the
                // prompt while the activity stays open.
                delay(200L)
                withContext(Dispatchers.Main) {
                        try {
                            val dialog = alertDialog?.dialog
                            if (dialog!=null) {
                                dialog.setOnCancelListener {
                                    finish()
                                }
                            }
                        } catch (_: Exception) {
                        }
                }
            }
        }
    }

    /**
     * Returns the activity itself; version uses it for strings and colours.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * The tag is unused. DfuActivity starts on top of this activity without finishing it.
     */
    private fun onInstallCautionPositiveClicked(tag: String) {
        startActivity(Intent(this@HammerheadT1Tutorial, DfuActivity::class.java))
    }

    private fun onInstallCautionNegativeClicked(tag: String) {
        finish()
    }

    /**
     * Both DialogInterface members are empty, so cancel and dismiss do nothing here.
     */
    override fun cancel() {
    }

    override fun dismiss() {
    }
}
