/*
 * Gives typed access to the cux_v2_activity_send_feedback layout: the inflate overloads build the
 * view, and bind finds its four required children by id, failing on the first one absent. Unlike
 * the customer support bindings it looks for no app bar or toolbar, and the root CoordinatorLayout
 * is stored again as mainContent.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class CuxV2ActivitySendFeedbackBinding private constructor(
    private val rootView: CoordinatorLayout,
    val container: ViewPager,
    val helpDevelopers: FrameLayout,
    val mainContent: CoordinatorLayout,
    val progress: MaterialProgressBar,
    val sendLogsCheckbox: AppCompatCheckBox
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CuxV2ActivitySendFeedbackBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): CuxV2ActivitySendFeedbackBinding {
            // attachToParent, not the inflater call, decides attaching: the root is added to
            // parent only below, so a true flag needs a non-null parent.
            val view = inflater.inflate(R.layout.cux_v2_activity_send_feedback, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): CuxV2ActivitySendFeedbackBinding {
            // container is looked up by com.daltanor.wifiscreen's id, so the layout must use that id
            // for its ViewPager.
            val container = view.findViewById<ViewPager>(com.daltanor.wifiscreen.R.id.container)
            if (container == null) {
                val missingId = view.resources.getResourceName(com.daltanor.wifiscreen.R.id.container)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // The remaining ids come from this app's R, unlike container above. Each failure
            // message reports the resource name of the id that was missing.
            val helpDevelopers = view.findViewById<FrameLayout>(R.id.helpDevelopers)
            if (helpDevelopers == null) {
                val missingId = view.resources.getResourceName(R.id.helpDevelopers)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // Lookups stop at the first absence. For example, if both progress and
            // sendLogsCheckbox are missing, the message names progress only.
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

            // The same root object fills rootView and mainContent, so getRoot() and mainContent
            // return one view. The cast requires the layout's root to be a CoordinatorLayout.
            return CuxV2ActivitySendFeedbackBinding(
                view as CoordinatorLayout,
                container,
                helpDevelopers,
                view,
                progress,
                sendLogsCheckbox
            )
        }
    }
}
