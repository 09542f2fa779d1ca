/*
 * Binds the main fragment layout and exposes its ConstraintLayout root both through getRoot and as
 * main, along with the one required message TextView. Each inflate call goes through bind.
 */
package com.daltanor.audiocompanion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.daltanor.audiocompanion.R

class MainFragmentBinding private constructor(
  private val rootView: ConstraintLayout,
  public val main: ConstraintLayout,
  public val message: TextView,
) : ViewBinding {
  public override fun getRoot(): ConstraintLayout = rootView

  public companion object {
    public fun inflate(inflater: LayoutInflater): MainFragmentBinding = inflate(inflater, null,
        false)

    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): MainFragmentBinding {
      val root = inflater.inflate(R.layout.main_fragment, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      return bind(root)
    }

    public fun bind(rootView: View): MainFragmentBinding {
      // The cast comes before any lookup, so a wrong root type fails with ClassCastException ahead
      // of the missing-view check.
      val root = rootView as ConstraintLayout
      val message = ViewBindings.findChildViewById<TextView>(rootView, R.id.message)
      if (message == null) {
        val missingId = rootView.resources.getResourceName(R.id.message)
        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
      // rootView and root are the same object, so getRoot and main return the same view.
      return MainFragmentBinding(rootView, root, message) 
    }
  }
}
