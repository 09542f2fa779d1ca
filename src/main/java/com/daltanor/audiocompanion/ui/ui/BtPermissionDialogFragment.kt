/*
 * Shows a full-screen dialog that asks for one Bluetooth- or location-related permission. It picks
 * its texts, image and visible panel from an integer type that equals a PermissionType ordinal.
 * The type is stored in the fragment arguments under KEY_TYPE, read back in onViewCreated and
 * applied by changeModeView, which also runs whenever the type property is set. User actions leave
 * through the nullable callback properties: positive clicks pass the current type, while cancel,
 * back and settings clicks carry no value. The host must create it through newInstance, because
 * onViewCreated requires the arguments bundle.
 */
package com.daltanor.audiocompanion.ui.ui

import android.app.Dialog
import android.os.Bundle
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentPermissionBinding
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType

class BtPermissionDialogFragment : DialogFragment() {

    /**
     * The setter's JVM name is changed because this property setter and setOnPositiveClick below
     * would otherwise both compile to setOnPositiveClick(Function1) and clash.
     */
    var onPositiveClick: ((Int) -> Unit)? = null
        @JvmName("assignOnPositiveClick") set

    /** The callers' setter form of [onPositiveClick]. */
    fun setOnPositiveClick(listener: (Int) -> Unit) { onPositiveClick = listener }
    /**
     * Called from the dialog's overridden back handler instead of the default cancel, so pressing
     * back does nothing unless the host sets this.
     */
    var onBackPressed: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null
    /**
     * Set by newInstance and by the setCancelable override; onCreateDialog applies it to the new
     * Dialog.
     */
    private var dismissable: Boolean = false
    /**
     * Holds a PermissionType ordinal; the initial 1 is replaced from the arguments in
     * onViewCreated.
     */
    private var currentType = 1

    /**
     * Setting this updates the arguments, so a re-created view shows the same mode, and then
     * redraws. Before the view exists, changeModeView reaches the null _binding and ends in its
     * catch block.
     */
    var type: Int
        get() = currentType
        set(value) {
            currentType = value
            arguments?.putInt(KEY_TYPE, value)
            changeModeView()
        }

    /**
     * Non-null only after onCreateView; the binding getter's !! throws if it is read earlier.
     */
    private var _binding: FragmentPermissionBinding? = null
    private val binding get() = _binding!!

    /**
     * Runs from onActivityCreated, after the view is inflated. The header image is re-centered on
     * the left inset view that was just made visible, using a ConstraintSet cloned from the
     * current layout so the other constraints are kept.
     */
    private fun setupToolbar() {
        binding.incToolbar.ivHeader.setImageResource(R.drawable.ic_audio_name)
        binding.incToolbar.vwHeaderInsetLeftActionMenu.visibility = View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.incToolbar.clHeader)
        constraintSet.centerHorizontally(
            R.id.ivHeader,
            R.id.vwHeaderInsetLeftActionMenu
        )
        constraintSet.applyTo(binding.incToolbar.clHeader)
        val toolbar = binding.incToolbar.toolbar

