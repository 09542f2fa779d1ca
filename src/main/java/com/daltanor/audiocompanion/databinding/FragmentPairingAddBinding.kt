/*
 * Holds typed references to the views of the fragment_pairing_add layout, including a
 * RippleBackground, a progress indicator and a SimpleDraweeView image. Both inflate overloads
 * finish in bind. bind searches nine views in a fixed order and takes the root by cast as
 * clScanDeviceInstruction. It throws NullPointerException naming the first view it cannot find.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.commonbluetooth.base.bluetooth.custom.RippleBackground

/**
 * View binding giving direct references to the views of the fragment_pairing_add layout.
 */
class FragmentPairingAddBinding private constructor(
    private val rootView: ConstraintLayout,
    val btnPairing: RippleBackground,
    val btnProductList: RazerButton,
    val btnSearch: RazerButton,
    val cicrcle: CircularProgressIndicator,
    val clScanDeviceInstruction: ConstraintLayout,
    val iconImage: SimpleDraweeView,
    val ivDialogImage: AppCompatImageView,
    val spacer: View,
    val tvSearch: MaterialTextView,
    val tvSearchHint: MaterialTextView,
) : ViewBinding {
    /**
     * Returns the root ConstraintLayout, which is also the clScanDeviceInstruction field.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Same as calling the full overload with a null parent and no attachment.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPairingAddBinding =
            inflate(inflater, null, false)

        /**
         * parent only supplies layout params to the inflater, which is never told to attach.
         * addView attaches when requested, and a null parent with attachToParent true throws at
         * !!.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentPairingAddBinding {
            val root = inflater.inflate(R.layout.fragment_pairing_add, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }

            return bind(root)
        }

        /**
         * missingId always holds the ID of the lookup in progress, so leaving run by return@run
         * carries the absent view's ID down to getResourceName and the throw.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPairingAddBinding {
            // ID of the view being looked up; reported if that view is missing
            var missingId = R.id.btn_pairing
            run {
                val btnPairing: RippleBackground? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnPairing == null) return@run
                missingId = R.id.btnProductList
                val btnProductList: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnProductList == null) return@run
                // Some IDs use underscores while the fields use camelCase, so a missing btnSearch
                // is reported under the name btn_search.
                missingId = R.id.btn_search
                val btnSearch: RazerButton? = ViewBindings.findChildViewById(rootView, missingId)
                if (btnSearch == null) return@run
                missingId = R.id.cicrcle
                val cicrcle: CircularProgressIndicator? = ViewBindings.findChildViewById(rootView, missingId)
                if (cicrcle == null) return@run
                // findChildViewById does not match the root itself, so it is taken by cast. Since
                // the cast comes mid-sequence, a root of another class throws ClassCastException
                // here, after four lookups and before iconImage is searched.
                val clScanDeviceInstruction: ConstraintLayout = rootView as ConstraintLayout
                missingId = R.id.iconImage
                val iconImage: SimpleDraweeView? = ViewBindings.findChildViewById(rootView, missingId)
                if (iconImage == null) return@run
                missingId = R.id.iv_dialog_image
                val ivDialogImage: AppCompatImageView? = ViewBindings.findChildViewById(rootView, missingId)
                if (ivDialogImage == null) return@run
                // This ID constant comes from com.daltanor.wifiscreen.R. It is typed as plain View,
                // so any view class with this ID matches.
                missingId = com.daltanor.wifiscreen.R.id.spacer
                val spacer: View? = ViewBindings.findChildViewById(rootView, missingId)
                if (spacer == null) return@run
                missingId = R.id.tvSearch
                val tvSearch: MaterialTextView? = ViewBindings.findChildViewById(rootView, missingId)
                if (tvSearch == null) return@run
                missingId = R.id.tvSearchHint
                val tvSearchHint: MaterialTextView? = ViewBindings.findChildViewById(rootView, missingId)
                if (tvSearchHint == null) return@run
                // clScanDeviceInstruction fills both the rootView and clScanDeviceInstruction
                // slots, so getRoot() and that field return the same view.
                return FragmentPairingAddBinding(
                    clScanDeviceInstruction,
                    btnPairing,
                    btnProductList,
                    btnSearch,
                    cicrcle,
                    clScanDeviceInstruction,
                    iconImage,
                    ivDialogImage,
                    spacer,
                    tvSearch,
                    tvSearchHint
                )
            }
            // Example: if iv_dialog_image is absent, the message names iv_dialog_image, and
            // spacer, tvSearch and tvSearchHint are never searched.
            val missingResourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingResourceName")
        }
    }
}
