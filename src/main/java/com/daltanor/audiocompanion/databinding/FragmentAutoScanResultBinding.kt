/*
 * Holds typed references to the nine views of the fragment_auto_scan_result layout, so callers
 * look each view up once instead of on every use. Both inflate overloads end in bind, and bind can
 * also take a root inflated elsewhere. Because the constructor is private, bind is the only place
 * that creates instances. bind searches for the views in a fixed order and stops at the first one
 * it cannot find, throwing NullPointerException with that view's resource name, so a returned
 * binding always has every field set.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton

/**
 * View binding giving direct references to the views of the fragment_auto_scan_result layout.
 */
class FragmentAutoScanResultBinding private constructor(
    private val rootView: ConstraintLayout,
    val listHeader: LinearLayoutCompat,
    val pairingTipConstraintLayout: ConstraintLayout,
    val pairingTipDescriptionTextView: TextView,
    val pairingTipImageView: ImageView,
    val pairingTipTitleTextView: TextView,
    val productList: RazerButton,
    val rvDeviceList: RecyclerView,
    val tvChooseProduct: MaterialTextView,
    val tvTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the same root the views were searched under, typed as ConstraintLayout so callers
     * need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with a null parent and no attachment, so the root gets no layout params from a
         * container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAutoScanResultBinding =
            inflate(inflater, null, false)

        /**
         * Passes parent to the inflater only so it can build matching layout params, and never
         * lets the inflater attach. Attachment, when asked for, is done here with addView. With
         * attachToParent true, a null parent makes !! throw NullPointerException before bind runs.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentAutoScanResultBinding {
            val root = inflater.inflate(R.layout.fragment_auto_scan_result, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }

            return bind(root)
        }

        /**
         * Each step sets missingId before its lookup, so when a lookup returns null the variable
         * already names the absent view. return@run then skips the constructor call and falls
         * through to the throw below.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAutoScanResultBinding {
            // ID of the view being looked up; reported if that view is missing
            var missingId = R.id.listHeader
            // run is an inline lambda: return@run leaves only this block, while the plain return
            // at its end leaves bind with the finished binding.
            run {
                val listHeader: LinearLayoutCompat? = ViewBindings.findChildViewById(rootView, missingId)
                if (listHeader == null) return@run
                missingId = R.id.pairingTipConstraintLayout
                val pairingTipConstraintLayout: ConstraintLayout? =
                    ViewBindings.findChildViewById(rootView, missingId)
                if (pairingTipConstraintLayout == null) return@run
                missingId = R.id.pairingTipDescriptionTextView
                val pairingTipDescriptionTextView: TextView? =
                    ViewBindings.findChildViewById(rootView, missingId)
                if (pairingTipDescriptionTextView == null) return@run
                missingId = R.id.pairingTipImageView
                val pairingTipImageView: ImageView? = ViewBindings.findChildViewById(rootView, missingId)
                if (pairingTipImageView == null) return@run
                missingId = R.id.pairingTipTitleTextView
                val pairingTipTitleTextView: TextView? =
                    ViewBindings.findChildViewById(rootView, missingId)
                if (pairingTipTitleTextView == null) return@run
                missingId = R.id.productList
                val productList: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (productList == null) return@run
                missingId = R.id.rvDeviceList
                val rvDeviceList: RecyclerView? = ViewBindings.findChildViewById(rootView, missingId)
                if (rvDeviceList == null) return@run
                missingId = R.id.tvChooseProduct
                val tvChooseProduct: MaterialTextView? = ViewBindings.findChildViewById(rootView, missingId)
                if (tvChooseProduct == null) return@run
                // This ID constant comes from com.daltanor.wifiscreen.R, not this module's R.
                missingId = com.daltanor.wifiscreen.R.id.tvTitle
                val tvTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, missingId)
                if (tvTitle == null) return@run
                // The root is cast only after all nine lookups succeed, so a root that is not a
                // ConstraintLayout throws ClassCastException here rather than the missing-view
                // error.
                return FragmentAutoScanResultBinding(
                    rootView as ConstraintLayout,
                    listHeader,
                    pairingTipConstraintLayout,
                    pairingTipDescriptionTextView,
                    pairingTipImageView,
                    pairingTipTitleTextView,
                    productList,
                    rvDeviceList,
                    tvChooseProduct,
                    tvTitle
                )
            }
            // Example: if rvDeviceList is absent, missingId stays R.id.rvDeviceList and
            // getResourceName gives its full package:type/entry name. tvChooseProduct and tvTitle
            // are never searched.
            val missingResourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingResourceName")
        }
    }
}
