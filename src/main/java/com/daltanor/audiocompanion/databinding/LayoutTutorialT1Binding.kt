/*
 * Wraps an inflated tutorial layout and holds typed references to its required child views, so
 * callers skip repeated ID lookups. Both inflate overloads end in bind, which finds each child by
 * ID and stops at the first absent one. The layout root is also exposed as containerLayout.
 * Callers either inflate a new view or bind an existing one, then read the public fields. The
 * class keeps no state beyond those references.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.ui.ui.RazerButton
import com.daltanor.audiocompanion.ui.ui.RazerT1Tutorial

class LayoutTutorialT1Binding private constructor(
  private val rootView: ConstraintLayout,
  public val btReplay: RazerButton,
  public val btTryOtherGesture: RazerButton,
  public val containerLayout: ConstraintLayout,
  public val cover: View,
  public val groupTap: Group,
  public val tutorialView: RazerT1Tutorial,
  public val tvLabel: MaterialTextView,
  public val tvLabelDes: MaterialTextView,
) : ViewBinding {
  /**
   * Returns the same object as containerLayout, because bind passes the root for both.
   */
  public override fun getRoot(): ConstraintLayout = rootView

  public companion object {
    /**
     * Inflates without a parent, so the root gets no parent-derived layout params and is not
     * attached anywhere.
     */
    public fun inflate(inflater: LayoutInflater): LayoutTutorialT1Binding =
        inflate(inflater, null, false)

    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): LayoutTutorialT1Binding {
      // The parent is passed only so the inflater can build matching layout params, and attaching
      // is done by hand below.
      val root = inflater.inflate(R.layout.layout_tutorial_t1, parent, false)
      if (attachToParent) {
        // If attachToParent is true and parent is null, this throws NullPointerException before
        // bind runs.
        parent!!.addView(root)
      }
      return bind(root)
    }

    /**
     * Checks IDs one at a time in declaration order and throws on the first missing one. For
     * example, a layout lacking both cover and tvLabel reports only cover, and the message carries
     * the full name from getResourceName.
     */
    public fun bind(rootView: View): LayoutTutorialT1Binding {
      val btReplay = ViewBindings.findChildViewById<RazerButton>(rootView, R.id.btReplay)
      if (btReplay == null) {
        val missingId = rootView.resources.getResourceName(R.id.btReplay)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      val btTryOtherGesture = ViewBindings.findChildViewById<RazerButton>(rootView, R.id.btTryOtherGesture)
      if (btTryOtherGesture == null) {
        val missingId = rootView.resources.getResourceName(R.id.btTryOtherGesture)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      // This cast is unchecked: a root that is not a ConstraintLayout throws ClassCastException
      // here, after both button lookups have already passed.
      val containerLayout = rootView as ConstraintLayout
      val cover = ViewBindings.findChildViewById<View>(rootView, R.id.cover)
      if (cover == null) {
        val missingId = rootView.resources.getResourceName(R.id.cover)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      val groupTap = ViewBindings.findChildViewById<Group>(rootView, R.id.groupTap)
      if (groupTap == null) {
        val missingId = rootView.resources.getResourceName(R.id.groupTap)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      val tutorialView = ViewBindings.findChildViewById<RazerT1Tutorial>(rootView, R.id.tutorialView)
      if (tutorialView == null) {
        val missingId = rootView.resources.getResourceName(R.id.tutorialView)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      val tvLabel = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tvLabel)
      if (tvLabel == null) {
        val missingId = rootView.resources.getResourceName(R.id.tvLabel)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      val tvLabelDes = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tvLabelDes)
      if (tvLabelDes == null) {
        val missingId = rootView.resources.getResourceName(R.id.tvLabelDes)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      return LayoutTutorialT1Binding(rootView, btReplay, btTryOtherGesture, containerLayout, cover,
          groupTap, tutorialView, tvLabel, tvLabelDes)
    }
  }
}
