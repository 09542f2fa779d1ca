/*
 * Wraps the inflated critical-update layout, a ConstraintLayout holding an update button and two
 * text views, in an object whose final fields give typed access to those views. Both inflate
 * overloads lead into bind. bind looks up each child by id and either returns a complete binding
 * or throws, so no instance is ever built with a null view. getRoot returns the same
 * ConstraintLayout that bind was given.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

public final class LayoutCriticalUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btUpdate;

  @NonNull
  public final MaterialTextView tvCriticalMsg;

  @NonNull
  public final MaterialTextView tvCriticalUpdate;

  private LayoutCriticalUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btUpdate, @NonNull MaterialTextView tvCriticalMsg,
      @NonNull MaterialTextView tvCriticalUpdate) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.tvCriticalMsg = tvCriticalMsg;
    this.tvCriticalUpdate = tvCriticalUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCriticalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCriticalUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters, and it is never
    // attached here, so bind always receives the layout's own root. Attaching happens in the next
    // step, only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_critical_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCriticalUpdateBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path below, with id
    // naming the view that was not found. Lookups run in field order, so if several views are
    // missing, the first one is reported.
    missingId: {
      id = R.id.btUpdate;
      RazerButton btUpdate = ViewBindings.findChildViewById(rootView, R.id.btUpdate);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.tvCriticalMsg;
      MaterialTextView tvCriticalMsg = ViewBindings.findChildViewById(rootView, R.id.tvCriticalMsg);
      if (tvCriticalMsg == null) {
        break missingId;
      }

      id = R.id.tvCriticalUpdate;
      MaterialTextView tvCriticalUpdate = ViewBindings.findChildViewById(rootView, R.id.tvCriticalUpdate);
      if (tvCriticalUpdate == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCriticalUpdateBinding((ConstraintLayout) rootView, btUpdate, tvCriticalMsg,
          tvCriticalUpdate);
    }
    // getResourceName turns the numeric id into a readable resource name, so the message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
