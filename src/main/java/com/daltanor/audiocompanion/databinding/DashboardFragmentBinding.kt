/*
 * Maps the dashboard_fragment layout onto a binding with one typed property per required child
 * view, plus the root ConstraintLayout, which doubles as the dashboard property. Both inflate
 * overloads inflate the layout without letting the inflater attach it and then call bind, so bind
 * is the single place where ids are checked. bind looks up each id in a fixed order with
 * findViewById. Through an elvis with a throwing run block, it turns the first absent id into a
 * NullPointerException naming its resource, so a returned binding never holds a missing view.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R

/**
 * The constructor is private, so instances come only from bind, which ensures each property was
 * found. dashboard receives the same object as rootView rather than a separate lookup.
 */
class DashboardFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val ancParent: LinearLayout,
    val ancText: AppCompatTextView,
    val autoPause: SwitchCompat,
    val autoPauseParent: LinearLayout,
    val batteryLeft: AppCompatImageView,
    val batteryLeftParent: LinearLayout,
    val batteryLeftText: AutoCompleteTextView,
    val batteryRight: AppCompatImageView,
    val batteryRightParent: LinearLayout,
    val batteryRightText: AutoCompleteTextView,
    val dashboard: ConstraintLayout,
    val eqParent: LinearLayout,
    val eqText: AppCompatTextView,
    val featuresHolder: LinearLayout,
    val gamingMode: SwitchCompat,
    val gamingModeParent: LinearLayout,
    val gamingModeTitle: AppCompatTextView,
    val mappingParent: LinearLayout,
    val newQuickConnectParent: LinearLayout,
    val productImage: AppCompatImageView,
    val productImageShadow: View,
    val quickText: AppCompatTextView,
    val singleBattery: AppCompatImageView,
    val singleBatteryParent: LinearLayout,
    val singleBatteryText: AppCompatTextView,
    val timeoutParent: LinearLayout,
    val timeoutText: AppCompatTextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type instead of View, so callers get the layout type without
     * casting.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DashboardFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): DashboardFragmentBinding {
            // Passing the parent with false gives the root layout params generated by that parent
            // but leaves attaching to the flag below. The one-argument overload passes null, so
            // nothing is attached and the root's layout attributes have no parent to resolve
            // against.
            val root = inflater.inflate(R.layout.dashboard_fragment, parent, false)
            if (attachToParent) {
                // The non-null assertion makes attachToParent = true with a null parent throw
                // before any binding is built.
                parent!!.addView(root)
            }
            // bind runs after the optional addView, so a missing child throws even though the root
            // may already sit in the parent.
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): DashboardFragmentBinding {
            // missingId is shared by every failure branch and assigned only right before the
            // throw, so it is never read unassigned.
            var missingId: String
            // The run block ends in a throw and so has type Nothing, which lets the elvis produce
            // a non-null LinearLayout. The same shape repeats for every id below.
            val ancParent: LinearLayout = view.findViewById(R.id.anc_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.anc_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val ancText: AppCompatTextView = view.findViewById(R.id.anc_text)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.anc_text)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val autoPause: SwitchCompat = view.findViewById(R.id.auto_pause)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.auto_pause)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val autoPauseParent: LinearLayout = view.findViewById(R.id.auto_pause_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.auto_pause_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // batteryLeft, its parent and its text are checked as three separate ids. The text is
            // typed AutoCompleteTextView, while singleBatteryText further down is an
            // AppCompatTextView, so each id must carry the class its property declares.
            val batteryLeft: AppCompatImageView = view.findViewById(R.id.battery_left)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.battery_left)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val batteryLeftParent: LinearLayout = view.findViewById(R.id.battery_left_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.battery_left_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val batteryLeftText: AutoCompleteTextView = view.findViewById(R.id.battery_left_text)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.battery_left_text)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // Checks keep the written order. For example, with battery_right and eq_parent both
            // absent, the exception names battery_right only, and the later ids are never looked
            // up.
            val batteryRight: AppCompatImageView = view.findViewById(R.id.battery_right)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.battery_right)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val batteryRightParent: LinearLayout = view.findViewById(R.id.battery_right_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.battery_right_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val batteryRightText: AutoCompleteTextView = view.findViewById(R.id.battery_right_text)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.battery_right_text)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // eqParent and eqText are separate required ids: if eq_parent is absent, bind stops
            // there and eq_text is never searched.
            val eqParent: LinearLayout = view.findViewById(R.id.eq_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.eq_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val eqText: AppCompatTextView = view.findViewById(R.id.eq_text)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.eq_text)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // featuresHolder and gamingModeTitle use camelCase ids while the others use
            // snake_case. Each property reads exactly the R.id field named in its lookup, so
            // renaming an id in the layout means renaming it here.
            val featuresHolder: LinearLayout = view.findViewById(R.id.featuresHolder)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.featuresHolder)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val gamingMode: SwitchCompat = view.findViewById(R.id.gaming_mode)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.gaming_mode)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val gamingModeParent: LinearLayout = view.findViewById(R.id.gaming_mode_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.gaming_mode_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val gamingModeTitle: AppCompatTextView = view.findViewById(R.id.gamingModeTitle)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.gamingModeTitle)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val mappingParent: LinearLayout = view.findViewById(R.id.mapping_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.mapping_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // mapping_parent and new_quick_connect_parent are required like all the others, so a
            // layout that leaves one out cannot be bound by this class.
            val newQuickConnectParent: LinearLayout = view.findViewById(R.id.new_quick_connect_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.new_quick_connect_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val productImage: AppCompatImageView = view.findViewById(R.id.product_image)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.product_image)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // productImageShadow is typed as plain View, so any view class under
            // product_image_shadow is accepted.
            val productImageShadow: View = view.findViewById(R.id.product_image_shadow)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.product_image_shadow)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val quickText: AppCompatTextView = view.findViewById(R.id.quick_text)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.quick_text)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // singleBattery, its parent and its text are required as well as the left and right
            // battery views, so the layout must contain both sets.
            val singleBattery: AppCompatImageView = view.findViewById(R.id.single_battery)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.single_battery)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val singleBatteryParent: LinearLayout = view.findViewById(R.id.single_battery_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.single_battery_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // findViewById searches the root and all its descendants, so these ids may sit at any
            // depth. If an id appears more than once, the first match found is used.
            val singleBatteryText: AppCompatTextView = view.findViewById(R.id.single_battery_text)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.single_battery_text)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            val timeoutParent: LinearLayout = view.findViewById(R.id.timeout_parent)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.timeout_parent)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // timeout_text is the last lookup, so passing it means every required id was found and
            // the constructor below receives only non-null views.
            val timeoutText: AppCompatTextView = view.findViewById(R.id.timeout_text)
                ?: run {
                    missingId = view.resources.getResourceName(R.id.timeout_text)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            // The root view itself serves as the dashboard layout
            return DashboardFragmentBinding(
                view as ConstraintLayout,
                ancParent, ancText, autoPause, autoPauseParent, batteryLeft,
                batteryLeftParent, batteryLeftText, batteryRight, batteryRightParent,
                batteryRightText, view, eqParent, eqText, featuresHolder,
                gamingMode, gamingModeParent, gamingModeTitle, mappingParent,
                newQuickConnectParent, productImage, productImageShadow, quickText,
                singleBattery, singleBatteryParent, singleBatteryText, timeoutParent,
                timeoutText
            )
        }
    }
}
