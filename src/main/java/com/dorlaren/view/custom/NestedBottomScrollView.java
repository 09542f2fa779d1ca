/*
 * A NestedScrollView that reports its bottom edge when it changes. onLayout compares the new
 * bottom with lastBottom, passes it to onNestedLayoutChange when they differ, then stores it. From
 * VANILLA_ICE_CREAM on, a layout-change listener also reports a bottom that differs from the
 * previous layout's. There both paths can report the same change.
 */
package com.dorlaren.view.custom;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class NestedBottomScrollView extends NestedScrollView {

    public NestedBottomScrollView(@NotNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        this.setSmoothScrollingEnabled(true);
        this.setNestedScrollingEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // oldBottom comes from the framework's previous layout, not from lastBottom, so
                // this check is independent of the one in onLayout.
                if (bottom != oldBottom && this.onNestedLayoutChange != null) {
                    this.onNestedLayoutChange.invoke(bottom);
                }
            });
        }
    }

    @Nullable
    public final Function1<Integer, Unit> getOnNestedLayoutChange() {
        return this.onNestedLayoutChange;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // lastBottom starts at 0, so the first layout with a non-zero bottom is reported. For
        // example, bottom 1200 fires with 1200, and a later layout that is still at 1200 does not
        // fire.
        if (this.lastBottom != b) {
            Function1 listener = this.onNestedLayoutChange;
            if (listener != null) {
                listener.invoke(b);
            }
        }

        // Stored after the callback runs, whether or not it fired, so the next layout compares
        // against this one.
        this.lastBottom = b;
        Timber.e("changed " + changed + " , l " + l + ", t " + t + ", r " + r + ", b " + b + " " + b);
    }

    public final void setOnNestedLayoutChange(@Nullable Function1<? super Integer, Unit> listener) {
        this.onNestedLayoutChange = listener;
    }

    @Nullable public Function1 onNestedLayoutChange;

    public int lastBottom;


    public static final int DEFAULT_BOTTOM = 0;
}
