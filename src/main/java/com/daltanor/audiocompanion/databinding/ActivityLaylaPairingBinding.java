/*
 * Binds the pairing screen's layout to typed fields: an animation view, a back button, text views,
 * the included default toolbar and their containers. inflate builds the tree and passes it to
 * bind. bind resolves each required child in order and builds the instance only when all are
 * present. The first missing ID is turned into a NullPointerException naming that view's resource.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLaylaPairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final LinearLayoutCompat bottomTextLayout;

  @NonNull
  public final ConstraintLayout holder;

  /**
   * This screen includes the default toolbar layout, so the field holds a
   * LayoutToolbarDefaultBinding rather than the basic toolbar binding used by other screens.
   */
  @NonNull
  public final LayoutToolbarDefaultBinding incToolbar;

  @NonNull
  public final AppCompatTextView pairingInstructionTextView;

  @NonNull
  public final AppCompatTextView pairingTitleTextView;

  /**
   * Private, so bind is the only caller; the fields are assigned once here and never change.
   */
  private ActivityLaylaPairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton back,
      @NonNull LinearLayoutCompat bottomTextLayout, @NonNull ConstraintLayout holder,
      @NonNull LayoutToolbarDefaultBinding incToolbar,
      @NonNull AppCompatTextView pairingInstructionTextView,
      @NonNull AppCompatTextView pairingTitleTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.bottomTextLayout = bottomTextLayout;
    this.holder = holder;
    this.incToolbar = incToolbar;
    this.pairingInstructionTextView = pairingInstructionTextView;
    this.pairingTitleTextView = pairingTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaylaPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaylaPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added by hand if requested, so bind always receives
    // the inflated root. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_layla_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaylaPairingBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the error after the labelled block can name the view that
    // stopped binding.
    int id;
    missingId: {
      id = R.id.animationView;
      // findChildViewById looks only below rootView. A view of a different class under this ID
      // throws ClassCastException at the cast.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomTextLayout;
      LinearLayoutCompat bottomTextLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bottomTextLayout == null) {
        break missingId;
      }

      id = R.id.holder;
      ConstraintLayout holder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and throws if any are missing.
      LayoutToolbarDefaultBinding binding_incToolbar = LayoutToolbarDefaultBinding.bind(incToolbar);

      id = R.id.pairingInstructionTextView;
      AppCompatTextView pairingInstructionTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pairingInstructionTextView == null) {
        break missingId;
      }

      id = R.id.pairingTitleTextView;
      AppCompatTextView pairingTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pairingTitleTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast throws ClassCastException if
      // the top element is not a ConstraintLayout.
      return new ActivityLaylaPairingBinding((ConstraintLayout) rootView, animationView, back,
          bottomTextLayout, holder, binding_incToolbar, pairingInstructionTextView,
          pairingTitleTextView);
    }
    // If both back and holder are missing, only back is reported, because lookups stop at the
    // first failure in declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
