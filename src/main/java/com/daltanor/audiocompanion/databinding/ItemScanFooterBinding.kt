/*
 * Binds a footer layout whose LinearLayout root holds one text view. inflate creates the tree, and
 * bind resolves that child by ID, throwing when it is absent.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.daltanor.audiocompanion.R

/**
 * Apart from the root, only the text view is exposed, so anything done to the footer goes through
 * scanAgainTextView or getRoot.
 */
class ItemScanFooterBinding private constructor(
    private val rootView: LinearLayout,
    val scanAgainTextView: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemScanFooterBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemScanFooterBinding {
            // The inflater does not attach the view. When attachToParent is true, the root is
            // added to the parent, which must be non-null, and the binding still wraps the footer
            // root rather than the parent.
            val root = inflater.inflate(R.layout.item_scan_footer, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemScanFooterBinding {
            val id: Int

            id = R.id.scanAgainTextView
            val scanAgainTextView = rootView.findViewById<TextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return ItemScanFooterBinding(rootView as LinearLayout, scanAgainTextView)
        }
    }
}
