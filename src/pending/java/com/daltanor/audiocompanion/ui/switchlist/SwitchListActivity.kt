/*
 * This screen lists known audio devices and lets the user switch the active device, forget one, or
 * add a new one. SwitchDevicePresenter pushes device lists into onDevices, which writes them into
 * SwitchViewModel. onDevices also remembers the first active pair in activeDevice. connect and
 * onAddNewDevice check that pair to decide whether to ask for confirmation in a dialog before
 * acting. The add-devices control is shown only while the device manager's adapter reports itself
 * enabled. That check runs both during toolbar setup and on every resume.
 */
package com.daltanor.audiocompanion.ui.switchlist

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Pair
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.SwitchDevicePresenter
import com.daltanor.audiocompanion.ui.base.SharedResourceBaseActivity
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView

class SwitchListActivity : SharedResourceBaseActivity(), SwitchView, FragmentSwitchList.SwitchFragmentListener {
    /**
     * The getter looks the view up again on each access.
     */
    private val tvAddDevices: View get() = findViewById(R.id.tvAddDevices)

    private lateinit var switchPresenter: SwitchDevicePresenter
    private lateinit var viewModel: SwitchViewModel
    /**
     * The first active pair from the latest onDevices call, or null when none was active.
     */
    private var activeDevice: Pair<AudioDevice, AudioDevice>? = null

    /**
     * Tells the first onResume after onCreate apart from later resumes.
     */
    private var secondResume: Boolean = false


    /**
     * switchPresenter is lateinit, so this throws if it is called before onCreate has assigned the
     * presenter.
     */
    override fun getPresenters(): List<BasePresenter<out BaseView>> {
        return listOf(switchPresenter)
    }

    override fun getContext(): Context {
        return this
    }


