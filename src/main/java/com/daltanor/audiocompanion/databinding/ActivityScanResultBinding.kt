/*
 * Binds the activity_scan_result layout, which has a ConstraintLayout root, a ProgressBar and two
 * FrameLayout containers. inflate optionally adds the expanded root to a parent and calls bind.
 * bind checks the three children in order, then casts the root. The first missing id throws a
 * NullPointerException naming it, and any view of the wrong class throws a ClassCastException.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltanor.audiocompanion.R
import androidx.viewbinding.ViewBindings

class ActivityScanResultBinding private constructor(
    private val rootView: ConstraintLayout,
    val progressBar: ProgressBar,
    val progressBarContainer: FrameLayout,
    val scanResultContainer: FrameLayout
) {
    val root: ConstraintLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup? = null,
            attachToParent: Boolean = false
        ): ActivityScanResultBinding {
            // Passing the parent lets layout params be built for it; attaching happens separately
            // below so the root is added once.
            val root = inflater.inflate(R.layout.activity_scan_result, parent, false)
            if (attachToParent) {
                // With attachToParent true and no parent given, the !! operator throws here.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityScanResultBinding {
            // ViewBindings.findChildViewById looks up a child view by id and yields null when it is absent
            val progressBar = ViewBindings.findChildViewById<View>(rootView, R.id.progressBar) as ProgressBar?
            if (progressBar == null) {
                // The message includes the full resource name, so the missing entry is
                // identifiable; for example, a layout that omits progressBar fails here before the
                // containers are checked.
                val missingId = rootView.resources.getResourceName(R.id.progressBar)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val progressBarContainer = ViewBindings.findChildViewById<View>(rootView, R.id.progressBarContainer) as FrameLayout?
            if (progressBarContainer == null) {
                // Each container is found by its own id, and the binding does not check whether
                // progressBar sits inside progressBarContainer.
                val missingId = rootView.resources.getResourceName(R.id.progressBarContainer)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val scanResultContainer = ViewBindings.findChildViewById<View>(rootView, R.id.scanResultContainer) as FrameLayout?
            if (scanResultContainer == null) {
                val missingId = rootView.resources.getResourceName(R.id.scanResultContainer)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // The root is cast last, so a missing child is reported before a wrong root type would
            // raise ClassCastException.
            return ActivityScanResultBinding(
                rootView as ConstraintLayout,
                progressBar,
                progressBarContainer,
                scanResultContainer
            )
        }
    }
}
