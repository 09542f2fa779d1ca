/*
 * Binds the fragment_alert_custom_less_padding dialog layout, which has the same CardView root,
 * title, message and button pair as the custom alert plus a checkbox. The card body field is the
 * root itself, so it and getRoot return the same view. inflate creates the tree and bind checks
 * six child IDs in order, throwing with the name of the first one not found. The instance keeps
 * fixed references and is built only inside bind.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentAlertCustomLessPaddingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout alertLayout;

  @NonNull
  public final RazerButton btCancel;

  @NonNull
  public final RazerButton btOk;

  /**
   * Required like every other view, so the layout must contain custom_checkbox or bind throws.
   */
  @NonNull
  public final CheckBox customCheckbox;

  @NonNull
  public final CardView cvAlertBody;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentAlertCustomLessPaddingBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout alertLayout, @NonNull RazerButton btCancel,
      @NonNull RazerButton btOk, @NonNull CheckBox customCheckbox, @NonNull CardView cvAlertBody,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.customCheckbox = customCheckbox;
    this.cvAlertBody = cvAlertBody;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertCustomLessPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertCustomLessPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind works on the card root; if attachToParent is true it is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_alert_custom_less_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertCustomLessPaddingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.alertLayout;
      ConstraintLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.btCancel;
      RazerButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOk;
      RazerButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      // The field customCheckbox maps to the layout ID custom_checkbox, and this lookup runs after
      // the buttons, so with btOk and custom_checkbox both missing the error names btOk.
      id = R.id.custom_checkbox;
      CheckBox customCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (customCheckbox == null) {
        break missingId;
      }

      // Taken by cast with no lookup, so this step never breaks out; a root that is not a CardView
      // throws ClassCastException here before the text views are checked.
      CardView cvAlertBody = (CardView) rootView;

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six looked-up views are non-null here; the card is passed both as root and as
      // cvAlertBody.
      return new FragmentAlertCustomLessPaddingBinding((CardView) rootView, alertLayout, btCancel,
          btOk, customCheckbox, cvAlertBody, tvMessage, tvTitle);
    }
    // id still holds the ID whose lookup returned null, since every lookup is preceded by its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
