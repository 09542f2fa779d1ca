/*
 * Gives typed access to the layla_event_selection_list_item layout, a CardView holding an event
 * icon, a selection image and a title. Both inflate overloads end in bind. bind casts the root,
 * then looks up the three children in field order. It builds the binding only if all three exist,
 * otherwise throwing a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaEventSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView and is not looked up by id.
   */
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final AppCompatImageView eventIcon;

  @NonNull
  public final AppCompatImageView selection;

  @NonNull
  public final AppCompatTextView title;

  private LaylaEventSelectionListItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardParent, @NonNull AppCompatImageView eventIcon,
      @NonNull AppCompatImageView selection, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.eventIcon = eventIcon;
    this.selection = selection;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LaylaEventSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaylaEventSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because false is passed. With the one-argument inflate it
    // is null, so the root's layout_ attributes are dropped.
    View root = inflater.inflate(R.layout.layla_event_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaylaEventSelectionListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Runs before any lookup, so a non-CardView root throws ClassCastException ahead of any
      // missing-id message.
      CardView cardParent = (CardView) rootView;

      // The checks run eventIcon, selection, then title. If selection alone is missing, eventIcon
      // is found, the block breaks at selection, and the message names selection.
      id = R.id.eventIcon;
      AppCompatImageView eventIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.selection;
      AppCompatImageView selection = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LaylaEventSelectionListItemBinding((CardView) rootView, cardParent, eventIcon,
          selection, title);
    }
    // id holds the failed lookup. getResourceName gives the package:id/name text appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
