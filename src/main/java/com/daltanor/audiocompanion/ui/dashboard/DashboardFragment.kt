/*
 * Builds a headset dashboard. It reads a device list from its arguments and picks a battery layout
 * based on the first device. It then observes the activity-scoped DashboardViewModel's LiveData to
 * fill in and show each settings row. Taps and switch changes go to the hosting activity through
 * DashboardInteraction, except the EQ row, which starts its own activity. Lifecycle order matters:
 * onAttach binds the listener, onCreateView inflates the layout, and only then can
 * onActivityCreated look up views with view!!.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AncSettings
import com.daltanor.audiocompanion.model.AutoPauseSettings
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.model.GamingModeSettings
import com.daltanor.audiocompanion.model.TimeoutSettings
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.eq_settings.latest.EQSettingsActivityLatest

class DashboardFragment : Fragment() {

    /**
     * The hosting activity must implement this interface, because onAttach casts its context to
     * it.
     */
    interface DashboardInteraction {

        fun onANCClick()

        fun timeOutClick()

        fun onTutorialClick()

        fun onAutoPauseChange(isChecked: Boolean)

        fun onGamingModeChange(isGamingMode: Boolean)
    }

    /**
     * This is set in onAttach and cleared in onDetach. Every forwarder calls it with ?., so events
     * that arrive while detached are dropped.
     */
    var dashboardInteractionListener: DashboardInteraction? = null

    /**
     * This is filled from the "data" argument in onActivityCreated. Only the first element is read
     * here, so an empty list makes first() throw.
     */
    lateinit var audioDevices: ArrayList<AudioDevice>

    /**
     * This comes from a ViewModelProvider keyed on the activity, so fragments in the same activity
     * share one instance.
     */
    private lateinit var viewModel: DashboardViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This relies on newInstance having stored the list under "data". Without those arguments
        // the cast to a non-null ArrayList throws.
        audioDevices = arguments?.getParcelableArrayList<AudioDevice>("data") as ArrayList<AudioDevice>
        val activity = this.activity as AppCompatActivity
        viewModel = activity.let {
            ViewModelProvider(it).get(DashboardViewModel::class.java)
        }

        // Devices that need pairing keep the left and right battery rows and hide the single
        // battery and shadow. Other devices keep the single battery and hide both side rows.
        if (audioDevices.first().isRequirePair()) {
            view!!.findViewById<LinearLayout>(R.id.singleBatteryParent).visibility = View.GONE
            view!!.findViewById<View>(R.id.productImageShadow).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.batteryLeftParent).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.batteryRightParent).visibility = View.GONE
        }

        // Each observer is tied to the fragment's lifecycle and casts the emitted value before
        // passing it to the matching update method.
        viewModel.batteryRight.observe(
            this,
            { updateRightBattery(it as Int) }
        )
        viewModel.batteryLeft.observe(
            this,
            { updateLeftBattery(it as Int) }
        )
        viewModel.eqSettings.observe(
            this,
            { updateEqSettings(it as EQSettings) }
        )
        viewModel.timeoutSettings.observe(
            this,
            { updateTimeoutSettings(it as TimeoutSettings) }
        )

        view!!.findViewById<LinearLayout>(R.id.timeoutParent).setOnClickListener(
            { onTimeoutClick() }
        )
        viewModel.autoPauseSetting.observe(
            this,
            { updateAutoPauseSettings(it as AutoPauseSettings) }
        )
        view!!.findViewById<LinearLayout>(R.id.eqParent).setOnClickListener(
            { openEqSettings() }
        )
        // This listener stays attached while updateAutoPauseSettings sets isChecked. So if a
        // view-model update changes the switch state, that change is also forwarded to
        // onAutoPauseChange.
        view!!.findViewById<SwitchCompat>(R.id.autoPause).setOnCheckedChangeListener(
            { _, isChecked -> onAutoPauseChange(isChecked) }
        )
        viewModel.chromaSettings.observe(this@DashboardFragment, {/*NOP*/ })
        viewModel.mappingSettings.observe(
            this@DashboardFragment,
            { updateMappingVisibility(it as Boolean) }
        )

        // The mapping row forwards to onTutorialClick. Its visibility is driven separately by
        // mappingSettings.
        view!!.findViewById<LinearLayout>(R.id.mappingParent)
            .setOnClickListener({ onTutorialClick2() })
        viewModel.ancSettings.observe(
            this,
            { updateAncSettings(it as AncSettings) }
        )
        view!!.findViewById<LinearLayout>(R.id.ancParent).setOnClickListener(
            { onAncClick() }
        )
        viewModel.gamingModeSettings.observe(
            this,
            { updateGamingModeSettings(it as GamingModeSettings) }
        )
        // The emitted string becomes the quick connect label. Whether the row is enabled is
        // decided in updateQuickConnect.
        viewModel.newQuickSetting.observe(
            this,
            { updateQuickConnect(it as String) }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host does not implement DashboardInteraction.
        dashboardInteractionListener = context as DashboardInteraction
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dashboard_fragment, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        dashboardInteractionListener = null
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(audioDevice: ArrayList<AudioDevice>): DashboardFragment {
            return DashboardFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("data", audioDevice)
                }
            }
        }
    }

    /**
     * The row is made visible only once an EQ setting has been emitted, and its text comes from
     * the setting's resourceName.
     */
    private fun updateEqSettings(status: EQSettings) {
        view!!.findViewById<AppCompatTextView>(R.id.eqText).setText(status.resourceName)
        view!!.findViewById<LinearLayout>(R.id.eqParent).visibility = View.VISIBLE
    }

    private fun updateAncSettings(status: AncSettings) {
        view!!.findViewById<AppCompatTextView>(R.id.ancText).setText(status.resourceName)
        view!!.findViewById<LinearLayout>(R.id.ancParent).visibility = View.VISIBLE
    }

    /**
     * The left level is written to both the pair views and the single-battery views, so one value
     * also drives the single layout. For example, 75 sets each drawable's level to 75 and each
     * text to "75%". Which image shows depends on the ranges in the level-list resource.
     */
    private fun updateLeftBattery(level: Int) {
        (view!!.findViewById<AppCompatImageView>(R.id.batteryLeft).drawable as LevelListDrawable).level =
            level
        view!!.findViewById<AutoCompleteTextView>(R.id.batteryLeftText).setText("$level%")
        (view!!.findViewById<AppCompatImageView>(R.id.singleBattery).drawable as LevelListDrawable).level =
            level
        view!!.findViewById<AppCompatTextView>(R.id.singleBatteryText)
            .setText("$level%")
    }

    /**
     * The right level only updates the pair views. The single battery follows the left value.
     */
    private fun updateRightBattery(level: Int) {
        (view!!.findViewById<AppCompatImageView>(R.id.batteryRight).drawable as LevelListDrawable).level =
            level
        view!!.findViewById<AutoCompleteTextView>(R.id.batteryRightText)
            .setText("$level%")
    }

    private fun updateAutoPauseSettings(status: AutoPauseSettings) {
        // Only a value of 1 checks the switch. Any other value, such as 0 or 2, leaves it
        // unchecked.
        view!!.findViewById<SwitchCompat>(R.id.autoPause).isChecked =
            status.value == 1
        view!!.findViewById<LinearLayout>(R.id.autoPauseParent).visibility =
            View.VISIBLE
    }

    private fun updateTimeoutSettings(status: TimeoutSettings) {
        view!!.findViewById<AppCompatTextView>(R.id.timeoutText).setText(status.resourceName)
        view!!.findViewById<LinearLayout>(R.id.timeoutParent).visibility = View.VISIBLE
    }

    private fun updateGamingModeSettings(settings: GamingModeSettings) {
        view!!.findViewById<LinearLayout>(R.id.gamingModeParent).visibility =
            View.VISIBLE
        // Detach the listener so setting the initial state does not report a change
        view!!.findViewById<SwitchCompat>(R.id.gamingMode).setOnCheckedChangeListener(null)
        // As with auto pause, only a value of 1 counts as on.
        view!!.findViewById<SwitchCompat>(R.id.gamingMode).isChecked = settings.value == 1
        view!!.findViewById<SwitchCompat>(R.id.gamingMode).setOnCheckedChangeListener(
            { _, isChecked -> onGamingModeChange(isChecked) }
        )
    }

    /**
     * The parameter named visibility actually carries the label text. The enabled state comes from
     * the primary device's host history instead.
     */
    private fun updateQuickConnect(visibility: String) {
        val quickConnect =
            RazerDeviceManager.getInstance().primary.quickConnectHostHistory
        // Quick connect is only usable when there is a host history
        val visible = !(quickConnect == null || quickConnect.isEmpty())
        // The row is always made visible, but it is only enabled when the history is non-null and
        // non-empty. For example, an empty history gives visible = false, so the row shows but is
        // disabled.
        view!!.findViewById<LinearLayout>(R.id.newQuickConnectParent).isEnabled = visible
        view!!.findViewById<AppCompatTextView>(R.id.quickText).text = visibility
        view!!.findViewById<LinearLayout>(R.id.newQuickConnectParent).visibility =
            View.VISIBLE
    }

    private fun updateMappingVisibility(show: Boolean) {
        // GONE removes the row from the layout entirely, rather than leaving a blank space.
        view!!.findViewById<LinearLayout>(R.id.mappingParent).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun onTimeoutClick() {
        dashboardInteractionListener?.timeOutClick()
    }

    private fun onAncClick() {
        dashboardInteractionListener?.onANCClick()
    }

    private fun onTutorialClick2() {
        dashboardInteractionListener?.onTutorialClick()
    }

    private fun onAutoPauseChange(status: Boolean) {
        dashboardInteractionListener?.onAutoPauseChange(status)
    }

    private fun onGamingModeChange(status: Boolean) {
        dashboardInteractionListener?.onGamingModeChange(status)
    }

    /**
     * EQ is the only row that opens a screen directly instead of going through
     * dashboardInteractionListener. It uses the fragment's context, which is null if the fragment
     * is detached.
     */
    private fun openEqSettings() {
        startActivity(Intent(context, EQSettingsActivityLatest::class.java))
    }
}
