/*
 * Binds the activity_eq_settings_new layout, whose root is a MotionLayout. The inflate overloads
 * build the tree and pass the root to bind. bind looks up each child by id in order, wraps the
 * included toolbar in a LayoutToolbarBasicBinding, and throws a NullPointerException naming the
 * first required id it cannot find. clEqLayout is not searched for: it is the root view itself, so
 * clEqLayout and getRoot refer to the same object.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.AudioEQ;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityEqSettingsNewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AudioEQ audioEq;

  @NonNull
  public final RazerButton btResetBands;

  /**
   * Same object as rootView; bind sets it from a cast of the root rather than from a lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final MotionLayout clEqLayout;

  @NonNull
  public final ConstraintLayout clEqualizerView;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  /**
   * Typed as a plain View, so any view class under the overlay id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView rvEqualizer;

  @NonNull
  public final ConstraintLayout subparent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvCustom;

  private ActivityEqSettingsNewBinding(@NonNull MotionLayout rootView, @NonNull AudioEQ audioEq,
      @NonNull RazerButton btResetBands, @NonNull MotionLayout clEqLayout,
      @NonNull ConstraintLayout clEqualizerView, @NonNull LayoutToolbarBasicBinding incToolbar,
      @NonNull View overlay, @NonNull RecyclerView rvEqualizer, @NonNull ConstraintLayout subparent,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView tvCustom) {
    this.rootView = rootView;
    this.audioEq = audioEq;
    this.btResetBands = btResetBands;
    this.clEqLayout = clEqLayout;
    this.clEqualizerView = clEqualizerView;
    this.incToolbar = incToolbar;
    this.overlay = overlay;
    this.rvEqualizer = rvEqualizer;
    this.subparent = subparent;
    this.tabLayout = tabLayout;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's root, not the parent,
    // before bind casts it to MotionLayout.
    View root = inflater.inflate(R.layout.activity_eq_settings_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqSettingsNewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; its id is then reported below.
    int id;
    missingId: {
      // id is set before every lookup so that the report at the end names the id that actually
      // failed; the checks stop at the first null.
      id = R.id.audioEq;
      AudioEQ audioEq = ViewBindings.findChildViewById(rootView, id);
      if (audioEq == null) {
        break missingId;
      }

      id = R.id.bt_reset_bands;
      RazerButton btResetBands = ViewBindings.findChildViewById(rootView, id);
      if (btResetBands == null) {
        break missingId;
      }

      // No id is assigned here because nothing is searched. The cast throws ClassCastException if
      // the root is not a MotionLayout, and it runs after the first two lookups, so a missing
      // audioEq or bt_reset_bands is reported first.
      MotionLayout clEqLayout = (MotionLayout) rootView;

      id = R.id.clEqualizerView;
      ConstraintLayout clEqualizerView = ViewBindings.findChildViewById(rootView, id);
      if (clEqualizerView == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The included layout is bound only after the null check, so the nested binding is always
      // built from a view that was found.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rvEqualizer;
      RecyclerView rvEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (rvEqualizer == null) {
        break missingId;
      }

      id = R.id.subparent;
      ConstraintLayout subparent = ViewBindings.findChildViewById(rootView, id);
      if (subparent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      MaterialTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // The root is cast a second time here and yields the same object already stored in
      // clEqLayout.
      return new ActivityEqSettingsNewBinding((MotionLayout) rootView, audioEq, btResetBands,
          clEqLayout, clEqualizerView, binding_incToolbar, overlay, rvEqualizer, subparent,
          tabLayout, tvCustom);
    }
    // For example, in a layout without tabLayout the checks before it pass, id holds
    // R.id.tabLayout at the break, and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
