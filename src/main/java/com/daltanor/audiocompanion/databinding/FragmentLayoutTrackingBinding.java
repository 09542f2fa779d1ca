/*
 * Binds the tracking fragment layout's views into typed fields: three cards, each with a title and
 * a description text, plus a top guideline. Both inflate overloads end in bind, which finds every
 * required child and only then calls the private constructor. If any required child is absent,
 * bind throws instead of returning a half-filled object, so every field of a returned instance
 * holds a view.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds view references and nothing else; getRoot returns the exact view that was passed to bind.
 */
public final class FragmentLayoutTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView textDisabled;

  @NonNull
  public final MaterialTextView textDisabledDesc;

  @NonNull
  public final MaterialTextView textDisabledTitle;

  @NonNull
  public final MaterialCardView textNotTracked;

  @NonNull
  public final MaterialTextView textNotTrackedDesc;

  @NonNull
  public final MaterialTextView textNotTrackedTitle;

  @NonNull
  public final MaterialCardView textTracked;

  @NonNull
  public final MaterialTextView textTrackedDesc;

  @NonNull
  public final MaterialTextView textTrackedTitle;

  @NonNull
  public final Guideline topGuide;

  private FragmentLayoutTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView textDisabled, @NonNull MaterialTextView textDisabledDesc,
      @NonNull MaterialTextView textDisabledTitle, @NonNull MaterialCardView textNotTracked,
      @NonNull MaterialTextView textNotTrackedDesc, @NonNull MaterialTextView textNotTrackedTitle,
      @NonNull MaterialCardView textTracked, @NonNull MaterialTextView textTrackedDesc,
      @NonNull MaterialTextView textTrackedTitle, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.textDisabled = textDisabled;
    this.textDisabledDesc = textDisabledDesc;
    this.textDisabledTitle = textDisabledTitle;
    this.textNotTracked = textNotTracked;
    this.textNotTrackedDesc = textNotTrackedDesc;
    this.textNotTrackedTitle = textNotTrackedTitle;
    this.textTracked = textTracked;
    this.textTrackedDesc = textTrackedDesc;
    this.textTrackedTitle = textTrackedTitle;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout parameters and returns the
    // layout's root rather than the parent. Attaching is done by addView below. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_layout_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutTrackingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each step sets id before searching, and the first missing view breaks out. Only that view is
    // reported even if later ones are absent too, so the order of these steps decides which name
    // appears in the error.
    missingId: {
      id = R.id.textDisabled;
      // A view that has this id but a different class fails here with a ClassCastException and
      // never reaches the null check.
      MaterialCardView textDisabled = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (textDisabled == null) {
        break missingId;
      }

      id = R.id.textDisabledDesc;
      MaterialTextView textDisabledDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDisabledDesc == null) {
        break missingId;
      }

      id = R.id.textDisabledTitle;
      MaterialTextView textDisabledTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDisabledTitle == null) {
        break missingId;
      }

      id = R.id.textNotTracked;
      MaterialCardView textNotTracked = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (textNotTracked == null) {
        break missingId;
      }

      id = R.id.textNotTrackedDesc;
      MaterialTextView textNotTrackedDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNotTrackedDesc == null) {
        break missingId;
      }

      id = R.id.textNotTrackedTitle;
      MaterialTextView textNotTrackedTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNotTrackedTitle == null) {
        break missingId;
      }

      id = R.id.textTracked;
      MaterialCardView textTracked = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (textTracked == null) {
        break missingId;
      }

      id = R.id.textTrackedDesc;
      MaterialTextView textTrackedDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrackedDesc == null) {
        break missingId;
      }

      id = R.id.textTrackedTitle;
      MaterialTextView textTrackedTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrackedTitle == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentLayoutTrackingBinding((ConstraintLayout) rootView, textDisabled,
          textDisabledDesc, textDisabledTitle, textNotTracked, textNotTrackedDesc,
          textNotTrackedTitle, textTracked, textTrackedDesc, textTrackedTitle, topGuide);
    }
    // Turns the integer id into its full resource name. For example, if only the tracked card's
    // description is absent, the message names textTrackedDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
