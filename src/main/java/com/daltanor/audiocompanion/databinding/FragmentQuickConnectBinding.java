/*
 * Binds the quick-connect fragment layout's four views: a frame container, a recycler list, a
 * feature description text, and a text for when no audio source is known. inflate builds the tree
 * and delegates to bind. bind fetches each view in order and throws on the first one absent, so a
 * returned instance has every field set.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentQuickConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView rvQuickConnect;

  @NonNull
  public final AppCompatTextView tvFeatureDescription;

  @NonNull
  public final MaterialTextView tvNoKnownAudioSource;

  private FragmentQuickConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RecyclerView rvQuickConnect,
      @NonNull AppCompatTextView tvFeatureDescription,
      @NonNull MaterialTextView tvNoKnownAudioSource) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rvQuickConnect = rvQuickConnect;
    this.tvFeatureDescription = tvFeatureDescription;
    this.tvNoKnownAudioSource = tvNoKnownAudioSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root for bind. Attaching to a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_quick_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. On the first null, the block is left and that
    // id is reported, so only one missing view is named per failure.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rvQuickConnect;
      RecyclerView rvQuickConnect = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvQuickConnect == null) {
        break missingId;
      }

      id = R.id.tvFeatureDescription;
      AppCompatTextView tvFeatureDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDescription == null) {
        break missingId;
      }

      id = R.id.tvNoKnownAudioSource;
      MaterialTextView tvNoKnownAudioSource = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoKnownAudioSource == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. It requires the root to be a ConstraintLayout.
      return new FragmentQuickConnectBinding((ConstraintLayout) rootView, flContainer,
          rvQuickConnect, tvFeatureDescription, tvNoKnownAudioSource);
    }
    // Resolves the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
