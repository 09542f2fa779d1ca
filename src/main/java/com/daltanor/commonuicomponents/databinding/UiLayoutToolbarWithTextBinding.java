/*
 * Binds the ui_layout_toolbar_with_text layout, whose root is a Toolbar containing an included
 * header. bind finds the view with ID layout_header_main and passes it to
 * UiLayoutHeaderWithTextBinding.bind. That call checks the header's own three views, and the
 * resulting nested binding is stored in place of the raw view.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiLayoutToolbarWithTextBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Nested binding for the included header; its getRoot() is the view found under
   * layout_header_main.
   */
  @NonNull
  public final UiLayoutHeaderWithTextBinding layoutHeaderMain;

  @NonNull
  public final Toolbar toolbar;

  private UiLayoutToolbarWithTextBinding(@NonNull Toolbar rootView,
      @NonNull UiLayoutHeaderWithTextBinding layoutHeaderMain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutHeaderMain = layoutHeaderMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLayoutToolbarWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLayoutToolbarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_layout_toolbar_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLayoutToolbarWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the include's own ID is checked here. A missing view inside the header is reported by
      // the nested bind with that view's ID, not this one.
      id = R.id.layout_header_main;
      View layoutHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderMain == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout after its lookups, so the included
      // layout's root must be one.
      UiLayoutHeaderWithTextBinding binding_layoutHeaderMain = UiLayoutHeaderWithTextBinding.bind(layoutHeaderMain);

      // toolbar and getRoot() are the same Toolbar object; this cast fails with ClassCastException
      // if the root is of another type.
      Toolbar toolbar = (Toolbar) rootView;

      return new UiLayoutToolbarWithTextBinding((Toolbar) rootView, binding_layoutHeaderMain, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
