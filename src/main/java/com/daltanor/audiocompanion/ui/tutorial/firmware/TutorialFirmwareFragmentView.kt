/*
 * The set of callbacks that the firmware tutorial screen implements for its controller. It covers
 * gesture success and failure, the listening and default states, remap choices, device disconnect
 * and the earbuds ending the tutorial. It also returns the hosting activity.
 */
package com.daltanor.audiocompanion.ui.tutorial.firmware

import androidx.fragment.app.FragmentActivity

import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.commonbluetooth.base.BaseView

import java.util.ArrayList

interface TutorialFirmwareFragmentView : BaseView {
    fun onEarbudsDecideToExitTutorial()
    /**
     * When checkDelay is left out, callers get true.
     */
    fun onSuccessGesture(gestureIcon: String, gestureType: String, gestureText: String, showNext: Boolean, checkDelay: Boolean = true)
    fun onShowGestureListening()
    fun onShowGesture()
    fun onShowDefaultView()
    fun onDeviceDisconnect()
    fun onFailureGesture()
    fun onShowRemap(title: String?, shortDes: CharSequence?, remapItems: ArrayList<RemapItem?>, tapEvent: TapEvent, selectDefault: Boolean)

    fun getActivityContext() : FragmentActivity
}
