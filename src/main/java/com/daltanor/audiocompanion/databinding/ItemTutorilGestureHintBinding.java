/*
 * Gives typed access to the item_tutoril_gesture_hint layout, whose root view is itself a
 * RazerButton. Both inflate overloads end in bind, which can also wrap a view inflated elsewhere.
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

public final class ItemTutorilGestureHintBinding implements ViewBinding {
  @NonNull
  private final RazerButton rootView;

  /**
   * Holds the same object as rootView, because the layout's root is the button and it has no
   * separate child.
   */
  @NonNull
  public final RazerButton btSinglePress;

  private ItemTutorilGestureHintBinding(@NonNull RazerButton rootView,
      @NonNull RazerButton btSinglePress) {
    this.rootView = rootView;
    this.btSinglePress = btSinglePress;
  }

  @Override
  @NonNull
  public RazerButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorilGestureHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorilGestureHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params here. The view is
    // added on the next line, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tutoril_gesture_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorilGestureHintBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a named exception
    // rather than reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RazerButton.
    RazerButton btSinglePress = (RazerButton) rootView;

    return new ItemTutorilGestureHintBinding((RazerButton) rootView, btSinglePress);
  }
}
