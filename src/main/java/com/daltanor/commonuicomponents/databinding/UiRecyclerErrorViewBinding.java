/*
 * Binds the ui_recycler_error_view layout. It uses the same description, image and title IDs as
 * the empty-view layout, plus an errorButton of the custom button type. inflate always finishes by
 * calling bind on the new root. bind looks up the four children in order and either returns the
 * holder or throws a NullPointerException naming the first missing ID.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponent.custom.RazerButton;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiRecyclerErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView emptyDescription;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final MaterialTextView emptyTitle;

  /**
   * Looked up last, so its absence is reported only when the description, image and title views
   * are all present.
   */
  @NonNull
  public final RazerButton errorButton;

  /**
   * Private; only bind constructs instances, after all four lookups return non-null.
   */
  private UiRecyclerErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView emptyDescription, @NonNull AppCompatImageView emptyImage,
      @NonNull MaterialTextView emptyTitle, @NonNull RazerButton errorButton) {
    this.rootView = rootView;
    this.emptyDescription = emptyDescription;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRecyclerErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRecyclerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; attaching is handled below.
    View root = inflater.inflate(R.layout.ui_recycler_error_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRecyclerErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: breaking out skips the return, and id still names the lookup that came back
    // null.
    missingId: {
      id = R.id.emptyDescription;
      MaterialTextView emptyDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      AppCompatImageView emptyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      MaterialTextView emptyTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.errorButton;
      // If a view with this ID exists but is not the custom button type, the cast throws
      // ClassCastException rather than the missing-ID error.
      RazerButton errorButton = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      // The root is cast only after the four lookups, so a ViewGroup root of another type fails
      // here with ClassCastException.
      return new UiRecyclerErrorViewBinding((ConstraintLayout) rootView, emptyDescription,
          emptyImage, emptyTitle, errorButton);
    }
    // Converts the numeric ID to its package:type/entry name; for example, a missing errorButton
    // yields a name ending in id/errorButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
