/*
 * Wraps the views of the fragment_permission_alert layout, a CardView root holding a
 * ConstraintLayout, two ChromaRoundedButton instances and two text views, so callers reach them as
 * typed fields instead of repeated id lookups. Both inflate overloads end in bind, which resolves
 * each of the five children by id and either returns a complete binding or throws, so a
 * constructed instance never holds a null view.
 */
package com.daltanor.commonbluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.commonbluetooth.R;
import com.daltanor.commonbluetooth.base.custom.ChromaRoundedButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentPermissionAlertBinding {
  /**
   * Kept private and exposed through getRoot, typed as the CardView that bind casts the root to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout alertLayout;

  @NonNull
  public final ChromaRoundedButton btCancel;

  @NonNull
  public final ChromaRoundedButton btOk;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private FragmentPermissionAlertBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout alertLayout, @NonNull ChromaRoundedButton btCancel,
      @NonNull ChromaRoundedButton btOk, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent, while still letting parent build the root's layout params; the root is then added by
    // hand only when requested.
    View root = inflater.inflate(R.layout.fragment_permission_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any step skips the return and falls to the error path with id set to the view
    // that was not found; e.g. if btOk is absent, alertLayout and btCancel succeed and the message
    // names btOk.
    missingId: {
      id = R.id.alertLayout;
      ConstraintLayout alertLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.btCancel;
      ChromaRoundedButton btCancel = (ChromaRoundedButton) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOk;
      ChromaRoundedButton btOk = (ChromaRoundedButton) ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a CardView.
      return new FragmentPermissionAlertBinding((CardView) rootView, alertLayout, btCancel, btOk,
          tvMessage, tvTitle);
    }
    // Converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
