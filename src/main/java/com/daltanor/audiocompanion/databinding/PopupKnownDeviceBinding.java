/*
 * Binds the views of the popup_known_device layout: a ConstraintLayout root holding two matching
 * entries, numbered 1 and 2, each made of a container, an image and a title text. inflate creates
 * the tree and passes it to bind. bind finds all six children by ID and fails fast with the name
 * of the first one that is absent. The private constructor only stores what bind found, so every
 * field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class PopupKnownDeviceBinding implements ViewBinding {
  /**
   * Unlike the root, clMenu1 and clMenu2 are found as children by ID, so each one is a separate
   * ConstraintLayout nested inside rootView.
   */
  @NonNull
  public final ConstraintLayout clMenu1;

  @NonNull
  public final ConstraintLayout clMenu2;

  @NonNull
  public final AppCompatImageView ivMenu1;

  @NonNull
  public final AppCompatImageView ivMenu2;

  @NonNull
  public final AppCompatTextView tvMenu1Title;

  @NonNull
  public final AppCompatTextView tvMenu2Title;

  /**
   * The container that holds both menu entries; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private PopupKnownDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu1, @NonNull ConstraintLayout clMenu2,
      @NonNull AppCompatImageView ivMenu1, @NonNull AppCompatImageView ivMenu2,
      @NonNull AppCompatTextView tvMenu1Title, @NonNull AppCompatTextView tvMenu2Title) {
    this.rootView = rootView;
    this.clMenu1 = clMenu1;
    this.clMenu2 = clMenu2;
    this.ivMenu1 = ivMenu1;
    this.ivMenu2 = ivMenu2;
    this.tvMenu1Title = tvMenu1Title;
    this.tvMenu2Title = tvMenu2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKnownDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is returned detached and without layout
    // parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKnownDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; it only decides whether the explicit addView
    // below runs, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_known_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKnownDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource ID is reported.
    int id;
    missingId: {
      // Lookups run in field order: both containers first, then both images, then both titles. For
      // example, a layout lacking only tvMenu2Title passes five checks and fails at the sixth.
      id = R.id.clMenu1;
      // A view with this ID but of another class fails the cast with ClassCastException rather
      // than reaching the null check.
      ConstraintLayout clMenu1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMenu1 == null) {
        break missingId;
      }

      id = R.id.clMenu2;
      ConstraintLayout clMenu2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMenu2 == null) {
        break missingId;
      }

      id = R.id.ivMenu1;
      AppCompatImageView ivMenu1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu1 == null) {
        break missingId;
      }

      id = R.id.ivMenu2;
      AppCompatImageView ivMenu2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu2 == null) {
        break missingId;
      }

      id = R.id.tvMenu1Title;
      AppCompatTextView tvMenu1Title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu1Title == null) {
        break missingId;
      }

      id = R.id.tvMenu2Title;
      AppCompatTextView tvMenu2Title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu2Title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root cast succeeds only if
      // the layout's root is a ConstraintLayout.
      return new PopupKnownDeviceBinding((ConstraintLayout) rootView, clMenu1, clMenu2, ivMenu1,
          ivMenu2, tvMenu1Title, tvMenu2Title);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns that int into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
