/*
 * Inflates item_search_list_footer, or binds an existing view of it, and gives typed access to an
 * icon, a title container and two TextViews. bind checks the four required children in a fixed
 * order and throws a NullPointerException naming the first absent one. clPairingTip is the root
 * itself, so it and getRoot refer to one ConstraintLayout.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSearchListFooterBinding implements ViewBinding {
  /**
   * Same instance as clPairingTip.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPairingTip;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llTitle;

  /**
   * Typed only as TextView, so the cast in bind accepts any TextView subclass the layout places
   * under this ID.
   */
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchListFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPairingTip, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayoutCompat llTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPairingTip = clPairingTip;
    this.ivIcon = ivIcon;
    this.llTitle = llTitle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent forced to false and adding the root by hand means parent is
    // used for layout params either way. When attachToParent is true, a null parent throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_search_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each failed lookup breaks to the throw with id already set to the failing ID. The order of
    // assignment before lookup is what makes the message accurate.
    missingId: {
      // The root serves as this field, so only the four views below are looked up. A
      // non-ConstraintLayout root fails here with a ClassCastException.
      ConstraintLayout clPairingTip = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayoutCompat llTitle = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSearchListFooterBinding((ConstraintLayout) rootView, clPairingTip, ivIcon,
          llTitle, tvDescription, tvTitle);
    }
    // Example: a layout missing both llTitle and tvTitle reports only llTitle, because the lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
