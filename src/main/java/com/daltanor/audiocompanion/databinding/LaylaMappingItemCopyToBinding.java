/*
 * Gives typed access to the layla_mapping_item_copy_to layout, a ConstraintLayout holding a card,
 * a label and a RecyclerView. Both inflate overloads end in bind. bind looks up the three children
 * in field order and casts the root only when constructing the binding. A missing child makes it
 * throw a NullPointerException naming the first id not found.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaMappingItemCopyToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other card layouts, this card is a child found by id, not the root.
   */
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RecyclerView recycler;

  private LaylaMappingItemCopyToBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardParent, @NonNull AppCompatTextView label,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.label = label;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaylaMappingItemCopyToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaylaMappingItemCopyToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because false is passed. A true flag makes the next line
    // add the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layla_mapping_item_copy_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaylaMappingItemCopyToBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // cardParent is checked first, so if cardParent and recycler are both missing the message
      // names cardParent.
      id = R.id.cardParent;
      CardView cardParent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found. A root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new LaylaMappingItemCopyToBinding((ConstraintLayout) rootView, cardParent, label,
          recycler);
    }
    // Reached only through a break, so id is the failed lookup. getResourceName gives its
    // package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
