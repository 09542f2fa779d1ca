/*
 * Binds the mic equalizer settings layout, whose root is a MotionLayout, to typed fields: the
 * custom equalizer view, a reset button, a RecyclerView, overlay and tooltip views, and two
 * included layouts. inflate builds the tree and passes it to bind. bind resolves each required
 * child in order and wraps the toolbar and tooltip includes in their own bindings. It builds the
 * instance only once every lookup has passed. clEqLayout is the root itself, so it and getRoot
 * return the same object.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.AudioEQ;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityMicEqSettingsBinding implements ViewBinding {
  /**
   * Top-level MotionLayout, so getRoot returns that type instead of a plain ConstraintLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AudioEQ audioEq;

  /**
   * Found under the bt_reset_bands ID, whose spelling differs from this field's name.
   */
  @NonNull
  public final RazerButton btResetBands;

  /**
   * The same object as rootView, because bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final MotionLayout clEqLayout;

  @NonNull
  public final ConstraintLayout clEqualizerView;

  @NonNull
  public final FrameLayout flDisable;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final LayoutTooltipBinding incTooltip;

  @NonNull
  public final LinearLayoutCompat llTooltip;

  /**
   * Held as a plain View, so any view class under the overlay ID is accepted without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView rvEqualizer;

  @NonNull
  public final ConstraintLayout subparent;

  @NonNull
  public final MaterialTextView tvCustom;

  /**
   * Private, so only bind constructs instances, and every argument has already been checked for
   * null.
   */
  private ActivityMicEqSettingsBinding(@NonNull MotionLayout rootView, @NonNull AudioEQ audioEq,
      @NonNull RazerButton btResetBands, @NonNull MotionLayout clEqLayout,
      @NonNull ConstraintLayout clEqualizerView, @NonNull FrameLayout flDisable,
      @NonNull LayoutToolbarBasicBinding incToolbar, @NonNull LayoutTooltipBinding incTooltip,
      @NonNull LinearLayoutCompat llTooltip, @NonNull View overlay,
      @NonNull RecyclerView rvEqualizer, @NonNull ConstraintLayout subparent,
      @NonNull MaterialTextView tvCustom) {
    this.rootView = rootView;
    this.audioEq = audioEq;
    this.btResetBands = btResetBands;
    this.clEqLayout = clEqLayout;
    this.clEqualizerView = clEqualizerView;
    this.flDisable = flDisable;
    this.incToolbar = incToolbar;
    this.incTooltip = incTooltip;
    this.llTooltip = llTooltip;
    this.overlay = overlay;
    this.rvEqualizer = rvEqualizer;
    this.subparent = subparent;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicEqSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicEqSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the MotionLayout root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_mic_eq_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicEqSettingsBinding bind(@NonNull View rootView) {
    // Remembers the ID under lookup so that a break out of the block can name the missing view.
    int id;
    missingId: {
      id = R.id.audioEq;
      // A view of a different class under this ID throws ClassCastException at the cast rather
      // than reaching the null branch.
      AudioEQ audioEq = (AudioEQ) ViewBindings.findChildViewById(rootView, id);
      if (audioEq == null) {
        break missingId;
      }

      id = R.id.bt_reset_bands;
      RazerButton btResetBands = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btResetBands == null) {
        break missingId;
      }

      // The child lookup searches only below the root, so the root's own ID could not be found
      // that way. It is cast directly, which needs no null check but throws ClassCastException if
      // the root is not a MotionLayout.
      MotionLayout clEqLayout = (MotionLayout) rootView;

      id = R.id.clEqualizerView;
      ConstraintLayout clEqualizerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEqualizerView == null) {
        break missingId;
      }

      id = R.id.flDisable;
      FrameLayout flDisable = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDisable == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar's own bind throws on its missing children before the tooltip and later IDs are
      // checked.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.incTooltip;
      View incTooltip = ViewBindings.findChildViewById(rootView, id);
      if (incTooltip == null) {
        break missingId;
      }
      // The tooltip include is validated by its own binding in the same way.
      LayoutTooltipBinding binding_incTooltip = LayoutTooltipBinding.bind(incTooltip);

      id = R.id.llTooltip;
      LinearLayoutCompat llTooltip = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTooltip == null) {
        break missingId;
      }

      id = R.id.overlay;
      // No cast is applied, so only the ID's presence is checked.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rvEqualizer;
      RecyclerView rvEqualizer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEqualizer == null) {
        break missingId;
      }

      id = R.id.subparent;
      ConstraintLayout subparent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subparent == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      MaterialTextView tvCustom = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is passed twice, as rootView and as
      // clEqLayout.
      return new ActivityMicEqSettingsBinding((MotionLayout) rootView, audioEq, btResetBands,
          clEqLayout, clEqualizerView, flDisable, binding_incToolbar, binding_incTooltip, llTooltip,
          overlay, rvEqualizer, subparent, tvCustom);
    }
    // Lookups stop at the first miss, so with both audioEq and tvCustom absent only audioEq is
    // named after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
