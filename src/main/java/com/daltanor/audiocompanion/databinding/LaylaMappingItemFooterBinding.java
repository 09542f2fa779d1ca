/*
 * Binds a ConstraintLayout footer row that holds one required AppCompatTextView. inflate creates
 * the row and calls bind, which finds the text view by id and throws if it is absent, so a
 * returned binding always has a non-null field.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaMappingItemFooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView actionname;

  private LaylaMappingItemFooterBinding(ConstraintLayout rootView,
      AppCompatTextView actionname) {
    this.rootView = rootView;
    this.actionname = actionname;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LaylaMappingItemFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LaylaMappingItemFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning root itself; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.layla_mapping_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaylaMappingItemFooterBinding bind(View rootView) {
    // id of the view being looked up, reported when that view is missing
    int id;
    missingId: {
      id = R.id.actionname;
      AppCompatTextView actionname = ViewBindings.findChildViewById(rootView, id);
      if (actionname == null) {
        break missingId;
      }

      return new LaylaMappingItemFooterBinding((ConstraintLayout) rootView, actionname);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
