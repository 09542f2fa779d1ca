/*
 * A fragment for a search/pairing screen whose layout is inflated in onCreateView, with every
 * public setter writing straight into that binding. Each setter dereferences the binding with !!,
 * so callers must use them only after onCreateView, or they throw NullPointerException. The text
 * setters share one rule: an empty string hides the view with GONE, otherwise it is shown with the
 * text, and null colour arguments leave current colours untouched.
 */
package com.daltanor.wifiscreen.wifisetup

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.wifiscreen.databinding.LayoutWifiPairingBinding

@Suppress("TooManyFunctions")
open class DeviceSearching : Fragment() {
    /**
     * Null until onCreateView assigns it, which is why every access uses !!.
     */
    private var binding: LayoutWifiPairingBinding? =  null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment framework attaches the returned root itself.
        binding = LayoutWifiPairingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    fun setCancelBtTextParams(string: String, colorStateList: ColorStateList? = null, textColor: Int? = null) {
        // Example: setCancelBtTextParams("", tint) hides the button yet still applies the tint,
        // because the colour checks run regardless of visibility.
        if (string.isEmpty()) {
            binding!!.btCancel.visibility = View.GONE
        }
        else {
            binding!!.btCancel.visibility = View.VISIBLE
            binding!!.btCancel.text = string
        }

        if (colorStateList != null) {
            binding!!.btCancel.backgroundTintList = colorStateList
        }

        if (textColor != null) {
            binding!!.btCancel.setTextColor(textColor)
        }
    }
    fun setCancelClickListener(debounceTime: Int, callback: () -> Unit){
        // debounceTime is passed straight to the shared helper; the clicked view is ignored and
        // only callback runs.
        binding!!.btCancel.setSingleOnClickListener(debounceTime) { view: View ->
            callback()
        }
    }

    fun setHeaderTextParams(string: String, textColor: Int? = null) {
        if (string.isEmpty()) {
            binding!!.tvSearch.visibility = View.GONE
        }
        else {
            binding!!.tvSearch.visibility = View.VISIBLE
            binding!!.tvSearch.text = string
        }

        if (textColor != null) {
            binding!!.tvSearch.setTextColor(textColor)
        }
    }

    fun setMessageTextParams(string: String, textColor: Int? = null) {
        if (string.isEmpty()) {
            binding!!.tvSearchHint.visibility = View.GONE
        }
        else {
            binding!!.tvSearchHint.visibility = View.VISIBLE
            binding!!.tvSearchHint.text = string
        }

        if (textColor != null) {
            binding!!.tvSearchHint.setTextColor(textColor)
        }
    }

    /**
     * A null drawable is a no-op, so the previously set image remains.
     */
    fun setProductImage(drawable: Drawable? = null) {
        if (drawable != null) {
            binding!!.productImage.setImageDrawable(drawable)
        }
    }

    fun setProductImageAlpha(alpha: Int) {
        // ImageView takes 0 (transparent) to 255 (opaque).
        binding!!.productImage.imageAlpha = alpha
    }

    fun setProgressTint(colorStateList: ColorStateList?) {
        // The indicator ends VISIBLE even if it was hidden before the call, and a null list keeps
        // the current tint.
        binding!!.circularProgress.visibility = View.INVISIBLE
        if (colorStateList != null) {
            binding!!.circularProgress.progressTintList = colorStateList
        }
        binding!!.circularProgress.visibility = View.VISIBLE
    }

    fun setTrackColor(trackColor: Int?) {
        if (trackColor != null) {
            // trackColor is a colour resource id resolved against the indicator's context, unlike
            // the textColor parameters, which setTextColor takes as colour ints.
            binding!!.circularProgress.setTrackColor(
                ContextCompat.getColor(
                    binding!!.circularProgress.context, trackColor
                )
            )
        }
    }

    fun setTryAgainBtTextParams(string: String, colorStateList: ColorStateList? = null, textColor: Int? = null) {
        if (string.isEmpty()) {
            binding!!.btTryAgain.visibility = View.GONE
        }
        else {
            binding!!.btTryAgain.visibility = View.VISIBLE
            binding!!.btTryAgain.text = string
        }

        if (colorStateList != null) {
            binding!!.btTryAgain.backgroundTintList = colorStateList
        }

        if (textColor != null) {
            binding!!.btTryAgain.setTextColor(textColor)
        }
    }
    fun setTryAgainClickListener(callback: () -> Unit){
        // No debounce value is given here, so the helper's default applies, unlike
        // setCancelClickListener.
        binding!!.btTryAgain.setSingleOnClickListener { view: View ->
            callback()
        }
    }

    fun startAnimation(trackColor: Int? = null, colorStateList: ColorStateList? = null) {
        // Indeterminate mode is switched on while hidden; the colour steps follow, and
        // setProgressTint leaves the indicator visible.
        binding!!.circularProgress.visibility = View.INVISIBLE
        binding!!.circularProgress.isIndeterminate = true
        binding!!.circularProgress.visibility = View.VISIBLE
        setTrackColor(trackColor)
        setProgressTint(colorStateList)
    }

    fun stopAnimation() {
        // Only leaves indeterminate mode; the indicator stays visible.
        binding!!.circularProgress.isIndeterminate = false
    }
}
