/*
 * Binds the link screen's layout to typed fields so callers can reach its views without looking
 * each one up again. Callers start with one of the inflate methods, which builds the view tree and
 * passes it to bind, or they call bind directly on a tree they already hold. bind resolves every
 * required child by ID and wraps the included toolbar in its own binding. Only then does it run
 * the private constructor, so a finished instance never holds a null field. getRoot returns the
 * top-level layout that callers attach to a window or a parent.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLaylaLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final LayoutToolbarBasicBinding incToolbar;

  @NonNull
  public final MaterialButton link;

  @NonNull
  public final AppCompatTextView linkLabel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayoutCompat notFoundParent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton scanAgain;

  @NonNull
  public final AppCompatTextView selectedCount;

  @NonNull
  public final AppCompatButton supportedDevices;

  @NonNull
  public final AppCompatTextView viewSupportedDevices;

  @NonNull
  public final AppCompatTextView viewSupportedDevices2;

  /**
   * Private, so bind is the only way to create an instance. It stores references without checking
   * them and relies on bind having already rejected every null.
   */
  private ActivityLaylaLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holder, @NonNull LayoutToolbarBasicBinding incToolbar,
      @NonNull MaterialButton link, @NonNull AppCompatTextView linkLabel,
      @NonNull RecyclerView list, @NonNull LinearLayoutCompat notFoundParent,
      @NonNull ProgressBar progress, @NonNull MaterialButton scanAgain,
      @NonNull AppCompatTextView selectedCount, @NonNull AppCompatButton supportedDevices,
      @NonNull AppCompatTextView viewSupportedDevices,
      @NonNull AppCompatTextView viewSupportedDevices2) {
    this.rootView = rootView;
    this.holder = holder;
    this.incToolbar = incToolbar;
    this.link = link;
    this.linkLabel = linkLabel;
    this.list = list;
    this.notFoundParent = notFoundParent;
    this.progress = progress;
    this.scanAgain = scanAgain;
    this.selectedCount = selectedCount;
    this.supportedDevices = supportedDevices;
    this.viewSupportedDevices = viewSupportedDevices;
    this.viewSupportedDevices2 = viewSupportedDevices2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaylaLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaylaLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the inflated
    // root, not the parent, is what reaches bind. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_layla_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaylaLinkBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break out of the labelled block it still
    // names the view that was missing, which the error below reports.
    int id;
    missingId: {
      id = R.id.holder;
      // findChildViewById searches the root's descendants. If a view of a different class has this
      // ID, the cast throws ClassCastException before the null check runs.
      ConstraintLayout holder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar binding runs its own bind, which throws on any of its missing children before
      // the later lookups here are tried.
      LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

      id = R.id.link;
      MaterialButton link = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.linkLabel;
      AppCompatTextView linkLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkLabel == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.notFoundParent;
      LinearLayoutCompat notFoundParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (notFoundParent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scanAgain;
      MaterialButton scanAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      AppCompatTextView selectedCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.supportedDevices;
      AppCompatButton supportedDevices = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (supportedDevices == null) {
        break missingId;
      }

      id = R.id.viewSupportedDevices;
      AppCompatTextView viewSupportedDevices = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewSupportedDevices == null) {
        break missingId;
      }

      id = R.id.viewSupportedDevices2;
      AppCompatTextView viewSupportedDevices2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewSupportedDevices2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ActivityLaylaLinkBinding((ConstraintLayout) rootView, holder,
          binding_incToolbar, link, linkLabel, list, notFoundParent, progress, scanAgain,
          selectedCount, supportedDevices, viewSupportedDevices, viewSupportedDevices2);
    }
    // Lookups run in declaration order and stop at the first miss. If both link and scanAgain are
    // absent, the message names only link: the fixed prefix followed by the full resource name of
    // the link ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
