/*
 * Wraps the item_remap layout, whose root is itself the custom button, so bind has no children to
 * look up: it casts the root once and stores it both as rootView and as btRemap.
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

public final class ItemRemapBinding implements ViewBinding {
  @NonNull
  private final RazerButton rootView;

  @NonNull
  public final RazerButton btRemap;

  private ItemRemapBinding(@NonNull RazerButton rootView, @NonNull RazerButton btRemap) {
    this.rootView = rootView;
    this.btRemap = btRemap;
  }

  @Override
  @NonNull
  public RazerButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the button itself.
    View root = inflater.inflate(R.layout.item_remap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemapBinding bind(@NonNull View rootView) {
    // The only failure checked here is a null root; a root of another class instead fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RazerButton btRemap = (RazerButton) rootView;

    return new ItemRemapBinding((RazerButton) rootView, btRemap);
  }
}
