/*
 * Holds the views of the default toolbar layout: a Toolbar, a header image, two text views, nested
 * LinearLayoutCompat containers and a spacer View, all under a LinearLayoutCompat root. inflate
 * builds the tree from R.layout.layout_toolbar_default and passes it to bind, which also accepts a
 * tree inflated elsewhere. bind looks up the seven children in a fixed order and builds the holder
 * only if all are present. The first missing child stops the lookups and is named in a
 * NullPointerException.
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

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutToolbarDefaultBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView editionNameTextView;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final LinearLayoutCompat llHeaderText;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvHeaderText;

  /**
   * Declared as a plain View, so a view of any type with this id is accepted and no cast can fail
   * for it.
   */
  @NonNull
  public final View vwHeaderInsetLeft;

  private LayoutToolbarDefaultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView editionNameTextView, @NonNull AppCompatImageView ivHeader,
      @NonNull LinearLayoutCompat llHeader, @NonNull LinearLayoutCompat llHeaderText,
      @NonNull LinearLayoutCompat llToolbar, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvHeaderText, @NonNull View vwHeaderInsetLeft) {
    this.rootView = rootView;
    this.editionNameTextView = editionNameTextView;
    this.ivHeader = ivHeader;
    this.llHeader = llHeader;
    this.llHeaderText = llHeaderText;
    this.llToolbar = llToolbar;
    this.toolbar = toolbar;
    this.tvHeaderText = tvHeaderText;
    this.vwHeaderInsetLeft = vwHeaderInsetLeft;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching, so the parent only shapes layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarDefaultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.editionNameTextView;
      MaterialTextView editionNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.editionNameTextView);
      if (editionNameTextView == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivHeader);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayoutCompat llHeader = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llHeader);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llHeaderText;
      LinearLayoutCompat llHeaderText = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llHeaderText);
      if (llHeaderText == null) {
        break missingId;
      }

      // llToolbar is the root itself rather than a lookup, so it can never be the reported missing
      // id, and it and rootView name the same view.
      LinearLayoutCompat llToolbar = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      // For example, if toolbar and tvHeaderText are both absent, id was just set to R.id.toolbar,
      // so the message names toolbar and tvHeaderText is never checked.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      MaterialTextView tvHeaderText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tvHeaderText);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.vwHeaderInsetLeft;
      View vwHeaderInsetLeft = ViewBindings.findChildViewById(rootView, R.id.vwHeaderInsetLeft);
      if (vwHeaderInsetLeft == null) {
        break missingId;
      }

      // Each cast above ran on a found view, so a child of the wrong type throws
      // ClassCastException at its own lookup, before this root cast.
      return new LayoutToolbarDefaultBinding((LinearLayoutCompat) rootView, editionNameTextView,
          ivHeader, llHeader, llHeaderText, llToolbar, toolbar, tvHeaderText, vwHeaderInsetLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
