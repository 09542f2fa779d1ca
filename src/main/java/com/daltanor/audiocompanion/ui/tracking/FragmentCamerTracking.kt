/*
 * Shows a transparent callout at the top of the screen, placed relative to an anchor view, with
 * three text views. At most one of them is visible, picked by state 0, 1 or 2 (disabled, not
 * tracked, tracked). The starting state comes from the "type" argument in onViewCreated. While the
 * fragment is resumed it listens on EventBus for CameraStateEvent and changes the state on each
 * event. If the primary device's current 3D preset is room-fill or stereo, the state is forced to
 * disabled. onResume sizes and places the window and registers for events, and onPause
 * unregisters, so events arrive only while the fragment is in the foreground.
 */
package com.daltanor.audiocompanion.ui.tracking

import android.app.Dialog
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Audio3DPresetSettings
import com.daltanor.audiocompanion.model.CameraStateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Create instances through newInstance. It supplies the "type" argument and the anchor that
 * onResume needs.
 */
class FragmentCamerTracking constructor() : DialogFragment() {
    /**
     * The anchor is held on the instance, not in the arguments bundle, so it is null after the
     * fragment is recreated. The window is then placed as if the anchor sat at y = 0.
     */
    private var anchor: View? = null
    /**
     * This is set in onViewCreated. updateState uses it with !!, so calling updateState before
     * then throws.
     */
    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.cameraCalloutDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // A fully transparent background means only the inflated layout shows.
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_layout_tracking, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: CameraStateEvent) {
        val currentDevice = RazerDeviceManager.getInstance().primary
        val currentPreset: Audio3DPresetSettings? =
            currentDevice.supported3Dpreset.firstOrNull { it.value == currentDevice.audio3DPresetValue }

        when (currentPreset?.resourceName) {
            R.string.sp_3d_roomfill, R.string.sp_stereo -> {
                updateState(STATE_DISABLED)
            }
            else -> {
                // Event states are one lower than this fragment's states. Event 0 becomes
                // STATE_NOT_TRACKING (1) and 1 becomes STATE_TRACKING (2). Event 2 becomes 3,
                // which matches no branch, so all three texts stay hidden.
                updateState(e.state + 1)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the register call in onResume. EventBus throws when an object registers
        // twice, so each resume needs the matching unregister.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window
        val lp = window!!.attributes
        val wm = requireActivity().windowManager
        val size = Point()
        val display = wm.defaultDisplay
        display.getSize(size)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.TOP
        // The window spans the full display width in pixels. With TOP gravity, lp.y becomes an
        // offset from the top edge.
        lp.width = size.x

        // Place the dialog just below the anchor view
        val loc = IntArray(2)
        anchor?.getLocationInWindow(loc)

        // The offset is the anchor's top y in its window plus the _15dp dimension. For example, an
        // anchor at y = 300 with _15dp at 45 px gives y = 345.
        lp.y = (loc[1] + resources.getDimension(R.dimen._15dp)).toInt()

        dialog!!.window!!.attributes = lp
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val wlp = window!!.attributes
        // FLAG_DIM_BEHIND is set with an amount of 0, so nothing behind the dialog is visibly
        // darkened.
        wlp.dimAmount = 0f
        wlp.flags =
            wlp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = wlp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.textDisabled).visibility = View.INVISIBLE
        view.findViewById<View>(R.id.textNotTracked).visibility = View.INVISIBLE
        view.findViewById<View>(R.id.textTracked).visibility = View.INVISIBLE

        rootView = view
        updateState(requireArguments().getInt("type"))
    }

    fun updateState(currentState: Int) {
        // The coroutine is tied to the fragment's lifecycle and is cancelled if the fragment is
        // destroyed before it runs. All three texts are hidden first, so an unknown state leaves
        // nothing visible.
        lifecycleScope.launch(Dispatchers.Main) {
            rootView!!.findViewById<View>(R.id.textDisabled).visibility = View.INVISIBLE
            rootView!!.findViewById<View>(R.id.textNotTracked).visibility = View.INVISIBLE
            rootView!!.findViewById<View>(R.id.textTracked).visibility = View.INVISIBLE

            if (currentState == STATE_DISABLED) {
                rootView!!.findViewById<View>(R.id.textDisabled).visibility = View.VISIBLE
            } else if (currentState == STATE_NOT_TRACKING) {
                rootView!!.findViewById<View>(R.id.textNotTracked).visibility = View.VISIBLE
            } else if (currentState == STATE_TRACKING) {
                rootView!!.findViewById<View>(R.id.textTracked).visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * These values are also what the "type" argument and updateState expect.
         */
        val STATE_DISABLED = 0
        val STATE_NOT_TRACKING = 1
        val STATE_TRACKING = 2

        /**
         * The "type" argument should be one of the STATE constants.
         */
        fun newInstance(type: Int, anchor: View?): FragmentCamerTracking {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FragmentCamerTracking()
            fragment.arguments = args
            fragment.anchor = anchor
            return fragment
        }
    }
}
