/*
 * Binds the activity_switch_list layout. bind requires a FrameLayout identified through the
 * wifiscreen module's container id, then casts the root to a ConstraintLayout and uses it as both
 * the root and the settings field.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltanor.audiocompanion.R
import androidx.viewbinding.ViewBindings

class ActivitySwitchListBinding private constructor(
    private val rootView: ConstraintLayout,
    val container: FrameLayout,
    val settings: ConstraintLayout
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
        ): ActivitySwitchListBinding {
            val root = inflater.inflate(R.layout.activity_switch_list, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySwitchListBinding {
            // region container
            // ViewBindings.findChildViewById looks up a child view by id and yields null when it is absent
            val container = ViewBindings.findChildViewById<View>(rootView, com.daltanor.wifiscreen.R.id.container) as FrameLayout?
            if (container == null) {
                // The id and its resolved name both come from com.daltanor.wifiscreen.R, so the
                // layout must reference that module's container id.
                val missingId = rootView.resources.getResourceName(com.daltanor.wifiscreen.R.id.container)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // endregion

            val settings = rootView as ConstraintLayout

            // settings is passed twice, so root and settings are the same view. Because the root
            // is cast after the lookup, a missing container is reported first.
            return ActivitySwitchListBinding(
                settings,
                container,
                settings
            )
        }
    }
}
