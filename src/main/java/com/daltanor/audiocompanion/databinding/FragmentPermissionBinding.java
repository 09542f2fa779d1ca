/*
 * Collects the permission fragment layout's views, including two included sub-layouts that are
 * stored as their own binding objects rather than as plain views. bind walks the required ids in a
 * fixed order. For each include, it finds the include's root and passes it to that layout's own
 * bind, so a required view missing inside an include fails in the nested call. A returned instance
 * carries every view here and both nested bindings.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;
import com.daltanor.commonbluetooth.base.bluetooth.custom.RippleBackground;

import androidx.viewbinding.ViewBindings;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RazerButton btDialogEnable;

  @NonNull
  public final LinearLayoutCompat cardGps;

  /**
   * Binding for the included alert layout, giving access to its inner views rather than only its
   * root.
   */
  @NonNull
  public final FragmentAlertCustomBinding customAlert;

  @NonNull
  public final Group groupPermission;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight1;

  /**
   * Binding for the included toolbar layout, built the same way as customAlert.
   */
  @NonNull
  public final LayoutToolbarLogoBinding incToolbar;

  @NonNull
  public final AppCompatImageView ivDialogImage;

  /**
   * The same view as rootView and the value of getRoot.
   */
  @NonNull
  public final ConstraintLayout permissionRoot;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final AppCompatTextView tvDialogMessage;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RazerButton btDialogEnable, @NonNull LinearLayoutCompat cardGps,
      @NonNull FragmentAlertCustomBinding customAlert, @NonNull Group groupPermission,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight1,
      @NonNull LayoutToolbarLogoBinding incToolbar, @NonNull AppCompatImageView ivDialogImage,
      @NonNull ConstraintLayout permissionRoot, @NonNull RippleBackground ripple,
      @NonNull AppCompatTextView tvDialogMessage, @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btDialogEnable = btDialogEnable;
    this.cardGps = cardGps;
    this.customAlert = customAlert;
    this.groupPermission = groupPermission;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight1 = guidelineRight1;
    this.incToolbar = incToolbar;
    this.ivDialogImage = ivDialogImage;
    this.permissionRoot = permissionRoot;
    this.ripple = ripple;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens by addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. On a break, it holds the first id that came back null, and
    // the remaining lookups do not run.
    missingId: {
      id = R.id.btDialogEnable;
      RazerButton btDialogEnable = (RazerButton) ViewBindings.findChildViewById(rootView, id);
      if (btDialogEnable == null) {
        break missingId;
      }

      id = R.id.cardGps;
      LinearLayoutCompat cardGps = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (cardGps == null) {
        break missingId;
      }

      id = R.id.customAlert;
      // Found as a plain View without a cast. Its type is set by the included layout, and only its
      // children matter to the nested bind.
      View customAlert = ViewBindings.findChildViewById(rootView, id);
      if (customAlert == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here. Any exception it throws propagates
      // unchanged, skipping this method's message, and wins over views further down that are also
      // missing.
      FragmentAlertCustomBinding binding_customAlert = FragmentAlertCustomBinding.bind(customAlert);

      id = R.id.groupPermission;
      Group groupPermission = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPermission == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight1;
      Guideline guidelineRight1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight1 == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // By this point the alert include has already been bound successfully.
      LayoutToolbarLogoBinding binding_incToolbar = LayoutToolbarLogoBinding.bind(incToolbar);

      id = R.id.ivDialogImage;
      AppCompatImageView ivDialogImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImage == null) {
        break missingId;
      }

      // Taken by casting the root, because the child search does not examine the root itself.
      ConstraintLayout permissionRoot = (ConstraintLayout) rootView;

      id = R.id.ripple;
      RippleBackground ripple = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      AppCompatTextView tvDialogMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached after all eleven lookups and both nested binds succeed. The cast of rootView
      // matches the earlier cast for permissionRoot, so both fields point at one view.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, btDialogEnable, cardGps,
          binding_customAlert, groupPermission, guidelineLeft, guidelineRight1, binding_incToolbar,
          ivDialogImage, permissionRoot, ripple, tvDialogMessage, tvDialogTitle);
    }
    // Names the first id whose lookup returned null. Failures inside the nested binds never reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
