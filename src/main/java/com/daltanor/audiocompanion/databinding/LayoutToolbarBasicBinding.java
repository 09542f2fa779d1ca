/*
 * Binds the layout_toolbar_basic layout: a LinearLayoutCompat root holding a MaterialToolbar and a
 * title text view. It is inflated on its own through inflate, and it also serves an included
 * toolbar, where ActivityChromargbBinding hands the included root straight to bind. bind requires
 * both children, checks the toolbar before the title, and reports the first one absent by resource
 * name.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutToolbarBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * llToolbar and rootView hold the same view, since bind passes the root cast to
   * LinearLayoutCompat for both.
   */
  private LayoutToolbarBasicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llToolbar, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other class fails here with ClassCastException before any child lookup.
      LinearLayoutCompat llToolbar = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBasicBinding((LinearLayoutCompat) rootView, llToolbar, toolbar, tvTitle);
    }
    // getResourceName returns the full name, such as com.daltanor.audiocompanion:id/tvTitle, and
    // the exception message appends it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
