/*
 * Binds the gaming-mode layout, a ConstraintLayout root with a single text view, to a typed
 * object. inflate creates the tree from R.layout.fragment_gaming_mode and passes the root to bind.
 * bind finds that one text view by id and returns a binding, or throws naming its id when it is
 * absent.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentGamingModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFeatureDescription;

  private FragmentGamingModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFeatureDescription) {
    this.rootView = rootView;
    this.tvFeatureDescription = tvFeatureDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root; when
    // attachToParent is true, the root is added to parent right after.
    View root = inflater.inflate(R.layout.fragment_gaming_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamingModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // With only one lookup, the exception below can only ever name R.id.tvFeatureDescription.
      id = R.id.tvFeatureDescription;
      AppCompatTextView tvFeatureDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDescription == null) {
        break missingId;
      }

      return new FragmentGamingModeBinding((ConstraintLayout) rootView, tvFeatureDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
