/*
 * Turns the content_scan_pair layout into a typed handle on its root ConstraintLayout and its
 * nav_host_fragment container. Both inflate overloads end in bind, which does the only lookup, so
 * a binding exists only after the required view has been found.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R

class ContentScanPairBinding private constructor(
    private val rootView: ConstraintLayout,
    val navHostFragment: FragmentContainerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContentScanPairBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ContentScanPairBinding {
            // The parent is passed only so the root's layout attributes resolve against it. False
            // stops the inflater from attaching, and the addView below does that instead, which
            // needs a non-null parent when attachToParent is true.
            val view = inflater.inflate(R.layout.content_scan_pair, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ContentScanPairBinding {
            val navHostFragment = view.findViewById<FragmentContainerView>(R.id.nav_host_fragment)
            if (navHostFragment == null) {
                val missingId = view.resources.getResourceName(R.id.nav_host_fragment)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            return ContentScanPairBinding(
                view as ConstraintLayout,
                navHostFragment
            )
        }
    }
}
