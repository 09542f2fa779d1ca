/*
 * Wraps the views of the scan-or-connect screen layout in one object, so callers reach each child
 * through a typed property instead of repeated ID lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up twelve children by ID, fails fast if any is
 * absent, and hands them with the root to the private constructor. The root must be a
 * ConstraintLayout, since bind casts it to that type.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton

/**
 * The constructor is private, so an instance can only come from the companion's inflate or bind,
 * and every property then refers to a view that was actually found in the tree.
 */
class FragmentScanOrConnectBinding private constructor(
    private val rootView: ConstraintLayout,
    val btAddNew: RazerButton,
    val btSearch: RazerButton,
    val cicrcle: CircularProgressIndicator,
    val pairingInstructions: AppCompatTextView,
    val productImage: SimpleDraweeView,
    val slProductInfo: ScrollView,
    val space1: Space,
    val spacer: View,
    val tvHelp: MaterialTextView,
    val tvSearch: MaterialTextView,
    val tvSearchHint: MaterialTextView,
    val viewPairingInstructions: LinearLayoutCompat
) : ViewBinding {

    /**
     * Returns the same root that bind received, typed as ConstraintLayout so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Shortcut that inflates with a null parent and no attaching, so the XML root's layout
         * params are not resolved against any container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentScanOrConnectBinding =
            inflate(inflater, null, false)

        /**
         * The inflater is always told not to attach, and the root is added afterwards with
         * addView, so bind receives the layout root rather than the parent. Example:
         * inflate(inflater, container, true) adds the new root to container and still returns a
         * binding over the new root, not over container. When attachToParent is true, parent must
         * be non-null or the !! throws NullPointerException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentScanOrConnectBinding {
            // Passing parent here, even though nothing is attached yet, lets the inflater build
            // the root's layout params from the parent's type.
            val root = inflater.inflate(R.layout.fragment_scan_or_connect, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * Accepts an already-inflated view and resolves every child by ID. The first missing child
         * ends the lookup with a NullPointerException that names that resource. A root that is not
         * a ConstraintLayout raises ClassCastException at the final cast.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentScanOrConnectBinding {
            // One variable is reused for each lookup, so the error message at any failing step
            // reports the ID that was just searched.
            var id: Int

            id = R.id.bt_add_new
            val btAddNew = rootView.findViewById<RazerButton>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.bt_search
            val btSearch = rootView.findViewById<RazerButton>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.cicrcle
            val cicrcle = rootView.findViewById<CircularProgressIndicator>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.pairing_instructions
            val pairingInstructions = rootView.findViewById<AppCompatTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.product_image
            val productImage = rootView.findViewById<SimpleDraweeView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.slProductInfo
            val slProductInfo = rootView.findViewById<ScrollView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.space1
            val space1 = rootView.findViewById<Space>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.spacer
            val spacer = rootView.findViewById<View>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tv_help
            val tvHelp = rootView.findViewById<MaterialTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tv_search
            val tvSearch = rootView.findViewById<MaterialTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.tv_search_hint
            val tvSearchHint = rootView.findViewById<MaterialTextView>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            id = R.id.view_pairing_instructions
            val viewPairingInstructions = rootView.findViewById<LinearLayoutCompat>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

            // All children are checked before the root is cast, so a layout that lacks a view
            // reports the missing ID even if its root type is also wrong.
            return FragmentScanOrConnectBinding(
                rootView as ConstraintLayout,
                btAddNew,
                btSearch,
                cicrcle,
                pairingInstructions,
                productImage,
                slProductInfo,
                space1,
                spacer,
                tvHelp,
                tvSearch,
                tvSearchHint,
                viewPairingInstructions
            )
        }
    }
}
