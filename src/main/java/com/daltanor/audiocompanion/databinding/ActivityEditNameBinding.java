/*
 * Binds the activity_edit_name layout: the inflate overloads build the view tree and pass its root
 * to bind, which resolves each child by id and throws a NullPointerException naming the first one
 * not found. incToolbar is an included layout, so its lookup yields a plain View that is wrapped
 * in a LayoutToolbarBasicBinding and stored as that nested binding. The finished binding is
 * immutable, and getRoot returns the ConstraintLayout that bind was given.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView characterCounterTextView;

  @NonNull
  public final MaterialTextView deviceNameDescriptionTextView;

  @NonNull
  public final TextInputEditText deviceNameEditText;

  @NonNull
  public final MaterialTextView deviceNameTextView;

  /**
   * Holds the nested binding for the included toolbar, so the toolbar's views are reached through
   * incToolbar rather than directly on this class.
   */
  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ActivityEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView characterCounterTextView,
      @NonNull MaterialTextView deviceNameDescriptionTextView,
      @NonNull TextInputEditText deviceNameEditText, @NonNull MaterialTextView deviceNameTextView,
      @NonNull LayoutToolbarBasicBinding incToolbar, @NonNull MaterialButton saveButton,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.characterCounterTextView = characterCounterTextView;
    this.deviceNameDescriptionTextView = deviceNameDescriptionTextView;
    this.deviceNameEditText = deviceNameEditText;
    this.deviceNameTextView = deviceNameTextView;
    this.incToolbar = incToolbar;
    this.saveButton = saveButton;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. When attaching is
    // requested it happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNameBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; its id is then reported below.
    int id;
    missingId: {
      // The checks run top to bottom and stop at the first null, so the id left in id at a break
      // is the first required view that was not found.
      id = R.id.characterCounterTextView;
      MaterialTextView characterCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (characterCounterTextView == null) {
        break missingId;
      }

      id = R.id.deviceNameDescriptionTextView;
      MaterialTextView deviceNameDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.deviceNameEditText;
      TextInputEditText deviceNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEditText == null) {
        break missingId;
      }

      id = R.id.deviceNameTextView;
      MaterialTextView deviceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextView == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // Looked up as a plain View because LayoutToolbarBasicBinding.bind handles the included
      // layout's root. bind is called only after the null check, so it never receives null.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The resource id is text_input_layout while the field is textInputLayout; renaming the id
      // in the layout means changing this lookup, not the field.
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // All seven children were found, so the constructor receives only non-null values; the cast
      // needs the layout root to be a ConstraintLayout.
      return new ActivityEditNameBinding((ConstraintLayout) rootView, characterCounterTextView,
          deviceNameDescriptionTextView, deviceNameEditText, deviceNameTextView,
          binding_incToolbar, saveButton, textInputLayout);
    }
    // For example, if saveButton is missing, id equals R.id.saveButton here and the exception
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
