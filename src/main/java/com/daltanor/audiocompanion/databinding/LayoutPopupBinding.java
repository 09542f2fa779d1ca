/*
 * Binds a popup card: a CardView root with a custom close button and title and description text
 * views, with clPopup referring to the root itself. Inflation feeds bind, which checks the close
 * button and both text views by id before building the binding.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class LayoutPopupBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RazerButton btCloseAlert;

  /**
   * The same object as rootView, taken from the root rather than from a lookup.
   */
  @NonNull
  public final CardView clPopup;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutPopupBinding(@NonNull CardView rootView, @NonNull RazerButton btCloseAlert,
      @NonNull CardView clPopup, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btCloseAlert = btCloseAlert;
    this.clPopup = clPopup;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the layout params, so the returned root is the popup card whether or
    // not it gets attached.
    View root = inflater.inflate(R.layout.layout_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btCloseAlert;
      RazerButton btCloseAlert = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btCloseAlert == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the popup card is assigned directly.
      // It needs no null check, and id keeps R.id.btCloseAlert until the next step overwrites it.
      CardView clPopup = (CardView) rootView;

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView twice, as rootView and as clPopup, and a root of another type
      // fails at the first cast above.
      return new LayoutPopupBinding((CardView) rootView, btCloseAlert, clPopup, tvDesc, tvTitle);
    }
    // Only a break reaches this line, and id then names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
