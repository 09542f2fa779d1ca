/*
 * Gives typed access to the cux_customer_support_activity layout, whose binding holds six
 * looked-up children besides the root. Both inflate overloads funnel into bind, where each
 * required child is found by id and checked in turn, and the first one absent aborts the whole
 * bind with a NullPointerException. The root CoordinatorLayout also serves as mainContent, so
 * those two properties are one view.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.daltanor.audiocompanion.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class CuxCustomerSupportActivityBinding private constructor(
    private val rootView: CoordinatorLayout,
    val appbarlayout: AppBarLayout,
    val container: ViewPager,
    val helpDevelopers: FrameLayout,
    val mainContent: CoordinatorLayout,
    val progress: MaterialProgressBar,
    val sendLogsCheckbox: AppCompatCheckBox,
    val toolbar: Toolbar
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CuxCustomerSupportActivityBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): CuxCustomerSupportActivityBinding {
            // The parent is given only for layout params. Attaching is done by the addView below
            // when attachToParent is true, and then parent must be non-null or the !! assertion
            // throws.
            val view = inflater.inflate(R.layout.cux_customer_support_activity, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): CuxCustomerSupportActivityBinding {
            // Checks run in the order written, so when several ids are absent the message names
            // only the first. For example, appbarlayout is reported before helpDevelopers.
            val appbarlayout = view.findViewById<AppBarLayout>(R.id.appbarlayout)
            if (appbarlayout == null) {
                val missingId = view.resources.getResourceName(R.id.appbarlayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // container and toolbar use ids from com.daltanor.wifiscreen's R, not this app's, so the
            // layout must declare those ids.
            val container = view.findViewById<ViewPager>(com.daltanor.wifiscreen.R.id.container)
            if (container == null) {
                val missingId = view.resources.getResourceName(com.daltanor.wifiscreen.R.id.container)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val helpDevelopers = view.findViewById<FrameLayout>(R.id.helpDevelopers)
            if (helpDevelopers == null) {
                val missingId = view.resources.getResourceName(R.id.helpDevelopers)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The view under this id must be a MaterialProgressBar from the imported library,
            // since that is the type the lookup and the property declare.
            val progress = view.findViewById<MaterialProgressBar>(R.id.progress)
            if (progress == null) {
                val missingId = view.resources.getResourceName(R.id.progress)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val sendLogsCheckbox = view.findViewById<AppCompatCheckBox>(R.id.sendLogsCheckbox)
            if (sendLogsCheckbox == null) {
                val missingId = view.resources.getResourceName(R.id.sendLogsCheckbox)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val toolbar = view.findViewById<Toolbar>(com.daltanor.wifiscreen.R.id.toolbar)
            if (toolbar == null) {
                val missingId = view.resources.getResourceName(com.daltanor.wifiscreen.R.id.toolbar)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The root is cast once and passed for both rootView and mainContent. A layout whose
            // root is not a CoordinatorLayout throws ClassCastException here, after every child
            // lookup has already passed.
            return CuxCustomerSupportActivityBinding(
                view as CoordinatorLayout,
                appbarlayout,
                container,
                helpDevelopers,
                view,
                progress,
                sendLogsCheckbox,
                toolbar
            )
        }
    }
}
