/*
 * Binds the mapping screen's layout to typed fields. inflate builds the tree and hands it to bind.
 * bind resolves each required child in a fixed order, wraps the two included layouts in their own
 * bindings, and builds the instance only after every lookup succeeds. A missing view ends the
 * labelled block early, and the last ID tried becomes the text of a NullPointerException. One
 * field, mappingParent, is the root itself rather than a child found by ID.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLaylaMappingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView disconnected;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final ConstraintLayout imageHeaderParent;

  /**
   * Toolbar binding built from the include's root view; its inner views are resolved by that
   * binding's own bind.
   */
  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  /**
   * Binding over the second included layout, found under the laylaDisconnectedView2 ID and then
   * bound separately.
   */
  @NonNull
  public final LaylaDisconnectedViewBinding laylaDisconnectedView2;

  @NonNull
  public final RecyclerView list;

  /**
   * The same object as rootView, because bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout mappingParent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SimpleDraweeView thisIcon;

  @NonNull
  public final MaterialTextView tvProductNameText;

  private ActivityLaylaMappingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView disconnected, @NonNull AppCompatImageView header,
      @NonNull ConstraintLayout imageHeaderParent, @NonNull LayoutToolbarBasicBinding incToolbar,
      @NonNull LaylaDisconnectedViewBinding laylaDisconnectedView2, @NonNull RecyclerView list,
      @NonNull ConstraintLayout mappingParent, @NonNull ProgressBar progress,
      @NonNull TabLayout tabLayout, @NonNull SimpleDraweeView thisIcon,
      @NonNull MaterialTextView tvProductNameText) {
    this.rootView = rootView;
    this.disconnected = disconnected;
    this.header = header;
    this.imageHeaderParent = imageHeaderParent;
    this.incToolbar = incToolbar;
    this.laylaDisconnectedView2 = laylaDisconnectedView2;
    this.list = list;
    this.mappingParent = mappingParent;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.thisIcon = thisIcon;
    this.tvProductNameText = tvProductNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaylaMappingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no layout params from a container, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaylaMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is returned and bound. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_layla_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaylaMappingBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so that a break out of the block below can report
    // which view was absent.
    int id;
    missingId: {
      id = R.id.disconnected;
      // A view of a different class under this ID throws ClassCastException at the cast rather
      // than taking the null branch.
      AppCompatTextView disconnected = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (disconnected == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatImageView header = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageHeaderParent;
      ConstraintLayout imageHeaderParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderParent == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Any view missing inside the included toolbar makes its bind throw here, so later IDs in
      // this method are never checked.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.laylaDisconnectedView2;
      View laylaDisconnectedView2 = ViewBindings.findChildViewById(rootView, id);
      if (laylaDisconnectedView2 == null) {
        break missingId;
      }
      // Same rule as the toolbar: the nested bind validates its own children and throws on the
      // first one missing.
      LaylaDisconnectedViewBinding binding_laylaDisconnectedView2 = LaylaDisconnectedViewBinding.bind(laylaDisconnectedView2);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The child lookup searches only descendants, so the root's own view cannot be found by ID.
      // It is cast directly instead, and no null check is needed.
      ConstraintLayout mappingParent = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.thisIcon;
      SimpleDraweeView thisIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (thisIcon == null) {
        break missingId;
      }

      id = R.id.tvProductNameText;
      MaterialTextView tvProductNameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; rootView is passed twice, once as the root and
      // once as mappingParent.
      return new ActivityLaylaMappingBinding((ConstraintLayout) rootView, disconnected, header,
          imageHeaderParent, binding_incToolbar, binding_laylaDisconnectedView2, list,
          mappingParent, progress, tabLayout, thisIcon, tvProductNameText);
    }
    // Lookups stop at the first miss, so if both header and list are absent, only header is named
    // after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
