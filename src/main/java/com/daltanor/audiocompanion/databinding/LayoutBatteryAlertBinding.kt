/*
 * Binds a card layout that shows left and right battery images, battery texts and a close button,
 * and also exposes the root CardView as batteryLowUI. Both inflate paths end in bind, which looks
 * up ten children by ID and throws NullPointerException naming the first one missing. bind casts
 * the root to CardView partway through, before the remaining lookups run. The constraint Group
 * batteryContent is a view in the tree, so findViewById returns it like any other child.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton

/**
 * rootView and batteryLowUI are the same CardView, so any visibility change made through one shows
 * up through the other.
 */
class LayoutBatteryAlertBinding private constructor(
    private val rootView: CardView,
    val batteryContent: Group,
    val batteryLowUI: CardView,
    val btCloseAlert: RazerButton,
    val ivLeftBattery: AppCompatImageView,
    val ivLeftEarBird: AppCompatImageView,
    val ivRightBattery: AppCompatImageView,
    val ivRightEarBird: AppCompatImageView,
    val tvBatteryLevel: AppCompatTextView,
    val tvBatteryMinimum: AppCompatTextView,
    val tvLeftBatteryPercentage: AppCompatTextView,
    val tvRightBatteryPercentage: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutBatteryAlertBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutBatteryAlertBinding {
            // Inflated detached so that bind receives the card itself; attachToParent with a null
            // parent throws at the !! below.
            val root = inflater.inflate(R.layout.layout_battery_alert, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutBatteryAlertBinding {
            // A single ID variable tracks the current lookup, so each failure message names the
            // right resource.
            var id: Int

            // A constraint-layout Group applies its visibility to the views it references, so
            // toggling batteryContent shows or hides those views together.
            id = R.id.battery_content
            val batteryContent = rootView.findViewById<Group>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The root card doubles as batteryLowUI
            val batteryLowUI = rootView as CardView

            // The CardView cast just above has already run, so a root of another type fails with
            // ClassCastException before this lookup and the later ones.
            id = R.id.bt_close_alert
            val btCloseAlert = rootView.findViewById<RazerButton>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The left and right sides each get their own image and percentage views, and every
            // one of them is required by the same lookup rule.
            id = R.id.ivLeftBattery
            val ivLeftBattery = rootView.findViewById<AppCompatImageView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.iv_left_ear_bird
            val ivLeftEarBird = rootView.findViewById<AppCompatImageView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.ivRightBattery
            val ivRightBattery = rootView.findViewById<AppCompatImageView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.iv_right_ear_bird
            val ivRightEarBird = rootView.findViewById<AppCompatImageView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tvBatteryLevel
            val tvBatteryLevel = rootView.findViewById<AppCompatTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tv_battery_minimum
            val tvBatteryMinimum = rootView.findViewById<AppCompatTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tvLeftBatteryPercentage
            val tvLeftBatteryPercentage = rootView.findViewById<AppCompatTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tvRightBatteryPercentage
            val tvRightBatteryPercentage = rootView.findViewById<AppCompatTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // rootView needs no cast here, because the earlier cast smart-casts it to CardView.
            return LayoutBatteryAlertBinding(
                rootView,
                batteryContent,
                batteryLowUI,
                btCloseAlert,
                ivLeftBattery,
                ivLeftEarBird,
                ivRightBattery,
                ivRightEarBird,
                tvBatteryLevel,
                tvBatteryMinimum,
                tvLeftBatteryPercentage,
                tvRightBatteryPercentage
            )
        }
    }
}
