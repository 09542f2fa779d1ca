/*
 * Binds a header layout whose ConstraintLayout root holds an icon, a MaterialCardView and a title
 * text view. It follows the same path as the other bindings: inflate builds the view tree and bind
 * resolves three children by id. bind also reuses the root itself as toolbarContent, so rootView
 * and toolbarContent always refer to the same object.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutHeaderBackBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView menuSettings;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it among the
   * children.
   */
  @NonNull
  public final ConstraintLayout toolbarContent;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private LayoutHeaderBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView menuSettings,
      @NonNull ConstraintLayout toolbarContent, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.menuSettings = menuSettings;
    this.toolbarContent = toolbarContent;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so that bind receives
    // the header root.
    View root = inflater.inflate(R.layout.layout_header_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The R.id constants here use underscore names (menu_settings, toolbar_title) while the
      // fields are camel case, so lookups must use the constants as declared.
      id = R.id.menu_settings;
      MaterialCardView menuSettings = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly. This step
      // has no null check and does not update id, and no break can follow it with a stale value
      // because the next step reassigns id first.
      ConstraintLayout toolbarContent = (ConstraintLayout) rootView;

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutHeaderBackBinding((ConstraintLayout) rootView, icon, menuSettings,
          toolbarContent, toolbarTitle);
    }
    // Reached only by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
