/*
 * A RecyclerView that reports when scrolling comes to rest. initialize installs a
 * ChromaModeLayoutManager and the adapter. Each time the scroll state becomes idle,
 * onScrollStateChanged logs it and calls the optional onScrollSnap callback with this view.
 * Callers set the callback and call initialize after construction.
 */
package com.dorlaren.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlaren.helper.ChromaModeLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class HorizontalCarouselRecyclerView extends RecyclerView {
  public HorizontalCarouselRecyclerView(@NotNull Context context, @NotNull AttributeSet attr) {
    super(context, attr);
  }

  /**
   * Lays the items out on the carousel's own layout manager and shows the adapter's items.
   */
  public final void initialize(@NotNull RecyclerView.Adapter<?> adapter) {
    this.setLayoutManager(new ChromaModeLayoutManager(this.getContext()));
    this.setAdapter(adapter);
  }

  @Nullable
  public final Function1<RecyclerView, Unit> getOnScrollSnap() {
    return this.onScrollSnap;
  }

  @Override
  public final void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    // 0 is RecyclerView.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. Settling and any other
    // state do nothing.
    switch(state) {
      case 0:
        Timber.e("testing SCROLL_STATE_IDLE ");
        // The callback is copied to a local before the null check so that the checked value is the
        // one invoked.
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
