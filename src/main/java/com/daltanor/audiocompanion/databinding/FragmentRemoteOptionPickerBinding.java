/*
 * Binds the remote option picker layout: a recycler list of options with title and description
 * texts. inflate delegates to bind, which looks up the three views in order and throws on the
 * first one missing. A returned instance holds all three views and the root.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRemoteOptionPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRemoteOptions;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentRemoteOptionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRemoteOptions, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.rvRemoteOptions = rvRemoteOptions;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteOptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteOptionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. Attaching is done below, and a null parent there
    // throws.
    View root = inflater.inflate(R.layout.fragment_remote_option_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteOptionPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the failing id for the message after the
    // block. Lookups after the first failure are skipped.
    missingId: {
      id = R.id.rvRemoteOptions;
      RecyclerView rvRemoteOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteOptions == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three views are found. The root must be a ConstraintLayout, or the
      // cast throws.
      return new FragmentRemoteOptionPickerBinding((ConstraintLayout) rootView, rvRemoteOptions,
          tvDescription, tvTitle);
    }
    // Reports the missing view by resource name rather than by raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
