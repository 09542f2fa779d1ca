/*
 * Wraps the item_remote_options layout: a card root holding a barrier, two guidelines, an icon
 * container, two icons, a title and a subtitle. inflate builds the tree and passes the root to
 * bind, which resolves the eight children by id in field order. The first absent id stops the
 * lookups and is reported in a NullPointerException, so any returned binding has every field set.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRemoteOptionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrierEnd;

  /**
   * Guidelines are invisible layout helpers, yet they are required like any other child: a layout
   * without them makes bind throw.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final AppCompatImageView ivOptionRight;

  /**
   * Despite its name, bind treats this view as required; it must be present in the layout and be
   * an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView optionalIcon;

  @NonNull
  public final MaterialTextView tvSettingsSubTitle;

  @NonNull
  public final MaterialTextView tvSettingsTitle;

  private ItemRemoteOptionsBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrierEnd, @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull LinearLayout iconContainer, @NonNull AppCompatImageView ivOptionRight,
      @NonNull AppCompatImageView optionalIcon, @NonNull MaterialTextView tvSettingsSubTitle,
      @NonNull MaterialTextView tvSettingsTitle) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.iconContainer = iconContainer;
    this.ivOptionRight = ivOptionRight;
    this.optionalIcon = optionalIcon;
    this.tvSettingsSubTitle = tvSettingsSubTitle;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card root as the return value for bind; addView then attaches it, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_remote_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id first, so a break leaves the id of the child that was not found for the
    // error path below.
    missingId: {
      id = R.id.barrierEnd;
      // The cast precedes the null check, so a wrong view class fails with ClassCastException, not
      // with the missing-view message.
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivOptionRight;
      AppCompatImageView ivOptionRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOptionRight == null) {
        break missingId;
      }

      id = R.id.optionalIcon;
      AppCompatImageView optionalIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionalIcon == null) {
        break missingId;
      }

      id = R.id.tvSettingsSubTitle;
      MaterialTextView tvSettingsSubTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      MaterialTextView tvSettingsTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      // Only reached once all eight lookups returned views; the root itself must be a
      // MaterialCardView for this cast.
      return new ItemRemoteOptionsBinding((MaterialCardView) rootView, barrierEnd, guideLeft,
          guideRight, iconContainer, ivOptionRight, optionalIcon, tvSettingsSubTitle,
          tvSettingsTitle);
    }
    // For example, a layout lacking only tvSettingsTitle passes the first seven checks and leaves
    // id at R.id.tvSettingsTitle, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
