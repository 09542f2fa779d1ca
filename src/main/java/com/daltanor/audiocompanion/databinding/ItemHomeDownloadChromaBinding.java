/*
 * Inflates or wraps the item_home_download_chroma layout and holds typed references to its card
 * root, one image view and two text views. Both inflate overloads end in bind, which finds the
 * three children by id and then passes them to the private constructor. A missing child stops
 * binding with a NullPointerException that names its resource id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout item_home_download_chroma.xml.
 */
public final class ItemHomeDownloadChromaBinding {
  public final AppCompatImageView ivOptionLeft;

  public final MaterialTextView tvOptionDescription;

  public final MaterialTextView tvOptionTitle;

  private final MaterialCardView rootView;

  @NonNull
  public static ItemHomeDownloadChromaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemHomeDownloadChromaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and inflate returns the
    // layout's own root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_home_download_chroma, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static ItemHomeDownloadChromaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ivOptionLeft;
      AppCompatImageView ivOptionLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptionLeft == null) {
        break missingId;
      }

      id = R.id.tvOptionDescription;
      MaterialTextView tvOptionDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDescription == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      MaterialTextView tvOptionTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all three lookups succeed, so a missing
      // child is reported before a wrong root type could throw ClassCastException.
      return new ItemHomeDownloadChromaBinding((MaterialCardView) rootView, ivOptionLeft,
          tvOptionDescription, tvOptionTitle);
    }
    // Reached only through a break; id still holds the lookup that returned null, e.g.
    // R.id.tvOptionTitle when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public MaterialCardView getRootView() {
    return rootView;
  }

  private ItemHomeDownloadChromaBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivOptionLeft, @NonNull MaterialTextView tvOptionDescription,
      @NonNull MaterialTextView tvOptionTitle) {
    this.rootView = rootView;
    this.ivOptionLeft = ivOptionLeft;
    this.tvOptionDescription = tvOptionDescription;
    this.tvOptionTitle = tvOptionTitle;
  }
}
