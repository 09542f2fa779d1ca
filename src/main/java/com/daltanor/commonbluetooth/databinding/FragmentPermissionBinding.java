/*
 * Wraps the views of the fragment_permission layout, whose root is a ConstraintLayout, into typed
 * fields, including a nested FragmentPermissionAlertBinding for the alert card inside it. inflate
 * creates the root and hands it to bind, which looks up thirteen children by id in a fixed order,
 * delegates the alert subtree to the alert binding's own bind, and reuses the root itself as
 * permissionRoot. Any failed lookup ends in a NullPointerException naming the missing id, so an
 * instance exists only once all views are resolved.
 */
package com.daltanor.commonbluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.daltanor.commonbluetooth.R;
import com.daltanor.commonbluetooth.base.bluetooth.custom.RippleBackground;
import com.daltanor.commonbluetooth.base.custom.ChromaRoundedButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentPermissionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChromaRoundedButton btDialogEnable;

  @NonNull
  public final LinearLayoutCompat cardGps;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references as one,
   * bound like any other view.
   */
  @NonNull
  public final Group groupPermission;

  /**
   * Guidelines are looked up alongside visible views, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight1;

  @NonNull
  public final AppCompatImageView ivDialogImage;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * Holds the binding of the alert subtree rather than a bare view, giving typed access to its
   * buttons and texts; its root CardView is reached through permissionAlert.getRoot().
   */
  @NonNull
  public final FragmentPermissionAlertBinding permissionAlert;

  /**
   * The same object as the private rootView, so getRoot() and permissionRoot can be used
   * interchangeably.
   */
  @NonNull
  public final ConstraintLayout permissionRoot;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDialogMessage;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChromaRoundedButton btDialogEnable, @NonNull LinearLayoutCompat cardGps,
      @NonNull Group groupPermission, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight1, @NonNull AppCompatImageView ivDialogImage,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivSettings,
      @NonNull FragmentPermissionAlertBinding permissionAlert,
      @NonNull ConstraintLayout permissionRoot, @NonNull RippleBackground ripple,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDialogMessage,
      @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btDialogEnable = btDialogEnable;
    this.cardGps = cardGps;
    this.groupPermission = groupPermission;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight1 = guidelineRight1;
    this.ivDialogImage = ivDialogImage;
    this.ivHeader = ivHeader;
    this.ivSettings = ivSettings;
    this.permissionAlert = permissionAlert;
    this.permissionRoot = permissionRoot;
    this.ripple = ripple;
    this.toolbar = toolbar;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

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
    // Inflates without attaching so the returned view is the root itself, then adds it to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any step leaves id holding the id that failed; e.g. a layout without ivSettings
    // passes the first seven lookups and the message names ivSettings.
    missingId: {
      id = R.id.btDialogEnable;
      ChromaRoundedButton btDialogEnable = (ChromaRoundedButton) ViewBindings.findChildViewById(rootView, id);
      if (btDialogEnable == null) {
        break missingId;
      }

      id = R.id.cardGps;
      LinearLayoutCompat cardGps = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (cardGps == null) {
        break missingId;
      }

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

      id = R.id.ivDialogImage;
      AppCompatImageView ivDialogImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImage == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.permissionAlert;
      // Found as a plain View because only its children are typed; the nested bind then checks
      // them.
      View permissionAlert = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlert == null) {
        break missingId;
      }
      // If the alert card lacks one of its own children, the exception comes from the nested bind
      // and names that child's id, not permissionAlert; the nested bind also fails with
      // ClassCastException unless this view is a CardView.
      FragmentPermissionAlertBinding binding_permissionAlert = FragmentPermissionAlertBinding.bind(permissionAlert);

      // No lookup is needed here, since the root is this view and cannot be missing.
      ConstraintLayout permissionRoot = (ConstraintLayout) rootView;

      id = R.id.ripple;
      RippleBackground ripple = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only after all thirteen lookups and the nested bind succeed; the same rootView is
      // passed twice, as the private root and as permissionRoot.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, btDialogEnable, cardGps,
          groupPermission, guidelineLeft, guidelineRight1, ivDialogImage, ivHeader, ivSettings,
          binding_permissionAlert, permissionRoot, ripple, toolbar, tvDialogMessage, tvDialogTitle);
    }
    // Converts the last attempted numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
