/*
 * Binds the crash information screen: a close button, title and description texts, an image,
 * spacing views and an included logo toolbar under a ConstraintLayout root. Inflate builds the
 * tree from R.layout.activity_crash_information and passes the root to bind. Bind checks each
 * child in a fixed order, stopping at the first missing one. It returns an instance only when all
 * of them exist, so no public field is ever null.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityCrashInformationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton closeButton;

  @NonNull
  public final MaterialTextView crashDescriptionTextView;

  @NonNull
  public final MaterialTextView crashTitleTextView;

  /**
   * Uses the logo toolbar binding, unlike the basic toolbar bound by the other screens, so its
   * fields follow that layout.
   */
  @NonNull
  public final LayoutToolbarLogoBinding incToolbar;

  @NonNull
  public final ImageView snekiImageView;

  /**
   * Space class from the androidx legacy library. A layout entry with this ID that uses another
   * Space class would fail the cast in bind.
   */
  @NonNull
  public final Space space;

  /**
   * Kept as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View spacer;

  private ActivityCrashInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton closeButton, @NonNull MaterialTextView crashDescriptionTextView,
      @NonNull MaterialTextView crashTitleTextView, @NonNull LayoutToolbarLogoBinding incToolbar,
      @NonNull ImageView snekiImageView, @NonNull Space space, @NonNull View spacer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.crashDescriptionTextView = crashDescriptionTextView;
    this.crashTitleTextView = crashTitleTextView;
    this.incToolbar = incToolbar;
    this.snekiImageView = snekiImageView;
    this.space = space;
    this.spacer = spacer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crash_information, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and no parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      RazerButton closeButton = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.crashDescriptionTextView;
      MaterialTextView crashDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (crashDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.crashTitleTextView;
      MaterialTextView crashTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (crashTitleTextView == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Builds the nested logo toolbar binding before the remaining lookups. A failure inside it
      // surfaces here, ahead of checks on later views.
      LayoutToolbarLogoBinding binding_incToolbar = LayoutToolbarLogoBinding.bind(incToolbar);

      id = R.id.snekiImageView;
      ImageView snekiImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (snekiImageView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only after every lookup passed; the root is cast to ConstraintLayout at this
      // point.
      return new ActivityCrashInformationBinding((ConstraintLayout) rootView, closeButton,
          crashDescriptionTextView, crashTitleTextView, binding_incToolbar, snekiImageView, space,
          spacer);
    }
    // Resolves the failing numeric ID to its resource name, so the thrown message names the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
