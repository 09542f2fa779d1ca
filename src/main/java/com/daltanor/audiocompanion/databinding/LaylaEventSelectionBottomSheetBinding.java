/*
 * Gives typed access to the layla_event_selection_bottom_sheet layout, a CoordinatorLayout holding
 * a title, a description, an event icon and a RecyclerView. Both inflate overloads end in bind,
 * which can also wrap a view inflated elsewhere. bind looks up the four children in field order.
 * It casts the root only when constructing the binding, and throws a NullPointerException naming
 * the first missing id if any lookup fails. Unlike the card layouts, no field besides rootView
 * refers to the root.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class LaylaEventSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView eventIcon;

  /**
   * Only found by id here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  private LaylaEventSelectionBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView eventIcon,
      @NonNull RecyclerView list, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.eventIcon = eventIcon;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaylaEventSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaylaEventSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params. The next line attaches the view, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layla_event_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaylaEventSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, with eventIcon and title both absent, the
      // message names eventIcon and title is never searched.
      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      AppCompatImageView eventIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only here, after all four children are found. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException only when the layout is otherwise
      // complete.
      return new LaylaEventSelectionBottomSheetBinding((CoordinatorLayout) rootView, description,
          eventIcon, list, title);
    }
    // Reached only through a break, so id is the failed lookup. getResourceName turns it into its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
