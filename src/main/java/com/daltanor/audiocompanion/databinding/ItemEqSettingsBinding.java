/*
 * Binds the item_eq_settings layout. The root ConstraintLayout doubles as remapCommon, and bind
 * looks up a tick image and a title before passing all three to the constructor. A missing child
 * ends in a NullPointerException naming its resource.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemEqSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightTick;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final ConstraintLayout remapCommon;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemEqSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRightTick, @NonNull ConstraintLayout remapCommon,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivRightTick = ivRightTick;
    this.remapCommon = remapCommon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_eq_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqSettingsBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // ivRightTick is checked before the root is cast, so a missing tick is reported even when
      // the root's class is also wrong.
      id = R.id.ivRightTick;
      AppCompatImageView ivRightTick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightTick == null) {
        break missingId;
      }

      // The root serves as remapCommon, so it needs no lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here, before tvTitle is looked up.
      ConstraintLayout remapCommon = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemEqSettingsBinding((ConstraintLayout) rootView, ivRightTick, remapCommon,
          tvTitle);
    }
    // id holds whichever lookup failed, for example the value set for tvTitle, and getResourceName
    // turns it into a name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
