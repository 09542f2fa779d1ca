/*
 * Gives typed access to the item_unassign layout, whose root view is itself a RazerButton. Both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

public final class ItemUnassignBinding implements ViewBinding {
  @NonNull
  private final RazerButton rootView;

  /**
   * Holds the same object as rootView; the layout's root is the button, with no child to look up.
   */
  @NonNull
  public final RazerButton btRemap;

  private ItemUnassignBinding(@NonNull RazerButton rootView, @NonNull RazerButton btRemap) {
    this.rootView = rootView;
    this.btRemap = btRemap;
  }

  @Override
  @NonNull
  public RazerButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnassignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnassignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params. The next line adds
    // the view, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_unassign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnassignBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check gives a named exception
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RazerButton fails here with ClassCastException.
    RazerButton btRemap = (RazerButton) rootView;

    return new ItemUnassignBinding((RazerButton) rootView, btRemap);
  }
}
