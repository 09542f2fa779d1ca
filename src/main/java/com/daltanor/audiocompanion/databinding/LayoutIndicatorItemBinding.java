/*
 * Binds one indicator item: a LinearLayoutCompat root holding a title text view, a description
 * text view and a LottieAnimationView. inflate and bind follow the shared pattern, and bind
 * requires all three children before it calls the private constructor.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutIndicatorItemBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView indicatorDescriptionTextView;

  /**
   * Typed as LottieAnimationView, and bind casts the found view to that class, so the layout must
   * use that view class for this id.
   */
  @NonNull
  public final LottieAnimationView indicatorImageView;

  @NonNull
  public final MaterialTextView indicatorTitleTextView;

  private LayoutIndicatorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView indicatorDescriptionTextView,
      @NonNull LottieAnimationView indicatorImageView,
      @NonNull MaterialTextView indicatorTitleTextView) {
    this.rootView = rootView;
    this.indicatorDescriptionTextView = indicatorDescriptionTextView;
    this.indicatorImageView = indicatorImageView;
    this.indicatorTitleTextView = indicatorTitleTextView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the item root matching layout params, and the item is attached only through
    // the explicit addView, which suits callers that add rows themselves.
    View root = inflater.inflate(R.layout.layout_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order description, image, title. With the image missing, id holds
    // R.id.indicatorImageView at the break, and the title is never searched.
    missingId: {
      id = R.id.indicatorDescriptionTextView;
      MaterialTextView indicatorDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.indicatorImageView;
      LottieAnimationView indicatorImageView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageView == null) {
        break missingId;
      }

      id = R.id.indicatorTitleTextView;
      MaterialTextView indicatorTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, otherwise this cast throws after all children have
      // been found.
      return new LayoutIndicatorItemBinding((LinearLayoutCompat) rootView,
          indicatorDescriptionTextView, indicatorImageView, indicatorTitleTextView);
    }
    // A break leads here, and the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
