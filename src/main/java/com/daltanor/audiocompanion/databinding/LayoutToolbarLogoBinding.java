/*
 * Holds the logo toolbar layout's views: a header ConstraintLayout with its image, the Toolbar and
 * two spacer Views, all under a LinearLayoutCompat root. inflate builds the tree from
 * R.layout.layout_toolbar_logo and hands it to bind. bind looks up the five children in order and
 * builds the holder only when every one is found; otherwise it throws with the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutToolbarLogoBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vwHeaderInsetLeft;

  /**
   * Like vwHeaderInsetLeft, held as a plain View, so a view of any type with this id passes the
   * lookup without a cast.
   */
  @NonNull
  public final View vwHeaderInsetLeftActionMenu;

  private LayoutToolbarLogoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clHeader, @NonNull AppCompatImageView ivHeader,
      @NonNull LinearLayoutCompat llToolbar, @NonNull Toolbar toolbar,
      @NonNull View vwHeaderInsetLeft, @NonNull View vwHeaderInsetLeftActionMenu) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivHeader = ivHeader;
    this.llToolbar = llToolbar;
    this.toolbar = toolbar;
    this.vwHeaderInsetLeft = vwHeaderInsetLeft;
    this.vwHeaderInsetLeftActionMenu = vwHeaderInsetLeftActionMenu;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is left to the addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_toolbar_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarLogoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clHeader);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivHeader);
      if (ivHeader == null) {
        break missingId;
      }

      // llToolbar is the root view itself rather than a looked-up child, so it and rootView are
      // one object and it can never be the missing id reported.
      LinearLayoutCompat llToolbar = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vwHeaderInsetLeft;
      View vwHeaderInsetLeft = ViewBindings.findChildViewById(rootView, R.id.vwHeaderInsetLeft);
      if (vwHeaderInsetLeft == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when the four lookups above succeeded. If
      // clHeader were also absent, the message would name clHeader instead.
      id = R.id.vwHeaderInsetLeftActionMenu;
      View vwHeaderInsetLeftActionMenu = ViewBindings.findChildViewById(rootView, R.id.vwHeaderInsetLeftActionMenu);
      if (vwHeaderInsetLeftActionMenu == null) {
        break missingId;
      }

      return new LayoutToolbarLogoBinding((LinearLayoutCompat) rootView, clHeader, ivHeader,
          llToolbar, toolbar, vwHeaderInsetLeft, vwHeaderInsetLeftActionMenu);
    }
    // The message carries the resource name of id, such as package:id/toolbar, because the break
    // leaves id at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
