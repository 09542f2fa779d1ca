/*
 * Reads the primary device's supported auto-shutoff timeouts and its current value, shows them in
 * the view, lets the user pick one from a single-choice dialog, and writes the pick back to the
 * device. onResume and setTimeoutSettings do their work in the presenter's coroutine scope and
 * touch the view only inside withContext(Dispatchers.Main). showTimeoutList builds the dialog
 * directly and calls setTimeoutSettings only when the confirmed choice differs from the
 * preselected one. Analytics events are logged after a change and whenever the dialog opens.
 */
package com.daltanor.audiocompanion.presenters

import android.content.DialogInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TimeoutSettings
import com.daltanor.audiocompanion.ui.dashboard.TimeoutSettingsView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TimeoutSettingsPresenter(
    view: TimeoutSettingsView,
) :
    AudioBasePresenter<TimeoutSettingsView>(view) {

    override fun onResume() {
        super.onResume()
        scope.launch {
            // When no device is connected nothing is sent, so the view keeps whatever it showed
            // before.
            if (RazerDeviceManager.getInstance().isConnected()) {
                RazerDeviceManager.getInstance().getPrimary()?.let { primary ->
                    primary.supportedTimeout?.let { supportedTimeout ->
                        var currentTimeout: TimeoutSettings?
                        var findTimeout: TimeoutSettings? = null

                        for (s in supportedTimeout) {
                            // The device value is converted with toInt before comparing, and break
                            // keeps the first matching entry if several share a value.
                            if (s.value == primary.timeoutSettingsValue.toInt()) {
                                findTimeout = s
                                break
                            }
                        }
                        // When the device reports a timeout value that is not in the supported
                        // list, its first entry is shown instead, so the view still
                        // gets a selection.
                        currentTimeout = findTimeout
                        if (currentTimeout == null)
                            currentTimeout = supportedTimeout.firstOrNull()
                        // Nothing is shown when there is no match and no first entry, for example
                        // when the supported list is empty.
                        currentTimeout?.let {
                            // The view is only called on the main dispatcher.
                            withContext(Dispatchers.Main) {
                                view()?.onTimeoutSettings(
                                    supportedTimeout,
                                    it
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun setTimeoutSettings(timeoutSettings: TimeoutSettings) {
        scope.launch {
            val primary = RazerDeviceManager.getInstance().getPrimary()
            val connectedAdapter = RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice()

            // The device is written before the view is updated, and the view receives the
            // requested value rather than one read back from the device.
            primary.setTimeoutValue(connectedAdapter, timeoutSettings)
            withContext(Dispatchers.Main) {
                view()?.onTimeoutSettings(primary.supportedTimeout, timeoutSettings)
            }
            // This runs after the view update, so a failure while logging cannot undo the change
            // already applied.
            try {
                val bundle = Bundle()
                bundle.putString("device_name", primary.name)
                bundle.putString("auto_shutoff", timeoutSettings.name)
                // The analytics event is logged only while the view still has a context.
                view()?.context?.let {
                    FirebaseAnalytics.getInstance(it)
                        .logEvent("change_auto_shutoff", bundle)
                }
                AnalyticsHelper.logAnalyticsEvent(
                    "AutoStandby",
                    "SetAutoStandby",
                    label = timeoutSettings.name
                )
            } catch (e: Exception) {
                // analytics failures are ignored
            }
        }
    }

    fun showTimeoutList(timeoutSettings: TimeoutSettings) {
        var defalutTimeoutValIndex = 0
        val primary = RazerDeviceManager.getInstance().getPrimary()
        val dialog =
            MaterialAlertDialogBuilder(view()!!.context, R.style.AutoStandbyAlert_MaterialAlertDialog).apply {
                setTitle(view()!!.context.getString(R.string.auto_shutoff))
                setCancelable(true)
            }

        // Building each label also records the index whose value equals the passed timeout, and
        // the last match wins. For example, if the passed value matches the third entry, index 2
        // is preselected. If nothing matches, index 0 stays selected.
        val items = Array<CharSequence>(primary.supportedTimeout.size) { index ->
            primary.supportedTimeout[index].also {
                if (timeoutSettings.value == it.value)
                    defalutTimeoutValIndex = index

            }.getString(view()?.context)
        }
        // This holds the radio choice until OK is pressed. Cancelling the dialog discards it.
        var selectedTimeoutValIndex = defalutTimeoutValIndex

        dialog.setSingleChoiceItems(
            items,
            defalutTimeoutValIndex
        ) { _, which ->
            selectedTimeoutValIndex = which
        }

        dialog.setPositiveButton(view()!!.context.getText(R.string.ok)) { di, _ ->
            if (selectedTimeoutValIndex != defalutTimeoutValIndex) {
                setTimeoutSettings(primary.supportedTimeout[selectedTimeoutValIndex]!!)
            }
            di.dismiss()
        }

        dialog.create().show()

        // This is logged when the dialog is shown, whatever the user later chooses.
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            label = "AutoStandbyDialog"
        )
    }
}
