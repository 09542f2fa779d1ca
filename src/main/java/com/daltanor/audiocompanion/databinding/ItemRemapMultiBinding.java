/*
 * Wraps the item_remap_multi layout: a card root holding a title and two parallel sets of fields,
 * left and right, each made of a button, an outer card container, an inner constraint layout and a
 * plain View. inflate creates the view tree and passes the root to bind. bind resolves all nine
 * children by id in a fixed order: left set, right set, title, then the two plain views. It either
 * returns a binding with every field non-null or throws, naming the first id not found.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRemapMultiBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btLeft;

  @NonNull
  public final MaterialCardView btLeftContainer;

  @NonNull
  public final ConstraintLayout btLeftContainerInner;

  @NonNull
  public final MaterialButton btRight;

  @NonNull
  public final MaterialCardView btRightContainer;

  @NonNull
  public final ConstraintLayout btRightContainerInner;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Declared as plain View, so bind stores whatever class the layout uses for this id, with no
   * cast.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private ItemRemapMultiBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btLeft,
      @NonNull MaterialCardView btLeftContainer, @NonNull ConstraintLayout btLeftContainerInner,
      @NonNull MaterialButton btRight, @NonNull MaterialCardView btRightContainer,
      @NonNull ConstraintLayout btRightContainerInner, @NonNull MaterialTextView tvTitle,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btLeftContainer = btLeftContainer;
    this.btLeftContainerInner = btLeftContainerInner;
    this.btRight = btRight;
    this.btRightContainer = btRightContainer;
    this.btRightContainerInner = btRightContainerInner;
    this.tvTitle = tvTitle;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemapMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the result has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemapMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card root for bind; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_remap_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemapMultiBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it at the id that
    // failed.
    missingId: {
      id = R.id.btLeft;
      MaterialButton btLeft = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.btLeftContainer;
      MaterialCardView btLeftContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (btLeftContainer == null) {
        break missingId;
      }

      id = R.id.btLeftContainerInner;
      // The cast happens before the null check; a view of another class under this id raises
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout btLeftContainerInner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btLeftContainerInner == null) {
        break missingId;
      }

      id = R.id.btRight;
      MaterialButton btRight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.btRightContainer;
      MaterialCardView btRightContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (btRightContainer == null) {
        break missingId;
      }

      id = R.id.btRightContainerInner;
      ConstraintLayout btRightContainerInner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btRightContainerInner == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      // No cast is needed for these two, so only absence, not class, can make them fail.
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a MaterialCardView or this
      // cast throws.
      return new ItemRemapMultiBinding((MaterialCardView) rootView, btLeft, btLeftContainer,
          btLeftContainerInner, btRight, btRightContainer, btRightContainerInner, tvTitle, viewLeft,
          viewRight);
    }
    // For example, if viewRight alone is absent, every earlier check passes, id ends at
    // R.id.viewRight, and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
