/*
 * Full-screen dialog that asks the user to turn on Bluetooth, grant location permission or turn on
 * location, with the layout picked by an int that matches a PermissionType ordinal. newInstance
 * puts that int into the arguments. onViewCreated reads it, sets up the buttons and calls
 * changeModeView, and setType can switch the mode later. The host learns of taps through the
 * onPositiveClick, onCancel and onSettingsClick callbacks. The binding exists only between
 * onCreateView and onDestroyView, so setContent, disableButton and enableButton need the view to
 * exist.
 */
package com.daltanor.commonbluetooth.base.bluetooth.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.daltanor.commonbluetooth.R
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType.BLUETOOTH
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType.GPS_PERMISSION
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType.LOCATION_ENABLED
import com.daltanor.commonbluetooth.databinding.FragmentPermissionBinding

class BtPermissionDialogFragment : DialogFragment() {
    /**
     * Receives currentType when either the enable button or the alert's OK button is tapped.
     */
    var onPositiveClick: ((Int) -> Unit)? = null
    /**
     * Runs when the dialog is cancelled. It also runs for the alert's cancel button in
     * GPS_PERMISSION mode, and if it is null there the activity is finished instead.
     */
    var onCancel: (() -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null
    /**
     * Applied only in onViewCreated, so setHeader has to be called before the view is created.
     */
    private var headerResource: Int? = null
    /**
     * Holds the last value given to setCancelable, and onCreateDialog and onStart apply it to the
     * dialog.
     */
    var dismissable: Boolean = false

    private var _binding: FragmentPermissionBinding? = null
    private val binding get() = _binding!!

    /**
     * changeModeView handles BLUETOOTH, GPS_PERMISSION and LOCATION_ENABLED, and for any other
     * value it leaves the views as they are.
     */
    private var currentType = 1

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Sets the window to full screen each time the dialog starts, and sends cancel events
            // to onCancel.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setCancelable(dismissable)
            setOnCancelListener { onCancel?.invoke() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setCancelable(dismissable)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView, any use of binding throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The ripple animates only while the fragment is resumed.
        binding.ripple.stopRippleAnimation()
    }

    override fun onResume() {
        super.onResume()
        binding.ripple.startRippleAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This goes through the overridden setCancelable, so dismissable also becomes false, and
        // onStart then keeps the dialog from being cancelled.
        isCancelable = false

        // This replaces any value that setType stored before the view existed. requireArguments
        // throws if no arguments were set.
        currentType = requireArguments().getInt(KEY_TYPE)
        headerResource?.let { binding.ivHeader.setImageResource(it) }

        binding.btDialogEnable.setSingleOnClickListener {
            onPositiveClick?.invoke(currentType)
        }

        binding.permissionAlert.btOk.setSingleOnClickListener {
            onPositiveClick?.invoke(currentType)
        }

        // Finishes the host activity, except in GPS_PERMISSION mode with onCancel set, where
        // onCancel is called instead.
        binding.permissionAlert.btCancel.setSingleOnClickListener {
            if (currentType == GPS_PERMISSION.ordinal) {
                if (onCancel == null) activity?.finish() else onCancel?.invoke()
            } else {
                activity?.finish()
            }
        }

        binding.ivSettings.setSingleOnClickListener {
            onSettingsClick?.invoke()
        }

        changeModeView()
    }

    fun setType(type: Int) {
        currentType = type
        // Before the fragment is added, only the field changes, and the layout is not updated.
        if (isAdded) changeModeView()
    }

    private fun changeModeView() {
        val appName = getString(R.string.razer_chroma_name)
        // Animates the visibility and text changes below inside permissionRoot.
        TransitionManager.beginDelayedTransition(binding.permissionRoot)

        // The BLUETOOTH and LOCATION_ENABLED modes show the permission group. GPS_PERMISSION hides
        // that group and shows cardGps with the alert, whose message includes the app name.
        when(currentType) {
            BLUETOOTH.ordinal -> {
                binding.run {
                    groupPermission.isVisible = true
                    cardGps.isVisible = false
                    tvDialogTitle.text = getString(R.string.permission_bluetooth_required)
                    ivDialogImage.setImageResource(R.drawable.ic_bluetooth_group)
                    tvDialogMessage.text = getString(R.string.permission_bluetooth_required_desc)
                    btDialogEnable.text = getString(R.string.permission_bluetooth_enable)
                }
            }
            GPS_PERMISSION.ordinal -> {
                binding.run {
                    groupPermission.isVisible = false
                    cardGps.isVisible = true
                    permissionAlert.tvTitle.text = getString(R.string.permission_location_enable)
                    permissionAlert.tvMessage.text = getString(R.string.permission_location_required_desc, appName)
                    permissionAlert.btCancel.text = getString(R.string.cancel)
                }
            }
            LOCATION_ENABLED.ordinal -> {
                binding.run {
                    groupPermission.isVisible = true
                    cardGps.isVisible = false
                    tvDialogTitle.text = getString(R.string.permission_bluetooth_location)
                    tvDialogMessage.text = getString(R.string.permission_bluetooth_location_desc)
                    btDialogEnable.text = getString(R.string.permission_bluetooth_location_enable)
                    ivDialogImage.setImageResource(R.drawable.ic_location_group)
                }
            }
        }


    }

    /**
     * Keeps dismissable in step so that onCreateDialog and onStart apply the same value.
     */
    override fun setCancelable(cancelable: Boolean) {
        this.dismissable = cancelable
        super.setCancelable(cancelable)
    }

    /**
     * Writes straight to the views, so the view must exist. A later changeModeView replaces these
     * texts, and the change to currentType here does not switch the layout.
     */
    fun setContent(title: String = "", message: String = "", enableButtonText: String = "", type: PermissionType = BLUETOOTH) {
        binding.run {
            tvDialogTitle.text = title
            tvDialogMessage.text = message
            btDialogEnable.text = enableButtonText
            currentType = type.ordinal
        }
    }

    fun setHeader(@DrawableRes headerRes: Int) {
        headerResource = headerRes
    }

    /**
     * Needs the view to exist, or binding throws.
     */
    fun disableButton() {
        binding.btDialogEnable.isEnabled = false
    }

    fun enableButton() {
        binding.btDialogEnable.isEnabled = true
    }

    companion object {
        private const val KEY_TYPE = "permissionType"

        /**
         * The style is applied with STYLE_NORMAL, and the type goes into the arguments for
         * onViewCreated. retainInstance keeps this instance, and the callbacks set on it, across
         * configuration changes.
         */
        fun newInstance(
            style: Int = R.style.DialogTheme,
            permissionType: Int = BLUETOOTH.ordinal
        ): BtPermissionDialogFragment {
            val bundle = Bundle().apply {
                putInt(KEY_TYPE, permissionType)
            }
            val btPermissionDialogFragment = BtPermissionDialogFragment()
            btPermissionDialogFragment.run {
                setStyle(STYLE_NORMAL, style)
                arguments = bundle
                retainInstance = true
            }
            return btPermissionDialogFragment
        }
    }
}
