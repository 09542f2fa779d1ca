/*
 * Wraps the item_product_linear layout, which has the same card, edition icon, color-edition row
 * and two text views as the default product item, but only one image, a SimpleDraweeView named
 * ivProduct. inflate builds the view tree and passes its root to bind. bind resolves the six
 * children by id in field order, then either returns a binding with all of them set or throws,
 * naming the first id it could not find.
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

public final class ItemProductLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvItem;

  @NonNull
  public final AppCompatImageView ivEditions;

  /**
   * The only product image here; bind requires the view under ivProduct to be a SimpleDraweeView,
   * or the cast fails.
   */
  @NonNull
  public final SimpleDraweeView ivProduct;

  @NonNull
  public final LinearLayout llColorEdition;

  @NonNull
  public final MaterialTextView tvProductEdition;

  @NonNull
  public final MaterialTextView tvProductNameText;

  private ItemProductLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvItem, @NonNull AppCompatImageView ivEditions,
      @NonNull SimpleDraweeView ivProduct, @NonNull LinearLayout llColorEdition,
      @NonNull MaterialTextView tvProductEdition, @NonNull MaterialTextView tvProductNameText) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.ivEditions = ivEditions;
    this.ivProduct = ivProduct;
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
  public static ItemProductLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to build layout params; passing false keeps the
    // return value the item root, so bind receives the right view.
    View root = inflater.inflate(R.layout.item_product_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLinearBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id in id first; a break out of this block leaves id naming the child
    // that was absent, and the code after the block reports it.
    missingId: {
      id = R.id.cvItem;
      MaterialCardView cvItem = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.ivEditions;
      AppCompatImageView ivEditions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditions == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      SimpleDraweeView ivProduct = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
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

      // Reached only after all six lookups returned non-null views; the root cast requires a
      // ConstraintLayout at the top of the layout.
      return new ItemProductLinearBinding((ConstraintLayout) rootView, cvItem, ivEditions, ivProduct,
          llColorEdition, tvProductEdition, tvProductNameText);
    }
    // Turns the failing numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
