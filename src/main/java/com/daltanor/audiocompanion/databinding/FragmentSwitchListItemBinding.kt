/*
 * Binds a list row layout whose LinearLayout root holds a single text view for the item number. A
 * new row comes from inflate, or an already-inflated row goes to bind, which resolves the child
 * and throws if it is missing.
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
 * Keeping one instance per row lets itemNumber be reached again without another ID lookup.
 */
class FragmentSwitchListItemBinding private constructor(
    private val rootView: LinearLayout,
    val itemNumber: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSwitchListItemBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSwitchListItemBinding {
            // Inflated unattached so that bind sees the row root. Use attachToParent only with a
            // non-null parent.
            val root = inflater.inflate(R.layout.fragment_switch_list_item, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSwitchListItemBinding {
            val id: Int

            id = R.id.item_number
            val itemNumber = rootView.findViewById<TextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return FragmentSwitchListItemBinding(rootView as LinearLayout, itemNumber)
        }
    }
}
