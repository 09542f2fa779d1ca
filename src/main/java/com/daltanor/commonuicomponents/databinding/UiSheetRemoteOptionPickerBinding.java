/*
 * Holds typed references to the views of the remote option picker sheet: a ConstraintLayout root,
 * a button, a RecyclerView and two text views. Both inflate overloads turn the layout resource
 * into a view tree and pass its root to bind. bind finds each child by ID and only then calls the
 * private constructor. It throws at the first absent child, so a returned binding always has every
 * field set.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponent.custom.RazerButton;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and is assigned once in the constructor, so callers read the views
 * directly with no further lookups.
 */
public final class UiSheetRemoteOptionPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btDialog;

  @NonNull
  public final RecyclerView rvRemoteOptions;

  @NonNull
  public final MaterialTextView tvSubTitle;

  @NonNull
  public final MaterialTextView tvTitle;

  private UiSheetRemoteOptionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btDialog, @NonNull RecyclerView rvRemoteOptions,
      @NonNull MaterialTextView tvSubTitle, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btDialog = btDialog;
    this.rvRemoteOptions = rvRemoteOptions;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSheetRemoteOptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSheetRemoteOptionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only supplies layout params and adding happens
    // below. With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ui_sheet_remote_option_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSheetRemoteOptionPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btDialog;
      // A view under this ID that is not of the button type fails this cast with
      // ClassCastException instead of being reported as missing.
      RazerButton btDialog = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btDialog == null) {
        break missingId;
      }

      id = R.id.rvRemoteOptions;
      RecyclerView rvRemoteOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteOptions == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MaterialTextView tvSubTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast means bind on a root that is not a ConstraintLayout throws
      // ClassCastException, even when all children are present.
      return new UiSheetRemoteOptionPickerBinding((ConstraintLayout) rootView, btDialog,
          rvRemoteOptions, tvSubTitle, tvTitle);
    }
    // id still holds the ID of the last lookup tried, which names the first missing child. For
    // example, if btDialog is found but rvRemoteOptions is not, the message ends with the resource
    // name of rvRemoteOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
