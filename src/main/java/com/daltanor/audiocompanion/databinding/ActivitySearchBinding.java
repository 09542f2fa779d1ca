/*
 * Wraps the inflated search screen and exposes a progress overlay frame, the frame holding the
 * search list, and a ProgressBar. inflate builds R.layout.activity_search and hands the root to
 * bind. bind looks up the three IDs in order and either returns a fully filled binding or throws
 * NullPointerException naming the first missing one. This screen has no toolbar binding, unlike
 * several layouts here.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flSearchList;

  @NonNull
  public final ProgressBar pbProgress;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull FrameLayout flSearchList,
      @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.flSearchList = flSearchList;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind needs; attaching happens
    // separately.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The order of checks decides the reported name: with flProgress present and both others
      // missing, the message names flSearchList.
      id = R.id.flProgress;
      FrameLayout flProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.flSearchList;
      FrameLayout flSearchList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSearchList == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      // A view under pbProgress that is not a ProgressBar causes ClassCastException rather than
      // the missing-view exception.
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast fails after all the lookups have
      // passed.
      return new ActivitySearchBinding((ConstraintLayout) rootView, flProgress, flSearchList,
          pbProgress);
    }
    // Resolves the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
