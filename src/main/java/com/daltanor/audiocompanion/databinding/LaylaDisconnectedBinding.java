/*
 * Gives typed access to the layla_disconnected layout, a ConstraintLayout holding a reconnect
 * image and a description text. Both inflate overloads end in bind. bind casts the root, then
 * looks up the two children in order. It builds the binding only when both are found, otherwise
 * throwing a NullPointerException that names the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaDisconnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView under a second name; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clDisconnected;

  @NonNull
  public final ImageView ivReconnect;

  @NonNull
  public final AppCompatTextView tvDisconnectedDesc;

  private LaylaDisconnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDisconnected, @NonNull ImageView ivReconnect,
      @NonNull AppCompatTextView tvDisconnectedDesc) {
    this.rootView = rootView;
    this.clDisconnected = clDisconnected;
    this.ivReconnect = ivReconnect;
    this.tvDisconnectedDesc = tvDisconnectedDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaylaDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaylaDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only provides layout params. Attaching happens on the next line,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layla_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaylaDisconnectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Runs before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException first.
      ConstraintLayout clDisconnected = (ConstraintLayout) rootView;

      // ivReconnect is checked before tvDisconnectedDesc, so if both are absent the message names
      // ivReconnect.
      id = R.id.ivReconnect;
      ImageView ivReconnect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReconnect == null) {
        break missingId;
      }

      id = R.id.tvDisconnectedDesc;
      AppCompatTextView tvDisconnectedDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectedDesc == null) {
        break missingId;
      }

      return new LaylaDisconnectedBinding((ConstraintLayout) rootView, clDisconnected, ivReconnect,
          tvDisconnectedDesc);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:id/name
    // text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
