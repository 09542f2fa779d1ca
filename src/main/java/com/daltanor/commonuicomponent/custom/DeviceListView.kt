/*
 * Builds a vertical settings list with one child view per entry of a SettingsDeviceData list:
 * section titles, active device rows and available device rows, each inflated from layout
 * resources and bound by bindData. Rows whose rightIcon is set are swipeable MotionLayouts; a
 * touch on the name area schedules a delayed onItemClick through launch(), and a swipe that starts
 * in time cancels it in onTransitionStarted. Forget and edit taps record the row's section in
 * isActiveDevice and report the row's child index. removeChild uses that flag and index to drop
 * the entry and its view together, and also drops a section title left with no devices. The list
 * passed to addItems must be kept in step with the child views, one view per entry in the same
 * order.
 */
package com.daltanor.commonuicomponent.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.daltanor.commonuicomponent.model.SettingsDeviceData
import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.commonuicomponents.R

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Vertical list of settings devices with title rows, swipeable device rows and
 * forget, edit and connect actions.
 */
class DeviceListView(context: Context, attributeSet: AttributeSet) : LinearLayoutCompat(context, attributeSet),
    MotionLayout.TransitionListener {
    /**
     * System inflater from the constructor's context; it is resolved once in init and used for
     * every row in addItems.
     */
    private val mInflater: LayoutInflater

    /**
     * The caller's own list object from addItems, not a copy, so removeChild mutates the caller's
     * list; calling removeChild before addItems throws UninitializedPropertyAccessException.
     */
    private lateinit var availableDeviceList: MutableList<SettingsDeviceData>
    /**
     * Device of the row most recently touched down; the delayed job in launch reads it when the
     * delay ends, not when the touch happened.
     */
    private var selectedModel: Any? = null
    /**
     * Section of the row whose forget or edit control was tapped last, true for active rows;
     * removeChild reads it to decide which section title may have to go.
     */
    private var isActiveDevice: Boolean = false

    /**
     * Pending delayed item click; onTransitionStarted cancels it when a swipe begins.
     */
    var job: Job? = null

    var onItemClick: ((Any) -> Unit)? = null
    var onConnectClick: ((Any) -> Unit)? = null
    var onForgotClick: ((Any, Int) -> Unit)? = null
    var onForgetClickNoDevice: (() -> Unit)? = null
    var onEditClick: ((Any, Int) -> Unit)? = null
    var onDeviceRightIconClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Fills the shared name, description and tick views of a device row; a null view leaves every
     * safe call a no-op.
     */
    private fun bindData(view: View?, data: SettingsDeviceData, index: Int) {
        val tvDeviceName = view?.findViewById<MaterialTextView>(R.id.tvDeviceName)
        val tvDeviceEditionName = view?.findViewById<MaterialTextView>(R.id.tvDeviceEditionName)
        val iv_is_connected_tick = view?.findViewById<AppCompatImageView>(R.id.ivIsConnectedTick)

        data.apply {

            // When a right icon is given, the name becomes a span with the icon drawn over a
            // trailing space that also takes taps.
            if (deviceRightIcon > 0) {
                try {
                    val dname: String = deviceName.orEmpty()
                    val length = dname.length
                    // Returns from bindData itself, not only from apply, so a row with an empty
                    // name and an icon also skips the description, tick and tag below.
                    if (length == 0) return

                    // The icon is placed in the trailing spaces after the name and made clickable
                    val spannableString = SpannableString(deviceName + "    ")
                    val imageSpan = ImageSpan(context, deviceRightIcon)
                    // With the name "Lamp" (length 4) the text is "Lamp    " (length 8) and both
                    // spans cover index 6 to 7, the third trailing space.
                    spannableString.setSpan(imageSpan, length + 2, length + 3, 0)
                    val clickSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onDeviceRightIconClick?.invoke()
                        }

                        // Left empty so the tappable icon is not drawn in the default link colour
                        // or underlined.
                        override fun updateDrawState(ds: TextPaint) {}
                    }
                    spannableString.setSpan(clickSpan, length + 2, length + 3, 0)
                    tvDeviceName?.text = spannableString
                    // Without a link movement method the ClickableSpan never receives the tap.
                    tvDeviceName?.movementMethod = LinkMovementMethod.getInstance()

                } catch (e: Exception) {
                    // Any failure while building the spans falls back to the plain name.
                    tvDeviceName?.text = deviceName
                }
            } else {
                tvDeviceName?.text = deviceName
            }

            val desc = deviceDescription
            if (!desc.isNullOrEmpty()) {
                tvDeviceEditionName?.visibility = View.VISIBLE
                tvDeviceEditionName?.text = deviceDescription
                if (deviceDescTextColor.isNotEmpty()) {
                    // deviceDescTextColor must be a string Color.parseColor accepts; this call
                    // sits outside any try, so a bad value throws while binding.
                    tvDeviceEditionName?.setTextColor(Color.parseColor(deviceDescTextColor))
                }
            }
            // -1 means no tick icon; the tick view keeps its layout default visibility otherwise.
            if (rightIcon != -1) {
                iv_is_connected_tick?.setImageResource(rightIcon)
                iv_is_connected_tick?.visibility = View.VISIBLE
            }
            tvDeviceName?.tag = index
        }
    }

    /**
     * Removes every row view; it does not touch availableDeviceList.
     */
    fun clearUi() {
        removeAllViews()
    }

    /**
     * Rows fill the width and wrap their height; margins are in pixels, and the positional
     * arguments are left then top.
     */
    private fun getItemLayoutParams(
        leftMargin: Int = 0,
        topMargin: Int = 0,
        bottomMargin: Int = 0
    ): LinearLayoutCompat.LayoutParams {
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = bottomMargin
        layoutParams.topMargin = topMargin
        layoutParams.leftMargin = leftMargin
        return layoutParams
    }

    /**
     * Reports the selected device after a short delay, so a swipe that starts in the
     * meantime can cancel the click.
     */
    @DelicateCoroutinesApi
    private fun launch() {
        // Runs on the main thread so the callback can touch views; only the latest job is kept in
        // the field.
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            Log.e("longRunningTask", "longRunningTask")
            selectedModel?.let {
                onItemClick?.invoke(
                    it
                )
            }

        }
    }

    /**
     * Returns a one-entry sample list; whether it is a title row depends on addTitle.
     */
    private fun settingsDeviceList(addTitle: Boolean = true): ArrayList<SettingsDeviceData> {

        val list: ArrayList<SettingsDeviceData> = arrayListOf()
        list.add(
            SettingsDeviceData(
                "A",
                "1.6",
                null,
                "", false, addTitle, R.drawable.ui_ic_green_tick
            )
        )

        return list

    }

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    @DelicateCoroutinesApi
    fun addItems(availableDevices: MutableList<SettingsDeviceData>) {
        clearUi()
        availableDeviceList = availableDevices
        availableDevices.forEachIndexed { index, data ->
            if (data.isTitle) {
                val layerView =
                    mInflater.inflate(
                        R.layout.ui_item_settings_title, this,
                        false
                    )

                val tvDeviceName = layerView.findViewById<MaterialTextView>(R.id.tv_device_name)
                tvDeviceName.text = data.title
                tvDeviceName.tag = index

                // The first title gets only a left margin; later titles also get a top margin to
                // space them from the section above.
                if (index == 0) {
                    addView(
                        layerView,
                        getItemLayoutParams(
                            context.resources.getDimensionPixelSize(R.dimen._16dp)
                        )
                    )
                } else {
                    addView(
                        layerView,
                        getItemLayoutParams(
                            context.resources.getDimensionPixelSize(R.dimen._16dp),
                            context.resources.getDimensionPixelSize(R.dimen._31dp)
                        )
                    )
                }

            } else {
                // Active rows use the taller 70dp minimum height, applied to the row, its name
                // area, the placeholder image and the forget text so the swipe area lines up.
                if (data.isActive) {
                    val layerView =
                        mInflater.inflate(
                            R.layout.ui_item_settings_connected, this, false
                        )

                    val minimumHeight = resources.getDimensionPixelSize(R.dimen._70dp)

                    layerView.minimumHeight = minimumHeight
                    layerView.findViewById<ConstraintLayout>(R.id.clDeviceName).minimumHeight =
                        minimumHeight

                    val dummy = layerView.findViewById<AppCompatImageView>(R.id.iv_dummy)
                    dummy.minimumHeight = minimumHeight

                    val tvForgot = layerView.findViewById<MaterialTextView>(R.id.tvForgot)

                    tvForgot.minHeight = minimumHeight

                    if (data.forgotText.isNotEmpty()) {
                        tvForgot.text = data.forgotText
                    }



                    // The forget and edit handlers use data.device!!, so a device row with a null
                    // device throws when tapped.
                    tvForgot.setSingleOnClickListener {
                        isActiveDevice = true
                        // indexOfChild is read at tap time, so the index stays correct after
                        // earlier rows were removed.
                        onForgotClick?.invoke(data.device!!, indexOfChild(layerView))
                    }

                    bindData(layerView, data, index)

                    // Only rows with a right icon get swipe handling and the delayed item click.
                    if (data.rightIcon != -1) {
                        val container = layerView.findViewById<MotionLayout>(R.id.container)
                        container.setTransitionListener(this)

                        val constraintLayout =
                            layerView.findViewById<ConstraintLayout>(R.id.clDeviceName)
                        // ACTION_DOWN schedules the click, then the event is passed to the view's
                        // own onTouchEvent so normal handling still runs; true is returned only if
                        // the view is null.
                        constraintLayout.setOnTouchListener { touchedView, event ->
                            event?.apply {
                                if (action == MotionEvent.ACTION_DOWN) {
                                    selectedModel = data.device
                                    launch()
                                }
                            }
                            touchedView?.onTouchEvent(event) ?: true
                        }
                    }

                    // Optional forget and edit icons; -1 keeps them hidden.
                    if (data.forgotIcon != -1) {
                        val forget = layerView.findViewById<AppCompatImageView>(R.id.ivForget)
                        forget.visibility = View.VISIBLE
                        forget.setImageResource(data.forgotIcon)
                        forget.setSingleOnClickListener {
                            isActiveDevice = true
                            onForgotClick?.invoke(data.device!!, indexOfChild(layerView))
                        }
                    }
                    if (data.editIcon != -1) {
                        val edit = layerView.findViewById<AppCompatImageView>(R.id.ivEdit)
                        edit.visibility = View.VISIBLE
                        edit.setImageResource(data.editIcon)
                        edit.setSingleOnClickListener {
                            isActiveDevice = true
                            onEditClick?.invoke(data.device!!, indexOfChild(layerView))
                        }
                    }


                    addView(
                        layerView,
                        getItemLayoutParams()
                    )

                } else {
                    // Always true in this branch; available rows reuse the same layout at 60dp and
                    // add a connect button.
                    if (!data.isActive) {
                        val layerView =
                            mInflater.inflate(
                                R.layout.ui_item_settings_connected,
                                this,
                                false
                            )

                        bindData(layerView, data, index)

                        val minimumHeight = resources.getDimensionPixelSize(R.dimen._60dp)

                        layerView.minimumHeight = minimumHeight
                        layerView.findViewById<ConstraintLayout>(R.id.clDeviceName).minimumHeight =
                            minimumHeight

                        val dummy = layerView.findViewById<AppCompatImageView>(R.id.iv_dummy)
                        dummy.minimumHeight = minimumHeight

                        val tvForgot = layerView.findViewById<MaterialTextView>(R.id.tvForgot)
                        if (data.forgotText.isNotEmpty()) {
                            tvForgot.text = data.forgotText
                        }

                        tvForgot.minHeight = minimumHeight
                        tvForgot.setSingleOnClickListener {
                            // Marks the tap as coming from the available section for removeChild.
                            isActiveDevice = false
                            onForgotClick?.invoke(data.device!!, indexOfChild(layerView))
                        }
                        val connect = layerView.findViewById<MaterialButton>(R.id.btConnect)
                        // The connect button shows only when connectText is non-empty.
                        connect.visibility =
                            if (data.connectText.isNotEmpty()) View.VISIBLE else View.GONE
                        connect.text = data.connectText
                        connect.setSingleOnClickListener {
                            onConnectClick?.invoke(data.device!!)
                        }
                        if (data.rightIcon != -1) {
                            val container = layerView.findViewById<MotionLayout>(R.id.container)
                            container.setTransitionListener(this)

                            val constraintLayout =
                                layerView.findViewById<ConstraintLayout>(R.id.clDeviceName)
                            constraintLayout.setOnTouchListener { touchedView, event ->
                                event?.apply {
                                    if (action == MotionEvent.ACTION_DOWN) {
                                        selectedModel = data.device
                                        launch()
                                    }
                                }

                                touchedView?.onTouchEvent(event) ?: true
                            }
                        }
                        addView(
                            layerView,
                            getItemLayoutParams()
                        )
                    }
                }
            }
        }
    }

    /**
     * Per-frame progress is not used.
     */
    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {

    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        Log.e("onTransitionCompleted", "onTransitionCompleted")
    }

    // A starting swipe cancels the pending delayed item click
    @DelicateCoroutinesApi
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        Log.e("onTransitionStarted", "onTransitionStarted")
        GlobalScope.launch(Dispatchers.Default) {
            job?.cancel()
            job?.join()
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
        Log.e("onTransitionTrigger", "onTransitionTrigger")
    }

    /**
     * index must be a list and child position, as reported by onForgotClick or onEditClick; the
     * entry and its view are removed together so both stay aligned.
     */
    fun removeChild(index: Int) {
        availableDeviceList.removeAt(index)
        removeViewAt(index)
        // Counts exclude title entries, so they count only device rows left in each section.
        val activeCount = availableDeviceList.count { it.isActive && !it.isTitle }
        val availableCount = availableDeviceList.count { !it.isActive && !it.isTitle }

        // Drops the section title once its section has no devices left
        if (isActiveDevice) {
            // The active section title is taken to be at position 0 whenever the active section
            // empties.
            if (activeCount == 0) {
                if (availableDeviceList.isNotEmpty()) {
                    availableDeviceList.removeAt(0)
                    removeViewAt(0)
                }
            }
        } else {
            if (availableCount == 0) {
                if (availableDeviceList.isNotEmpty()) {
                    // When active devices remain, the available section title is assumed to sit
                    // after the active title and all active rows; with no active
                    // devices it is at position 0.
                    val index = if (activeCount == 0) 0 else activeCount + 1
                    availableDeviceList.removeAt(index)
                    removeViewAt(index)
                }
            }
        }

        // After the last entry goes, including titles, the host is told there are no devices.
        if (availableDeviceList.isEmpty()) {
            onForgetClickNoDevice?.invoke()
        }
    }

    /**
     * Turns the swipeTransition of each row on or off; rows already built keep the setting, but
     * addItems inflates new rows that do not.
     */
    fun setEnableSwipe(enable: Boolean) {

        val count = childCount

        // getChildAt returns null for i equal to count, which fails the type check and is skipped.
        for (i in 0..count) {
            if (getChildAt(i) is androidx.constraintlayout.motion.widget.MotionLayout) {
                val container = getChildAt(i).findViewById<MotionLayout>(R.id.container)
                container?.let {
                    val swipeTransition = it.getTransition(R.id.swipeTransition)
                    swipeTransition?.isEnabled = enable
                }
            }
        }


    }
}
