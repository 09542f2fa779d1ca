/*
 * Binds a tutorial header layout that holds an action button and a title text, and also exposes
 * its ConstraintLayout root as toolbarContent. inflate builds the tree and calls bind, which finds
 * the button and the title by ID and throws NullPointerException for a missing one. The root is
 * cast between those two lookups.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.ui.ui.RoundedButton

/**
 * toolbarContent and the root are one instance.
 */
class LayoutHeaderTutorialBinding private constructor(
    private val rootView: ConstraintLayout,
    val actionSettings: RoundedButton,
    val toolbarContent: ConstraintLayout,
    val toolbarTitle: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutHeaderTutorialBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutHeaderTutorialBinding {
            // Inflates without attaching so that bind wraps the header root; attaching happens
            // next only when requested.
            val root = inflater.inflate(R.layout.layout_header_tutorial, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutHeaderTutorialBinding {
            var id: Int

            id = R.id.action_settings
            val actionSettings = rootView.findViewById<RoundedButton>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The root layout doubles as toolbarContent
            val toolbarContent = rootView as ConstraintLayout

            // This lookup runs only after the root cast has succeeded, so a root of the wrong type
            // fails with ClassCastException before the title is looked up.
            id = R.id.toolbar_title
            val toolbarTitle = rootView.findViewById<AppCompatTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The smart cast from the earlier ConstraintLayout cast lets rootView be passed in
            // directly.
            return LayoutHeaderTutorialBinding(
                rootView,
                actionSettings,
                toolbarContent,
                toolbarTitle
            )
        }
    }
}
