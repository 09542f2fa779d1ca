/*
 * Binds the quick-connect fragment layout's views: a constraint container, a frame container, a
 * recycler list, a text for when no quick pair is known, and title and description texts. A caller
 * inflates the layout or passes an existing tree to bind. bind resolves each required child in
 * turn, throws on the first one absent, and otherwise builds an instance whose fields all hold
 * views.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNewQuickConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMicAiContainer;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Refers to the same view as rootView. It is taken by casting the root, not by searching for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvQuickConnect;

  @NonNull
  public final MaterialTextView tvNoKnownQuickPair;

  @NonNull
  public final AppCompatTextView tvQuickConnectDesc;

  @NonNull
  public final AppCompatTextView tvQuickConnectTitle;

  private FragmentNewQuickConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMicAiContainer, @NonNull FrameLayout flContainer,
      @NonNull RelativeLayout root, @NonNull RecyclerView rvQuickConnect,
      @NonNull MaterialTextView tvNoKnownQuickPair, @NonNull AppCompatTextView tvQuickConnectDesc,
      @NonNull AppCompatTextView tvQuickConnectTitle) {
    this.rootView = rootView;
    this.clMicAiContainer = clMicAiContainer;
    this.flContainer = flContainer;
    this.root = root;
    this.rvQuickConnect = rvQuickConnect;
    this.tvNoKnownQuickPair = tvNoKnownQuickPair;
    this.tvQuickConnectDesc = tvQuickConnectDesc;
    this.tvQuickConnectTitle = tvQuickConnectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewQuickConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root must be added to a container by the caller
    // before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewQuickConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root itself. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_new_quick_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewQuickConnectBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id and then searches. Breaking out at the first null carries that id past
    // the block, so later lookups are skipped and only one missing view is named.
    missingId: {
      id = R.id.cl_mic_ai_container;
      ConstraintLayout clMicAiContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMicAiContainer == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // findChildViewById does not test the root itself, so the root's own field comes from a
      // cast. A root of another class throws a ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_quick_connect;
      RecyclerView rvQuickConnect = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvQuickConnect == null) {
        break missingId;
      }

      id = R.id.tv_no_known_quick_pair;
      MaterialTextView tvNoKnownQuickPair = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoKnownQuickPair == null) {
        break missingId;
      }

      id = R.id.tv_quick_connect_desc;
      AppCompatTextView tvQuickConnectDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuickConnectDesc == null) {
        break missingId;
      }

      id = R.id.tv_quick_connect_title;
      AppCompatTextView tvQuickConnectTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuickConnectTitle == null) {
        break missingId;
      }

      // Reached only once all six lookups have returned views. rootView is cast again for the
      // private field and is the same object as root.
      return new FragmentNewQuickConnectBinding((RelativeLayout) rootView, clMicAiContainer,
          flContainer, root, rvQuickConnect, tvNoKnownQuickPair, tvQuickConnectDesc,
          tvQuickConnectTitle);
    }
    // Converts the failing id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
