/*
 * Binds the ui_recycler_loading_view layout, a ConstraintLayout root with a single dotted progress
 * bar. bind checks that one child and throws a NullPointerException naming its ID if it is absent.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.commonuicomponent.custom.RazerDottedProgressBar;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiRecyclerLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerDottedProgressBar dottedProgress;

  /**
   * Private; only bind calls it, once the progress bar has been found.
   */
  private UiRecyclerLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerDottedProgressBar dottedProgress) {
    this.rootView = rootView;
    this.dottedProgress = dottedProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRecyclerLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRecyclerLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root rather than the parent; attaching,
    // if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_recycler_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRecyclerLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means dottedProgress was missing, and id holds its
    // ID.
    missingId: {
      id = R.id.dottedProgress;
      RazerDottedProgressBar dottedProgress = (RazerDottedProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (dottedProgress == null) {
        break missingId;
      }

      // The root is cast last, so a ViewGroup root of another type passes the lookup and then
      // throws ClassCastException.
      return new UiRecyclerLoadingViewBinding((ConstraintLayout) rootView, dottedProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message always names the dottedProgress resource, since it is the only ID this bind can
    // report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
