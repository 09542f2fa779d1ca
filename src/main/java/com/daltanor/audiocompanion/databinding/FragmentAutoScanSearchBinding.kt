/*
 * Holds typed references to the thirteen views of the fragment_auto_scan_search layout, so callers
 * need no repeated view lookups. inflate always hands its new root to bind, and bind can also wrap
 * a root inflated elsewhere. The private constructor leaves bind as the only factory. Lookups run
 * in a fixed sequence, and the first absent view ends it with a NullPointerException naming that
 * view, so a partly filled binding is never returned.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton

/**
 * View binding giving direct references to the views of the fragment_auto_scan_search layout.
 */
class FragmentAutoScanSearchBinding private constructor(
    private val rootView: ConstraintLayout,
    val btnCancel: RazerButton,
    val btnConnect: RazerButton,
    val btnProductList: RazerButton,
    val btnScanAgain: RazerButton,
    val btnTryAgain: RazerButton,
    val cicrcle: CircularProgressIndicator,
    val container: FrameLayout,
    val iconImage: SimpleDraweeView,
    val pairingInstructions: AppCompatTextView,
    val space1: Space,
    val spacer: View,
    val tvSearch: MaterialTextView,
    val tvSearchHint: MaterialTextView,
) : ViewBinding {
    /**
     * Gives back the ConstraintLayout root; every field below is a descendant of it, found by
     * bind.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Convenience overload with no parent, so the inflated root carries no container layout
         * params and is not attached anywhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAutoScanSearchBinding =
            inflate(inflater, null, false)

        /**
         * The inflater is always told not to attach, and parent is used only for layout params.
         * When attachToParent is true, addView adds the root, and parent must then be non-null or
         * !! throws.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentAutoScanSearchBinding {
            val root = inflater.inflate(R.layout.fragment_auto_scan_search, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }

            // bind runs whether or not the root was attached, so both paths produce the same kind
            // of binding over the new root.
            return bind(root)
        }

        /**
         * missingId is updated just before each lookup. A null result exits the run block with
         * missingId still naming that view, and control reaches the throw at the end.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAutoScanSearchBinding {
            // ID of the view being looked up; reported if that view is missing
            var missingId = R.id.btnCancel
            run {
                val btnCancel: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnCancel == null) return@run

                // The order of these steps decides which ID is reported when several views are
                // missing: only the first absent one in this sequence is named, and the views
                // after it are not searched.
                missingId = R.id.btnConnect
                val btnConnect: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnConnect == null) return@run

                missingId = R.id.btnProductList
                val btnProductList: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnProductList == null) return@run

                missingId = R.id.btnScanAgain
                val btnScanAgain: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnScanAgain == null) return@run

                missingId = R.id.btnTryAgain
                val btnTryAgain: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnTryAgain == null) return@run

                missingId = R.id.cicrcle
                val cicrcle: CircularProgressIndicator? = ViewBindings.findChildViewById(rootView, missingId)
                if (cicrcle == null) return@run

                // This ID constant comes from com.daltanor.wifiscreen.R, not this module's R.
                missingId = com.daltanor.wifiscreen.R.id.container
                val container: FrameLayout? = ViewBindings.findChildViewById(rootView, missingId)
                if (container == null) return@run

                missingId = R.id.iconImage
                val iconImage: SimpleDraweeView? = ViewBindings.findChildViewById(rootView, missingId)
                if (iconImage == null) return@run

                missingId = R.id.pairingInstructions
                val pairingInstructions: AppCompatTextView? =
                    ViewBindings.findChildViewById(rootView, missingId)
                if (pairingInstructions == null) return@run

                missingId = R.id.space1
                val space1: Space? = ViewBindings.findChildViewById(rootView, missingId)
                if (space1 == null) return@run

                // Also from com.daltanor.wifiscreen.R. It is typed as plain View, so any view class
                // with this ID matches.
                missingId = com.daltanor.wifiscreen.R.id.spacer
                val spacer: View? = ViewBindings.findChildViewById(rootView, missingId)
                if (spacer == null) return@run

                missingId = R.id.tvSearch
                val tvSearch: MaterialTextView? = ViewBindings.findChildViewById(rootView, missingId)
                if (tvSearch == null) return@run

                missingId = R.id.tvSearchHint
                val tvSearchHint: MaterialTextView? = ViewBindings.findChildViewById(rootView, missingId)
                if (tvSearchHint == null) return@run

                // The ConstraintLayout cast comes after all thirteen lookups, so a root of another
                // class passes the missing-view checks and then fails here with
                // ClassCastException.
                return FragmentAutoScanSearchBinding(
                    rootView as ConstraintLayout,
                    btnCancel,
                    btnConnect,
                    btnProductList,
                    btnScanAgain,
                    btnTryAgain,
                    cicrcle,
                    container,
                    iconImage,
                    pairingInstructions,
                    space1,
                    spacer,
                    tvSearch,
                    tvSearchHint
                )
            }
            // Example: with btnTryAgain present but cicrcle absent, missingId is R.id.cicrcle when
            // run exits, and getResourceName yields its package:type/entry form. container and
            // every view after it are never looked up.
            val missingResourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingResourceName")
        }
    }
}
