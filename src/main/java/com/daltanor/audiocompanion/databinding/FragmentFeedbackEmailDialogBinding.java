/*
 * Gives typed access to the email feedback dialog layout: a title, an edit text, a
 * TextInputLayout, and ok and cancel buttons, all under a FrameLayout root. inflate creates the
 * tree from R.layout.fragment_feedback_email_dialog and passes its root to bind. bind looks up
 * five children by id and reuses the root itself for the parent field. It then constructs the
 * binding, or throws on the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.daltanor.audiocompanion.R;
import com.tallavik.android.ui.components.CuxV2WhiteButton3Dp;
import com.tallavik.android.ui.components.CuxV2hollowBlackStroke3Dp;

import androidx.viewbinding.ViewBindings;

public final class FragmentFeedbackEmailDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CuxV2hollowBlackStroke3Dp cancel;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final CuxV2WhiteButton3Dp ok;

  /**
   * Refers to the same FrameLayout object as rootView; bind fills it by casting the root rather
   * than by searching for a child.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final AppCompatTextView title;

  private FragmentFeedbackEmailDialogBinding(@NonNull FrameLayout rootView,
      @NonNull CuxV2hollowBlackStroke3Dp cancel, @NonNull AppCompatEditText email,
      @NonNull CuxV2WhiteButton3Dp ok, @NonNull FrameLayout parent,
      @NonNull TextInputLayout textInputLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.email = email;
    this.ok = ok;
    this.parent = parent;
    this.textInputLayout = textInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root itself, which bind
    // expects; the optional attach is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_feedback_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackEmailDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Order matters only for the error: the first of cancel, email, ok, textInputLayout and
      // title that cannot be found is the one named.
      id = R.id.cancel;
      CuxV2hollowBlackStroke3Dp cancel = (CuxV2hollowBlackStroke3Dp) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.ok;
      CuxV2WhiteButton3Dp ok = (CuxV2WhiteButton3Dp) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // No lookup happens here: the root is taken as parent, so this step cannot fail. A missing
      // textInputLayout is still reported under its own id because id is set again on the next
      // step.
      FrameLayout parent = (FrameLayout) rootView;

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and parent both receive the same root view here.
      return new FragmentFeedbackEmailDialogBinding((FrameLayout) rootView, cancel, email, ok,
          parent, textInputLayout, title);
    }
    // getResourceName gives the package-qualified name, for example
    // "com.daltanor.audiocompanion:id/email" when the email view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
