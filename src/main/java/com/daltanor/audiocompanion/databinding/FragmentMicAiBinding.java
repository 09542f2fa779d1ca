/*
 * Gives typed access to the mic AI fragment layout: a constraint container, a frame container, a
 * recycler list, title and description texts, and a text for when nothing is known. inflate builds
 * the tree and passes its root to bind. bind collects each required child in a fixed order, throws
 * on the first one absent, and stores the rest through the private constructor.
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

public final class FragmentMicAiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMicAiContainer;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The same object as rootView and as the result of getRoot. It is filled by casting the root,
   * not by a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvMicAi;

  @NonNull
  public final AppCompatTextView tvMicAiDesc;

  @NonNull
  public final AppCompatTextView tvMicAiTitle;

  @NonNull
  public final MaterialTextView tvNoKnownMicAi;

  private FragmentMicAiBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMicAiContainer, @NonNull FrameLayout flContainer,
      @NonNull RelativeLayout root, @NonNull RecyclerView rvMicAi,
      @NonNull AppCompatTextView tvMicAiDesc, @NonNull AppCompatTextView tvMicAiTitle,
      @NonNull MaterialTextView tvNoKnownMicAi) {
    this.rootView = rootView;
    this.clMicAiContainer = clMicAiContainer;
    this.flContainer = flContainer;
    this.root = root;
    this.rvMicAi = rvMicAi;
    this.tvMicAiDesc = tvMicAiDesc;
    this.tvMicAiTitle = tvMicAiTitle;
    this.tvNoKnownMicAi = tvNoKnownMicAi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The tree is attached by hand below, so bind
    // receives the inflated root, and attaching to a null parent throws.
    View root = inflater.inflate(R.layout.fragment_mic_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicAiBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break leaves the failing id for the error
    // message after the block.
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

      // Cast rather than searched because findChildViewById looks only among the root's
      // descendants, not at the root itself.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_mic_ai;
      RecyclerView rvMicAi = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMicAi == null) {
        break missingId;
      }

      id = R.id.tv_mic_ai_desc;
      AppCompatTextView tvMicAiDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMicAiDesc == null) {
        break missingId;
      }

      id = R.id.tv_mic_ai_title;
      AppCompatTextView tvMicAiTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMicAiTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_known_mic_ai;
      MaterialTextView tvNoKnownMicAi = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoKnownMicAi == null) {
        break missingId;
      }

      // Casts rootView again for the private field. Both casts hit the same object, so a root that
      // is not a RelativeLayout already fails at the earlier cast, before rv_mic_ai is looked up.
      return new FragmentMicAiBinding((RelativeLayout) rootView, clMicAiContainer, flContainer, root,
          rvMicAi, tvMicAiDesc, tvMicAiTitle, tvNoKnownMicAi);
    }
    // Only reached by a break. It reports the first missing id, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
