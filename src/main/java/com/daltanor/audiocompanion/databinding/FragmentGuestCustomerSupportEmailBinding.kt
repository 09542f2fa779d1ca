/*
 * Holds typed references to the views of the fragment_guest_customer_support_email layout, whose
 * FrameLayout root is exposed both through getRoot and as the parent field. inflate feeds its new
 * root to bind. bind throws NullPointerException at the first of its five searched views that is
 * absent.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.daltanor.audiocompanion.R
import com.tallavik.android.ui.components.CuxV2WhiteButton3Dp
import com.tallavik.android.ui.components.CuxV2hollowBlackStroke3Dp

/**
 * View binding giving direct references to the views of the fragment_guest_customer_support_email layout.
 */
class FragmentGuestCustomerSupportEmailBinding private constructor(
    private val rootView: FrameLayout,
    val cancel: CuxV2hollowBlackStroke3Dp,
    val email: AppCompatEditText,
    val ok: CuxV2WhiteButton3Dp,
    val parent: FrameLayout,
    val textInputLayout: TextInputLayout,
    val title: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the FrameLayout root, the same object held in the parent field.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentGuestCustomerSupportEmailBinding =
            inflate(inflater, null, false)

        /**
         * This parent argument is the container to inflate against and is unrelated to the
         * binding's parent field. When attachToParent is true it must be non-null, or !! throws.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentGuestCustomerSupportEmailBinding {
            val root = inflater.inflate(R.layout.fragment_guest_customer_support_email, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }

            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentGuestCustomerSupportEmailBinding {
            // ID of the view being looked up; reported if that view is missing
            var missingId = R.id.cancel
            run {
                val cancel: CuxV2hollowBlackStroke3Dp? = ViewBindings.findChildViewById(rootView, missingId)
                if (cancel == null) return@run
                missingId = R.id.email
                val email: AppCompatEditText? = ViewBindings.findChildViewById(rootView, missingId)
                if (email == null) return@run
                missingId = R.id.ok
                val ok: CuxV2WhiteButton3Dp? = ViewBindings.findChildViewById(rootView, missingId)
                if (ok == null) return@run
                // findChildViewById does not match the root view itself, so the root is taken by a
                // cast instead. Because the cast sits mid-sequence, a root that is not a
                // FrameLayout throws ClassCastException before textInputLayout and title are
                // searched.
                val parent: FrameLayout = rootView as FrameLayout
                missingId = R.id.textInputLayout
                val textInputLayout: TextInputLayout? =
                    ViewBindings.findChildViewById(rootView, missingId)
                if (textInputLayout == null) return@run
                // This ID constant comes from com.daltanor.wifiscreen.R, not this module's R.
                missingId = com.daltanor.wifiscreen.R.id.title
                val title: AppCompatTextView? = ViewBindings.findChildViewById(rootView, missingId)
                if (title == null) return@run
                // parent is passed twice, as rootView and as the public parent field, so both
                // refer to one view.
                return FragmentGuestCustomerSupportEmailBinding(
                    parent,
                    cancel,
                    email,
                    ok,
                    parent,
                    textInputLayout,
                    title
                )
            }
            // Example: if email is missing, missingId is R.id.email and the message names it; ok
            // and the later views are not looked up.
            val missingResourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingResourceName")
        }
    }
}