        toolbar.inflateMenu(R.menu.menu_settings)
        // Returns true only for the settings item to mark it handled; any other item is left
        // unconsumed.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_settings) {
                onSettingsClick?.invoke()
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
    }

    override fun onStart() {
        super.onStart()
        // This calls Dialog.setCancelable directly, not the override below, so dismissable is left
        // unchanged; cancelling the dialog then reaches onCancel.
        dialog?.setCancelable(true)
        dialog?.setOnCancelListener { this.onCancel?.invoke() }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes through the setCancelable override, so dismissable also becomes false here.
        this.isCancelable = false

        // Bundle.getInt gives 0 if the key is absent, which is the first PermissionType ordinal.
        currentType = requireArguments().getInt(KEY_TYPE)
        binding.btDialogEnable.setSingleOnClickListener {
            onPositiveClick?.invoke(currentType)

        }

        // These two buttons belong to the customAlert panel, which is shown only in the
        // LOCATION_ENABLED mode; OK reports the type the same way btDialogEnable does.
        binding.customAlert.btOk.setSingleOnClickListener {
            onPositiveClick?.invoke(currentType)
        }

        binding.customAlert.btCancel.setSingleOnClickListener {
            onCancel?.invoke()
        }
        // Needed here because the type setter cannot redraw before the views exist.
        changeModeView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back key calls the fragment's onBackPressed callback and never runs the default
        // cancel-and-dismiss.
        val dialog = object : Dialog(this.requireActivity(), theme) {
            override fun onBackPressed() {
                (this@BtPermissionDialogFragment).onBackPressed?.invoke()
            }
        }
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // onCreateDialog runs before onViewCreated, so this uses the dismissable value from
        // newInstance.
        dialog.setCancelable(dismissable)
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            label = "PermissionScreen"
        )
        return dialog
    }

    /**
     * The ripple animation runs only while the fragment is resumed; onResume and onPause start and
     * stop it in pairs.
     */
    override fun onPause() {
        super.onPause()
        binding.ripple.stopRippleAnimation()
    }

    override fun onResume() {
        super.onResume()
        binding.ripple.startRippleAnimation()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // window!! throws if the fragment has no dialog.
        dialog?.window!!.attributes.windowAnimations = R.style.TutorialDialogAnimation
        setupToolbar()

    }

    /**
     * Keeps dismissable in step with the fragment's cancelable flag.
     */
    override fun setCancelable(cancelable: Boolean) {
        dismissable = cancelable
        super.setCancelable(cancelable)
    }

    /**
     * Selects the content by comparing currentType with PermissionType ordinals; a value that
     * matches none of the five branches leaves the views as they were. Any exception, such as
     * reading binding before onCreateView, finishes the host activity.
     */
    private fun changeModeView() {
        try {
            val typedValue = TypedValue()
            // Animates the visibility and text changes made below on the next layout.
            TransitionManager.beginDelayedTransition(binding.permissionRoot)
            when {
                currentType == PermissionType.BLUETOOTH.ordinal -> {
                    binding.groupPermission.visibility = View.VISIBLE
                    binding.cardGps.visibility = View.GONE

                    binding.tvDialogTitle?.text = getString(R.string.permission_bluetooth_required)
                    binding.ivDialogImage?.setImageResource(R.drawable.ic_bluetooth_round)
                    binding.tvDialogMessage?.text =
                        getString(R.string.permission_bluetooth_required_desc)
                    binding.btDialogEnable?.text = getString(R.string.permission_bluetooth_enable)
                }
                // BLUETOOTH_CONNECT and BLUETOOTH_SCAN set the same title, image, message and
                // button text.
                currentType == PermissionType.BLUETOOTH_CONNECT.ordinal -> {
                    binding.groupPermission.visibility = View.VISIBLE
                    binding.cardGps.visibility = View.GONE

                    binding.tvDialogTitle?.text = getString(R.string.permission_bluetooth_connect_title)
                    binding.ivDialogImage?.setImageResource(R.drawable.ic_bluetooth_round)
                    binding.tvDialogMessage?.text =
                        getString(R.string.permission_bluetooth_connect_desc)
                    binding.btDialogEnable?.text = getString(R.string.permission_location_allow)
                }
                currentType == PermissionType.BLUETOOTH_SCAN.ordinal -> {
                    binding.groupPermission.visibility = View.VISIBLE
                    binding.cardGps.visibility = View.GONE

                    binding.tvDialogTitle.text = getString(R.string.permission_bluetooth_connect_title)
                    binding.ivDialogImage.setImageResource(R.drawable.ic_bluetooth_round)
                    binding.tvDialogMessage.text =
                        getString(R.string.permission_bluetooth_connect_desc)
                    binding.btDialogEnable.text = getString(R.string.permission_location_allow)
                }
                currentType == PermissionType.GPS_PERMISSION.ordinal -> {
                    binding.groupPermission.visibility = View.VISIBLE
                    binding.cardGps.visibility = View.GONE
                    binding.tvDialogTitle.text = getString(R.string.permission_bluetooth_location)
                    binding.tvDialogMessage.text =
                        getString(R.string.permission_bluetooth_location_desc)
                    binding.btDialogEnable.text =
                        getString(R.string.permission_bluetooth_location_enable)
                    binding.ivDialogImage.setImageResource(R.drawable.ic_location_group)
                }
                // The only mode that swaps panels: groupPermission is hidden and cardGps, which
                // holds customAlert, is shown. For example, type =
                // PermissionType.LOCATION_ENABLED.ordinal gives a message formatted with the
                // appName string.
                currentType == PermissionType.LOCATION_ENABLED.ordinal -> {
                    binding.groupPermission.visibility = View.GONE
                    binding.cardGps.visibility = View.VISIBLE

                    binding.customAlert.tvTitle.text = getString(R.string.permission_location_enable)
                    binding.customAlert.tvMessage.text = getString(
                        R.string.permission_location_required_desc,
                        getString(R.string.appName)
                    )
                    binding.customAlert.btCancel.text = getString(R.string.cancel)

                }
            }
        } catch (e: Exception) {
            activity?.finish()
        }
    }
    /**
     * Affects only btDialogEnable; the customAlert OK button stays clickable.
     */
    fun disableButton() {
        binding.btDialogEnable.isEnabled = false
    }

    fun enableButton() {
        binding.btDialogEnable.isEnabled = true
    }

    /**
     * Writes the texts straight into the views without running changeModeView, so the next type
     * change or view creation replaces them. The given type is only recorded, in the field and in
     * the arguments.
     */
    fun setContent(
        title: String = "",
        message: String = "",
        enableButtonText: String = "",
        type: PermissionType = PermissionType.BLUETOOTH
    ) {
        binding.tvDialogTitle?.text = title //title
        binding.tvDialogMessage?.text = message //body
        binding.btDialogEnable?.text = enableButtonText // button
        currentType = type.ordinal
        arguments?.putInt(KEY_TYPE, type.ordinal)

    }


    companion object {

        private const val KEY_TYPE = "permissionType"

        fun newInstance(
            style: Int = R.style.DialogTheme,
            type: Int = PermissionType.BLUETOOTH.ordinal,
            dismissable: Boolean = false
        ): BtPermissionDialogFragment {

            val bundle = Bundle().apply {
                putInt(KEY_TYPE, type)
            }

            // retainInstance keeps this instance, with its callback lambdas, across configuration
            // changes. dismissable is written to the field directly rather than through
            // setCancelable, so the fragment's own cancelable flag stays untouched until
            // onViewCreated.
            return BtPermissionDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NORMAL, style)
                arguments = bundle
                retainInstance = true
                this.dismissable = dismissable
            }
        }

    }


}
