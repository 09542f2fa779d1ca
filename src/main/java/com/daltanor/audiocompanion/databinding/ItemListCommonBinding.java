/*
 * Inflates or wraps the item_list_common layout, a ConstraintLayout with one image view and one
 * text view, and keeps typed references to both. Both inflate overloads end in bind, which looks
 * up the image and then the text before building the binding. A missing child aborts with a
 * NullPointerException naming its resource id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout item_list_common.xml.
 */
public final class ItemListCommonBinding {
  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static ItemListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own ConstraintLayout, which bind casts.
    View root = inflater.inflate(R.layout.item_list_common, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static ItemListCommonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ivSelected;
      AppCompatImageView ivSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new ItemListCommonBinding((ConstraintLayout) rootView, ivSelected, tvName);
    }
    // id is R.id.ivSelected if the first lookup failed and R.id.tvName if only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ItemListCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }
}