    override fun connect(device: Pair<AudioDevice, AudioDevice>) {


        var currentActiveDeviceName: String? = null
        // A remembered pair whose first device is no longer marked active skips the dialog and
        // switches right away.
        if (activeDevice != null && activeDevice?.first?.isActive == true) {
            currentActiveDeviceName = activeDevice?.first?.deviceNameFromManifest
            val newDeviceName = device.first.deviceNameFromManifest

            // The message names the device being switched to and the device that is currently
            // active.
            val dialog = AlertDialog.newInstance(
                getString(R.string.device_switching),
                getString(R.string.device_switch_msg, newDeviceName, currentActiveDeviceName)
            )
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.continue_txt))
                .setNegativeTintColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ck_colorDavyGray
                    )
                )
                .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorLimeGreen))
                .setTitleTextColor(ContextCompat.getColor(context, R.color.ck_colorDarkBG))
                .setMessageTextColor(ContextCompat.getColor(context, R.color.ck_colorTaupeGray))
                .setPositiveTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorDarkJungleGreen
                    )
                )
            // The switch happens only after the user confirms. Cancel closes the dialog without
            // doing anything.
            dialog.setOnPositiveClick {
                switchPresenter.setToActiveAndSearch(device)
            }
            dialog.setOnNegativeClick {
            }
            dialog.show(supportFragmentManager, "")
        } else {

            switchPresenter.setToActiveAndSearch(device)

        }
    }

    /**
     * Forgetting is delegated to the presenter, with this activity passed as the context.
     */
    override fun forget(device: Pair<AudioDevice, AudioDevice>) {
        switchPresenter.forgetDevices(this, device)
    }

    /**
     * When there is no device to forget, the screen closes with its exit transition.
     */
    override fun forgetClickNoDevice() {
        finishAfterTransition()
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate, so getPresenters already works while the base onCreate
        // runs.
        switchPresenter = SwitchDevicePresenter(this)

        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SwitchViewModel::class.java)
        setContentView(R.layout.activity_switch_list)
        setUpToolbar()
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            var fragment =
                FragmentSwitchList.newInstance(1)
            supportFragmentManager.beginTransaction()
                .add(com.daltanor.wifiscreen.R.id.container, fragment)
                .commit()
        }
        secondResume = false
    }


    private fun setUpToolbar() {

        setSupportActionBar(findViewById(R.id.toolbar))
        val toolbarTitle =
            findViewById<MaterialTextView>(R.id.tvToolbarTitle)
        toolbarTitle.setText(getString(R.string.known_devices_title))
        // INVISIBLE hides the control but keeps its layout space.
        if (RazerDeviceManager.getInstance().adapterByActiveAudioDevice.isAdapterEnabled) {
            tvAddDevices.visibility = View.VISIBLE
        } else {
            tvAddDevices.visibility = View.INVISIBLE
        }

        // Tapping the control runs the same add-device flow as onAddNewDevice, including the
        // confirmation dialog when a device is active.
        tvAddDevices.setSingleOnClickListener {
            onAddNewDevice()
        }


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }

    override fun onResume() {
        // The first resume after creation only sets the flag. Every later resume calls
        // checkAndSaveUnsavedSharedResource before super.onResume.
        if (!secondResume) {
            secondResume = true
        } else {

            checkAndSaveUnsavedSharedResource()
        }

        super.onResume()


        // Checked again on each resume, so the control matches the adapter's current state
        // whenever the screen comes back.
        if (RazerDeviceManager.getInstance().adapterByActiveAudioDevice.isAdapterEnabled) {
            tvAddDevices.visibility = View.VISIBLE
        } else {
            tvAddDevices.visibility = View.INVISIBLE
        }

    }

    override fun onDevices(
        activeDevices: List<Pair<AudioDevice, AudioDevice>>,
        nonActive: List<Pair<AudioDevice, AudioDevice>>
    ) {
        viewModel.nonActiveDevices.value = nonActive
        viewModel.activeDevices.value = activeDevices
        // If activeDevices holds two pairs, only the first is kept. An empty list stores null, so
        // the next connect or add switches without asking.
        activeDevice = if (activeDevices.isNotEmpty()) activeDevices.first() else null
    }

    override fun onAddNewDevice() {
        var currentActiveDeviceName: String? = null
        // This is the same gate as in connect: confirm only when a remembered pair's first device
        // is still marked active.
        if (activeDevice != null && activeDevice?.first?.isActive == true) {
            currentActiveDeviceName = activeDevice?.first!!.deviceNameFromManifest
            val dialog = AlertDialog.newInstance(
                getString(R.string.add_device),
                getString(R.string.add_device_msg, currentActiveDeviceName)
            )
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.continue_txt))
                .setNegativeTintColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ck_colorDavyGray
                    )
                )
                .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorLimeGreen))
                .setTitleTextColor(ContextCompat.getColor(context, R.color.ck_colorDarkBG))
                .setMessageTextColor(ContextCompat.getColor(context, R.color.ck_colorTaupeGray))
                .setPositiveTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorDarkJungleGreen
                    )
                )
            // Once confirmed, the presenter disconnects and opens device selection, then every
            // device is marked inactive. Any exception from that last step is caught and ignored.
            dialog.setOnPositiveClick {
                switchPresenter.disconnectAndLaunchSelection()
                try {
                    RazerDeviceManager.getInstance().setAllToInactive()
                } catch (e: Exception) {
                }
            }
            dialog.setOnNegativeClick {
            }
            dialog.show(supportFragmentManager, "")
            // Returning here keeps the unconfirmed path below from running while the dialog is
            // still open.
            return
        }

        // With no active device there is nothing to confirm, so the same two steps run
        // immediately.
        switchPresenter.disconnectAndLaunchSelection()
        try {
            RazerDeviceManager.getInstance().setAllToInactive()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a dialog with only an OK button, which dismisses it. The dialog explains that a known
     * device is forgotten by swiping its row left.
     */
    override fun onShowDialogforgetInstructions() {
        val title = SpannableStringBuilder(getString(R.string.forget_device))
        title.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val dialog =
            AlertDialog.newInstance(title.toString(), getString(R.string.swipe_left_to_forget_a_known_device))
                .setPositiveText(context.getString(R.string.ok))
                .showNegativeButton(false)
                .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setTitleTextColor(ContextCompat.getColor(context, R.color.ck_colorDarkBG))
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.ck_colorDarkBG))
                .setMessageTextColor(ContextCompat.getColor(context, R.color.ck_colorTaupeGray))
        dialog.setOnPositiveClick {
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "yesnow")
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity is finished before the default up handling is returned.
        finish()
        return super.onSupportNavigateUp()
    }
}
