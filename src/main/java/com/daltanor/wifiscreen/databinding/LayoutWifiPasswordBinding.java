/*
 * Holds typed references to the Wi-Fi password layout under a ConstraintLayout root: a dotted
 * progress bar, a password edit text, a TextInputLayout and two text views. inflate builds the
 * tree from the layout resource and passes it to bind. bind looks up the five children by ID
 * before calling the private constructor. A missing child stops bind with a NullPointerException
 * naming that child, so no partly filled binding is ever returned.
 */
package com.daltanor.wifiscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponent.custom.RazerDottedProgressBar;
import com.daltanor.commonuicomponent.custom.RazerPasswordEditText;
import com.daltanor.wifiscreen.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerDottedProgressBar dottedProgress;

  /**
   * etPassword and textInputLayout are found separately by ID, and the binding keeps no link
   * between them beyond what the layout sets.
   */
  @NonNull
  public final RazerPasswordEditText etPassword;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialTextView tvEnterPassword;

  @NonNull
  public final MaterialTextView tvPasswordErrorMsg;

  private LayoutWifiPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerDottedProgressBar dottedProgress, @NonNull RazerPasswordEditText etPassword,
      @NonNull TextInputLayout textInputLayout, @NonNull MaterialTextView tvEnterPassword,
      @NonNull MaterialTextView tvPasswordErrorMsg) {
    this.rootView = rootView;
    this.dottedProgress = dottedProgress;
    this.etPassword = etPassword;
    this.textInputLayout = textInputLayout;
    this.tvEnterPassword = tvEnterPassword;
    this.tvPasswordErrorMsg = tvPasswordErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dottedProgress;
      RazerDottedProgressBar dottedProgress =
          (RazerDottedProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (dottedProgress == null) {
        break missingId;
      }

      id = R.id.etPassword;
      // findChildViewById searches beneath the root at any depth, so the edit text is found even
      // when nested, for example inside textInputLayout.
      RazerPasswordEditText etPassword =
          (RazerPasswordEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tvEnterPassword;
      MaterialTextView tvEnterPassword = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordErrorMsg;
      MaterialTextView tvPasswordErrorMsg =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordErrorMsg == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; otherwise ClassCastException follows after
      // all children were found.
      return new LayoutWifiPasswordBinding((ConstraintLayout) rootView, dottedProgress, etPassword,
          textInputLayout, tvEnterPassword, tvPasswordErrorMsg);
    }
    // id is reassigned before each lookup, so it names the child whose lookup failed. If only
    // tvPasswordErrorMsg is absent, its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
