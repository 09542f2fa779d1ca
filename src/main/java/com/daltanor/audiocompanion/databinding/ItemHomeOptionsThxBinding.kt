/*
 * Binds an option card layout that holds a card, an image, a switch and two text views, and also
 * exposes its root ConstraintLayout as parentView. inflate builds the tree and calls bind, which
 * resolves each child by ID in turn and fails with NullPointerException on the first missing one.
 * All views then go to the private constructor. Because parentView and the root are one object,
 * changes made through either property affect the same view.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.commonuicomponent.custom.RazerSwitch

/**
 * rootView and parentView hold the same instance, so getRoot and parentView can be used
 * interchangeably.
 */
class ItemHomeOptionsThxBinding private constructor(
    private val rootView: ConstraintLayout,
    val cvParentView: MaterialCardView,
    val ivThx: AppCompatImageView,
    val parentView: ConstraintLayout,
    val switchRight: RazerSwitch,
    val tvOptionDescriptionForHeight: MaterialTextView,
    val tvOptionTitleForHeight: MaterialTextView
) : ViewBinding {

    /**
     * Returns the same object as parentView.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemHomeOptionsThxBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHomeOptionsThxBinding {
            // Built without attaching so that bind gets this layout's root; an explicit attach
            // follows only when requested.
            val root = inflater.inflate(R.layout.item_home_options_thx, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemHomeOptionsThxBinding {
            // Declared as var so that one variable carries each looked-up ID into its own error
            // message.
            var id: Int

            id = R.id.cvParentView
            val cvParentView = rootView.findViewById<MaterialCardView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.ivThx
            val ivThx = rootView.findViewById<AppCompatImageView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The root layout doubles as parentView
            val parentView = rootView as ConstraintLayout

            // The root cast above runs before the remaining lookups. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException even when views later in
            // the list are also missing.
            id = R.id.switchRight
            val switchRight = rootView.findViewById<RazerSwitch>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tvOptionDescriptionForHeight
            val tvOptionDescriptionForHeight = rootView.findViewById<MaterialTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tvOptionTitleForHeight
            val tvOptionTitleForHeight = rootView.findViewById<MaterialTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // rootView is passed without a cast because Kotlin smart-casts it to ConstraintLayout
            // once the earlier cast has succeeded.
            return ItemHomeOptionsThxBinding(
                rootView,
                cvParentView,
                ivThx,
                parentView,
                switchRight,
                tvOptionDescriptionForHeight,
                tvOptionTitleForHeight
            )
        }
    }
}
