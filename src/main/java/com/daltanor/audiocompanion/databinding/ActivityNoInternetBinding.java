/*
 * Wraps the views of the activity_no_internet layout in one object, so callers get typed, non-null
 * references instead of repeated lookups. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks up each required child by ID, wraps the included toolbar in its own
 * binding type, and then either builds the instance or throws, naming the first ID it could not
 * find.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityNoInternetBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView crashTitleTextView;

  public final MaterialTextView descriptionTextView;

  public final LayoutToolbarLogoBinding incToolbar;

  public final RazerButton retryButton;

  public final ImageView snekiImageView;

  public final Space space;

  public final View spacer;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ActivityNoInternetBinding(ConstraintLayout rootView,
      MaterialTextView crashTitleTextView, MaterialTextView descriptionTextView,
      LayoutToolbarLogoBinding incToolbar, RazerButton retryButton,
      ImageView snekiImageView, Space space, View spacer) {
    this.rootView = rootView;
    this.crashTitleTextView = crashTitleTextView;
    this.descriptionTextView = descriptionTextView;
    this.incToolbar = incToolbar;
    this.retryButton = retryButton;
    this.snekiImageView = snekiImageView;
    this.space = space;
    this.spacer = spacer;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View for callers that only need to
   * show or attach it.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must set it as content or add it.
   */
  public static ActivityNoInternetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoInternetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, which bind
    // needs. The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoInternetBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.crashTitleTextView;
      MaterialTextView crashTitleTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (crashTitleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Only the include's root is looked up here; the toolbar's inner views are reached through
      // incToolbar's own binding.
      LayoutToolbarLogoBinding binding_incToolbar = LayoutToolbarLogoBinding.bind(incToolbar);

      id = R.id.retryButton;
      RazerButton retryButton = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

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

      return new ActivityNoInternetBinding((ConstraintLayout) rootView, crashTitleTextView,
          descriptionTextView, binding_incToolbar, retryButton, snekiImageView, space, spacer);
    }
    // id holds the last ID tried. For example, if retryButton is absent, the message ends with the
    // full resource name whose type and entry part is id/retryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
