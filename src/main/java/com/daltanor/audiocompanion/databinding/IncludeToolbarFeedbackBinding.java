/*
 * Binds the include_toolbar_feedback layout, an AppBarLayout root holding a toolbar, a tab layout
 * and two tab items. bind takes the root as appbarlayout, then finds the four children by id. It
 * fails with a NullPointerException that names the first one absent.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeToolbarFeedbackBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as the private rootView; the root is exposed both under this name and through
   * getRoot.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Keeps the TabItem view found during bind; this class selects or changes no tabs.
   */
  @NonNull
  public final TabItem tabItem;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private IncludeToolbarFeedbackBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull TabItem tabItem, @NonNull TabItem tabItem2,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.tabItem = tabItem;
    this.tabItem2 = tabItem2;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_toolbar_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarFeedbackBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException even if every child is present.
      AppBarLayout appbarlayout = (AppBarLayout) rootView;

      // Lookups go tabItem, tabItem2, tabs, toolbar, and the first null stops the chain, so later
      // ids are not checked.
      id = R.id.tabItem;
      TabItem tabItem = (TabItem) ViewBindings.findChildViewById(rootView, id);
      if (tabItem == null) {
        break missingId;
      }

      id = R.id.tabItem2;
      TabItem tabItem2 = (TabItem) ViewBindings.findChildViewById(rootView, id);
      if (tabItem2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar type here is the AppCompat widget, so a view under this id of another toolbar
      // class fails the cast with ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new IncludeToolbarFeedbackBinding((AppBarLayout) rootView, appbarlayout, tabItem,
          tabItem2, tabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
