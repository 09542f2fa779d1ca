/*
 * Binds a header row: a ConstraintLayout holding one MaterialTextView named tv. inflate creates
 * the row and defers to bind, which looks tv up by id and throws with the resource name if it is
 * missing.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaSupportedItemHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView tv;

  private LaylaSupportedItemHeaderBinding(ConstraintLayout rootView,
      MaterialTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LaylaSupportedItemHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LaylaSupportedItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attachment, if requested, happens through addView so that the
    // value passed to bind is root rather than parent.
    View root = inflater.inflate(R.layout.layla_supported_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaylaSupportedItemHeaderBinding bind(View rootView) {
    // id of the view being looked up, reported when that view is missing
    int id;
    missingId: {
      id = R.id.tv;
      MaterialTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when tv was found. The root is cast, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LaylaSupportedItemHeaderBinding((ConstraintLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
