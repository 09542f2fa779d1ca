/*
 * Holds the smart-link bottom sheet layout's custom view pager and tab layout as final fields over
 * its ConstraintLayout root. inflate builds the tree from R.layout.layout_smart_link_bottom_sheet
 * and passes it to bind, which also accepts a tree inflated elsewhere. bind finds both children by
 * id and builds the holder only when both exist.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.SmartLinkBottomSheetViewPager;

import androidx.viewbinding.ViewBindings;

public final class LayoutSmartLinkBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartLinkBottomSheetViewPager bottomSheetViewPager;

  @NonNull
  public final TabLayout tabLayout;

  private LayoutSmartLinkBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartLinkBottomSheetViewPager bottomSheetViewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomSheetViewPager = bottomSheetViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartLinkBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartLinkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout params.
    // Attaching happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_smart_link_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartLinkBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Children are checked in this order, so if both are missing the reported id is
      // bottomSheetViewPager's, because the break leaves id at the first failed lookup.
      id = R.id.bottomSheetViewPager;
      SmartLinkBottomSheetViewPager bottomSheetViewPager = (SmartLinkBottomSheetViewPager) ViewBindings.findChildViewById(rootView, R.id.bottomSheetViewPager);
      if (bottomSheetViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id error.
      return new LayoutSmartLinkBottomSheetBinding((ConstraintLayout) rootView, bottomSheetViewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
