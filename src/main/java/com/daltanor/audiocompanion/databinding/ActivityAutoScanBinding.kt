/*
 * Binds the activity_auto_scan layout to typed references: its ConstraintLayout root and the
 * autoScanContainer FrameLayout. Both inflate paths inflate without attaching, optionally add the
 * result to the parent, and then pass it to bind. bind throws a NullPointerException naming the
 * container's resource id if the container is absent.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltanor.audiocompanion.R

class ActivityAutoScanBinding private constructor(
    private val rootView: ConstraintLayout,
    val autoScanContainer: FrameLayout
) {
    fun getRoot(): ConstraintLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAutoScanBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityAutoScanBinding {
            // With attachToParent false, inflate returns the layout's own root rather than the
            // parent, which is what bind expects; attaching is done separately below.
            val root: View = inflater.inflate(R.layout.activity_auto_scan, parent, false)
            if (attachToParent) {
                // When attachToParent is true, parent must be non-null or this throws.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityAutoScanBinding {
            val autoScanContainer: FrameLayout? =
                rootView.findViewById(R.id.autoScanContainer)
            if (autoScanContainer == null) {
                val missingId: String = rootView.getResources().getResourceName(R.id.autoScanContainer)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // The cast requires the layout's root element to be a ConstraintLayout; any other type
            // fails here with a ClassCastException.
            return ActivityAutoScanBinding(rootView as ConstraintLayout, autoScanContainer)
        }
    }
}
