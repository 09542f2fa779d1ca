/*
 * Binds a home toolbar layout whose Toolbar root contains an included header. bind finds the
 * include by ID, binds it through LayoutHeaderHomeBinding.bind and keeps that nested binding as
 * incNormal. It then exposes the root a second time as toolbar.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R

/**
 * incNormal is a whole nested binding, so the header's own children are reached through it rather
 * than through this class.
 */
class LayoutToolbarHomeBinding private constructor(
    private val rootView: Toolbar,
    val incNormal: LayoutHeaderHomeBinding,
    val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): Toolbar = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutToolbarHomeBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutToolbarHomeBinding {
            val root = inflater.inflate(R.layout.layout_toolbar_home, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutToolbarHomeBinding {
            val id: Int

            id = R.id.incNormal
            // If the include is missing, findViewById yields null, the let is skipped and the
            // elvis throws. If the include exists, any failure inside LayoutHeaderHomeBinding.bind
            // propagates from that call instead.
            val incNormal = rootView.findViewById<View>(id)
                ?.let { LayoutHeaderHomeBinding.bind(it) }
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The root view doubles as toolbar
            val toolbar = rootView as Toolbar

            // rootView is smart-cast to Toolbar by the cast just above.
            return LayoutToolbarHomeBinding(
                rootView,
                incNormal,
                toolbar
            )
        }
    }
}
