/*
 * A RecyclerView that lays its items out with ZoneLayoutManager and reports when scrolling stops.
 * Each time the scroll state becomes idle, onScrollStateChanged invokes the optional onScrollSnap
 * callback with this view. Callers set the callback and call initialize with the adapter after
 * construction.
 */
package com.dorlaren.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlaren.helper.ZoneLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZoneRecyclerView extends RecyclerView {
  public ZoneRecyclerView(@NotNull Context context, @Nullable AttributeSet attr) {
    super(context, attr);
  }

  /**
   * Lays the items out on the carousel's own layout manager and shows the adapter's items.
   */
  public final void initialize(@NotNull RecyclerView.Adapter<?> adapter) {
    this.setLayoutManager(new ZoneLayoutManager(this.getContext()));
    this.setAdapter(adapter);
  }

  @Nullable
  public final Function1<RecyclerView, Unit> getOnScrollSnap() {
    return this.onScrollSnap;
  }

  @Override
  public final void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    // 0 is RecyclerView.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. Only idle notifies the
    // callback, and settling is ignored.
    switch(state) {
      case 0:
        Function1 listener = this.onScrollSnap;
        if (listener != null) {
          listener.invoke(this);
        }
        break;
      case 1:
        System.out.println("Scrolling now");
        break;
      default:
        break;
    }

  }

  public final void setOnScrollSnap(@Nullable Function1<? super RecyclerView, Unit> scrollSnap) {
    this.onScrollSnap = scrollSnap;
  }

  @Nullable public Function1 onScrollSnap;
}
