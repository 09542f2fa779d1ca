/*
 * Binds the fragment_alert_audio_mode_less_padding dialog layout: a CardView root holding a
 * constraint layout, an image, title and message texts, and cancel and OK buttons. cvAlertBody is
 * the root itself rather than a looked-up child, so it and getRoot refer to the same card. inflate
 * produces the tree and bind checks the six looked-up IDs in order, throwing with the first
 * missing one's name. It differs from FragmentAlertCustomBinding only in the extra
 * audioModeImageView.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentAlertAudioModeLessPaddingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout alertLayout;

  @NonNull
  public final ImageView audioModeImageView;

  @NonNull
  public final RazerButton btCancel;

  @NonNull
  public final RazerButton btOk;

  /**
   * Same object as rootView, so styling the card body styles the root.
   */
  @NonNull
  public final CardView cvAlertBody;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentAlertAudioModeLessPaddingBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout alertLayout, @NonNull ImageView audioModeImageView,
      @NonNull RazerButton btCancel, @NonNull RazerButton btOk, @NonNull CardView cvAlertBody,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.audioModeImageView = audioModeImageView;
    this.btCancel = btCancel;
    this.btOk = btOk;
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
  public static FragmentAlertAudioModeLessPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertAudioModeLessPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the card itself; when attachToParent is true it
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_alert_audio_mode_less_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertAudioModeLessPaddingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      // When several views are missing, the error names the earliest in this order; with
      // audioModeImageView and tvTitle both absent, it reports audioModeImageView.
      id = R.id.alertLayout;
      ConstraintLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.audioModeImageView;
      ImageView audioModeImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioModeImageView == null) {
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

      // The cast runs mid-sequence, so a root that is not a CardView throws ClassCastException
      // here, after alertLayout through btOk were found but before tvMessage and tvTitle are
      // checked.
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

      // rootView and cvAlertBody are passed as the same card under two fields.
      return new FragmentAlertAudioModeLessPaddingBinding((CardView) rootView, alertLayout,
          audioModeImageView, btCancel, btOk, cvAlertBody, tvMessage, tvTitle);
    }
    // id holds the last ID assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
