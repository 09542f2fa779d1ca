/*
 * Binds a normal toolbar layout: a Toolbar root with an included header. bind wraps the view found
 * under incNormal with LayoutHeaderNormalBinding.bind and stores that nested binding. It then
 * exposes the root a second time as toolbar.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R

/**
 * The toolbar property and getRoot return the same Toolbar.
 */
class LayoutToolbarNormalBinding private constructor(
    private val rootView: Toolbar,
    val incNormal: LayoutHeaderNormalBinding,
    val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): Toolbar = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutToolbarNormalBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutToolbarNormalBinding {
            // Detached inflation keeps bind working on the toolbar root. A true attachToParent
            // with a null parent throws at the !!.
            val root = inflater.inflate(R.layout.layout_toolbar_normal, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutToolbarNormalBinding {
            val id: Int

            id = R.id.incNormal
            // A missing include throws here with its resource name, since the let only runs on a
            // view that was found. Errors for the header's own children come from
            // LayoutHeaderNormalBinding.bind.
            val incNormal = rootView.findViewById<View>(id)
                ?.let { LayoutHeaderNormalBinding.bind(it) }
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The root view doubles as toolbar
            val toolbar = rootView as Toolbar

            // rootView needs no cast after the Toolbar cast above.
            return LayoutToolbarNormalBinding(
                rootView,
                incNormal,
                toolbar
            )
        }
    }
}
