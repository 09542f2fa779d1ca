/*
 * Gives typed access to the layla_mapping_item layout, a CardView holding an action name, an
 * assigned-action card with its own layout and icon, a separator, an icon and an icon container.
 * Both inflate overloads end in bind, which can also wrap a view inflated elsewhere. bind looks up
 * the children and casts the root in field order. It builds the binding only when all seven
 * children are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaMappingItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView actionName;

  @NonNull
  public final AppCompatImageView assignedActionIcon;

  /**
   * Typed as plain View, so any view with this id satisfies the binding.
   */
  @NonNull
  public final View bottomSeparator;

  /**
   * A child card found by id, distinct from cardParent, which is the root.
   */
  @NonNull
  public final MaterialCardView cardAssignedAction;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final ConstraintLayout clAssignedAction;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A nested CardView looked up by id, not the root card.
   */
  @NonNull
  public final CardView iconContainer;

  private LaylaMappingItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView actionName, @NonNull AppCompatImageView assignedActionIcon,
      @NonNull View bottomSeparator, @NonNull MaterialCardView cardAssignedAction,
      @NonNull CardView cardParent, @NonNull ConstraintLayout clAssignedAction,
      @NonNull AppCompatImageView icon, @NonNull CardView iconContainer) {
    this.rootView = rootView;
    this.actionName = actionName;
    this.assignedActionIcon = assignedActionIcon;
    this.bottomSeparator = bottomSeparator;
    this.cardAssignedAction = cardAssignedAction;
    this.cardParent = cardParent;
    this.clAssignedAction = clAssignedAction;
    this.icon = icon;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LaylaMappingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaylaMappingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only provides layout params. The next line attaches the view, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layla_mapping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaylaMappingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if bottomSeparator and
      // icon are both absent, the message names bottomSeparator.
      id = R.id.actionName;
      AppCompatTextView actionName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.assignedActionIcon;
      AppCompatImageView assignedActionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (assignedActionIcon == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      // No cast follows this lookup, unlike the others, so its type is never checked.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.cardAssignedAction;
      MaterialCardView cardAssignedAction = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAssignedAction == null) {
        break missingId;
      }

      // The root cast sits between the lookups in field order. A non-CardView root throws
      // ClassCastException only after the first four children are found, and before the last three
      // are searched.
      CardView cardParent = (CardView) rootView;

      id = R.id.clAssignedAction;
      ConstraintLayout clAssignedAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAssignedAction == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      CardView iconContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      return new LaylaMappingItemBinding((CardView) rootView, actionName, assignedActionIcon,
          bottomSeparator, cardAssignedAction, cardParent, clAssignedAction, icon, iconContainer);
    }
    // id holds the lookup that broke the block. getResourceName turns it into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
