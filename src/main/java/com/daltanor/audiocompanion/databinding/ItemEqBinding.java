/*
 * Binds the item_eq layout, whose root is a single RazerButton. The button is exposed both as btEQ
 * and through getRoot, so both refer to one object.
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

public final class ItemEqBinding implements ViewBinding {
  @NonNull
  private final RazerButton rootView;

  @NonNull
  public final RazerButton btEQ;

  private ItemEqBinding(@NonNull RazerButton rootView, @NonNull RazerButton btEQ) {
    this.rootView = rootView;
    this.btEQ = btEQ;
  }

  @Override
  @NonNull
  public RazerButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the message rootView; with no child lookup, no
    // missing-view exception can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RazerButton fails this cast with ClassCastException.
    RazerButton btEQ = (RazerButton) rootView;

    return new ItemEqBinding((RazerButton) rootView, btEQ);
  }
}
