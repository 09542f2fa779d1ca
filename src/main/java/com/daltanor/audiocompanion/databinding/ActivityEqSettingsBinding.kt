/*
 * Binds the activity_eq_settings layout to typed fields. inflate expands the layout against an
 * optional parent and passes the result to bind. bind looks up five required child views by id,
 * casts each one to its declared type and builds the binding around a ConstraintLayout root. If a
 * view is missing, binding stops with a NullPointerException that names the absent id, so dropping
 * or renaming one of these ids fails the first time the screen is bound.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AudioEQ
import com.daltanor.audiocompanion.customviews.EqButtonView
import androidx.viewbinding.ViewBindings

/**
 * Holds one reference per required view. The constructor is private, so instances come only from
 * bind, which has already checked that each field is present.
 */
class ActivityEqSettingsBinding private constructor(
    private val rootView: ConstraintLayout,
    val audioEq: AudioEQ,
    val guideLeft: Guideline,
    val guideRight: Guideline,
    val rvEqSettings: EqButtonView,
    val tvEQDescription: MaterialTextView
) {
    val root: ConstraintLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup? = null,
            attachToParent: Boolean = false
        ): ActivityEqSettingsBinding {
            // The parent is passed so the inflater can build layout params for it, but attaching
            // is left to the next step so the root is added once.
            val root = inflater.inflate(R.layout.activity_eq_settings, parent, false)
            if (attachToParent) {
                // Asking to attach while passing a null parent throws here through the !!
                // operator.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityEqSettingsBinding {
            // ViewBindings.findChildViewById looks up a child view by id and yields null when it is absent
            val audioEq = ViewBindings.findChildViewById<View>(rootView, R.id.audioEq) as AudioEQ?
            if (audioEq == null) {
                val missingId = rootView.resources.getResourceName(R.id.audioEq)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val guideLeft = ViewBindings.findChildViewById<View>(rootView, R.id.guideLeft) as Guideline?
            if (guideLeft == null) {
                // Lookups run top to bottom and the first failure ends bind, so a layout lacking
                // both guideLeft and tvEQDescription reports only guideLeft.
                val missingId = rootView.resources.getResourceName(R.id.guideLeft)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val guideRight = ViewBindings.findChildViewById<View>(rootView, R.id.guideRight) as Guideline?
            if (guideRight == null) {
                val missingId = rootView.resources.getResourceName(R.id.guideRight)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val rvEqSettings = ViewBindings.findChildViewById<View>(rootView, R.id.rvEqSettings) as EqButtonView?
            if (rvEqSettings == null) {
                val missingId = rootView.resources.getResourceName(R.id.rvEqSettings)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tvEQDescription = ViewBindings.findChildViewById<View>(rootView, R.id.tvEQDescription) as MaterialTextView?
            if (tvEQDescription == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvEQDescription)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // The root is cast only after every child lookup, so a missing child is reported
            // before a root of the wrong type raises ClassCastException.
            return ActivityEqSettingsBinding(
                rootView as ConstraintLayout,
                audioEq,
                guideLeft,
                guideRight,
                rvEqSettings,
                tvEQDescription
            )
        }
    }
}
