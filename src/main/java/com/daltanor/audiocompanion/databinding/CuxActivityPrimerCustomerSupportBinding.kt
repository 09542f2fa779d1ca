/*
 * Gives typed access to the cux_activity_primer_customer_support layout: each inflate overload
 * inflates it and hands the root to bind, which finds four required children by id and builds the
 * binding. The root CoordinatorLayout is kept twice, as the private root and as mainContent, so
 * both properties name one view. Lookups run in a fixed order and the first absent id throws, so
 * any binding returned has every property set.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.daltanor.audiocompanion.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class CuxActivityPrimerCustomerSupportBinding private constructor(
    private val rootView: CoordinatorLayout,
    val appbarlayout: AppBarLayout,
    val flCsContainer: FrameLayout,
    val mainContent: CoordinatorLayout,
    val progress: MaterialProgressBar,
    val toolbar: Toolbar
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CuxActivityPrimerCustomerSupportBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): CuxActivityPrimerCustomerSupportBinding {
            // Passing the parent with false lets the root take layout params from it without being
            // attached. The one-argument overload passes a null parent, so nothing is attached and
            // the root's layout attributes have no parent to resolve against.
            val view = inflater.inflate(R.layout.cux_activity_primer_customer_support, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): CuxActivityPrimerCustomerSupportBinding {
            // findViewById searches the whole tree under view, so these ids need not belong to
            // direct children. A miss throws a NullPointerException whose message carries the
            // resource name of that id.
            val appbarlayout = view.findViewById<AppBarLayout>(R.id.appbarlayout)
            if (appbarlayout == null) {
                val missingId = view.resources.getResourceName(R.id.appbarlayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val flCsContainer = view.findViewById<FrameLayout>(R.id.fl_cs_container)
            if (flCsContainer == null) {
                val missingId = view.resources.getResourceName(R.id.fl_cs_container)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val progress = view.findViewById<MaterialProgressBar>(R.id.progress)
            if (progress == null) {
                val missingId = view.resources.getResourceName(R.id.progress)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The toolbar id comes from com.daltanor.wifiscreen's R, so the layout must use that id
            // or binding fails here.
            val toolbar = view.findViewById<Toolbar>(com.daltanor.wifiscreen.R.id.toolbar)
            if (toolbar == null) {
                val missingId = view.resources.getResourceName(com.daltanor.wifiscreen.R.id.toolbar)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // mainContent gets no lookup of its own: the root is passed for it, and the cast
            // requires the layout's root to be a CoordinatorLayout.
            return CuxActivityPrimerCustomerSupportBinding(
                view as CoordinatorLayout,
                appbarlayout,
                flCsContainer,
                view,
                progress,
                toolbar
            )
        }
    }
}
