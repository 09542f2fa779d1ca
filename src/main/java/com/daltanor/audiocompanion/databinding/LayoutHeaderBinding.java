/*
 * Binds the plain header layout: a ConstraintLayout root with one icon child, where the root
 * itself is also exposed as toolbarContent. Because there is only one required child, bind skips
 * the labelled block the other bindings use and throws directly from its single null check.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * The same object as rootView; bind passes the root in both positions.
   */
  @NonNull
  public final ConstraintLayout toolbarContent;

  private LayoutHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout toolbarContent) {
    this.rootView = rootView;
    this.icon = icon;
    this.toolbarContent = toolbarContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the addView below when asked
    // for.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    // This is the only lookup, so a null result can be reported at once without tracking which id
    // failed.
    int id = R.id.icon;
    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout without a check; a root of another type throws
    // ClassCastException.
    ConstraintLayout toolbarContent = (ConstraintLayout) rootView;

    return new LayoutHeaderBinding((ConstraintLayout) rootView, icon, toolbarContent);
  }
}
