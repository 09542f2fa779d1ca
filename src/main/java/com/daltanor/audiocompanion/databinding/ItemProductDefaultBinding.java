/*
 * Wraps the item_product_default layout: it inflates the layout, then resolves its seven child
 * views by id into final fields, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, and bind is also the entry point for a view that was already inflated.
 * bind checks each id in a fixed order and stops at the first absent one, so a constructed
 * instance always holds every field non-null.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemProductDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvItem;

  @NonNull
  public final AppCompatImageView ivEditions;

  @NonNull
  public final AppCompatImageView ivProductDefaultImage;

  /**
   * Typed as SimpleDraweeView, unlike ivProductDefaultImage; bind casts the found view to this
   * class, so the layout must declare that class for this id.
   */
  @NonNull
  public final SimpleDraweeView ivProductImage;

  @NonNull
  public final LinearLayout llColorEdition;

  @NonNull
  public final MaterialTextView tvProductEdition;

  @NonNull
  public final MaterialTextView tvProductNameText;

  private ItemProductDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvItem, @NonNull AppCompatImageView ivEditions,
      @NonNull AppCompatImageView ivProductDefaultImage, @NonNull SimpleDraweeView ivProductImage,
      @NonNull LinearLayout llColorEdition, @NonNull MaterialTextView tvProductEdition,
      @NonNull MaterialTextView tvProductNameText) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.ivEditions = ivEditions;
    this.ivProductDefaultImage = ivProductDefaultImage;
    this.ivProductImage = ivProductImage;
    this.llColorEdition = llColorEdition;
    this.tvProductEdition = tvProductEdition;
    this.tvProductNameText = tvProductNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; without a container the inflater builds no layout
    // params from the root's XML attributes until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root, not the parent;
    // attaching is then done by addView, so parent must be non-null whenever attachToParent is
    // true or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_product_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDefaultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id is assigned
    // before each lookup so that, after a break, it still holds the id that was not found.
    missingId: {
      id = R.id.cvItem;
      // The cast runs before the null check, so a view that exists under this id but has another
      // class fails with ClassCastException rather than the missing-view error.
      MaterialCardView cvItem = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.ivEditions;
      AppCompatImageView ivEditions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditions == null) {
        break missingId;
      }

      id = R.id.ivProductDefaultImage;
      AppCompatImageView ivProductDefaultImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductDefaultImage == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      SimpleDraweeView ivProductImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.llColorEdition;
      LinearLayout llColorEdition = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColorEdition == null) {
        break missingId;
      }

      id = R.id.tvProductEdition;
      MaterialTextView tvProductEdition = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductEdition == null) {
        break missingId;
      }

      id = R.id.tvProductNameText;
      MaterialTextView tvProductNameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast to ConstraintLayout, so a
      // layout whose top element is another class fails here.
      return new ItemProductDefaultBinding((ConstraintLayout) rootView, cvItem, ivEditions,
          ivProductDefaultImage, ivProductImage, llColorEdition, tvProductEdition,
          tvProductNameText);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, an
    // absent cvItem yields a message ending in com.daltanor.audiocompanion:id/cvItem rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
