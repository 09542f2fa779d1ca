/*
 * Turns an inflated fragment_tutorial_t1 view tree into typed fields. inflate builds the tree from
 * the layout resource and hands the root to bind. bind finds each required child by id and passes
 * them all to the private constructor. Callers that already hold an inflated tree can call bind
 * directly. Every field is final and set once, so a binding always points into one specific tree,
 * and inflating again gives a new instance.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.ui.ui.RazerButton;
import com.daltanor.audiocompanion.ui.ui.RazerT1Tutorial;

import androidx.viewbinding.ViewBindings;

public final class FragmentTutorialT1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btReplay;

  @NonNull
  public final RazerButton btTryOtherGesture;

  @NonNull
  public final ConstraintLayout clTutorial;

  @NonNull
  public final View cover;

  @NonNull
  public final Group groupTap;

  /**
   * Holds the binding built from the included toolbar view rather than the view itself.
   */
  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final ConstraintLayout layoutTutorial;

  @NonNull
  public final MaterialTextView tvLabel;

  @NonNull
  public final MaterialTextView tvLabelDes;

  @NonNull
  public final RazerT1Tutorial vwTutorial;

  private FragmentTutorialT1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btReplay, @NonNull RazerButton btTryOtherGesture,
      @NonNull ConstraintLayout clTutorial, @NonNull View cover, @NonNull Group groupTap,
      @NonNull LayoutToolbarBasicBinding incToolbar, @NonNull ConstraintLayout layoutTutorial,
      @NonNull MaterialTextView tvLabel, @NonNull MaterialTextView tvLabelDes,
      @NonNull RazerT1Tutorial vwTutorial) {
    this.rootView = rootView;
    this.btReplay = btReplay;
    this.btTryOtherGesture = btTryOtherGesture;
    this.clTutorial = clTutorial;
    this.cover = cover;
    this.groupTap = groupTap;
    this.incToolbar = incToolbar;
    this.layoutTutorial = layoutTutorial;
    this.tvLabel = tvLabel;
    this.tvLabelDes = tvLabelDes;
    this.vwTutorial = vwTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialT1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialT1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to addView below, so a null parent with attachToParent true throws NullPointerException
    // there, after inflation.
    View root = inflater.inflate(R.layout.fragment_tutorial_t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialT1Binding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out, so later ids are never checked: if
    // both tvLabel and vwTutorial are absent, only tvLabel is named. A view found under the right
    // id but of another class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.btReplay;
      RazerButton btReplay = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btReplay == null) {
        break missingId;
      }

      id = R.id.btTryOtherGesture;
      RazerButton btTryOtherGesture = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btTryOtherGesture == null) {
        break missingId;
      }

      id = R.id.clTutorial;
      ConstraintLayout clTutorial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTutorial == null) {
        break missingId;
      }

      id = R.id.cover;
      // Kept as a plain View with no cast, so any view class under this id is accepted.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.groupTap;
      Group groupTap = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTap == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // Only the include's root is checked here; its inner views are handed to
      // LayoutToolbarBasicBinding.bind on the next line.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      // The root itself serves as layoutTutorial, so it needs no lookup and no null check; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutTutorial = (ConstraintLayout) rootView;

      id = R.id.tvLabel;
      MaterialTextView tvLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelDes;
      MaterialTextView tvLabelDes = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDes == null) {
        break missingId;
      }

      id = R.id.vwTutorial;
      RazerT1Tutorial vwTutorial = (RazerT1Tutorial) ViewBindings.findChildViewById(rootView, id);
      if (vwTutorial == null) {
        break missingId;
      }

      return new FragmentTutorialT1Binding((ConstraintLayout) rootView, btReplay,
          btTryOtherGesture, clTutorial, cover, groupTap, binding_incToolbar, layoutTutorial,
          tvLabel, tvLabelDes, vwTutorial);
    }
    // Reached only through a break, when id holds the resource id that was not found;
    // getResourceName turns it into a readable name, for example one ending in id/tvLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
