/*
 * Inflates item_smart_link, or binds an existing view of it, and exposes a tick image, a progress
 * view and a text view. Unlike the ConstraintLayout-rooted bindings, its root is a
 * MaterialCardView, and getRoot returns that type. bind requires all three children and throws a
 * NullPointerException naming the first missing ID.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.ui.ui.DottedProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ItemSmartLinkBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so the view passed to bind must be one, or the final cast throws a
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final DottedProgressBar spinner;

  @NonNull
  public final MaterialTextView tvAudioSource;

  private ItemSmartLinkBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivTick, @NonNull DottedProgressBar spinner,
      @NonNull MaterialTextView tvAudioSource) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.spinner = spinner;
    this.tvAudioSource = tvAudioSource;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the card is attached by hand below if
    // requested. That path needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_smart_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each null lookup breaks to the throw with id pointing at the missing view.
    missingId: {
      id = R.id.ivTick;
      AppCompatImageView ivTick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.spinner;
      DottedProgressBar spinner = (DottedProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvAudioSource;
      MaterialTextView tvAudioSource = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSource == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before any wrong root type.
      return new ItemSmartLinkBinding((MaterialCardView) rootView, ivTick, spinner, tvAudioSource);
    }
    // Example: with ivTick present and spinner absent, id is R.id.spinner and tvAudioSource is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
