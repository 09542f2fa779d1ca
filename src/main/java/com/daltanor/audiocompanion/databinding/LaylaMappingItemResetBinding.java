/*
 * Binds a ConstraintLayout row holding a CardView and two AppCompatTextViews. bind looks the three
 * children up by id in a fixed order and throws naming the first one absent. Both inflate
 * overloads end in bind, so callers get either a complete binding or an exception.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaMappingItemResetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView actionName;

  public final CardView cardParent;

  public final AppCompatTextView label;

  private LaylaMappingItemResetBinding(ConstraintLayout rootView,
      AppCompatTextView actionName, CardView cardParent,
      AppCompatTextView label) {
    this.rootView = rootView;
    this.actionName = actionName;
    this.cardParent = cardParent;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LaylaMappingItemResetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LaylaMappingItemResetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, so the inflater ignores the root's layout_
    // attributes. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layla_mapping_item_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaylaMappingItemResetBinding bind(View rootView) {
    // id of the view being looked up, reported when that view is missing
    int id;
    // Each step assigns id before its lookup and breaks out on null, so after the block id names
    // the first missing view. For example, with actionName present and cardParent absent, the
    // message names cardParent and label is never searched.
    missingId: {
      id = R.id.actionName;
      AppCompatTextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.cardParent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LaylaMappingItemResetBinding((ConstraintLayout) rootView, actionName, cardParent,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
